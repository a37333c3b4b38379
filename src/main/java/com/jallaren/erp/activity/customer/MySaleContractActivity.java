/*
 * Lists the sales contracts of the logged-in customer, and each row offers a button that opens
 * task creation for that contract. initView binds the close button, swipe refresh and list, builds
 * the row adapter over dataList and triggers the first load. onRefresh and onLoad both re-run
 * getMySaleContract. The request carries only the stored account id, and a 200 response replaces
 * dataList in full before the empty view is toggled.
 */
package com.jallaren.erp.activity.customer;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MySaleContractListResponse;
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

public class MySaleContractActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;
    @BindView(R.id.lv_data)
    LoadFootListView lv_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Shared with the adapter by reference and refilled in place, so notifyDataSetChanged picks up
     * each new response.
     */
    private List<MySaleContractListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MySaleContractListResponse.DataBean> commonAdapter;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("我的合同");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        lv_data.setInterface(this);
        // The footer starts in its no-more state, matching a list that each response replaces
        // whole.
        lv_data.setNoMore(true);

        // convert fills each row's text views from one contract bean. Numeric fields such as
        // transport distance and provider count are concatenated with an empty string to make
        // text.
        commonAdapter = new CommonAdapter<MySaleContractListResponse.DataBean>(mInstance, R.layout.item_sale_contract, dataList) {
            @Override
            public void convert(ViewHolder holder, final MySaleContractListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_contract_id, dataBean.getContractId());
                holder.setText(R.id.tv_customer_name, dataBean.getCustomerName());
                holder.setText(R.id.tv_provider, dataBean.getProvider());
                holder.setText(R.id.tv_project_name, dataBean.getProjectName());
                holder.setText(R.id.tv_project_address, dataBean.getProjectAddress());
                holder.setText(R.id.tv_transportDistance, dataBean.getTransportDistance() + "");
                holder.setText(R.id.tv_providerNum, dataBean.getProviderNum() + "");
                holder.setText(R.id.tv_paymentMode, dataBean.getPaymentMode());
                holder.setText(R.id.tv_linker, dataBean.getLinker());
                holder.setText(R.id.tv_Phone, dataBean.getPhone());
                holder.setText(R.id.tv_saleMan, dataBean.getSaleMan());
                // The add-task button passes the whole contract bean under the key data, together
                // with type 0, to AddTaskActivity.
                holder.getView(R.id.tv_add_task).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("data", dataBean);
                        params.put("type", 0);
                        IntentUtil.startActivity(mInstance, AddTaskActivity.class, params);
                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        getMySaleContract();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMySaleContract();
    }

    @Override
    public void onLoad() {
        page++;
        getMySaleContract();
    }

    /**
     * Posts the account id saved under preference_account as JSON; an empty string is sent when
     * none is stored. The callback picks its indicator from srl_data.isRefreshing(): a swipe
     * refresh keeps its own spinner and is stopped at the end, while any other call shows and
     * later hides the loading dialog.
     */
    private void getMySaleContract() {
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap belongs to the base activity and may still hold keys from an earlier request,
        // so it is emptied before customerid is added.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        APIAction.getMySaleContract(mInstance, mOkHttpHelper, param, new
                BaseCallback<String>() {

                    @Override
                    public void onRequestBefore() {
                        Log.i(TAG, "onRequestBefore called!");
                        if (!srl_data.isRefreshing())
                            showLoadingDialog();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        Log.i(TAG, "onFailure called!");
                        ToastUtil.showShortToast(mInstance, "Error");
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        Log.i(TAG, "result->" + result);
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                        // The reply is first read as BaseResponse for its code. Only the string
                        // 200 counts as success; anything else shows the server message and leaves
                        // the current rows untouched.
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        if (!baseResponse.getCode().equals("200")) {
                            ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                        } else {
                            MySaleContractListResponse saleContractResponse = JsonUtils.fromJson(result, MySaleContractListResponse.class);
                            // Clearing before addAll replaces the list, so repeated loads never
                            // duplicate contracts.
                            dataList.clear();
                            dataList.addAll(saleContractResponse.getData());
                            commonAdapter.notifyDataSetChanged();
                            // With no contracts the list view is removed from the layout (GONE)
                            // and the no-data text is shown; otherwise the reverse.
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
                    public void onError(Response response, int errorCode, Exception e) {
                        Log.i(TAG, "onError called!");
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                    }
                });
    }
}
