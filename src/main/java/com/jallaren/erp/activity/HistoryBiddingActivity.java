/*
 * Shows a pull-to-refresh list of bidding records within a start/end date-time range and lets the
 * user open an action screen for each row. The intent's "type" extra selects the mode: it sets the
 * screen title, the label on each row's button and which screen that button opens. onCreate binds
 * the views first and then calls initView. initView sets a default range, wires the pickers and
 * buttons, builds the adapter and runs the first query. Every reload goes through
 * getHistoryBidding: the query button, pull-to-refresh, the list footer and a "modify" preference
 * flag checked in onResume. Each reload replaces the whole list with the server's result.
 */
package com.jallaren.erp.activity;

import android.content.Intent;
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
import com.jallaren.erp.activity.admin.CheckBiddingActivity;
import com.jallaren.erp.activity.admin.ConfirmBiddingActivity;
import com.jallaren.erp.activity.admin.PutBiddingActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryBiddingActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are assigned by HistoryBiddingActivity_ViewBinding when ButterKnife.bind
     * runs, and they stay null until then.
     */
    TextView tv_title;

    ImageView iv_close;

    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;

    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;

    private CommonAdapter<BiddingListResponse.DataBean> commonAdapter;
    private List<BiddingListResponse.DataBean> dataList = new ArrayList<>();

    private int page = 1;

    /**
     * 1, 2 and 3 select edit, review and award-confirmation modes. Any other value, including the
     * default 0, gives the read-only history view with no row action.
     */
    private int type = 0;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        // Binding must come before initView, because initView reads the bound view fields at once.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getExtras() returns null when the activity is started with no extras, so it is checked
        // before containsKey.
        if (null != intent.getExtras()) {
            if (intent.getExtras().containsKey("type")) {
                type = intent.getIntExtra("type", 0);
            }
        }
        if (type == 1) {
            title = "修改招标信息";
        } else if (type == 2) {
            title = "审核招标信息";
        } else if (type == 3) {
            title = "中标确认";
        } else {
            title = "历史招标";
        }
        initView();
    }

    private void initView() {
        tv_title.setText(title);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryBiddingActivity.this.finish();
            }
        });
        // Default range: end is tomorrow at 00:00, and start is seven days before that, which is
        // six days ago at 00:00. The range therefore covers the last six days plus all of today.
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DATE, +1);//+1今天的时间加一天
        Date date = calendar.getTime();
        // The fields hold "yyyy-MM-dd HH:mm" text with no seconds. getHistoryBidding adds ":00"
        // before parsing.
        String endDayValue = dateFormat.format(date) + " 00:00";
        calendar.add(Calendar.DATE, -7);//向前推7天作为开始日期
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = calendar.getTime();
        String startDayValue = dateFormat1.format(date1) + " 00:00";
        actv_start_date_time.setText(startDayValue);
        actv_end_date_time.setText(endDayValue);
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(HistoryBiddingActivity.this, actv_start_date_time);
            }
        });

        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(HistoryBiddingActivity.this, actv_end_date_time);
            }
        });

        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistoryBidding();
            }
        });

        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4,
                R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // Fills each row from one record, then sets the action button according to type.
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
                // The button is hidden first on every bind, so that a row's visibility depends
                // only on the current type.
                holder.getView(R.id.tv_bidding).setVisibility(View.GONE);
                if (type == 1) {
                    holder.getView(R.id.tv_bidding).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bidding, "修 改");
                } else if (type == 2) {
                    holder.getView(R.id.tv_bidding).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bidding, "审 核");
                } else if (type == 3) {
                    holder.getView(R.id.tv_bidding).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_bidding, "查看报价");
                } else {
                    holder.setText(R.id.tv_bidding, "");
                }

                holder.getView(R.id.tv_bidding).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's record goes under "bidding". Only edit mode also passes "type"
                        // = 1 to PutBiddingActivity. In history mode the click does nothing.
                        Map<String, Object> maps = new HashMap<String, Object>();
                        maps.put("bidding", dataBean);
                        if (type == 1) {
                            maps.put("type", 1);
                            IntentUtil.startActivity(mInstance, PutBiddingActivity.class, maps);
                        } else if (type == 2) {
                            IntentUtil.startActivity(mInstance, CheckBiddingActivity.class, maps);
                        } else if (type == 3) {
                            IntentUtil.startActivity(mInstance, ConfirmBiddingActivity.class, maps);
                        }
                    }
                });

            }
        };
        lv_data.setAdapter(commonAdapter);

        getHistoryBidding();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "modify" flag is read and cleared together, so one set by another screen causes
        // exactly one reload when this screen returns.
        boolean updateFlag = PreferenceUtils.getPrefBoolean(mInstance, "modify", false);
        if(updateFlag) {
            PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
            getHistoryBidding();
        }
    }

    /**
     * Called by the list footer. page is increased, but the request built below does not include
     * it, so the same range is queried again.
     */
    @Override
    public void onLoad() {
        page++;
        getHistoryBidding();
    }

    private void getHistoryBidding() {
        // Validates the range, sends one request, and updates either the refresh spinner or the
        // loading dialog depending on which one started it.
        String startDayValue = actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();
        // If either date field is empty, nothing is requested and a pull-to-refresh spinner stops.
        if (TextUtils.isEmpty(startDayValue) || TextUtils.isEmpty(endDayValue)) {
            srl_data.setRefreshing(false);
            return;
        }
        // Adds seconds to match the "yyyy-MM-dd HH:mm:ss" pattern used by compareDate and the
        // server parameters.
        startDayValue = startDayValue + ":00";
        endDayValue = endDayValue + ":00";
        Log.i(TAG, "endDayValue->" + startDayValue + "----" + endDayValue);
        // compareDate accepts only an end that is strictly later than the start. Equal times or
        // unparsable text are rejected with a toast.
        if (!compareDate(startDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")) {
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            srl_data.setRefreshing(false);
            return;
        }

        // The account saved in preferences is sent as "userid". An empty string is sent if none
        // was stored.
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared with BaseActivity, so it is cleared first to drop keys left from any
        // earlier request.
        paramsMap.clear();
        paramsMap.put("userid", account);
        paramsMap.put("begintime", startDayValue);
        paramsMap.put("endtime", endDayValue);
        String paraJson = new Gson().toJson(paramsMap);
        APIAction.getHistoryBidding(mInstance, mOkHttpHelper, paraJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The dialog appears only when no pull-to-refresh is in progress, so only one
                // indicator shows at a time. Each later callback checks the same condition to
                // dismiss the matching one.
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
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
                // The body is parsed first as a generic response. Any code other than "200" shows
                // the server's message and leaves the current list unchanged.
                BaseResponse baseresponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseresponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseresponse.getMsg());
                    return;
                }

                BiddingListResponse biddingListResponse = JsonUtils.fromJson(result, BiddingListResponse.class);
                // Replaces the list instead of appending to it, so repeated loads do not duplicate
                // rows.
                dataList.clear();
                dataList.addAll(biddingListResponse.getData());
                commonAdapter.notifyDataSetChanged();
                // An empty result swaps the list for the no-data text. A non-empty result swaps
                // them back.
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
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Parses both strings with the given pattern and returns true only when the end is strictly
     * later than the start. For example, the same text for both gives false. A parse error is
     * logged and also gives false.
     */
    public boolean compareDate(String startDate, String endDate, String mode) {

        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat(mode);
        try {
            java.util.Date date1 = sdf.parse(startDate);
            java.util.Date date2 = sdf.parse(endDate);
            if (date2.getTime() > date1.getTime()) {
                flag = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return flag;
    }

    /**
     * Pull-to-refresh reruns the query with the range currently shown in the two fields.
     */
    @Override
    public void onRefresh() {
        getHistoryBidding();
    }
}
