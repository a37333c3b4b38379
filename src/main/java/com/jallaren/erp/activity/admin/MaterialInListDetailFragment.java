/*
 * Shows a filterable list of delivery records between two date-times, and opens a detail screen
 * for a chosen record. onCreateView binds the views, prefills the range and wires the listeners in
 * initView2, then marks the fragment prepared and calls initData. initData only queries when the
 * fragment is prepared, visible and not yet loaded. lazyLoad, onLoad and the query button all
 * reach the same getMyDelivery request. That request checks the range with compareDate and posts
 * the user id and range as JSON. On a "200" code it refills dataList, which backs the adapter, and
 * switches between the list and the no-data text.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.supplier.MyDeliveryDetailListActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyDeliveryListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.PreferenceUtils;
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
 * Implements ILoadListener so the footer list can call back into onLoad; the fragment is both the
 * list's data owner and its load listener.
 */
public class MaterialInListDetailFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener{

    @BindView(R.id.lv_data)
    LoadFootListView lv_data;


    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.actv_start_date_time)
    AppCompatTextView actv_start_date_time;

    @BindView(R.id.actv_end_date_time)
    AppCompatTextView actv_end_date_time;

    @BindView(R.id.btn_query)
    Button btn_query;

    /**
     * 标志位，标志Fragment已经初始化完成。
     */
    private boolean isPrepared;
    /**
     * 为 true 时 initData 不再请求数据
     */
    private boolean mHasLoadedOnce;

    /**
     * Built once in initView2 over dataList; query results are written into dataList and then
     * announced with notifyDataSetChanged.
     */
    private CommonAdapter<MyDeliveryListResponse.DataBean> adapter;
    
    private List<MyDeliveryListResponse.DataBean> dataList = new ArrayList<>();
    
    /**
     * Page counter starting at 1; onLoad increments it before each re-query.
     */
    private int page = 1;
    
    /**
     * Returns a fresh instance with no arguments; the query inputs come from the views and the
     * stored account preference.
     */
    public static MaterialInListDetailFragment getInstance() {
        return new MaterialInListDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so nothing is attached here; the returned view is attached to
        // the fragment's container by the fragment framework.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list,null);
        // Binding must come before initView2, which reads and wires every bound view; before this
        // call those fields are null.
        ButterKnife.bind(this,rootView);

        initView2();

        // Set only after the views exist, so initData's guard lets the first request through; any
        // lazyLoad call arriving earlier returns without touching views.
        isPrepared = true;
        initData();

        return rootView;
    }

    @Override
    public View initView() {
        // Returns null; the view is built in onCreateView instead.
        return null;
    }

    private void initView2() {

        // The default range runs from yesterday 00:00 to tomorrow 00:00. With today as day D, the
        // calendar moves to D+1 for the end, then back two days to D-1 for the start. That gives a
        // 48-hour window that covers all of today.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        calendar.add(Calendar.DATE, 1);  //把日期往后增加一天,整数往后推,负数往前移动
        // The time part is fixed at " 00:00", the yyyy-MM-dd HH:mm form that getMyDelivery later
        // extends with ":00" seconds.
        String endDayValue = simpleDateFormat.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DATE, -2);  //往前移动两天，即昨天
        String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";

        actv_start_date_time.setText(startDayValue);
        actv_end_date_time.setText(endDayValue);

        // Hands the tapped text view to PickerUtils' date-time picker; the query later reads the
        // range back from these views' text.
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(),actv_start_date_time);
            }
        });
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(),actv_end_date_time);
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyDelivery();
            }
        });

        // Registers this fragment as the list's load listener, so the list's load callback reaches
        // onLoad.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        adapter = new CommonAdapter<MyDeliveryListResponse.DataBean>(mInstance,R.layout.item_my_delivery,dataList) {
            @Override
            public void convert(ViewHolder holder, final MyDeliveryListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_ContractId,dataBean.getContractId());
                holder.setText(R.id.tv_ContractDetailId,dataBean.getContractDetailId());
                holder.setText(R.id.tv_SupplierId,dataBean.getSupplierId());
                holder.setText(R.id.tv_SupplierName,dataBean.getSupplierName());
                // Numeric fields are concatenated with an empty string to turn them into text for
                // setText.
                holder.setText(R.id.tv_OrderNum,dataBean.getOrderNum()+"");
                holder.setText(R.id.tv_sumweight,dataBean.getSumweight()+"");
                holder.setText(R.id.tv_UnitPrice,dataBean.getUnitPrice()+"");
                holder.setText(R.id.tv_TotalMoney,dataBean.getTotalMoney()+"");
                holder.setText(R.id.tv_MaterialCode,dataBean.getMaterialCode());
                holder.setText(R.id.tv_MaterialName,dataBean.getMaterialName());
                holder.setText(R.id.tv_ProductSpec,dataBean.getProductSpec());
                // Each row's detail button opens MyDeliveryDetailListActivity, passing that row's
                // ContractDetailId and SupplierId as a key-value map. dataBean is final so the
                // listener can capture it.
                holder.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> maps = new HashMap<>();
                        maps.put("ContractDetailId",dataBean.getContractDetailId());
                        maps.put("SupplierId",dataBean.getSupplierId());
                        IntentUtil.startActivity(mInstance, MyDeliveryDetailListActivity.class,maps);
                    }
                });
            }
        };

        lv_data.setAdapter(adapter);
    }


    @Override
    public void initData() {

        // Requests only when the views are bound, the fragment is visible and no earlier load is
        // recorded. If any condition fails, the method returns silently, and a later lazyLoad call
        // can try again.
        if(!isPrepared || !isVisible || mHasLoadedOnce){
            return;
        }

        getMyDelivery();
    }

    @Override
    protected void lazyLoad() {
        // Goes through initData so the same guard applies to lazy loads.
        initData();
    }

    @Override
    public void onLoad() {
        // Increments the page counter, then re-runs the same query with the current range.
        page++;
        getMyDelivery();
    }

    private void getMyDelivery(){

        // Reads the range from the text views, so a value changed in the picker takes effect on
        // the next query.
        String beginDayValue =  actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();

        // If either field is empty, the call ends with no request and no message.
        if(TextUtils.isEmpty(beginDayValue) || TextUtils.isEmpty(endDayValue)){
            return;
        }

        // Appends seconds so both strings match the "yyyy-MM-dd HH:mm:ss" pattern used by
        // compareDate and sent as begintime/endtime; for example, "... 00:00" becomes "...
        // 00:00:00".
        beginDayValue = beginDayValue + ":00";
        endDayValue = endDayValue + ":00";

        Log.i(TAG, "endDayValue->" + beginDayValue + "----" + endDayValue);

        // compareDate is true only when the end is strictly later. An equal start and end, or text
        // that fails to parse, therefore also leads to the start-after-end toast below.
        if( compareDate(beginDayValue,endDayValue,"yyyy-MM-dd HH:mm:ss")) {

            String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
            // paramsMap is a shared field, so it is cleared first to keep keys from an earlier
            // call out of this query. The user id comes from the "preference_account" preference
            // and defaults to an empty string; SupplierId is sent empty.
            paramsMap.clear();
            paramsMap.put("userid", userId);
            paramsMap.put("SupplierId", "");
            paramsMap.put("begintime", beginDayValue);
            paramsMap.put("endtime", endDayValue);
            // The map is serialized to a JSON string by Gson and handed to APIAction as the params
            // argument.
            String params = new Gson().toJson(paramsMap);

            APIAction.getMyDelivery(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                    hideLoadingDialog();

                    // The result is parsed twice: first as BaseResponse to read code and msg, and,
                    // only when the code is "200", as MyDeliveryListResponse for the rows.
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    if (!baseResponse.getCode().equals("200")) {
                        ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    } else {
                        MyDeliveryListResponse response1 = JsonUtils.fromJson(result, MyDeliveryListResponse.class);
                        // Clearing and refilling keeps the same list object the adapter was given,
                        // so new results replace earlier rows rather than add to them. A null data
                        // array leaves the list empty.
                        dataList.clear();
                        if (response1.getData() != null) {
                            dataList.addAll(response1.getData());
                        }
                        adapter.notifyDataSetChanged();

                        // An empty result shows the no-data text and hides the list; a non-empty
                        // one does the reverse.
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
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG, "onError called!");
                    ToastUtil.showShortToast(mInstance, "Error");
                    hideLoadingDialog();
                }
            });
        }else{
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
        }
    }


    /*--------------------------------
     * 功能描述：结束日期晚于开始日期时返回 true，解析失败返回 false
     * 参 数：DateType如果为2000-01-01这时间格式，DateType为“yyyy-MM-dd”
     *       如果为2000-01-01 13:13:58这时间格式，DateType为“yyyy-MM-dd HH:mm:ss”
    -------------------------------*/

    public boolean compareDate(String beginTime,String endTime,String DateType)
    {
        // Starts false, so a parse failure caught below makes the method return false after
        // logging the exception.
        boolean f = false;
        SimpleDateFormat df = new SimpleDateFormat(DateType);
        try
        {
            Date dt1 = df.parse(beginTime);
            Date dt2 = df.parse(endTime);
            // Compares millisecond values strictly, so equal times fall to the else branch and the
            // result stays false.
            if (dt2.getTime() > dt1.getTime())
            {
                f = true;
            }
            else if (dt2.getTime() <= dt1.getTime())
            {
                f = false;
            }
        }
        catch (Exception exception)
        {
            Log.e(TAG, exception.getLocalizedMessage(), exception);
        }
        return f;
    }
}
