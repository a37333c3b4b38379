/*
 * Base for tab fragments that load data only once shown. The pager's setUserVisibleHint call
 * stores the visibility in isVisible and, each time the page turns visible, calls the subclass's
 * lazyLoad, so a page reloads on every return. onAttach keeps the host Activity in mInstance, and
 * the loading dialog uses it as its context, so showLoadingDialog belongs after attach. Subclasses
 * share one OkHttpHelper and one paramsMap for their requests.
 */
package com.jallaren.erp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jallaren.erp.okhttp.OkHttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 懒加载的 Fragment 基类：界面对用户可见时才调用 lazyLoad()。
 */
public abstract class LazyBaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected Activity mInstance;

    protected OkHttpHelper mOkHttpHelper = new OkHttpHelper();

    protected Map<String, Object> paramsMap = new HashMap<>();

    /**
     * 当前是否对用户可见
     */
    protected boolean isVisible;

    /**
     * Built on the first showLoadingDialog call and reused after that.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mInstance = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    public abstract View initView();

    public abstract void initData();

    /**
     * 可见时加载数据
     */
    protected abstract void lazyLoad();

    /**
     * Repeated calls before hideLoadingDialog show the one dialog only once; a touch outside it
     * does not close it.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mInstance);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
