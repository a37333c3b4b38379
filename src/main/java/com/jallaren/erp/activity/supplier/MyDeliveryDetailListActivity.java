/*
 * Lists one supplier's deliveries under one contract detail within a date range, and opens
 * MyDeliveryDetailActivity for a chosen row. initView fills the range with defaults: 29 days
 * before today at 00:00, up to today at 23:59, which counts today and spans 30 calendar days.
 * Either end can be changed through PickerUtils. The first setup, the query button and load-more
 * all call getMyDeliveryDetailList. That method appends seconds to both ends, checks the order
 * with compareDate, posts the range with the two ids as JSON, and replaces the list with the
 * reply.
 */
package com.jallaren.erp.activity.supplier;

import android.os.Bundle;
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
import com.jallaren.erp.model.MyDeliveryDetailListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 客户送货信息详情
 */
public class MyDeliveryDetailListActivity extends BaseActivity implements LoadFootListView.ILoadListener{

    /**
     * Filled by MyDeliveryDetailListActivity_ViewBinding when ButterKnife.bind runs; the three
     * fields below are bound the same way.
     */
    TextView tv_title;
    ImageView iv_close;
    LoadFootListView lv_data;
    TextView tv_no_data;

    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;

    /**
     * Both come from intent extras. supplierId is also forwarded when a row opens its detail
     * screen.
     */
    private String supplierId;
    private String ContractDetailId;
    private List<MyDeliveryDetailListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyDeliveryDetailListResponse.DataBean> commonAdapter;

    /**
     * Incremented in onLoad but never sent, so load-more repeats the same query.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        // Runs after setContentView so the views exist, and before initView uses them.
        ButterKnife.bind(this);

        supplierId = getIntent().getStringExtra("SupplierId");
        ContractDetailId = getIntent().getStringExtra("ContractDetailId");

        initView();
    }

    private void initView() {
        tv_title.setText("送货统计详情");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置结束日期
        Calendar end = Calendar.getInstance();
        // Formats only the date part; the time of day is appended as text so the end covers
        // today's last minute.
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd");
        String day_end = sdf0.format(end.getTime())+" 23:59";
        //设置开始日期
        Calendar start = Calendar.getInstance();
        // Going back 29 days keeps today in the range, giving 30 days in total.
        start.add(Calendar.DATE, -29);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String day_start = sdf.format(start.getTime())+" 00:00";

        // The shown text is the only store of the range; getMyDeliveryDetailList reads it back
        // from these views.
        actv_start_date_time.setText(day_start);
        actv_end_date_time.setText(day_end);

        //开始日期
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(MyDeliveryDetailListActivity.this, actv_start_date_time);
            }
        });

        //结束日期
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(MyDeliveryDetailListActivity.this, actv_end_date_time);
            }
        });

        // Re-runs the query with whatever range the two fields currently show.
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyDeliveryDetailList();
            }
        });

        //listview
        lv_data.setInterface(this);
        // Configures the list's load-more footer; onLoad still handles fetching.
        lv_data.setNoMore(true);//是否显示无更多数据
        // The adapter shares dataList, so refilling it and calling notifyDataSetChanged updates
        // the rows.
        commonAdapter = new CommonAdapter<MyDeliveryDetailListResponse.DataBean>(mInstance, R.layout.item_my_delivery_detail, dataList) {
            @Override
            public void convert(ViewHolder viewHolder, MyDeliveryDetailListResponse.DataBean data) {
                viewHolder.setText(R.id.tv_MaterialInID,data.getMaterialInID());
                viewHolder.setText(R.id.tv_MaterialName,data.getMaterialName());
                viewHolder.setText(R.id.tv_ProductSpec,data.getProductSpec());
                viewHolder.setText(R.id.tv_MaterialWeight,data.getMaterialWeight()+"");
                viewHolder.setText(R.id.tv_GrossTime,data.getGrossTime());
                // Rows may be reused, so the listener is set again on every bind and captures this
                // row's item.
                viewHolder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("MaterialInID", data.getMaterialInID());
                        params.put("SupplierId", supplierId);
                        // The extras are named to match what MyDeliveryDetailActivity reads in
                        // onCreate.
                        IntentUtil.startActivity(mInstance, MyDeliveryDetailActivity.class, params);
                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);

        getMyDeliveryDetailList();
    }

    //加载更多
    @Override
    public void onLoad() {
        // page is incremented, but the request ignores it and reloads the same range.
        page++;
        getMyDeliveryDetailList();
    }

    //获取送货统计详情列表
    private void getMyDeliveryDetailList(){
        //开始日期
        String day_start = actv_start_date_time.getText().toString();
        //结束日期
        String day_end = actv_end_date_time.getText().toString();

        // An empty field silently cancels the query without a message.
        if(TextUtils.isEmpty(day_start) || TextUtils.isEmpty(day_end)){
            return;
        }

        // The shown values have minutes but no seconds. For example, "… 23:59" becomes "…
        // 23:59:59", which matches the pattern checked below and makes the end minute inclusive.
        day_start = day_start + ":00";
        day_end = day_end + ":59";

        Log.i(TAG,"endDayValue->" + day_start + "----" + day_end);

        // A range whose ends are equal, or text that does not parse, is rejected with the same
        // toast as a reversed range.
        if(!compareDate(day_start,day_end,"yyyy-MM-dd HH:mm:ss")){
            ToastUtil.showShortToast(mInstance,"开始日期不能大于结束日期!");
            return;
        }

        // The shared paramsMap is cleared so only these four keys reach the JSON body.
        paramsMap.clear();
        paramsMap.put("SupplierId", supplierId);
        paramsMap.put("ContractDetailId", ContractDetailId);
        paramsMap.put("begintime", day_start);
        paramsMap.put("endtime", day_end);
        String paramsStr = new Gson().toJson(paramsMap);

        APIAction.getMyDeliveryDetailList(mInstance, mOkHttpHelper,paramsStr, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // This screen has no swipe spinner, so the dialog is always shown.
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
                //更新UI要在主线程
                hideLoadingDialog();

                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A code other than "200" shows the server message and keeps the previous rows.
                if (!baseResponse.getCode().equals("200")) {//错误提示
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    return;
                }

                MyDeliveryDetailListResponse detailListResponse = JsonUtils.fromJson(result, MyDeliveryDetailListResponse.class);

                // Each reply replaces the list rather than adding to it.
                dataList.clear();
                dataList.addAll(detailListResponse.getData());
                commonAdapter.notifyDataSetChanged();

                // Toggles between the no-data text and the list, depending on whether the reply
                // was empty.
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

                // Unlike onFailure, this only closes the dialog and shows no toast.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 比较日期，结束日期晚于开始日期时返回true，解析失败返回false
     */
    public boolean compareDate(String startDateValue, String endDateValue, String format) {
        // Both strings are parsed with the same pattern. Any parse error is caught, logged, and
        // ends in false.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date startDate = sdf.parse(startDateValue);
            Date endDate = sdf.parse(endDateValue);
            // Strictly greater, so equal times give false. For example, "… 10:00:00" to "…
            // 10:00:00" gives a difference of 0 and returns false.
            if (endDate.getTime() - startDate.getTime() > 0) { //结束日期大于开始日期
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG,e.getLocalizedMessage(),e);
        }
        return false;
    }
}
