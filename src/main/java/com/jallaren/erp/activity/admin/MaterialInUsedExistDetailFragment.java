/*
 * Shows material stock rows (mix number, position, material and its quantity columns) for a
 * begin/end time range the user picks. onCreateView binds the views, then initView2 fills both
 * date fields with a default range and wires the pickers, the query button and the list adapter.
 * After that, the guarded initData may fire the first request. getMaterialInUsedExist reads the
 * two fields and checks with compareDate that end is later than begin. It then posts the account
 * and range as JSON and, on code 200, replaces the contents of dataList, the list the adapter
 * draws from.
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
import com.jallaren.erp.model.MaterialInUsedExistResponse;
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

public class MaterialInUsedExistDetailFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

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
     * Becomes true only after the views are bound and initView2 has run, so initData cannot query
     * before the date fields and adapter exist.
     */
    private boolean isPrepared;
    /**
     * 是否加载过数据
     */
    private boolean mHasLoadedOnce;

    /**
     * The adapter is built over this same list instance, so responses clear and refill it in
     * place; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<MaterialInUsedExistResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MaterialInUsedExistResponse.DataBean> adapter;

    private int page = 1;

    public MaterialInUsedExistDetailFragment() {
    }

    /**
     * 获取实例对象
     */
    public static MaterialInUsedExistDetailFragment getInstance() {
        return new MaterialInUsedExistDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root of this layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list, null);
        ButterKnife.bind(this, view);
        // Order matters: views must be bound before initView2 touches them, and isPrepared must be
        // set before initData, or its guard skips the first query.
        initView2();
        isPrepared = true;
        initData();
        return view;
    }

    private void initView2() {
        // 当前时间
        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // If today is day D, end becomes D+1 00:00; the -2 below is applied to that advanced
        // calendar, so begin is D-1 00:00, a 48-hour default window.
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
                getMaterialInUsedExist();
            }
        });

        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        adapter = new CommonAdapter<MaterialInUsedExistResponse.DataBean>(mInstance, R.layout.item_material_in_used_exist, dataList) {
            @Override
            public void convert(ViewHolder holder, MaterialInUsedExistResponse.DataBean dataBean) {
                holder.setText(R.id.tv_MixNo, dataBean.getMixNo());
                holder.setText(R.id.tv_PositionID, dataBean.getPositionID());
                holder.setText(R.id.tv_PositionName, dataBean.getPositionName());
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
        // Queries only when the views are ready, the inherited isVisible flag holds and
        // mHasLoadedOnce is false. Both onCreateView and lazyLoad come through here, so whichever
        // of them calls while all three hold runs the query.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        } else {
            getMaterialInUsedExist();
        }
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onLoad() {
        // Advances page, then reruns the query with the current date range; the response still
        // replaces dataList rather than adding to it.
        page++;
        getMaterialInUsedExist();
    }

    private void getMaterialInUsedExist() {
        String beginValue = actv_start_date_time.getText().toString();
        String endValue = actv_end_date_time.getText().toString();

        // An empty field ends the call silently, with no toast and no request.
        if (TextUtils.isEmpty(beginValue) || TextUtils.isEmpty(endValue)) {
            return;
        }

        // Field text is 'yyyy-MM-dd HH:mm'; adding ':00' fits the seconds pattern given to
        // compareDate, e.g. '<D+1> 00:00' becomes '<D+1> 00:00:00', and these strings are also
        // what is sent.
        String beginDayValue = beginValue + ":00";
        String endDayValue = endValue + ":00";
        Log.i(TAG, "endDayValue->" + beginDayValue + "----" + endDayValue);

        // True only when end is strictly later than begin; equal times or text that fails to parse
        // give false and reach the toast below.
        boolean bRet = compareDate(beginDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss");

        if (bRet) {
            String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

            // paramsMap is inherited and reused across calls, so it is cleared first to drop keys
            // left by an earlier request.
            paramsMap.clear();
            paramsMap.put("userid", account);
            paramsMap.put("begintime", beginDayValue);
            paramsMap.put("endtime", endDayValue);

            String paramsJson = new Gson().toJson(paramsMap);

            APIAction.getMaterialInUsedExist(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {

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

                    // The body is parsed twice: first as BaseResponse to read code and msg, then,
                    // only for code 200, as the typed response that holds the rows.
                    BaseResponse baseRes = JsonUtils.fromJson(result, BaseResponse.class);

                    // Any code other than the string 200 shows the server's msg and leaves the
                    // current rows on screen.
                    if (!baseRes.getCode().equals("200")) {
                        ToastUtil.showShortToast(mInstance, baseRes.getMsg());
                    } else {
                        MaterialInUsedExistResponse dataRes = JsonUtils.fromJson(result, MaterialInUsedExistResponse.class);
                        // Clear then addAll means each successful query shows only its own rows; a
                        // null data array leaves the list empty and the no-data text is shown.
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
            // Compares epoch milliseconds; for the default window, begin D-1 00:00:00 and end D+1
            // 00:00:00 differ by 172800000 ms, so the result is true.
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
