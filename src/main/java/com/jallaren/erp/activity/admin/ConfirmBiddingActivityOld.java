/*
 * Shows the bids submitted for one purchase, with a confirm button on each row that confirms that
 * single bid. onCreate takes the purchase item from the intent, and initView builds an inline
 * adapter that fills each row and attaches the row's button. A button press runs checkPermission
 * for that row's bean, and only a "200" reply leads to confirmBidding. The list is loaded through
 * getAllTbListByPurchId at start and on refresh, but not after a confirm. All request builders
 * share the inherited paramsMap and clear it before filling it.
 */
package com.jallaren.erp.activity.admin;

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
import com.jallaren.erp.model.BiddingListResponse;
import com.jallaren.erp.model.MyBiddingListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class ConfirmBiddingActivityOld extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    LoadFootListView lv_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;

    private List<MyBiddingListResponse.DataBean> dataList = new ArrayList<MyBiddingListResponse.DataBean>();
    private CommonAdapter<MyBiddingListResponse.DataBean> commonAdapter;
    private int page = 1;

    private BiddingListResponse.DataBean biddingDataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);

        // Every list load reads getPurchaseId() from this item, so the "bidding" extra must be
        // present when the activity starts.
        biddingDataBean = (BiddingListResponse.DataBean)getIntent().getSerializableExtra("bidding");
        initView();
    }

    private void initView() {
        tv_title.setText("中标确认");
        iv_close.setOnClickListener(v-> finish());

        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        // Binds each row's fields from its bean. Numbers are joined with "" to turn them into text
        // for setText.
        commonAdapter = new CommonAdapter<MyBiddingListResponse.DataBean>(mInstance , R.layout.item_my_bidding , dataList) {
            @Override
            public void convert(ViewHolder holder, MyBiddingListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_materialName , dataBean.getMaterialName());
                holder.setText(R.id.tv_materialSize , dataBean.getMaterialSize());
                holder.setText(R.id.tv_materialPlace , dataBean.getMaterialPlace());
                holder.setText(R.id.tv_purchaseNum , dataBean.getPurchaseNum() + "");
                holder.setText(R.id.tv_supplyQuantity , dataBean.getSupplyQuantity() + "");
                holder.setText(R.id.tv_price , dataBean.getPrice() + "");
                holder.setText(R.id.tv_tax , dataBean.getTax() + "");
                holder.setText(R.id.tv_payWay , dataBean.getPayWay() );
                holder.setText(R.id.tv_freight , dataBean.getFreight() + "");
                holder.setText(R.id.tv_state , dataBean.getState());

                holder.setText(R.id.tv_bidding , "确认中标");
                // The lambda captures this row's bean, so the permission check and the confirm act
                // on exactly the row whose button was pressed.
                holder.getView(R.id.tv_bidding).setOnClickListener(v-> {
                    checkPermission(dataBean);
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        getAllTbListByPurchId();

    }

    @Override
    public void onRefresh() {
        // Resets to the first page and reloads; the request body sends only PurchaseId.
        page = 1;
        getAllTbListByPurchId();
    }

    @Override
    public void onLoad() {
        page++;
        getAllTbListByPurchId();

    }

    /**
     * Fetches all bids for the intent's purchase. The loading dialog is skipped while the swipe
     * spinner is running, and each callback stops whichever of the two is showing.
     */
    private void getAllTbListByPurchId() {
        paramsMap.clear();
        paramsMap.put("PurchaseId" , biddingDataBean.getPurchaseId());
        String params = new Gson().toJson(paramsMap);
        APIAction.getAllTbListByPurchId(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A code other than "200" shows the server message and keeps the rows already on
                // screen.
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance , baseResponse.getMsg());
                }else {
                    MyBiddingListResponse myBiddingListResponse = JsonUtils.fromJson(result, MyBiddingListResponse.class);
                    // The whole list is replaced with the server's rows, then the adapter redraws.
                    dataList.clear();
                    dataList.addAll(myBiddingListResponse.getData());
                    commonAdapter.notifyDataSetChanged();

                    // With no rows the list is hidden and the no-data text shown; otherwise the
                    // reverse.
                    if(dataList.size() < 1){
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    }else {
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                Log.i(TAG, "onError called!");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Confirms one bid. The PurchaseId key is filled from the row's purchase order number, not
     * from the intent item, and SupplierOrderNo from the same row.
     */
    private void confirmBidding (MyBiddingListResponse.DataBean bean){
        paramsMap.clear();
        paramsMap.put("PurchaseId", bean.getPurchaseOrderNo());
        paramsMap.put("SupplierOrderNo", bean.getSupplierOrderNo());
        String params = new Gson().toJson(paramsMap);
        APIAction.confirmBidding(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // Opens its own loading dialog, because checkPermission has already closed its
                // dialog before calling this method.
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);

                // The server message is shown for any reply code, and the list is not reloaded, so
                // the rows stay as they were until a manual refresh.
                ToastUtil.showShortToast(mInstance , baseResponse.getMsg());

            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
    /**
     * Checks the winning-bid confirm right on the raw material purchase form for the account saved
     * in preferences, which is empty if none is saved. The row's bean is passed through unchanged
     * to confirmBidding.
     */
    private void checkPermission(MyBiddingListResponse.DataBean dataBean){
        String userid = PreferenceUtils.getPrefString(mInstance , "preference_account" , "");

        paramsMap.clear();
        paramsMap.put("userid" , userid);
        paramsMap.put("formname" , "原材料采购管理");
        paramsMap.put("permission" , "中标确认");

        String params = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }



            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                // The dialog is closed before the code is checked, so it is hidden whichever way
                // the reply goes; a confirm that follows opens a new one.
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance , baseResponse.getMsg());
                }else {
                    confirmBidding(dataBean);
                }
            }
            @Override
            public void onError(Response response, int responseCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
}
