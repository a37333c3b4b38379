/*
 * Shows a supplier's past bids within a chosen start and end date-time in a pull-to-refresh list.
 * initView fills both date fields with a default window and routes the pickers, the query button,
 * pull-to-refresh and load-more into getHistoryBidding. getHistoryBidding checks the window with
 * compareDate, posts the supplier id and both bounds as JSON, and on a "200" reply swaps the list
 * contents and switches between the list and the empty-state text. While a request runs, either
 * the swipe spinner or a loading dialog is shown, and every callback clears whichever one is
 * showing.
 */
package com.jallaren.erp.activity.supplier;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyBiddingListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Load-more from LoadFootListView and pull-to-refresh both lead to a fresh request built from the
 * current date fields.
 */
public class MyHistoryBiddingActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {


    TextView tv_title;
    ImageView iv_close;
    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;
    AppCompatTextView actv_start_date_time, actv_end_date_time;
    Button btn_query;

    private String supplierId;
    /**
     * This list is handed to the adapter once and then changed in place with clear and addAll, so
     * the adapter keeps seeing it; assigning a new list to the field would leave the adapter
     * showing the old one.
     */
    private List<MyBiddingListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyBiddingListResponse.DataBean> commonAdapter;

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        // Binding must come after setContentView because it looks the fields up in the inflated
        // layout; until then every view field is null.
        ButterKnife.bind(this);
        // The supplier id comes from the launching intent and is sent unchanged with every query.
        supplierId = getIntent().getStringExtra("SupplierId");
        initView();
    }

    private void initView() {
        tv_title.setText("历史投标");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // Default range: the last 30 days, ending today
        Calendar cal = Calendar.getInstance();
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        String endDay = nowDate + " 23:59";

        // Going back 29 days gives 30 calendar days including today; if today is the 30th of a
        // month, the start is the 1st.
        cal.add(Calendar.DATE, -29);
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // Start is fixed at 00:00 and end at 23:59, so the default window covers whole days at
        // both ends.
        String startDay = startDate + " 00:00";

        actv_start_date_time.setText(startDay);
        actv_end_date_time.setText(endDay);

        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(MyHistoryBiddingActivity.this, actv_start_date_time);
            }
        });

        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(MyHistoryBiddingActivity.this, actv_end_date_time);
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistoryBidding();
            }
        });

        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // Each row shows one bid. Numeric fields get "" appended to become strings, and the
        // tv_bidding view is hidden on every row.
        commonAdapter = new CommonAdapter<MyBiddingListResponse.DataBean>(mInstance, R.layout.item_my_bidding, dataList) {
            @Override
            public void convert(ViewHolder holder, MyBiddingListResponse.DataBean data) {
                holder.setText(R.id.tv_materialName, data.getMaterialName());
                holder.setText(R.id.tv_materialSize, data.getMaterialSize());
                holder.setText(R.id.tv_materialPlace, data.getMaterialPlace());
                holder.setText(R.id.tv_purchaseNum, data.getPurchaseNum() + "");
                holder.setText(R.id.tv_supplyQuantity, data.getSupplyQuantity() + "");
                holder.setText(R.id.tv_price, data.getPrice() + "");
                holder.setText(R.id.tv_tax, data.getTax() + "");
                holder.setText(R.id.tv_payWay, data.getPayWay());
                holder.setText(R.id.tv_freight, data.getFreight() + "");
                holder.setText(R.id.tv_state, data.getState());
                holder.getView(R.id.tv_bidding).setVisibility(View.GONE);

            }
        };
        lv_data.setAdapter(commonAdapter);
        // The first load uses the default 30-day window set above.
        getHistoryBidding();
    }

    @Override
    public void onLoad() {
        // page is incremented, then the list is reloaded for the same date window.
        page++;
        getHistoryBidding();
    }

    private void getHistoryBidding() {
        String startDay = actv_start_date_time.getText().toString();
        String endDay = actv_end_date_time.getText().toString();
        // If either field is empty, no request is sent and only the refresh spinner is stopped.
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
            // The pickers show minutes only; complete them to full seconds
            String startDayValue = startDay+":00";
            // Adding ":59" makes the whole end minute count: "… 23:59" becomes "… 23:59:59", while
            // the start "… 00:00" becomes "… 00:00:00".
            String endDayValue = endDay+":59";
            Log.i(TAG, "endDayValue->" + startDayValue+"----"+endDayValue);
            // compareDate is strict, so equal start and end values are refused with the same toast
            // as a reversed window.
            if (compareDate(startDayValue,endDayValue,"yyyy-MM-dd HH:mm:ss")){
                // paramsMap is shared from the base class, so it is cleared first to keep keys
                // from earlier requests out of this body.
                paramsMap.clear();
                paramsMap.put("SupplierId", supplierId);
                paramsMap.put("begintime", startDayValue);
                paramsMap.put("endtime", endDayValue);

                String json = new Gson().toJson(paramsMap);
                APIAction.getMyHistoryBidding(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {
                        Log.i(TAG, "onRequestBefore called!");
                        // During a pull-to-refresh the swipe spinner already shows progress, so
                        // the dialog is shown only for the other triggers.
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
                        // This is the same indicator choice as in onRequestBefore, so whichever
                        // indicator was shown is the one cleared.
                        if (!srl_data.isRefreshing()) {
                            hideLoadingDialog();
                        } else {
                            srl_data.setRefreshing(false);
                        }

                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        // The code is compared as the string "200". Any other code shows the
                        // server message and keeps the current rows.
                        if (!baseResponse.getCode().equals("200")){
                            ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                        }else {
                            MyBiddingListResponse myBiddingListResponse = JsonUtils.fromJson(result, MyBiddingListResponse.class);
                            List<MyBiddingListResponse.DataBean> data = myBiddingListResponse.getData();
                            // Every successful reply replaces the list instead of appending to it,
                            // so it holds exactly the rows of the last response.
                            dataList.clear();
                            dataList.addAll(data);
                            commonAdapter.notifyDataSetChanged();
                            // With zero rows the list is hidden and the empty-state text is shown;
                            // with one or more it is the other way round.
                            if (dataList.size()<1){
                                tv_no_data.setVisibility(View.VISIBLE);
                                lv_data.setVisibility(View.GONE);
                            }else {
                                lv_data.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        Log.i(TAG, "onError called!");
                        if (!srl_data.isRefreshing()) {
                            hideLoadingDialog();
                        } else {
                            srl_data.setRefreshing(false);
                        }
                    }
                });
            }else {
                ToastUtil.showShortToast(mInstance,"开始日期不能大于结束日期!");
                // No callback runs on this path, so the spinner is stopped here; otherwise a
                // pull-to-refresh would keep spinning.
                srl_data.setRefreshing(false);
            }
        } else {
            srl_data.setRefreshing(false);
        }
    }

    // True only when endDate is strictly later than startDate; false on parse errors
    public boolean compareDate(String startDate, String endDate, String pattern) {
        // A new formatter is built on each call from the given pattern; the caller passes
        // "yyyy-MM-dd HH:mm:ss" to match the completed field text.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date1 = null;
        Date date2 = null;
        boolean b = false;
        try {
            date1 = sdf.parse(startDate);
            date2 = sdf.parse(endDate);
            long t1 = date1.getTime();
            long t2 = date2.getTime();
            if (t2 > t1) {
                b = true;
            }
        } catch (Exception e) {
            Log.e(TAG,e.getLocalizedMessage(),e);
        }

        return b;
    }

    @Override
    public void onRefresh() {
        getHistoryBidding();
    }
}
