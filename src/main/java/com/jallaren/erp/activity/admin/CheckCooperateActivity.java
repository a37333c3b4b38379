/*
 * Lets an admin review mix-ratio tasks. It lists the tasks in a chosen start/end range, approves
 * the checked rows in one batch, and opens the mix-ratio detail for a tapped row. The list loads
 * on start, on the query button, on pull-to-refresh, on load-more and after a successful approval,
 * each time through getTaskList. Approving and viewing each run two requests in order: a
 * permission check first, and the real action only when that check returns code "200". Each
 * request clears and refills the inherited paramsMap, serializes it with Gson, and takes the user
 * id from the stored account preference.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.adapter.CheckTaskAdapter;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CooperateListResponse;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理员审核配合比
 */
public class CheckCooperateActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate, so they are null until
     * that call has run.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_bidding)
    TextView tv_bidding;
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
    /**
     * Backing list passed by reference to the adapter. getTaskList replaces its contents in place
     * so the adapter keeps the same list. Its positions also line up with the keys of the
     * selection map.
     */
    private List<TaskListResponse.DataBean> dataList = new ArrayList<>();
    private CheckTaskAdapter adapter;
    /**
     * Reset to 1 by onRefresh and incremented by onLoad before each reload.
     */
    private int page = 1;
    /**
     * Starts as an empty map handed to the adapter. The approve handler reassigns it to the map
     * returned by the adapter's static getIsSelected, which is keyed by row position.
     */
    private HashMap<Integer, Boolean> isSelectedMap;
    /**
     * Task-state filter taken from the launching intent's "state" extra and sent as "taskstate".
     * It stays null when the extra is absent.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        if(intent.getExtras() != null && intent.getExtras().containsKey("state")){
            state = intent.getStringExtra("state");
        }
        initView();
    }

    private void initView() {
        tv_title.setText("配合比审核");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bidding.setVisibility(View.VISIBLE);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Default range: the end is tomorrow at 00:00 and the start is six days before today at
        // 00:00. For day D, the +1 gives D+1 and the -7 then gives D-6, so the range spans seven
        // whole days ending with today.
        cal.add(Calendar.DATE, 1);//+1天
        String startValue, endValue;
        endValue = sdf.format(cal.getTime()) + " 00:00";
        cal.add(Calendar.DATE, -7);//-7天
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        startValue = sdf.format(cal.getTime()) + " 00:00";
        actv_start_date_time.setText(startValue);
        actv_end_date_time.setText(endValue);
        // The pickers write their result straight into these text views, and getTaskList reads the
        // range back from the view text.
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(CheckCooperateActivity.this, actv_start_date_time);
            }
        });
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(CheckCooperateActivity.this, actv_end_date_time);
            }
        });
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskList();
            }
        });
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        isSelectedMap = new HashMap<>();
        adapter = new CheckTaskAdapter(mInstance, dataList, isSelectedMap, "查看配合比");
        adapter.setOnItemViewClickListener(new CheckTaskAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                TaskListResponse.DataBean dataBean = dataList.get(position);
                checkPermission2(dataBean.getTaskID());
            }
        });
        lv_data.setAdapter(adapter);
        tv_bidding.setText("审核");
        tv_bidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection state comes from the adapter's static map. The loop reads keys 0 to
                // size-1 as dataList positions, so the map must follow dataList's order.
                isSelectedMap = CheckTaskAdapter.getIsSelected();
                if (isSelectedMap.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    int selectCount = 0;
                    // Builds a ';'-joined list of the checked TaskIDs, with a trailing ';'. For
                    // example, rows 0 and 2 checked with IDs A and C give "A;C;" and a selectCount
                    // of 2.
                    for (int i = 0; i < isSelectedMap.size(); i++) {
                        if (isSelectedMap.get(i).equals(true)) {
                            sb.append(dataList.get(i).getTaskID()).append(";");
                            selectCount++;
                        }
                    }
                    // An empty map and a map with no checked rows show different toasts. The
                    // confirm dialog appears only when at least one row is checked.
                    if (selectCount > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                        builder.setTitle("提示");
                        builder.setMessage("确定选中的" + selectCount + "条信息，审核通过吗？");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        String postContent = sb.toString();
                                        // Strips the single trailing ';', so "A;C;" is sent as
                                        // "A;C".
                                        if (postContent.contains(";") && postContent.substring(postContent.length() - 1).equals(";"))
                                            postContent = postContent.substring(0, postContent.length() - 1);
                                        // Approval goes through the permission check first.
                                        // checkPermission then calls checkCooperate itself.
                                        checkPermission(postContent);
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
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
        // First load uses the default seven-day range set above.
        getTaskList();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the query with the current range. Each exit path of getTaskList
        // stops the spinner again.
        page = 1;
        getTaskList();
    }

    @Override
    public void onLoad() {
        // Load-more callback from the list footer; it reruns the same query.
        page++;
        getTaskList();
    }

    /**
     * Queries tasks between the two picker values. A seconds part ":00" is appended to each value
     * so it parses as "yyyy-MM-dd HH:mm:ss". If either field is empty, nothing is sent and the
     * refresh spinner is stopped.
     */
    private void getTaskList() {
        String startDateValue = actv_start_date_time.getText().toString();
        String endDateValue = actv_end_date_time.getText().toString();
        if (!TextUtils.isEmpty(startDateValue) && !TextUtils.isEmpty(endDateValue)) {
            String startDayValue = startDateValue + ":00";
            String endDayValue = endDateValue + ":00";
            Log.i(TAG, "endDayValue->" + startDayValue + "----" + endDayValue);
            // compareDate is true only when the end is strictly later than the start. Equal values
            // or an unparseable value fall through to the "start later than end" toast.
            if (compareDate(startDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")) {
                String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
                // paramsMap is shared by every request here, so it is cleared before filling. It
                // is turned into a JSON string before the call, so later clears don't change this
                // request.
                paramsMap.clear();
                paramsMap.put("userid", userId);
                paramsMap.put("taskstate", state);
                paramsMap.put("begintime", startDayValue);
                paramsMap.put("endtime", endDayValue);
                Gson gson = new Gson();
                String params = gson.toJson(paramsMap);
                APIAction.getCurrentTask(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
                    @Override
                    public void onRequestBefore() {
                        Log.i(TAG, "onRequestBefore called!");
                        // The blocking dialog is shown only when the swipe spinner isn't already
                        // running. Each handler below then hides whichever of the two is showing.
                        if (!srl_data.isRefreshing())
                            showLoadingDialog();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        Log.i(TAG, "onFailure called!");
                        ToastUtil.showShortToast(mInstance, "Error");
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Response response, String result) {
                        Log.i(TAG, "result->" + result);
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                        // The body is parsed once as BaseResponse to check the code, then again as
                        // TaskListResponse to get the rows.
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        if (!baseResponse.getCode().equals("200")) {
                            ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                        } else {
                            TaskListResponse taskListResponse = JsonUtils.fromJson(result, TaskListResponse.class);
                            // Rows are replaced, not appended, so the list only ever shows the
                            // latest query's result.
                            dataList.clear();
                            dataList.addAll(taskListResponse.getData());
                            // initDate runs on the adapter before notifyDataSetChanged, and that
                            // adapter shares dataList.
                            adapter.initDate();
                            adapter.notifyDataSetChanged();
                            // An empty result hides the list and shows the no-data text. Any rows
                            // swap them back.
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
                        if (!srl_data.isRefreshing())
                            hideLoadingDialog();
                        else
                            srl_data.setRefreshing(false);
                    }
                });
            } else {
                // No request is sent on this path, so the spinner has to be stopped here.
                srl_data.setRefreshing(false);
                ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            }
        } else {
            // One of the range fields is empty, so nothing is queried and only the spinner is
            // stopped.
            srl_data.setRefreshing(false);
        }
    }

    /**
     * 比较两个日期的时间
     *
     * @param date1   日期字符串
     * @param date2   日期字符串
     * @param pattern 日期格式
     * @return 比较结果
     */
    public boolean compareDate(String date1, String date2, String pattern) {
        // Starts false, so any parse error returns false. getTaskList treats that the same as a
        // start that isn't before the end. For example, two identical "yyyy-MM-dd 00:00:00"
        // strings also give false.
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date date_1 = format.parse(date1);
            Date date_2 = format.parse(date2);
            if (date_2.getTime() > date_1.getTime())
                flag = true;
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return flag;
    }

    /**
     * Approves the tasks in postContent, given as IDs joined by ';'. It is called only from
     * checkPermission's success path. Its own onRequestBefore shows no dialog, so the dialog
     * checkPermission showed stays up until one of the handlers below hides it.
     */
    private void checkCooperate(String postContent) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("taskid", postContent);
        paramsMap.put("ispass", "已选择配合比");
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);
        APIAction.checkCooperate(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                // The server message is shown whatever the code. Only code "200" reloads the list
                // with the current range.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                if (baseResponse.getCode().equals("200")) {
                    getTaskList();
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
     * Asks the server whether the user may approve mix ratios. On code "200" it hands postContent
     * to checkCooperate and leaves the dialog up. On any other outcome it hides the dialog.
     */
    private void checkPermission(final String postContent) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("formname", "选择配合比");
        paramsMap.put("permission", "配比成功");
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    hideLoadingDialog();
                } else {
                    checkCooperate(postContent);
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
     * The same permission check, but for viewing. On code "200" it passes the task ID to
     * viewCooperate, and otherwise it hides the dialog.
     */
    private void checkPermission2(final String taskid) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("formname", "选择配合比");
        paramsMap.put("permission", "查看配比");
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    hideLoadingDialog();
                } else {
                    viewCooperate(taskid);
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
     * Fetches the mix ratios of one task and calls showLoadingDialog again in its own
     * onRequestBefore. A non-empty result opens CooperateListActivity with the list under the
     * "cooperateList" extra.
     */
    private void viewCooperate(String taskid) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("taskid", taskid);
        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);
        APIAction.viewCooperate(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    CooperateListResponse cooperateListResponse = JsonUtils.fromJson(result, CooperateListResponse.class);
                    // A null or empty data list shows the "not found" toast instead of opening the
                    // detail screen.
                    if (cooperateListResponse.getData() != null && cooperateListResponse.getData().size() > 0) {
                        Map<String, Object> extras = new HashMap<>();
                        extras.put("cooperateList", cooperateListResponse.getData());
                        IntentUtil.startActivity(mInstance, CooperateListActivity.class, extras);
                    } else {
                        ToastUtil.showShortToast(mInstance, "未查询到配合比！");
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
}
