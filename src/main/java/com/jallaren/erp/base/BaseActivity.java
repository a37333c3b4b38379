/*
 * Holds what every screen shares: a per-activity OkHttpHelper and request map, one lazily created
 * loading dialog, and a way back to login. Subclasses must call super.onCreate first, since
 * mInstance and mOkHttpHelper are set there.
 */
package com.jallaren.erp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.okhttp.OkHttpHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有界面的基类：网络请求、请求参数、加载对话框和重新登录。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    protected Activity mInstance;

    protected OkHttpHelper mOkHttpHelper;

    /**
     * One map per activity, reused across requests, so callers clear it before filling it.
     */
    protected Map<String, Object> paramsMap = new HashMap<>();

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        mOkHttpHelper = new OkHttpHelper();
    }

    /**
     * 显示加载对话框（只有一个，重复调用不会叠加）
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
     * 关闭加载对话框（没有显示时调用无影响）
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 回到登录界面，并清空之前的界面
     */
    public void reLogin() {
        Intent intent = new Intent(mInstance, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, so back cannot return to any earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
