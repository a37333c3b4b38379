/*
 * Lists purchase bidding records for one review state inside a tabbed host activity, within a
 * date-time range the user can change. getInstance stores the state in the arguments; onCreateView
 * binds views, sets a default range and the adapter in initView2, then loads through initData,
 * which waits until the fragment is prepared and visible. getHistoryBidding posts the user id and
 * range, keeps only records whose pass state equals this fragment's state, refreshes the list and
 * writes the count into the host's tab title. Only the unreviewed tab offers a review button, and
 * it reloads on resume when the "modify" preference is set.
 */
package com.jallaren.erp.activity.admin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.BiddingListResponse;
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

public class CheckBiddingFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {


    LoadFootListView lv_data;
    TextView tv_no_data;
    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;

    private List<BiddingListResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Starts at 1 and is raised by onLoad before each reload.
     */
    private int page = 1;

    private CommonAdapter<BiddingListResponse.DataBean> commonAdapter;
    /**
     * One of the three review labels; it decides which records are kept, whether rows get a review
     * button and which tab title is updated.
     */
    private String checkState;

    /**
     * Set once the views exist, so initData cannot run against unbound views.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    /**
     * Returns null; the view is built in onCreateView instead.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * The state must be one of the three labels compared in getHistoryBidding, or every record is
     * filtered out.
     */
    public static CheckBiddingFragment getInstance(String checkState) {
        CheckBiddingFragment fragment = new CheckBiddingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("checkState", checkState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list, null);
        ButterKnife.bind(this, view1);
        // Read after binding but before initView2, since the adapter built there checks it for
        // every row.
        checkState = getArguments().getString("checkState");
        initView2();
        // Set before initData so the first visible load can go ahead immediately.
        isPrepared = true;
        initData();
        return view1;

    }

