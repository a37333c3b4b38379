/*
 * Shows a supplier's delivery statistics for a date-time range. The range defaults to the last 30
 * days, the two date views open pickers, and the query button and the first load both call
 * getMyDelivery. getMyDelivery adds seconds to both ends and uses compareDate to check that the
 * end is later than the start. It then posts the supplierId from the intent with the range and
 * replaces dataList with the returned rows. Each row's detail button opens
 * MyDeliveryDetailListActivity for that row's contract detail.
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
import com.jallaren.erp.model.MyDeliveryListResponse;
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
 * Only the load-more listener is implemented and there is no swipe refresh, so every request here
 * goes through the loading dialog.
 */
public class MyDeliveryActivity extends BaseActivity implements LoadFootListView.ILoadListener {

    TextView tv_title;
    ImageView iv_close;

    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;
    LoadFootListView lv_data;
    TextView tv_no_data;

    private List<MyDeliveryListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyDeliveryListResponse.DataBean> commonAdapter;
    private int page = 1;
    /**
     * Read from the "SupplierId" string extra. It is sent with every query and passed on to the
     * detail screen.
     */
    private String supplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        ButterKnife.bind(this);
        //从单击界面传入用户信息
        supplierId = getIntent().getStringExtra("SupplierId");
        initView();
    }

    private void initView() {
        tv_title.setText("送货统计信息");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
            });
            //明确Calendar对象初始值，采用静态工厂Calendar.getInstance时间为当前时间
            Calendar calendar = Calendar.getInstance();
            //创建一个SimpleDateFormat对象，yyyy-MM-dd为格式
            SimpleDateFormat dateFormat;
            String timeFormat = " 23:59";
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // endTime must be formatted before calendar.add changes the same Calendar. Going back
            // 29 days from today then gives a default window of 30 calendar days including today,
            // from midnight to 23:59.
            String endTime = dateFormat.format(calendar.getTime())+timeFormat;
            //减29天
            calendar.add(Calendar.DATE, -29);
            timeFormat = " 00:00";
            String startTime = dateFormat.format(calendar.getTime())+timeFormat;
            //设置默认值
            actv_start_date_time.setText(startTime);
            actv_end_date_time.setText(endTime);

            // Each date view is given to the picker itself, and getMyDelivery reads the range back
            // from these views' text.
            actv_start_date_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerUtils.onDateTimePicker(MyDeliveryActivity.this, actv_start_date_time);
                }
            });
            actv_end_date_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickerUtils.onDateTimePicker(MyDeliveryActivity.this, actv_end_date_time);
                }
            });

            // Re-runs the query with whatever text the two date views hold at that moment.
            btn_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //请求接口数据
                    getMyDelivery();
                }
            });

            //设置加载更多监听器
            lv_data.setInterface(this);
            //没有更多数据隐藏FootView
            lv_data.setNoMore(true);

            commonAdapter = new CommonAdapter<MyDeliveryListResponse.DataBean>(mInstance,
                        R.layout.item_my_delivery, dataList) {
                    @Override
                    public void convert(ViewHolder holder, MyDeliveryListResponse.DataBean dataBean) {
                        //ContractId,ContractDetailId,SupplierId,SupplierName,OrderNum,sumweight,UnitPrice,TotalMoney,MaterialCode,MaterialName,ProductSpec
                        holder.setText(R.id.tv_ContractId, dataBean.getContractId());
                        holder.setText(R.id.tv_ContractDetailId, dataBean.getContractDetailId());
                        holder.setText(R.id.tv_SupplierId, dataBean.getSupplierId());
                        holder.setText(R.id.tv_SupplierName, dataBean.getSupplierName());
                        holder.setText(R.id.tv_OrderNum, dataBean.getOrderNum()+"");
                        holder.setText(R.id.tv_sumweight, dataBean.getSumweight()+"");
                        holder.setText(R.id.tv_UnitPrice, dataBean.getUnitPrice()+"");
                        holder.setText(R.id.tv_TotalMoney, dataBean.getTotalMoney()+"");
                        holder.setText(R.id.tv_MaterialCode, dataBean.getMaterialCode());
                        holder.setText(R.id.tv_MaterialName, dataBean.getMaterialName());
                        holder.setText(R.id.tv_ProductSpec, dataBean.getProductSpec());

                // Attached on every bind, so a recycled row opens the details of the bean it now
                // shows.
                View tv_detail = holder.getView(R.id.tv_detail);
                        //查看详情
                        tv_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //Intent方式传递
                                Map<String, Object> dataMap = new HashMap<>();
                                // Only the row's ContractDetailId and this screen's supplierId are
                                // handed over, as a map keyed by these names.
                                dataMap.put("ContractDetailId", dataBean.getContractDetailId());
                                dataMap.put("SupplierId", supplierId);
                                IntentUtil.startActivity(mInstance, MyDeliveryDetailListActivity.class, dataMap);
                            }
                        });
                    }
                };
                // Attached before the first query, so the success callback's notifyDataSetChanged
                // reaches the list.
                lv_data.setAdapter(commonAdapter);
                //请求接口数据
                getMyDelivery();
            }

    @Override
    public void onLoad() {
        page++;
        getMyDelivery();
    }

    //获取送货统计信息
    private void getMyDelivery() {
        String startDayValue = actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();
        // If either date text is empty, the method returns without a request or a message.
        if (TextUtils.isEmpty(startDayValue) || TextUtils.isEmpty(endDayValue)){
            return;
        }
        // The texts are assumed to be minute-precision like the defaults. Start gets :00 and end
        // gets :59, so the end's whole minute is included. Example: start and end both at 10:30
        // become 10:30:00 and 10:30:59, which compareDate accepts because the end is 59 seconds
        // later.
        startDayValue += ":00";
        endDayValue += ":59";
        Log.i(TAG, "endDayValue->"+startDayValue+"----"+endDayValue);

        // Any false from compareDate, including equal times or text that fails to parse, ends in
        // the start-after-end toast and sends no request.
        if (compareDate(startDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")){
            //2、请求参数map集合
            paramsMap.clear();
            paramsMap.put("SupplierId", supplierId);
            paramsMap.put("begintime", startDayValue);
            paramsMap.put("endtime", endDayValue);

            //3、将map集合转化为json字符串
            String jsonString = new Gson().toJson(paramsMap);

            //4、请求接口，获取响应数据
            APIAction.getMyDelivery(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    //显示加载动画！！！
                    showLoadingDialog();
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.i(TAG, "onFailure called!");
                    ToastUtil.showShortToast(mInstance, "Error");
                    //隐藏加载动画
                    hideLoadingDialog();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    Log.i(TAG, "result->" + result);
                    //隐藏加载动画
                    hideLoadingDialog();
                    //Gson解析数据
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    // The code is compared as the string "200". Any other code shows the server's
                    // msg and leaves the list unchanged.
                    if (!baseResponse.getCode().equals("200")) {
                        //失败提示
                        ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    } else {
                        //解析数据
                        MyDeliveryListResponse myDeliveryListResponse = JsonUtils.fromJson(result, MyDeliveryListResponse.class);
                        // Each query replaces the whole list in place, because the adapter holds
                        // this same list instance.
                        dataList.clear();
                        dataList.addAll(myDeliveryListResponse.getData());
                        commonAdapter.notifyDataSetChanged();
                        // An empty result swaps the list for the no-data text, and a non-empty one
                        // swaps back.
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
                    //隐藏加载动画
                    hideLoadingDialog();
                }
            });
        }else{
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
        }
    }

    /**
     * Returns true only when endDayValue parses to a time strictly later than startDayValue under
     * the given pattern. Any parse failure returns false.
     */
    public boolean compareDate(String startDayValue, String endDayValue, String patten) {
        // The pattern comes from the caller. getMyDelivery passes yyyy-MM-dd HH:mm:ss to match the
        // seconds it appended.
        SimpleDateFormat format = new SimpleDateFormat(patten);
        boolean flag = false;
        try {
            Date d1 = format.parse(startDayValue);
            Date d2 = format.parse(endDayValue);
            if (d2.getTime() > d1.getTime()) {
                flag = true;
            }
            return flag;
        } catch (Exception e) {
            // The parse error is only logged. The false result makes getMyDelivery report the
            // range as start-after-end.
            Log.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
    }
}
