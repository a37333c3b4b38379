/*
 * Shows the full record of one delivery note. The supplier id and delivery id come from intent
 * extras, and getMyDeliveryDetail posts them as JSON through APIAction. Each returned item is
 * written field by field into a list row. Pull-to-refresh, load-more and the first setup all run
 * that same request. page is reset or incremented but never placed in the parameters, so every
 * reply replaces the whole list. The callbacks choose between the loading dialog and the swipe
 * spinner, depending on whether a pull-to-refresh is in progress.
 */
package com.jallaren.erp.activity.supplier;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jallaren.erp.model.MyDeliveryDetailListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 客户送货信息详情
 */
public class MyDeliveryDetailActivity extends BaseActivity implements LoadFootListView.ILoadListener,SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by MyDeliveryDetailActivity_ViewBinding when ButterKnife.bind runs in onCreate; null
     * again after unbind.
     */
    TextView tv_title;
    ImageView iv_close;
    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;

    /**
     * Both ids are read once in onCreate and sent unchanged with every request.
     */
    private String SupplierId;
    private String MaterialInID;
    private List<MyDeliveryDetailListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyDeliveryDetailListResponse.DataBean> commonAdapter;

    /**
     * Changed by onRefresh and onLoad but not read when the request is built.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        // Must follow setContentView so the views exist, and must precede initView, which uses the
        // bound fields right away.
        ButterKnife.bind(this);

        SupplierId = getIntent().getStringExtra("SupplierId");
        MaterialInID = getIntent().getStringExtra("MaterialInID");

        initView();
    }

    private void initView() {
        tv_title.setText("送货单详情");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Colours that the swipe spinner cycles through while refreshing.
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        //listview
        lv_data.setInterface(this);
        // Configures the list's load-more footer. Fetching more still goes through onLoad.
        lv_data.setNoMore(true);//是否显示无更多数据
        // The adapter keeps a reference to dataList itself, so clearing and refilling that same
        // list and then calling notifyDataSetChanged redraws the rows.
        commonAdapter = new CommonAdapter<MyDeliveryDetailListResponse.DataBean>(mInstance, R.layout.item_my_delivery_detail_all, dataList) {
            @Override
            public void convert(ViewHolder viewHolder, MyDeliveryDetailListResponse.DataBean data) {
                viewHolder.setText(R.id.tv_MaterialInID,data.getMaterialInID());
                viewHolder.setText(R.id.tv_MaterialName,data.getMaterialName());
                viewHolder.setText(R.id.tv_ProductSpec,data.getProductSpec());
                // Adding an empty string turns the numeric weight into its text form for setText;
                // the other numeric fields below do the same.
                viewHolder.setText(R.id.tv_MaterialWeight,data.getMaterialWeight()+"");
                viewHolder.setText(R.id.tv_GrossTime,data.getGrossTime());
                viewHolder.setText(R.id.tv_PositionId,data.getPositionId());
                viewHolder.setText(R.id.tv_ContractDetailId,data.getContractDetailId());
                viewHolder.setText(R.id.tv_SupplierId,data.getSupplierId());
                viewHolder.setText(R.id.tv_SupplierName,data.getSupplierName());
                viewHolder.setText(R.id.tv_MaterialCode,data.getMaterialCode());
                viewHolder.setText(R.id.tv_CarId,data.getCarId());
                viewHolder.setText(R.id.tv_Driver,data.getDriver());
                viewHolder.setText(R.id.tv_Notes,data.getNotes());
                viewHolder.setText(R.id.tv_Weighman,data.getWeighman());
                viewHolder.setText(R.id.tv_PositionName,data.getPositionName());
                viewHolder.setText(R.id.tv_GrossWeight,data.getGrossWeight()+"");
                viewHolder.setText(R.id.tv_EmptyWeight,data.getEmptyWeight()+"");
                viewHolder.setText(R.id.tv_MaterialWeight,data.getMaterialWeight()+"");
                viewHolder.setText(R.id.tv_Moisture,data.getMoisture()+"");
                viewHolder.setText(R.id.tv_OtherWeight,data.getOtherWeight()+"");
                viewHolder.setText(R.id.tv_BillWeight,data.getBillWeight()+"");
                viewHolder.setText(R.id.tv_RfidNum,data.getRfidNum());
                viewHolder.setText(R.id.tv_EmptyTime,data.getEmptyTime());
            }
        };
        lv_data.setAdapter(commonAdapter);

        // First load, run once the adapter is attached so the reply has somewhere to render.
        getMyDeliveryDetail();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resetting page has no effect on the request; the refresh simply refetches the same
        // record.
        page = 1;
        getMyDeliveryDetail();
    }

    //加载更多
    @Override
    public void onLoad() {
        // Triggered by the list's load-more footer; it refetches the same record and replaces the
        // list.
        page++;
        getMyDeliveryDetail();
    }

    //获取送货单详情
    private void getMyDeliveryDetail() {
        // paramsMap is inherited and reused across calls; clearing it first leaves only the two
        // keys set here in the JSON body.
        paramsMap.clear();
        paramsMap.put("SupplierId", SupplierId);
        paramsMap.put("MaterialInID", MaterialInID);
        String paramsStr = new Gson().toJson(paramsMap);

        APIAction.getMyDeliveryDetail(mInstance, mOkHttpHelper,paramsStr, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // During a pull-to-refresh the spinner is already visible, so no dialog is added
                // on top of it.
                if (!srl_data.isRefreshing()) showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");

                ToastUtil.showShortToast(mInstance, "Error");

                // Stops whichever indicator onRequestBefore left running: the dialog, or the swipe
                // spinner.
                if (!srl_data.isRefreshing()) hideLoadingDialog();
                else srl_data.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The indicator is stopped before parsing, so it also goes away when the code
                // check below returns early.
                Log.i(TAG, "result->" + result);
                //更新UI要在主线程
                if (!srl_data.isRefreshing()) hideLoadingDialog();
                else srl_data.setRefreshing(false);

                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Any code other than "200" shows the server's message and leaves the current rows
                // unchanged.
                if (!baseResponse.getCode().equals("200")) {//错误提示
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    return;
                }

                // The same body is parsed a second time, now into the typed list response, once
                // the code check has passed.
                MyDeliveryDetailListResponse detailListResponse = JsonUtils.fromJson(result, MyDeliveryDetailListResponse.class);

                // Replaces rather than appends, so repeated loads never duplicate rows.
                dataList.clear();
                dataList.addAll(detailListResponse.getData());
                commonAdapter.notifyDataSetChanged();

                // An empty reply hides the list and shows the no-data text; otherwise the reverse.
                if (dataList.size() < 1) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    lv_data.setVisibility(View.GONE);
                } else {
                    lv_data.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");

                // Same handling as onFailure: a generic toast, then the active indicator is
                // stopped.
                ToastUtil.showShortToast(mInstance, "Error");

                if (!srl_data.isRefreshing()) hideLoadingDialog();
                else srl_data.setRefreshing(false);
            }
        });
    }
}