    private void initView2() {
        // The default range covers 30 calendar days: start is 00:00 on the day 29 days before
        // today, end is 23:59 today. Both texts use "yyyy-MM-dd HH:mm", which getHistoryBidding
        // extends with seconds.
        Calendar now = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = simpleDateFormat.format(now.getTime());
        String nowTime = nowDate + " " + "23:59";
        now.add(Calendar.DATE, -29);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat2.format(now.getTime());
        String time1 = time + " " + "00:00";
        actv_start_date_time.setText(time1);
        actv_end_date_time.setText(nowTime);

        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query reads the range back from these texts, so a picked value takes effect
                // only on the next query or reload.
                PickerUtils.onDateTimePicker(getActivity(), actv_start_date_time);
            }
        });
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(getActivity(), actv_end_date_time);
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistoryBidding();
            }
        });

        // Registers this fragment for the list's load callback, which lands in onLoad.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        commonAdapter = new CommonAdapter<BiddingListResponse.DataBean>(mInstance, R.layout.item_bidding, dataList) {
            @Override
            public void convert(ViewHolder holder, final BiddingListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_purchaseId, dataBean.getPurchaseId());
                holder.setText(R.id.tv_materialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_materialSize, dataBean.getMaterialSize());
                holder.setText(R.id.tv_purchaseNum, dataBean.getPurchaseNum());
                holder.setText(R.id.tv_arrivalTime, dataBean.getArrivalTime());
                holder.setText(R.id.tv_deadline, dataBean.getDeadline());
                holder.setText(R.id.tv_startTime, dataBean.getStartTime());
                holder.setText(R.id.tv_endTime, dataBean.getEndTime());
                holder.setText(R.id.tv_otherRequest, dataBean.getOtherRequest());

                // Only the unreviewed tab shows the review button; other tabs hide it, so a
                // recycled row never keeps a stale one.
                if (checkState.equals("未审核")) {
                    holder.getView(R.id.tv_bidding).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bidding, "审 核");
                    holder.getView(R.id.tv_bidding).setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
                    holder.getView(R.id.tv_bidding).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map map = new HashMap<>();
                            // The key matches the extra CheckBiddingActivity checks before filling
                            // its views.
                            map.put("bidding", dataBean);
                            IntentUtil.startActivity(mInstance, CheckBiddingActivity.class, map);
                        }
                    });
                } else {
                    holder.getView(R.id.tv_bidding).setVisibility(View.GONE);
                }
            }
        };
        lv_data.setAdapter(commonAdapter);
    }

    @Override
    public void initData() {
        // Loads only once the views exist and the fragment is visible; lazyLoad goes through the
        // same gate.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getHistoryBidding();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onResume() {

        Log.e(TAG, "Fragment -> " + checkState);
        // The flag is shared by all tabs but only the unreviewed one consumes it, clearing it
        // before reloading so one decision causes one reload.
        if (PreferenceUtils.getPrefBoolean(mInstance, "modify", false) && checkState.equals("未审核")) {
            PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
            getHistoryBidding();
        }
        super.onResume();
    }

    @Override
    public void onLoad() {
        page++;
        getHistoryBidding();
    }

    private void getHistoryBidding() {
        String startDateTime = actv_start_date_time.getText().toString();
        String endDateTime = actv_end_date_time.getText().toString();

        if (TextUtils.isEmpty(startDateTime) || TextUtils.isEmpty(endDateTime)) {
            return;
        }

        // Seconds are appended to the minute text, e.g. "... 00:00" becomes "... 00:00:00" for the
        // start and "... 23:59" becomes "... 23:59:59" for the end, so the range includes the
        // whole last minute.
        String begintime = startDateTime + ":00";
        String endtime = endDateTime + ":59";

        Log.i(TAG, "endDayValue->" + begintime + "----" + endtime);

        // Rejects a start not strictly before the end; picking the same minute for both still
        // passes, as the appended seconds leave 59 seconds between them.
        if (!compareDate(begintime, endtime, "yyyy-MM-dd HH:mm:ss")) {
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            return;
        }

        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("begintime", begintime);
        paramsMap.put("endtime", endtime);
        Gson gson = new Gson();
        String jsonString = gson.toJson(paramsMap);
        APIAction.getHistoryBidding(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {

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
            public void onSuccess(Response response, String t) {
                Log.i(TAG, "result->" + t);
                hideLoadingDialog();
                // Stops if the fragment was detached while the request ran, before touching views
                // or the host activity.
                if (!isAdded()) return;
                BaseResponse baseResponse = JsonUtils.fromJson(t, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    BiddingListResponse biddingResponse = JsonUtils.fromJson(t, BiddingListResponse.class);
                    // Each successful load replaces the list rather than appending to it.
                    dataList.clear();
                    if (biddingResponse.getData() != null && biddingResponse.getData().size() > 0) {
                        List<BiddingListResponse.DataBean> temp = new ArrayList<>();
                        for (BiddingListResponse.DataBean dataBean : biddingResponse.getData()) {
                            // Records are kept only when their isPass text equals this tab's state
                            // exactly.
                            if (checkState.equals("通过") && dataBean.getIsPass().equals("通过")) {
                                temp.add(dataBean);
                            } else if (checkState.equals("不通过") && dataBean.getIsPass().equals("不通过")) {
                                temp.add(dataBean);
                            } else if (checkState.equals("未审核") && dataBean.getIsPass().equals("未审核")) {
                                temp.add(dataBean);
                            }
                        }
                        dataList.addAll(temp);
                    }

                    commonAdapter.notifyDataSetChanged();

                    // The tab index follows the order pass, fail, unreviewed; the title is the
                    // state label followed by the kept count, e.g. three records give the label
                    // plus "3". The cast requires the host to be HistoryBiddingListActivity.
                    int n = 0;
                    if (checkState.equals("通过"))
                        n = 0;
                    else if (checkState.equals("不通过"))
                        n = 1;
                    else if (checkState.equals("未审核"))
                        n = 2;
                    ((HistoryBiddingListActivity) getActivity()).getmAdapter().setPageTitle(n, checkState + dataList.size());

                    // Swaps the list for the empty-state text when nothing was kept.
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
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Parses both strings with format and returns true only when s2 is strictly later than s1;
     * equal times or any parse failure give false, the latter after logging.
     */
    public boolean compareDate(String s1, String s2, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            return dt2.getTime() > dt1.getTime();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage(), exception);
        }
        return false;
    }
}
