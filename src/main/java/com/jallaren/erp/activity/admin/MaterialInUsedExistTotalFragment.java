/*
 * Shows per-material stock rows (code, name, spec and quantity columns) for a begin/end time range
 * chosen in two date fields. onCreateView binds views, and initView2 sets a default range and
 * wires the pickers, the query button and the adapter. The guarded initData may then run the first
 * request. getMaterialInUsedExistTotal checks with compareDate that end is later than begin. It
 * then posts the account and range as JSON and, on code 200, refills dataList, the list the
 * adapter is built on.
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
import com.jallaren.erp.model.MaterialInUsedExistTotalResponse;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialInUsedExistTotalFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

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
     * Set only after binding and initView2 finish, so initData cannot query before the date fields
     * and adapter exist.
     */
    private boolean isPrepared;
    /**
     * 是否加载过数据
     */
    private boolean mHasLoadedOnce;

    /**
     * Shared with the adapter as the same instance; responses clear and refill it in place, and
     * reassigning it would leave the adapter showing the old list.
     */
    private List<MaterialInUsedExistTotalResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MaterialInUsedExistTotalResponse.DataBean> adapter;

    private int page = 1;

    public MaterialInUsedExistTotalFragment() {
    }

    /**
     * 获取实例对象
     */
    public static MaterialInUsedExistTotalFragment getInstance() {
        return new MaterialInUsedExistTotalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the container's layout parameters are not applied to the root of the
        // inflated layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list, null);
        ButterKnife.bind(this, view);
        // Views must be bound before initView2 uses them, and isPrepared must be true before
        // initData, or its guard skips the first query.
        initView2();
        isPrepared = true;
        initData();
        return view;
    }

    private void initView2() {
        // 当前时间
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // With today as day D, end becomes D+1 00:00; the later -2 acts on that advanced date,
        // giving begin D-1 00:00, a 48-hour default window.
        calendar.add(Calendar.DATE, 1);//把日期往后增加一天.整数往后推,负数往前移动
        String endDayValue = format.format(calendar.getTime()) + " 00:00";

        calendar.add(Calendar.DATE, -2);//把日期往前移动两天
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        String beginDayValue = format1.format(calendar.getTime()) + " 00:00";

        actv_start_date_time.setText(beginDayValue);
        actv_end_date_time.setText(endDayValue);
        // 开始日期
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_start_date_time);
            }
        });

        // 结束日期
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_end_date_time);
            }
        });

        // 查询
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMaterialInUsedExistTotal();
            }
        });

        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // Rows carry only material code, name, spec and quantity columns, drawn with their own
        // item layout; numbers are joined with an empty string to become text.
        adapter = new CommonAdapter<MaterialInUsedExistTotalResponse.DataBean>(mInstance, R.layout.item_material_in_used_exist_total, dataList) {
            @Override
            public void convert(ViewHolder holder, MaterialInUsedExistTotalResponse.DataBean dataBean) {
                holder.setText(R.id.tv_MaterialCode, dataBean.getMaterialCode());
                holder.setText(R.id.tv_MaterialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_MaterialSpec, dataBean.getMaterialSpec());
                holder.setText(R.id.tv_ActualStock, dataBean.getActualStock() + "");
                holder.setText(R.id.tv_ActualNum, dataBean.getActualNum() + "");
                holder.setText(R.id.tv_MoreStock, dataBean.getMoreStock() + "");
                holder.setText(R.id.tv_StartNum, dataBean.getStartNum() + "");
                holder.setText(R.id.tv_InNum, dataBean.getInNum() + "");
                holder.setText(R.id.tv_UsedNum, dataBean.getUsedNum() + "");
                holder.setText(R.id.tv_EndNum, dataBean.getEndNum() + "");
            }
        };
        lv_data.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Runs the query only when views are ready, the inherited isVisible flag holds and
        // mHasLoadedOnce is false; onCreateView and lazyLoad both pass through this check.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            getMaterialInUsedExistTotal();
        }
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onLoad() {
        // Increments page and reruns the query over the current range; the result replaces
        // dataList rather than extending it.
        page++;
        getMaterialInUsedExistTotal();
    }

    private void getMaterialInUsedExistTotal() {
        String beginValue = actv_start_date_time.getText().toString();
        String endValue = actv_end_date_time.getText().toString();

        // With an empty field nothing happens: no toast and no request.
        if (TextUtils.isEmpty(beginValue) || TextUtils.isEmpty(endValue)) {
            return;
        }

        // 'yyyy-MM-dd HH:mm' text gains ':00' to fit the seconds pattern, e.g. '<D-1> 00:00'
        // becomes '<D-1> 00:00:00'; these are the values sent as well.
        String beginDayValue = beginValue + ":00";
        String endDayValue = endValue + ":00";
        Log.i(TAG, "endDayValue->" + beginDayValue + "----" + endDayValue);

        // False when end is not strictly later than begin, or when either string fails to parse;
        // both cases show the toast below.
        boolean bRet = compareDate(beginDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss");

        if (bRet) {
            String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

            // The inherited paramsMap is shared between calls, so it is emptied before the three
            // keys are set.
            paramsMap.clear();
            paramsMap.put("userid", account);
            paramsMap.put("begintime", beginDayValue);
            paramsMap.put("endtime", endDayValue);

            String paramsJson = new Gson().toJson(paramsMap);

            APIAction.getMaterialInUsedExistTotal(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {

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

                    // Parsed first as BaseResponse for code and msg; the typed response with rows
                    // is read from the same body only when the code is 200.
                    BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);

                    if (!baseRes.getCode().equals("200")) {
                        ToastUtil.showShortToast(mInstance, baseRes.getMsg());
                    } else {
                        MaterialInUsedExistTotalResponse dataRes = JsonUtils.fromJson(result, MaterialInUsedExistTotalResponse.class);
                        // Clearing before addAll shows only this query's rows; a null data array
                        // leaves the list empty, which switches to the no-data text.
                        dataList.clear();

                        if(dataRes.getData() != null)
                            dataList.addAll(dataRes.getData());

                        adapter.notifyDataSetChanged();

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
                    hideLoadingDialog();
                }

            });
        } else {
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
        }

    }

    /**
     * 比较日期
     */
    public boolean compareDate(String date1, String date2, String dtFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dtFormat);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Compares epoch milliseconds; begin D-1 00:00:00 against end D+1 00:00:00 gives a
            // 172800000 ms difference, so the result is true.
            if (dt2.getTime() > dt1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        return false;

    }

    @Override
    public View initView() {
        // Returns null; this fragment builds its view in onCreateView instead.
        return null;
    }

}
