/*
 * Shows the bids submitted for one purchase and lets the user tick several of them and confirm
 * them as winning bids in one request. onCreate reads the purchase item from the intent, and
 * initView wires the list, the swipe refresh and the bottom confirm button, then starts the first
 * load. Confirming runs in a fixed chain: the selected rows are joined into one
 * semicolon-separated string, a yes/no dialog is shown, checkPermission asks the server whether
 * the saved account holds the confirm right, and only then does confirmBidding post the string. A
 * successful confirm reloads the list through getAllTbListByPurchId. Every request builder reuses
 * the inherited paramsMap, so each one clears it first.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jallaren.erp.adapter.ConfirmBiddingAdapter;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.BiddingListResponse;
import com.jallaren.erp.model.MyBiddingListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmBiddingActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_data)
    LoadFootListView lv_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_bidding)
    TextView tv_bidding;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;

    private List<MyBiddingListResponse.DataBean> dataList = new ArrayList<MyBiddingListResponse.DataBean>();
    private ConfirmBiddingAdapter adapter;
    private int page = 1;
    /**
     * Row position to ticked state. The same map is handed to the adapter, and the confirm button
     * later replaces it with the adapter's own map.
     */
    private HashMap<Integer, Boolean> isSelectedMap;

    private BiddingListResponse.DataBean biddingDataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);

        // Every request reads getPurchaseId() from this item, so the activity must be started with
        // a serializable "bidding" extra.
        biddingDataBean = (BiddingListResponse.DataBean)getIntent().getSerializableExtra("bidding");
        initView();
    }

    private void initView() {
        tv_title.setText("中标确认");
        iv_close.setOnClickListener(v-> finish());
        // One button for the whole screen; it acts on every ticked row at once rather than on a
        // single row.
        tv_bidding.setVisibility(View.VISIBLE);
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        isSelectedMap = new HashMap<Integer, Boolean>();
        adapter = new ConfirmBiddingAdapter(mInstance , dataList, isSelectedMap);
        lv_data.setAdapter(adapter);

        tv_bidding.setOnClickListener(v->{
            // Reads the current selection from the adapter at click time, so ticks made after the
            // last load are counted.
            isSelectedMap = adapter.getIsSelected();
            if(isSelectedMap.size() > 0){
                StringBuilder stringBuilder = new StringBuilder();
                int nums = 0;
                // Assumes the map's keys run from 0 to size-1 and line up with dataList positions.
                // Example: {0:true, 1:false, 2:true} with order numbers "S1", "S2", "S3" gives
                // nums = 2 and the text "S1;S3;".
                for(int i = 0; i < isSelectedMap.size(); i++){
                    if(isSelectedMap.get(i).equals(true)){
                        nums++;
                        stringBuilder.append(dataList.get(i).getSupplierOrderNo()).append(";");
                    }
                }
                // No ticked rows means no dialog and no request, only the hint toast; an empty map
                // gives the other toast below.
                if(nums > 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                    builder.setTitle("提示");
                    builder.setMessage("确定选中的" + nums + "条信息，符合中标情况吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String supplierOrderNos = stringBuilder.toString();
                            // strip the trailing ";" separator
                            String supplierOrderNo = supplierOrderNos.contains(";") ? (supplierOrderNos.substring(supplierOrderNos.length() - 1).equals(";") ? supplierOrderNos.substring(0, supplierOrderNos.length() - 1) : supplierOrderNos) : supplierOrderNos;
                            // The permission check runs first and then calls confirmBidding
                            // itself; the confirm request is never sent directly from here.
                            checkPermission(supplierOrderNo);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }else {
                    ToastUtil.showShortToast(mInstance , "请先选中投标信息！");
                }
            }else {
                ToastUtil.showShortToast(mInstance , "没有投标信息！");
            }

        });

        getAllTbListByPurchId();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and reloads; the request body carries only PurchaseId.
        page = 1;
        getAllTbListByPurchId();
    }

    @Override
    public void onLoad() {
        page++;
        getAllTbListByPurchId();

    }

    /**
     * Loads every bid for the purchase held in biddingDataBean. During a swipe refresh the
     * layout's own spinner shows progress, so the loading dialog is used only when no refresh is
     * running, and each callback closes whichever of the two is active.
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
                // The server reports its result in the body's code field as the string "200". Any
                // other code shows the server message and leaves the current list unchanged.
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance , baseResponse.getMsg());
                }else {
                    MyBiddingListResponse myBiddingListResponse = JsonUtils.fromJson(result, MyBiddingListResponse.class);
                    // Replaces the whole list instead of appending, so a reload after a confirm
                    // shows the server's current state.
                    dataList.clear();
                    dataList.addAll(myBiddingListResponse.getData());
                    // initDate runs after dataList is refilled and before the redraw, so the
                    // adapter sees the new rows when it prepares them.
                    adapter.initDate();
                    adapter.notifyDataSetChanged();

                    // An empty result hides the list and shows the no-data text; otherwise the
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
     * Posts the purchase id together with the semicolon-joined supplier order numbers, for example
     * "S1;S3". It never opens the loading dialog itself, because checkPermission has already
     * opened it.
     */
    private void confirmBidding (String supplierOrderNo){
        paramsMap.clear();
        paramsMap.put("PurchaseId", biddingDataBean.getPurchaseId());
        paramsMap.put("SupplierOrderNo", supplierOrderNo);
        String params = new Gson().toJson(paramsMap);
        APIAction.confirmBidding(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");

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

                // The server message is shown whether or not the confirm succeeded.
                ToastUtil.showShortToast(mInstance , baseResponse.getMsg());

                // Only a "200" reply triggers a reload, so the list then reflects the confirmed
                // bids.
                if(baseResponse.getCode().equals("200")){
                    getAllTbListByPurchId();
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
    /**
     * Asks whether the stored account may use the winning-bid confirm action on the raw material
     * purchase form. The account comes from preferences and falls back to an empty string if none
     * is saved. The loading dialog opened here is closed on every outcome except success, where
     * confirmBidding's callbacks close it.
     */
    private void checkPermission(String supplierOrderNos){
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance , baseResponse.getMsg());
                    hideLoadingDialog();
                }else {
                    // loading dialog stays up and is closed by confirmBidding's callbacks
                    confirmBidding(supplierOrderNos);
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
