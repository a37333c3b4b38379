/*
 * Shows the tasks fetched for a date range, keeps only those with no factory assigned, and lets
 * the user tick tasks and assign them to factories. getTaskList loads the list and is called from
 * the query button, from initData once the views are bound, and after a successful assignment.
 * Assignment is a chain of requests, each started from the previous one's success: getMyFactArray
 * loads the user's factory IDs and asks for confirmation, checkPermission checks the assignment
 * permission and offers those IDs in a multi-choice dialog, and assignTask sends the choice. Every
 * request clears and refills the shared paramsMap before turning it into JSON, so its contents
 * only hold for the request being built at that moment.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.adapter.CheckTaskAdapter;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyFactArrayResponse;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指派任务
 */

public class AssignTaskFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

    /**
     * Task-state filter read from the arguments and sent as taskstate in the list request.
     */
    private String state;
    private String taskState;

    /**
     * Backing list shared by reference with the adapter. Its positions are the keys of the
     * selection map and the positions passed to item clicks, so it is only refilled in place with
     * clear then addAll and never reassigned.
     */
    private List<TaskListResponse.DataBean> dataList = new ArrayList<>();

    LoadFootListView lv_data;

    TextView tv_no_data;

    AppCompatTextView actv_start_date_time;

    AppCompatTextView actv_end_date_time;

    Button btn_query;

    private CheckTaskAdapter adapter;

    private int page = 1;//起始页

    private boolean isPrepared;
    private boolean mHasLoadedOnce;// 是否已被加载过一次
    /**
     * Maps list position to checked state. Each assign click replaces it with the adapter's static
     * selection map.
     */
    private HashMap<Integer, Boolean> isSelectedMap;

    /**
     * Factory method; taskState comes first and state second, so callers must keep this order.
     */
    public static AssignTaskFragment getInstance(String taskState, String state) {
        AssignTaskFragment mInstance = new AssignTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskState", taskState);
        bundle.putString("state", state);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // The layout is inflated with no parent view, so it is not attached to or sized against
        // the container here.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_history_bidding_list, null);
        // Binding has to come before initView2, which sets text and listeners on the bound views
        // and would hit null fields otherwise.
        ButterKnife.bind(this,view);
        // Both values are put in by getInstance. getArguments is used without a null check, so the
        // fragment has to be created through that factory.
        state = getArguments().getString("state");
        taskState = getArguments().getString("taskState");

        initView2();

        // isPrepared turns true only now that the views exist, so an earlier initData call coming
        // through lazyLoad does nothing.
        isPrepared = true;
        initData();
        return view;
    }

    /**
     * Sets the default date range and wires up the pickers, the query button, the list, the
     * adapter and the activity's assign button.
     */
    private void initView2() {
        //默认结束日期为明天，开始日期为昨天
        Calendar calendar_from = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Worked example: if today is day D, the calendar first moves to D+1 for the end, then
        // back two days to D-1 for the start. Both are written as yyyy-MM-dd 00:00, the minute
        // precision that getTaskList extends with ':00'.
        calendar_from.add(Calendar.DATE, 1);
        String endDay = df.format(calendar_from.getTime()) + " 00:00";
        calendar_from.add(Calendar.DATE, -2);
        DateFormat df_from = new SimpleDateFormat("yyyy-MM-dd");
        String startDay = df_from.format(calendar_from.getTime()) + " 00:00";
        actv_start_date_time.setText(startDay);
        actv_end_date_time.setText(endDay);

        //开始时间监听事件
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_start_date_time);
            }
        });

        //结束时间监听事件
        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), actv_end_date_time);
            }
        });

        //查询
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskList();
            }
        });

        // Registers this fragment as the list's load listener, so the list's load requests arrive
        // in onLoad.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        isSelectedMap = new HashMap<>();

        // The adapter holds this same dataList instance, so refilling dataList changes what it
        // displays.
        adapter = new CheckTaskAdapter(mInstance, dataList, isSelectedMap, "详 情");
        adapter.setOnItemViewClickListener(new CheckTaskAdapter.OnItemViewClickListener(){
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen with the tapped task object and a type label.
                TaskListResponse.DataBean data = dataList.get(position);
                Map<String, Object> params = new HashMap<>();
                params.put("taskDetail", data);
                params.put("type", "分 配");
                IntentUtil.startActivity(mInstance, TaskDetailActivity.class, params);
            }
        });
        lv_data.setAdapter(adapter);
        // tv_bidding is looked up in the hosting activity's view tree, not in this fragment's
        // layout. The activity's layout has to contain that view and be set before this runs.
        getActivity().findViewById(R.id.tv_bidding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the adapter's static selection map, which can be a different object from
                // the map passed to the adapter's constructor.
                isSelectedMap = CheckTaskAdapter.getIsSelected();
                if (isSelectedMap.size() > 0) {
                    int selectCount = 0;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Walks the keys 0 to size-1, so it relies on every position having an entry
                    // and on those positions matching dataList. Example: {0=true, 1=false, 2=true}
                    // with task IDs A, B, C builds 'A;C;' with selectCount 2.
                    for (int i = 0; i < isSelectedMap.size(); i++) {
                        if (isSelectedMap.get(i).equals(true)) {
                            stringBuilder.append(dataList.get(i).getTaskID()).append(";");
                            selectCount++;
                        }
                    }
                    // Only a non-zero count starts the assignment chain. The trailing ';' stays in
                    // the builder and is removed in the confirm dialog.
                    if (selectCount > 0) {
                        getMyFactArray(selectCount, stringBuilder);
                    } else {
                        ToastUtil.showShortToast(mInstance, "请先选中任务信息！");
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, "没有任务信息！");
                }
            }
        });
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public void initData() {
        // Loads only when the views are bound (isPrepared), the fragment is visible, and
        // mHasLoadedOnce is false.
        if(isPrepared && isVisible && !mHasLoadedOnce){
            getTaskList();
        }
    }

    @Override
    protected void lazyLoad() {
        // Delegates to initData so lazy loads pass the same readiness guard.
        initData();
    }

    @Override
    public void onLoad() {
        page++;
        getTaskList();
    }

    /**
     * 获取任务列表
     */
    private void getTaskList() {
        // The texts are in yyyy-MM-dd HH:mm form, and ':00' is appended to both to match the
        // seconds pattern passed to compareDate. If either text is empty, nothing happens and no
        // message is shown.
        String startDateValue = actv_start_date_time.getText().toString();
        String endDateValue = actv_end_date_time.getText().toString();
        if (!TextUtils.isEmpty(startDateValue) && !TextUtils.isEmpty(endDateValue)) {
            String startDayValue = startDateValue + ":00";
            String endDayValue = endDateValue + ":00";
            Log.i(TAG, "endDayValue->" + startDayValue + "----" + endDayValue);
            // compareDate is true only when the end is strictly later. Equal times or unparsable
            // text make it false and show the start-after-end toast.
            if (compareDate(startDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")) {
                String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
                // paramsMap is shared with the other requests, so it is cleared first to drop keys
                // such as taskid or factids left over from them.
                paramsMap.clear();
                paramsMap.put("userid", userId);
                // The state argument, not taskState, is what goes out as the task-state filter.
                paramsMap.put("taskstate", state);
                paramsMap.put("begintime", startDayValue);
                paramsMap.put("endtime", endDayValue);
                String json = new Gson().toJson(paramsMap);
                APIAction.getCurrentTask(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                        // The response is parsed twice. It is first read as a BaseResponse for the
                        // code and message, then, only when the code is "200", as a
                        // TaskListResponse for the data.
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        if (baseResponse.getCode().equals("200")) {
                            TaskListResponse taskListResponse = JsonUtils.fromJson(result, TaskListResponse.class);
                            List<TaskListResponse.DataBean> datas = new ArrayList<>();
                            if (taskListResponse.getData().size() > 0) {
                                for (TaskListResponse.DataBean data : taskListResponse.getData()) {
                                    // Tasks whose asignFact is null or empty are kept. A task that
                                    // already has a factory is dropped, so a task that was just
                                    // assigned disappears on the next refresh.
                                    if (TextUtils.isEmpty(data.getAsignFact())) {//只显示未分配的任务
                                        datas.add(data);
                                    }
                                }
                            }
                            // The list contents are replaced in place, then the adapter's initDate
                            // and notifyDataSetChanged run for the new contents.
                            dataList.clear();
                            dataList.addAll(datas);
                            adapter.initDate();
                            adapter.notifyDataSetChanged();
                            // An empty filtered list hides the list and shows the no-data text.
                            // This also happens when the server returned tasks but all of them
                            // were already assigned.
                            if (dataList.size() < 1) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                lv_data.setVisibility(View.GONE);
                            } else {
                                lv_data.setVisibility(View.VISIBLE);
                                tv_no_data.setVisibility(View.GONE);
                            }

                        } else {
                            ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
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

    }

    /**
     * 日期比较大小
     *
     * @param startTime 起始日期
     * @param endTime   结束日期
     * @param regx      日期格式
     * @return 结束日期晚于起始日期时返回 true，否则返回 false
     */
    public boolean compareDate(String startTime, String endTime, String regx) {
        // Stays false if either text fails to parse. The exception is only logged.
        boolean flag = false;
        SimpleDateFormat sdf = new SimpleDateFormat(regx);
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            // Uses strict greater-than, so two equal instants give false.
            flag = endDate.getTime() > startDate.getTime();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return flag;
    }

    /**
     * 指派任务
     */
    private void assignTask(String taskId, String factids) {
        // taskId can hold several task IDs and factids several factory IDs, each separated by ';',
        // as built by the confirm dialog and the choice dialog.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("taskid", taskId);
        paramsMap.put("factids", factids);
        String json = new Gson().toJson(paramsMap);
        APIAction.assignTask(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                // The server message is shown whatever the code. Only code "200" reloads the list,
                // and the reload then drops the newly assigned tasks.
                if (baseResponse.getCode().equals("200")) {
                    //刷新任务列表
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
     * 判断是否有派工权限
     */
    private void checkPermission(String taskId, String factids) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        // taskId is not sent in this request. It is only carried through to assignTask once the
        // permission check passes.
        paramsMap.put("formname", "日生产任务单");
        paramsMap.put("permission", "分配生产任务");
        String json = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                if (baseResponse.getCode().equals("200")) {
                    // An empty factids string ends the chain silently, with no dialog or message.
                    if (!TextUtils.isEmpty(factids)) {
                        List<String> factList = new ArrayList<>();
                        // Example: 'F1;F2' becomes the items F1 and F2, and text with no ';'
                        // becomes a single item. split drops trailing empty strings, so a trailing
                        // ';' adds no blank item.
                        if (factids.contains(";")) {
                            String[] sArr = factids.split(";");
                            factList.addAll(Arrays.asList(sArr));
                        } else {
                            factList.add(factids);
                        }
                        new MaterialDialog.Builder(mInstance)
                                .title("选择厂别编号")
                                .items(factList)
                                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        // Joins the checked item texts with ';' and strips the
                                        // last one, so F1 and F2 give 'F1;F2'. If the callback
                                        // runs with nothing checked, selectIds is empty and
                                        // assignTask still receives it.
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (CharSequence c : text) {
                                            stringBuilder.append(c).append(";");
                                        }
                                        String result = stringBuilder.toString();
                                        String selectIds;
                                        if (result.contains(";") && result.substring(result.length() - 1).equals(";")) {
                                            selectIds = result.substring(0, result.length() - 1);
                                        } else {
                                            selectIds = result;
                                        }
                                        assignTask(taskId, selectIds);
                                        return false;
                                    }
                                })
                                .positiveText("确定")
                                .negativeText("取消")
                                .show();
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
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
     * 获取可分配的厂别编号
     */
    private void getMyFactArray(int selectCount, StringBuilder stringBuilder) {
        // selectCount is used only in the confirmation text. stringBuilder holds the selected task
        // IDs, each followed by ';'.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        String json = new Gson().toJson(paramsMap);
        APIAction.getMyFactArray(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                hideLoadingDialog();
                if (baseResponse.getCode().equals("200")) {
                    MyFactArrayResponse myFactArrayResponse = JsonUtils.fromJson(result, MyFactArrayResponse.class);
                    if (myFactArrayResponse.getData() != null && myFactArrayResponse.getData().size() > 0) {
                        // Only the first data entry's factids is used. It is one ';'-separated
                        // string of factory IDs, which checkPermission later splits.
                        String factids = myFactArrayResponse.getData().get(0).getFactids();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                        builder.setTitle("提示");
                        builder.setMessage("确定选中的" + selectCount + "条信息，要分配到厂区吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The trailing ';' is removed here, so 'A;C;' becomes 'A;C'. The
                                // builder is read when the button is pressed, not when the dialog
                                // was built.
                                String result = stringBuilder.toString();
                                String selectIds;
                                if (result.contains(";") && result.substring(result.length() - 1).equals(";")) {
                                    selectIds = result.substring(0, result.length() - 1);
                                } else {
                                    selectIds = result;
                                }
                                // Task IDs go first and factory IDs second, matching the parameter
                                // order of checkPermission.
                                checkPermission(selectIds, factids);
                            }
                        });

                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        ToastUtil.showShortToast(mInstance, "未查询到可分配的厂别编号！");
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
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
