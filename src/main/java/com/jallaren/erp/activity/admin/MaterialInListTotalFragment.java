/*
 * Shows per-material inbound totals between two date-times. The screen flow is the same as the
 * delivery list: onCreateView binds the views and calls initView2 to prefill the range and wire
 * the picker, the query button and the list. It then marks the fragment prepared and runs the
 * guarded initData. getMaterialTotal checks the range, posts the user id and range as JSON, and on
 * a "200" code refills dataList for the adapter. An empty result shows the no-data text in place
 * of the list. Rows have no click action.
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
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MaterialInTotalResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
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
import java.util.List;

/**
 * Implements ILoadListener so the footer list can call onLoad on this fragment.
 */
public class MaterialInListTotalFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener{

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
     * Created once in initView2 over dataList; query results go into dataList and are then
     * announced with notifyDataSetChanged.
     */
    private CommonAdapter<MaterialInTotalResponse.DataBean> adapter;
    
    private List<MaterialInTotalResponse.DataBean> dataList = new ArrayList<>();
    
    /**
     * Starts at 1; onLoad increments it before each re-query.
     */
    private int page = 1;
    
    public static MaterialInListTotalFragment getInstance() {
        return new MaterialInListTotalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list,null);
        // Must run before initView2, which uses every bound field.
        ButterKnife.bind(this,rootView);

        initView2();

        // Set only after the views exist, so initData's guard lets this first call through;
        // earlier lazyLoad calls return without touching views.
        isPrepared = true;
        initData();

        return rootView;
    }

    @Override
    public View initView() {
        return null;
    }

    private void initView2() {

        // As in the delivery list, the end becomes tomorrow 00:00 (day D+1) and the calendar then
        // moves back two days, so the start is yesterday 00:00 (day D-1).
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        calendar.add(Calendar.DATE, 1);  //把日期往后增加一天,整数往后推,负数往前移动
        String endDayValue = simpleDateFormat.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DATE, -2);  //往前移动两天，即昨天
        String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";

        actv_start_date_time.setText(startDayValue);
        actv_end_date_time.setText(endDayValue);

        // Each date field passes itself to PickerUtils' date-time picker; the query reads the
        // range back from these views.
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
                getMaterialTotal();
            }
        });

        // Registers this fragment as the load listener, so the list's load callback reaches
        // onLoad.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        adapter = new CommonAdapter<MaterialInTotalResponse.DataBean>(mInstance,R.layout.item_material_in_total,dataList) {
            @Override
            public void convert(ViewHolder holder, final MaterialInTotalResponse.DataBean dataBean) {
                // Each row shows the material code, name, spec, total weight and unit; the weight
                // is turned into text by concatenating an empty string.
                holder.setText(R.id.tv_MaterialCode,dataBean.getMaterialCode());
                holder.setText(R.id.tv_MaterialName,dataBean.getMaterialName());
                holder.setText(R.id.tv_ProductSpec,dataBean.getProductSpec());
                holder.setText(R.id.tv_weighttotal,dataBean.getWeighttotal()+"");
                holder.setText(R.id.tv_Unit,dataBean.getUnit());

            }
        };

        lv_data.setAdapter(adapter);
    }


    @Override
    public void initData() {

        // Requests only when the views are bound, the fragment is visible and no earlier load is
        // recorded; otherwise it returns silently.
        if(!isPrepared || !isVisible || mHasLoadedOnce){
            return;
        }

        getMaterialTotal();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onLoad() {
        // Increments the page counter, then re-runs the query with the current range.
        page++;
        getMaterialTotal();
    }

    private void getMaterialTotal(){

        String beginDayValue =  actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();

        // An empty field ends the call with no request and no message.
        if(TextUtils.isEmpty(beginDayValue) || TextUtils.isEmpty(endDayValue)){
            return;
        }

        // Appending ":00" turns "yyyy-MM-dd HH:mm" text into the "yyyy-MM-dd HH:mm:ss" form that
        // compareDate parses.
        beginDayValue = beginDayValue + ":00";
        endDayValue = endDayValue + ":00";

        Log.i(TAG, "endDayValue->" + beginDayValue + "----" + endDayValue);

        // Equal times or unparsable text make compareDate false, which shows the start-after-end
        // toast.
        if( compareDate(beginDayValue,endDayValue,"yyyy-MM-dd HH:mm:ss")) {

            String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
            // Clears the shared paramsMap so stale keys are not sent. The user id comes from the
            // "preference_account" preference, defaulting to empty, and SupplierId is sent empty.
            paramsMap.clear();
            paramsMap.put("userid", userId);
            paramsMap.put("SupplierId", "");
            paramsMap.put("begintime", beginDayValue);
            paramsMap.put("endtime", endDayValue);
            String params = new Gson().toJson(paramsMap);

            APIAction.getMaterialInTotal(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
                @Override
                public void onRequestBefore() {
                    Log.i(TAG, "onRequestBefore called!");
                    // Shows the loading dialog; each completion callback hides it again.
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

                    // The first parse reads only code and msg; rows are read as
                    // MaterialInTotalResponse only for code "200".
                    BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    if (!baseResponse.getCode().equals("200")) {
                        ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    } else {
                        MaterialInTotalResponse response1 = JsonUtils.fromJson(result, MaterialInTotalResponse.class);
                        // Refills the same list object the adapter was given, replacing earlier
                        // rows; a null data array leaves it empty.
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
                    // On this error path the dialog is hidden and the call is logged, with no
                    // toast.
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
        // Stays false when parsing throws, so invalid text counts the same as a start that is not
        // before the end.
        boolean f = false;
        SimpleDateFormat df = new SimpleDateFormat(DateType);
        try
        {
            Date dt1 = df.parse(beginTime);
            Date dt2 = df.parse(endTime);
            // Strict comparison: equal millisecond values are not accepted.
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
