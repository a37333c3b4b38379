/*
 * Shows the materials used over a time range as a list: it fills the start and end fields, sends
 * them with the stored account id as a JSON request, and replaces the list with whatever rows come
 * back. The date fields, the query button and the first lazy load all lead to
 * getMaterialUsedTotal. That method checks the range with compareDate, then makes the request. Its
 * callback hides the loading dialog, checks the response code, refills dataList and switches
 * between the list and the empty-state text. Loading waits until the view has been built and the
 * fragment is visible.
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
import com.jallaren.erp.model.MaterialUsedTotalResponse;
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
 * Also serves as the list's load listener, so onLoad is registered through setInterface.
 */
public class MaterialUsedTotalFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {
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
     * Shared by the adapter and the success callback; each successful response clears it and
     * refills it, so rows never pile up across queries.
     */
    private List<MaterialUsedTotalResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MaterialUsedTotalResponse.DataBean> adapter;
    /**
     * Never set to true, so initData guards only on preparation and visibility.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    private int page = 1;

    public static MaterialUsedTotalFragment getInstance() {
        MaterialUsedTotalFragment sf = new MaterialUsedTotalFragment();


        return sf;
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with no parent; layout is built here rather than in initView, which returns
        // null.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_history_bidding_list, null);
        ButterKnife.bind(this, view);
        initView2();
        // The flag must be set before initData, otherwise its guard would return early and the
        // first load would never happen for an already visible fragment.
        isPrepared = true;
        initData();
        return view;
    }

    private void initView2() {


        // Builds a two-day default window: adding one day gives tomorrow at midnight for the end,
        // then going back two days gives yesterday at midnight for the start.
        Calendar cal = Calendar.getInstance();
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DATE, 1);
        String endTime = formatter.format(cal.getTime()) + " 00:00";
        cal.add(Calendar.DATE, -2);
        String beginTime = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00";

        actv_start_date_time.setText(beginTime);
        actv_end_date_time.setText(endTime);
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
                getMaterialUsedTotal();
            }
        });

        lv_data.setInterface(this);
        // Marks the list as having no further pages, since each query returns the full range at
        // once.
        lv_data.setNoMore(true);
        adapter = new CommonAdapter<MaterialUsedTotalResponse.DataBean>(mInstance, R.layout.item_material_in_used_total, dataList) {

            @Override
            public void convert(ViewHolder holder, MaterialUsedTotalResponse.DataBean data) {

                holder.setText(R.id.tv_MaterialCode, data.getMaterialCode());
                // Concatenating with an empty string turns the numeric values into text for
                // setText.
                holder.setText(R.id.tv_DesignDosage, data.getDesignDosage() + "");
                holder.setText(R.id.tv_ActualDosage, data.getActualDosage() + "");
                holder.setText(R.id.tv_SubNum, data.getSubNum() + "");
                holder.setText(R.id.tv_Inaccuracy, data.getInaccuracy() + "");
                holder.setText(R.id.tv_MaterialName, data.getMaterialName());
                holder.setText(R.id.tv_MaterialSpec, data.getMaterialSpec());


            }
        };
        lv_data.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Returns early until the view is bound (isPrepared) and the fragment is shown, so no
        // request runs against unbound views.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getMaterialUsedTotal();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onLoad() {
        page += 1;
        getMaterialUsedTotal();
    }

    private void getMaterialUsedTotal() {
        String beginTime = actv_start_date_time.getText().toString();
        String endTime = actv_end_date_time.getText().toString();
        // An empty field stops the query without any message.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return;
        }
        // The field text ends at minutes (the defaults are "yyyy-MM-dd HH:mm"), so ":00" adds the
        // seconds the server format and compareDate's pattern expect.
        beginTime = beginTime + ":00";
        endTime = endTime + ":00";
        Log.i(TAG, "endDayValue->" + beginTime + "----" + endTime);
        // Equal start and end times also fail this check, because compareDate needs the end to be
        // strictly later.
        boolean isCompare = compareDate(beginTime, endTime, "yyyy-MM-dd HH:mm:ss");
        if(!isCompare){
            ToastUtil.showShortToast(mInstance,"开始日期不能大于结束日期!");
            return;
        }

        // Falls back to an empty user id when no account is stored.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

        // The map is cleared first so that keys left from an earlier request are not sent again.
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("begintime", beginTime);
        paramsMap.put("endtime", endTime);
        String paramsJson = new Gson().toJson(paramsMap);

        APIAction.getMaterialUsedTotal(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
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
                // The body is parsed twice: first as the generic response to read code and
                // message, then as the typed list response, only once the code is "200".
                BaseResponse actionResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The code is compared as a string, so any value other than "200" shows the server
                // message and leaves the current list in place.
                if (!actionResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, actionResponse.getMsg());
                    return;
                }
                MaterialUsedTotalResponse listResponse =
                        JsonUtils.fromJson(result, MaterialUsedTotalResponse.class);

                dataList.clear();
                if (listResponse.getData() != null) {
                    dataList.addAll(listResponse.getData());
                }
                adapter.notifyDataSetChanged();
                // An empty or null data array hides the list and shows the no-data text; otherwise
                // the reverse.
                if (dataList.size() < 1) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    lv_data.setVisibility(View.GONE);
                } else {
                    lv_data.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();

            }
        });
    }
    /**
     * Returns true only when e parses to a later instant than s. For example, a start one day
     * after the end gives false, and so does an equal pair.
     */
    public  boolean compareDate(String s, String e, String pattern){
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date d1 = sdf.parse(s);
            Date d2 = sdf.parse(e);
            result = d2.getTime() > d1.getTime();
        } catch (Exception ex) {
            // A parse failure is only logged; result stays false, so the caller treats unparsable
            // input as an invalid range.
            Log.e(TAG, ex.getLocalizedMessage(), ex);
        }
        return result;
    }

}
