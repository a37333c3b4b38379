/*
 * Shows the suppliers awaiting review in a pull-to-refresh list, and each row can open
 * CheckSupplierActivity for that supplier. onCreate binds the view fields and calls initView,
 * which wires the views, builds the adapter over dataList and starts the first fetch. onRefresh,
 * onLoad and onResume (when the "modify" preference is set) all run the same fetch,
 * getNoPassSupplier. On a "200" reply, the fetch replaces dataList and switches between the list
 * and the empty-state text.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.SupplierListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商审核
 */
public class SupplierListActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by SupplierListActivity_ViewBinding when ButterKnife.bind runs,
     * and they are null again after unbind.
     */
    TextView tv_title;
    ImageView iv_close;
    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;

    private CommonAdapter<SupplierListResponse.DataBean> commonAdapter;
    /**
     * The adapter is built over this same list, so fetches change it in place and then call
     * notifyDataSetChanged rather than swapping the reference.
     */
    private List<SupplierListResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Set back to 1 on a swipe refresh and raised by one on each footer load.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        // Binding must come before initView, because initView dereferences every view field.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tv_title.setText("供应商审核");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4,
                R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        //上拉加载
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        commonAdapter = new CommonAdapter<SupplierListResponse.DataBean>
                (mInstance, R.layout.item_supplier, dataList) {
            @Override
            public void convert(ViewHolder holder, final SupplierListResponse.DataBean dataBean) {
             // A supplier type of "个人" (individual) uses name, address and ID-number labels; any
             // other value, including null or empty, gets the company labels. The isEmpty check
             // keeps equals from running on null.
             if(!TextUtils.isEmpty(dataBean.getSupplierType())&&dataBean.getSupplierType().equals("个人")){
                 holder.setText(R.id.tv_name_title, "姓名：");
                 holder.setText(R.id.tv_address_title, "地址：");
                 holder.setText(R.id.tv_fax_title, "身份证号：");
             }else{
                 holder.setText(R.id.tv_name_title, "企业名称：");
                 holder.setText(R.id.tv_address_title, "企业地址：");
                 holder.setText(R.id.tv_fax_title, "税号：");
             }
                holder.setText(R.id.tv_supplier_name, dataBean.getSupplierName());
                holder.setText(R.id.tv_company_address, dataBean.getSupplierAddress());
                holder.setText(R.id.tv_linker, dataBean.getLinker());
                holder.setText(R.id.tv_linker_phone, dataBean.getPhone());
                holder.setText(R.id.tv_sup_fax, dataBean.getSupFax());
                // The listener is set again on every convert call, so a reused row view opens the
                // supplier it currently shows, captured through the final dataBean.
                holder.getView(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("supplier", dataBean);
                        IntentUtil.startActivity(mInstance, CheckSupplierActivity.class, map);

                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        getNoPassSupplier();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a true "modify" value causes exactly one
        // refetch and later resumes do not repeat it.
        if (PreferenceUtils.getPrefBoolean(mInstance, "modify", false)) {
            PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
            getNoPassSupplier();
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        getNoPassSupplier();
    }

    @Override
    public void onLoad() {
        page += 1;
        getNoPassSupplier();
    }

    private void getNoPassSupplier() {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is inherited and shared, so it is cleared to keep keys from earlier requests
        // out of this body. Only erpuserid is sent, as an empty string when no account is stored.
        paramsMap.clear();
        paramsMap.put("erpuserid", userId);
        String json = new Gson().toJson(paramsMap);
        APIAction.getNoPassSupplier(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The dialog is shown only when the swipe spinner isn't already running. Each
                // later callback repeats this check to close whichever indicator was shown.
                if (!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }

                // The reply is parsed twice: first as BaseResponse to read the code, then as
                // SupplierListResponse for the rows. On a non-"200" code the server's message is
                // toasted and the list stays as it was.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    SupplierListResponse response1 = JsonUtils.fromJson(result, SupplierListResponse.class);
                    // Each success replaces the whole list; for example, 5 rows shown and a 3-item
                    // reply leaves 3 rows.
                    dataList.clear();
                    dataList.addAll(response1.getData());
                    commonAdapter.notifyDataSetChanged();
                    // With no rows, the list is hidden and tv_no_data is shown instead.
                    if (dataList.size() < 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    } else {
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {
                // Unlike onFailure, this path only stops the indicator and shows no toast.
                Log.i(TAG, "onError called!");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }

            }
        });
    }
}
