/*
 * Lists production tasks for the signed-in account within a chosen time range and lets the user
 * release selected tasks to the laboratory. onCreate reads the optional state extra. It then calls
 * initView, which wires the views, fills in the date fields and runs the first query through
 * getTaskList. The header action collects the checked rows, asks for confirmation and calls
 * checkPermission. On code 200 that calls checkTask, which on code 200 reloads the list through
 * getTaskList. Each request clears and refills the inherited paramsMap and serializes it to JSON
 * at once, so no entry carries over from one request into the next.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.jallaren.erp.adapter.CheckTaskAdapter;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.TaskListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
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
 * 任务单审核
 */
public class CheckTaskActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call and after the binding is released.
     */
    TextView tv_title;
    TextView tv_bidding;
    ImageView iv_close;

    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;
    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;

    /**
     * Backing list shared with the adapter, which holds this same instance. It is indexed by the
     * same row positions as the selection map.
     */
    private List<TaskListResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Task state taken from the launching intent's "state" extra and sent as taskstate. It stays
     * null when the extra is absent.
     */
    private String state;
    /**
     * Page counter that pull-to-refresh resets to 1 and the list footer's load callback advances.
     */
    private int page = 1;
    private CheckTaskAdapter adapter;

    /**
     * Maps row position to checked flag. It starts as an empty map handed to the adapter, and the
     * release action replaces it with the result of the adapter's static getIsSelected.
     */
    private HashMap<Integer, Boolean> isSelectedMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("state")) {
                state = intent.getStringExtra("state");
            }
        }

        initView();
    }

    private void initView() {

        tv_title.setText("任务单审核");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_bidding.setVisibility(View.VISIBLE);

        // The default range covers today and the six days before it. The calendar moves one day
        // ahead for the end and then back seven days for the start, both at 00:00, so the end is
        // exactly seven days after the start.
        Calendar calendar = Calendar.getInstance();
        DateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endDate = endDateFormat.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        DateFormat startDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = startDateFormat.format(calendar.getTime()) + " 00:00";

        actv_start_date_time.setText(startDate);
        actv_end_date_time.setText(endDate);

        // Tapping either date field opens PickerUtils' date-time picker on that field. getTaskList
        // later reads this text back and appends seconds to it.
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(CheckTaskActivity.this, actv_start_date_time);
            }
        });
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(CheckTaskActivity.this, actv_end_date_time);
            }
        });

        // The query button reruns getTaskList with whatever the two date fields hold at that
        // moment.
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTaskList();
            }
        });

        // Swipe-to-refresh and the footer load callback both call back into this activity's
        // onRefresh and onLoad.
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // 初始化
        isSelectedMap = new HashMap<Integer, Boolean>();

        // The adapter gets the same dataList instance, so the later clear, addAll and
        // notifyDataSetChanged calls update the rows it shows.
        adapter = new CheckTaskAdapter(mInstance, dataList, isSelectedMap, "详 情");
        adapter.setOnItemViewClickListener(new CheckTaskAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked row's bean and the release label go to TaskDetailActivity through
                // IntentUtil's bundle map.
                TaskListResponse.DataBean taskDetail = dataList.get(position);
                Map<String, Object> bundleMap = new HashMap<>();
                bundleMap.put("taskDetail", taskDetail);
                bundleMap.put("type", "下 达");
                IntentUtil.startActivity(mInstance, TaskDetailActivity.class, bundleMap);
            }
        });
        lv_data.setAdapter(adapter);

        tv_bidding.setText("下达");
        tv_bidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is read back from the adapter's static getter. Its keys are taken
                // as row positions 0 to size-1, in line with dataList, so it has to describe the
                // list currently shown.
                isSelectedMap = CheckTaskAdapter.getIsSelected();
                if (isSelectedMap.size() > 0) {
                    int count = 0;
                    final StringBuilder stringBuilder = new StringBuilder();
                    // Each checked row appends its task ID and a semicolon. If rows A and C of
                    // three are checked, the builder holds "A;C;" and count is 2.
                    for (int i = 0; i < isSelectedMap.size(); i++) {
                        if (isSelectedMap.get(i).equals(true)) {
                            stringBuilder.append(dataList.get(i).getTaskID()).append(";");
                            count++;
                        }
                    }
                    // If rows exist but none is checked, a toast asks the user to select tasks
                    // first. If the map is empty, a different toast says there are no tasks.
                    if (count > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                        builder.setTitle("提示");
                        builder.setMessage("确定选中的" + count + "条信息，要下达到实验室吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Drops the single trailing separator, so "A;C;" is sent as "A;C".
                                String taskIds = stringBuilder.toString();
                                if (taskIds.contains(";")  && taskIds.substring(taskIds.length() - 1).equals(";")) {
                                    taskIds = taskIds.substring(0, taskIds.length() - 1);
                                }
                                // Release starts with the permission check; checkTask runs only
                                // when that call returns code 200.
                                checkPermission(taskIds);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        ToastUtil.showShortToast(mInstance, "请先选中任务信息！");
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, "没有任务信息！");
                }
            }
        });

        // Initial load over the default seven-day range.
        getTaskList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the query over the current date fields.
        page = 1;
        getTaskList();
    }

    @Override
    public void onLoad() {
        page++;
        getTaskList();
    }

    /**
     * Only stops the refresh spinner if either date field is empty; otherwise appends seconds so
     * "yyyy-MM-dd HH:mm" matches the "HH:mm:ss" parse pattern.
     */
    private void getTaskList() {
        String startDateValue = actv_start_date_time.getText().toString();
        String endDateValue = actv_end_date_time.getText().toString();
        if (!TextUtils.isEmpty(startDateValue) && !TextUtils.isEmpty(endDateValue)) {
            // For example, "… 00:00" becomes "… 00:00:00", which the "yyyy-MM-dd HH:mm:ss" pattern
            // below can parse.
            startDateValue += ":00";
            endDateValue += ":00";
            Log.i(TAG, "endDayValue->" + startDateValue + "----" + endDateValue);
            // A request is sent only when the start is strictly earlier than the end. Equal times
            // or unparseable text fall to the else branch and its toast.
            if (compareDate(startDateValue, endDateValue, "yyyy-MM-dd HH:mm:ss")) {
                String userID = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
                paramsMap.clear();
                paramsMap.put("userid", userID);
                paramsMap.put("taskstate", state);
                paramsMap.put("begintime", startDateValue);
                paramsMap.put("endtime", endDateValue);

                String jsonStr = new Gson().toJson(paramsMap);
                APIAction.getCurrentTask(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {

                    @Override
                    public void onRequestBefore() {
                        Log.i(TAG, "onRequestBefore called!");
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
                        // BaseResponse is parsed first to read code and msg. Any code other than
                        // "200" shows the server message and leaves the current rows unchanged.
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        String errCode = baseResponse.getCode();
                        if (!errCode.equals("200")) {
                            String msg = baseResponse.getMsg();
                            ToastUtil.showShortToast(mInstance, msg);
                        } else {
                            TaskListResponse taskListResponse = JsonUtils.fromJson(result, TaskListResponse.class);
                            // Rows are replaced in place rather than appended, so each query shows
                            // only the latest result and dataList keeps the identity the adapter
                            // holds.
                            dataList.clear();
                            dataList.addAll(taskListResponse.getData());

                            // 初始化
                            adapter.initDate();
                            adapter.notifyDataSetChanged();
                            // An empty result hides the list and shows the no-data text; any rows
                            // swap the two back.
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
                        if (!srl_data.isRefreshing()) {
                            hideLoadingDialog();
                        } else {
                            srl_data.setRefreshing(false);
                        }
                    }
                });
            } else {
                // Stopping the spinner here ends a pull-to-refresh that sent no request.
                srl_data.setRefreshing(false);
                ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            }
        } else {
            srl_data.setRefreshing(false);
        }
    }

    /**
     * Returns true only when d2 is strictly after d1 under the given pattern, so two identical
     * strings give false. A parse error is logged and also yields false.
     */
    public boolean compareDate(String d1, String d2, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        boolean flag = false;
        try {
            Date date1 = df.parse(d1);
            Date date2 = df.parse(d2);
            if (date2.getTime() > date1.getTime()) {
                flag = true;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return flag;
    }

    /**
     * Second step of release: posts the joined task IDs with the fixed target state text. This
     * method opens no dialog; the one opened by checkPermission stays up until one of these
     * handlers hides it.
     */
    private void checkTask(String taskids) {
        String userID = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userID);
        paramsMap.put("taskid", taskids);
        paramsMap.put("taskstate", "下达到实验室");

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.checkTask(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                String code = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // The server message is shown for every parsed response, but only code 200 reloads
                // the list.
                ToastUtil.showShortToast(mInstance, msg);
                if (code.equals("200")) {
                    getTaskList();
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
     * First step of release: asks the server whether this account holds the release-to-laboratory
     * permission on the daily production task form, before any task is changed. taskids is final
     * because the callback passes it on to checkTask.
     */
    private void checkPermission(final String taskids) {
        String userID = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userID);
        paramsMap.put("formname", "日生产任务单");
        paramsMap.put("permission", "下达到试验室");

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The 200 path does not hide this dialog, so it stays up through checkTask.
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                String code = baseResponse.getCode();
                // Without code 200, the server message is shown, the dialog is closed and release
                // stops here.
                if (!code.equals("200")) {
                    String msg = baseResponse.getMsg();
                    ToastUtil.showShortToast(mInstance, msg);
                    hideLoadingDialog();
                } else {
                    checkTask(taskids);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

}
