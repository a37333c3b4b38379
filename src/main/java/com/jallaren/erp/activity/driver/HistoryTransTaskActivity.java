/*
 * Shows a driver's past transport tasks for a chosen time window and opens a detail screen for any
 * listed task. initView fills the start and end fields with a default window, wires the date
 * pickers, the query button, pull-to-refresh and the list adapter, then runs the first query.
 * Pull-to-refresh, the query button, the list's onLoad and a set "modify" preference seen in
 * onResume all call getCarHistoryTransTask. That method checks the window with compareDate, sends
 * the account id and both times as JSON, and on a "200" reply replaces the list contents and
 * switches between the list and the empty-data text. The failure, success and error callbacks each
 * hide whichever indicator was shown: the loading dialog for normal queries, or the swipe spinner
 * for pull-to-refresh.
 */
package com.jallaren.erp.activity.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CarTransTaskResponse;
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

/**
 * 历史运送任务列表
 */
public class HistoryTransTaskActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

  /**
   * Binds each DataBean into an item_car_trans_task row; it is notified after every successful
   * query.
   */
  private CommonAdapter<CarTransTaskResponse.DataBean> commonAdapter;
  /**
   * Handed to the adapter at creation; queries clear and refill this same list rather than
   * assigning a new one.
   */
  private List<CarTransTaskResponse.DataBean> dataList = new ArrayList<>();
  private int page = 1;

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.iv_close)
  ImageView iv_close;
  @BindView(R.id.srl_data)
  SwipeRefreshLayout srl_data;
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_bidding_list);
    // Must follow setContentView, because the views are looked up in the inflated layout, and must
    // precede initView, which uses the bound fields.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    tv_title.setText("历史运送任务");
    iv_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Default window: the end is tomorrow at 00:00, so all of today is included. For example, if
    // today is the 10th, the end becomes the 11th at 00:00 and the start the 4th at 00:00.
    Calendar calendar = Calendar.getInstance();
    DateFormat dfEnd = new SimpleDateFormat("yyyy-MM-dd");
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    String endDay = dfEnd.format(calendar.getTime());
    // Only the date is formatted, so " 00:00" is appended to give the "yyyy-MM-dd HH:mm" shape
    // that the query later extends with seconds.
    endDay += " 00:00";

    DateFormat dfStart = new SimpleDateFormat("yyyy-MM-dd");
    // The calendar was already moved one day forward, so going back seven days lands six days
    // before today.
    calendar.add(Calendar.DAY_OF_MONTH, -7);
    String startDay = dfStart.format(calendar.getTime());
    startDay += " 00:00";

    actv_start_date_time.setText(startDay);
    actv_end_date_time.setText(endDay);
    // The query reads whatever text these fields hold when it runs, so a picked value takes effect
    // on the next query or refresh.
    actv_start_date_time.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PickerUtils.onDateTimePicker(HistoryTransTaskActivity.this, actv_start_date_time);
      }
    });
    actv_end_date_time.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PickerUtils.onDateTimePicker(HistoryTransTaskActivity.this, actv_end_date_time);
      }
    });

    btn_query.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getCarHistoryTransTask();
      }
    });
    // A pull gesture calls onRefresh; while the spinner is showing, the request callbacks use it
    // in place of the loading dialog.
    srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
    srl_data.setOnRefreshListener(this);

    lv_data.setInterface(this);
    lv_data.setNoMore(true);
    commonAdapter = new CommonAdapter<CarTransTaskResponse.DataBean>(mInstance, R.layout.item_car_trans_task, dataList) {

      @Override
      public void convert(ViewHolder holder, final CarTransTaskResponse.DataBean dataBean) {
        holder.setText(R.id.tv_BodyNo, dataBean.getBodyNo());
        holder.setText(R.id.tv_CarId, dataBean.getCarId());
        holder.setText(R.id.tv_DriverName, dataBean.getDriverName());
        // Concatenating with an empty string turns the numeric values into text for display.
        holder.setText(R.id.tv_CubeNum, dataBean.getCubeNum() + "");
        holder.setText(R.id.tv_FinishAmount, dataBean.getFinishAmount() + "");
        holder.setText(R.id.tv_ProjectName, dataBean.getProjectName());
        holder.setText(R.id.tv_SendTime, dataBean.getSendTime());
        holder.setText(R.id.tv_WorkPart, dataBean.getWorkPart());
        holder.setText(R.id.tv_IsPump, dataBean.getIsPump());
        // The shared item layout's report and transfer controls are hidden on this history screen;
        // INVISIBLE rather than GONE keeps their space in the row.
        holder.setVisibility(R.id.tv_report, View.INVISIBLE);
        holder.setVisibility(R.id.tv_transfer, View.INVISIBLE);

        View tv_detail = holder.getView(R.id.tv_detail);
        tv_detail.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The key "dataBean" must match the extra that TransDetailActivity.onCreate reads and
            // casts back to a DataBean.
            Map<String, Object> map = new HashMap<>();
            map.put("dataBean", dataBean);
            IntentUtil.startActivity(mInstance, TransDetailActivity.class, map);
          }
        });
      }
    };

    lv_data.setAdapter(commonAdapter);

    // The first load uses the default window set above.
    getCarHistoryTransTask();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is reset before reloading, so one setting of it causes exactly one reload with the
    // current window.
    boolean modify = PreferenceUtils.getPrefBoolean(mInstance, "modify", false);
    if (modify) {
      PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
      getCarHistoryTransTask();
    }
  }

  /**
   * Runs when the list asks for more; it reruns the same window query, which replaces the list
   * contents.
   */
  @Override
  public void onLoad() {
    page++;
    getCarHistoryTransTask();
  }

  /**
   * Reads both time fields, adds seconds, and sends a request only when start is strictly before
   * end; otherwise it just stops the spinner.
   */
  private void getCarHistoryTransTask() {
    String startDayValue = actv_start_date_time.getText().toString();
    String endDayValue = actv_end_date_time.getText().toString();
    // If either field is empty nothing is sent, and the else branch at the end stops the spinner
    // so a pull-to-refresh does not hang.
    if (!TextUtils.isEmpty(startDayValue) && !TextUtils.isEmpty(endDayValue)) {
      // The fields hold "yyyy-MM-dd HH:mm"; appending ":00" gives the seconds that the compareDate
      // pattern needs, e.g. "… 00:00" becomes "… 00:00:00".
      String beginTime = startDayValue + ":00";
      String endTime = endDayValue + ":00";
      Log.i(TAG, "endDayValue->" + beginTime + "----" + endTime);
      // Equal times, or text that fails to parse, also return false and take the error-toast
      // branch.
      if (compareDate(beginTime, endTime, "yyyy-MM-dd HH:mm:ss")) {
        // The account id comes from the "preference_account" preference and defaults to an empty
        // string.
        String driveruserid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is an inherited shared map; clearing it drops keys left over from earlier
        // requests before the three parameters are added.
        paramsMap.clear();
        paramsMap.put("driveruserid", driveruserid);
        paramsMap.put("begintime", beginTime);
        paramsMap.put("endtime", endTime);
        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        APIAction.getCarHistoryTransTask(mInstance, mOkHttpHelper, param, new BaseCallback<String>() {
          @Override
          public void onRequestBefore() {
            Log.i(TAG, "onRequestBefore called!");
            // The dialog is shown only for non-swipe queries, so only one loading indicator
            // appears; the later callbacks check the same state to know which one to hide.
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
          public void onSuccess(Response response, String s) {
            Log.i(TAG, "result->" + s);
            if (!srl_data.isRefreshing()) {
              hideLoadingDialog();
            } else {
              srl_data.setRefreshing(false);
            }
            // The body is first read as a BaseResponse for its code and message. The code is
            // compared as the string "200", and any other code shows the server message and leaves
            // the list unchanged.
            BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
            if (!baseResponse.getCode().equals("200")) {
              ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            } else {
              // The same body is parsed again as CarTransTaskResponse to get the task list.
              CarTransTaskResponse carTransTaskResponse = JsonUtils.fromJson(s, CarTransTaskResponse.class);
              // Results replace the current contents instead of being appended, and the adapter is
              // notified once after the refill.
              dataList.clear();
              dataList.addAll(carTransTaskResponse.getData());
              commonAdapter.notifyDataSetChanged();
              // An empty result shows the no-data text and hides the list; a non-empty one does
              // the reverse.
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
          public void onError(Response response, int i, Exception e) {
            Log.i(TAG, "onError called!");
            if (!srl_data.isRefreshing()) {
              hideLoadingDialog();
            } else {
              srl_data.setRefreshing(false);
            }
          }
        });
      } else {
        // No request is made here, so the spinner is stopped directly.
        ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
        srl_data.setRefreshing(false);
      }
    } else {
      srl_data.setRefreshing(false);
    }
  }

  /**
   * 比较两个日期的大小
   */
  public boolean compareDate(String startDate, String endDate, String format) {
    // Returns true only when endDate parses to a later instant than startDate under the given
    // pattern. Parsing "… 00:00:00" against the next day's "… 00:00:00" gives true, while two
    // identical strings give false.
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    Date date1 = null;
    Date date2 = null;
    boolean b = false;
    try {
      date1 = sdf.parse(startDate);
      date2 = sdf.parse(endDate);
      if (date2.getTime() > date1.getTime()) {
        b = true;
      }
    } catch (Exception ex) {
      Log.e(TAG, ex.getLocalizedMessage(), ex);
    }
    return b;
  }

  @Override
  public void onRefresh() {
    getCarHistoryTransTask();
  }

}
