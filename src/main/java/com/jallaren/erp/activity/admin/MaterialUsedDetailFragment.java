/*
 * Lists material consumption detail rows for a chosen date-time range, fetched for the stored
 * account. onCreateView binds the views and runs initView2 to preset the range and wire the
 * pickers, query button and adapter. It then marks the view prepared and tries initData. initData
 * is also reached through lazyLoad and loads only once the view exists and the fragment is
 * visible. getMaterialUsedDetail checks the range, sends it and replaces dataList with the reply,
 * and the query button reruns it with whatever range the fields now hold.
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
import com.jallaren.erp.model.MaterialUsedResponse;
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

/**
 * <p>
 * 材料消耗明细页
 * </p>
 */
public class MaterialUsedDetailFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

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

    private CommonAdapter<MaterialUsedResponse.DataBean> adapter;

    private List<MaterialUsedResponse.DataBean> dataList = new ArrayList<>();

    private int page = 1;

    /**
     * 是否已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 是否已经懒加载过
     */
    private boolean mHasLoadedOnce;

    /**
     * The factory takes no arguments; the fragment reads no bundle and builds all its state in
     * onCreateView.
     */
    public static MaterialUsedDetailFragment getInstance() {
        MaterialUsedDetailFragment fragment = new MaterialUsedDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list, null);
        ButterKnife.bind(this, view);

        // The views must be set up before isPrepared becomes true, because initData may read the
        // date fields at once through getMaterialUsedDetail.
        initView2();

        isPrepared = true;
        initData();
        return view;
    }

    private void initView2() {
        // The default range runs from yesterday 00:00 to tomorrow 00:00. The calendar first moves
        // one day ahead for the end, then two days back from there for the start. Opened on the
        // 10th, the start is the 9th 00:00 and the end is the 11th 00:00, a 48-hour window that
        // covers all of today.
        Calendar cale = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        cale.add(Calendar.DATE, 1);
        String endDay = sdf.format(cale.getTime()) + " 00:00";
        cale.add(Calendar.DATE, -2);
        String startDay = new SimpleDateFormat("yyyy-MM-dd").format(cale.getTime()) + " 00:00";

        actv_start_date_time.setText(startDay);
        actv_end_date_time.setText(endDay);

        // getMaterialUsedDetail reads the range only from these fields' text, so a value written
        // there must keep the "yyyy-MM-dd HH:mm" form for the ":00" suffix and the parse below to
        // work.
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_start_date_time);
            }
        });

        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_end_date_time);
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMaterialUsedDetail();
            }
        });

        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        // Numeric values are joined with "" to make strings for setText. Each row shows the codes,
        // design and actual dosage, SubNum, Inaccuracy, names, spec, silo and station of one
        // DataBean.
        adapter = new CommonAdapter<MaterialUsedResponse.DataBean>(mInstance, R.layout.item_material_used, dataList) {
            @Override
            public void convert(ViewHolder holder, MaterialUsedResponse.DataBean dataBean) {
                holder.setText(R.id.tv_MaterialCode, dataBean.getMaterialCode());
                holder.setText(R.id.tv_DesignDosage, dataBean.getDesignDosage() + "");
                holder.setText(R.id.tv_ActualDosage, dataBean.getActualDosage() + "");
                holder.setText(R.id.tv_SubNum, dataBean.getSubNum() + "");
                holder.setText(R.id.tv_Inaccuracy, dataBean.getInaccuracy() + "");
                holder.setText(R.id.tv_MaterialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_MaterialSpec, dataBean.getMaterialSpec());
                holder.setText(R.id.tv_SiloCode, dataBean.getSiloCode());
                holder.setText(R.id.tv_SiloName, dataBean.getSiloName());
                holder.setText(R.id.tv_StationNum, dataBean.getStationNum());
            }
        };

        lv_data.setAdapter(adapter);
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {
        // Loads only when all three hold: the view is prepared, the fragment is visible and it has
        // not loaded once already. onCreateView and lazyLoad both call this, so whichever runs
        // while the other conditions are true sends the first request.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            getMaterialUsedDetail();
        }
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * This is the load-more callback from lv_data; it advances page and reruns the same query.
     */
    @Override
    public void onLoad() {
        page += 1;
        getMaterialUsedDetail();
    }

    /**
     * 获取物料消耗列表明细信息
     */
    private void getMaterialUsedDetail() {
        String startDayValue = actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();

        // If either field is empty, nothing is sent and no message is shown.
        if(TextUtils.isEmpty(startDayValue)||TextUtils.isEmpty(endDayValue)){
            return;
        }

        // Appending ":00" turns a "yyyy-MM-dd HH:mm" value into the "yyyy-MM-dd HH:mm:ss" form
        // that compareDate and the request parameters both use.
        startDayValue = startDayValue + ":00";
        endDayValue = endDayValue + ":00";
        Log.i(TAG, "endDayValue->" + startDayValue + "----" + endDayValue);

        // A start that is not strictly before the end stops here with a toast, and so does an
        // equal pair or text that fails to parse.
        if(!compareDate(startDayValue,endDayValue,"yyyy-MM-dd HH:mm:ss")){
            ToastUtil.showShortToast(mInstance,"开始日期不能大于结束日期!");
            return;
        }

        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");


        // paramsMap is cleared first because it is reused across requests.
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("begintime",startDayValue);
        paramsMap.put("endtime",endDayValue);
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMaterialUsed(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // There is no swipe refresh on this page, so the dialog is shown for every request
                // and every handler hides it.
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String data) {
                Log.i(TAG, "result->" + data);

                hideLoadingDialog();

                // The status is read from a BaseResponse parse. Only code "200" leads to the
                // second, full parse into MaterialUsedResponse; other codes toast the server
                // message and leave the list untouched.
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    MaterialUsedResponse materialUsedResponse = JsonUtils.fromJson(data, MaterialUsedResponse.class);

                    // The reply replaces dataList entirely, and a missing data array gives an
                    // empty list and the empty-state text.
                    dataList.clear();
                    if (materialUsedResponse.getData() != null) {
                        dataList.addAll(materialUsedResponse.getData());
                    }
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
    }

    /**
     * Returns true only when end is strictly later than start once both parse with pattern. Two
     * equal times give false, and so does a parse failure, which is also logged.
     */
    public boolean compareDate(String start, String end, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date startTime = sdf.parse(start);
            Date endTime = sdf.parse(end);
            if (endTime.getTime() > startTime.getTime())
                return true;
            else
                return false;
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
    }
}
