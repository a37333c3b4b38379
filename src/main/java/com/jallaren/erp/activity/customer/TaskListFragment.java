/*
 * Shows a date-filtered list of the signed-in customer's tasks for one task state, which is fixed
 * when the fragment is created through getInstance. onCreateView binds the views, and initView2
 * fills in a seven-day range and builds the row adapter. initData then fetches through getTaskList
 * once the fragment is prepared and visible, and the query button, the list footer and onResume
 * can fetch again. getTaskList sends the account id, the state and the range as JSON and replaces
 * the whole list with the response. The controls shown on each row depend on the state: edit for
 * "新增", a send-list link for "进行中", and sign, review and send-list for any other state, where
 * signing calls assignShip and then reloads the list.
 */
package com.jallaren.erp.activity.customer;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.CommentDetailActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyTaskListResponse;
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

public class TaskListFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

    /**
     * Sent to the server as taskstate and compared with "新增" and "进行中" to choose each row's
     * controls; it is read from the arguments in onCreateView, so it is null before that.
     */
    private String taskState;

    /**
     * Set to true only after the views are bound and the adapter exists; until then initData
     * returns early, so no request reads unbound date fields.
     */
    private boolean isPrepared;
    /**
     * When true, initData skips the fetch.
     */
    private boolean mHasLoadedOnce;

    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<MyTaskListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyTaskListResponse.DataBean> commonAdapter;

    /**
     * Advanced by onLoad before each footer-triggered fetch.
     */
    private int page = 1;

    /**
     * Stores the state under the "taskState" argument key that onCreateView reads back; argument
     * bundles are kept by the framework when it recreates the fragment.
     */
    public static TaskListFragment getInstance(String taskState) {
        TaskListFragment taskListFragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskState", taskState);
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_history_bidding_list, null);

        ButterKnife.bind(this, view);

        // The fragment must be created through getInstance, because a missing arguments Bundle
        // would make this call throw.
        taskState = getArguments().getString("taskState");

        // Order matters: initView2 must fill the date fields before initData runs, because
        // getTaskList reads them and sends nothing if either is empty.
        initView2();
        isPrepared = true;
        initData();
        return view;
    }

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
     * Fills in the default range, wires the pickers and the query button, and builds the adapter
     * whose convert method lays out each task row from taskState.
     */
    private void initView2() {


        Calendar calendar = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Moving to tomorrow and then back seven days gives a start six days before today at 00:00
        // and an end of tomorrow at 00:00, so the range covers seven whole days, today included.
        calendar.add(Calendar.DATE, 1);
        String endDateTime = format.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DATE, -7);
        String startDateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";

        actv_start_date_time.setText(startDateTime);
        actv_end_date_time.setText(endDateTime);
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getTaskList later reads the text of these views as the range and appends ":00",
                // so the text must stay in the "yyyy-MM-dd HH:mm" shape.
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
                // Runs a fresh query with whatever range is currently shown; the result replaces
                // the rows.
                getTaskList();
            }
        });

        // Registers this fragment as the footer listener, whose onLoad callback fetches again.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // Rows are reused, so each state branch sets text, visibility and listeners again rather
        // than relying on what an earlier row left behind.
        commonAdapter = new CommonAdapter<MyTaskListResponse.DataBean>(mInstance, R.layout.item_task, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyTaskListResponse.DataBean itemData) {
                holder.setText(R.id.tv_ProjectName, itemData.getProjectName());
                holder.setText(R.id.tv_ConstructPart, itemData.getConstructPart());
                holder.setText(R.id.tv_ProviderDate, itemData.getProviderDate()); // 供应日期
                holder.setText(R.id.tv_ConcreteName, itemData.getConcreteName());
                holder.setText(R.id.tv_CollapsePoint, itemData.getCollapsePoint());
                holder.setText(R.id.tv_CarryMode, itemData.getCarryMode());
                // Shown as "finished/planned", built from the two amount strings.
                holder.setText(R.id.tv_ProvideNum, itemData.getFinishAmount() + "/" + itemData.getProvideNum());

                // Both amounts are parsed as numbers, so they must be numeric strings. For
                // example, finished "0" is black, "12" of "10" is red, and "5" of "10" uses the
                // line colour.
                if (Double.parseDouble(itemData.getFinishAmount()) <= 0.0) {
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.black));
                } else if (Double.parseDouble(itemData.getFinishAmount()) >= Double.parseDouble(itemData.getProvideNum())) {
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.red));
                } else {
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.line));
                }
                // Appending "" turns the value into a String so that the text form of setText is
                // used.
                holder.setText(R.id.tv_FinishTimes, itemData.getFinishTimes() + "");

                // Needs taskState to be non-null; every state other than the two named ones falls
                // through to the last branch.
                if (taskState.equals("新增")) {
                    // In this state only the edit control is shown, and progress, sign, review and
                    // send-list are hidden.
                    holder.setVisibility(R.id.tv_ProvideNum, View.GONE);
                    holder.setVisibility(R.id.tv_FinishTimes, View.GONE);
                    holder.setVisibility(R.id.ll_assign_task, View.GONE);
                    holder.setVisibility(R.id.ll_comment_task, View.GONE);
                    holder.setVisibility(R.id.ll_send_list, View.GONE);
                    holder.setVisibility(R.id.ll_modify_task, View.VISIBLE);

                    // 修改任务点击事件处理
                    holder.getView(R.id.tv_modify_task).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            // Passes the whole row object, and type 1 marks edit mode, as the
                            // inline note says.
                            params.put("task", itemData);
                            params.put("type", 1); // 修改任务
                            IntentUtil.startActivity(mInstance, AddTaskActivity.class, params);
                        }
                    });
                } else if (taskState.equals("进行中")) {
                    // In this state progress and the send-list link are shown, and edit, sign and
                    // review are hidden.
                    holder.setVisibility(R.id.tv_ProvideNum, View.VISIBLE);
                    holder.setVisibility(R.id.tv_FinishTimes, View.VISIBLE);
                    holder.setVisibility(R.id.ll_modify_task, View.GONE);
                    holder.setVisibility(R.id.ll_comment_task, View.GONE);
                    holder.setVisibility(R.id.ll_assign_task, View.GONE);
                    holder.setVisibility(R.id.ll_send_list, View.VISIBLE);
                    holder.getView(R.id.tv_send_list).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("taskid", itemData.getTaskID());
                            IntentUtil.startActivity(mInstance, MyProduceDetailActivity.class, params);
                        }
                    });
                } else {
                    // Any other state shows progress together with the sign, review and send-list
                    // controls.
                    holder.setVisibility(R.id.tv_ProvideNum, View.VISIBLE);
                    holder.setVisibility(R.id.tv_FinishTimes, View.VISIBLE);
                    holder.setVisibility(R.id.ll_modify_task, View.GONE);
                    holder.setVisibility(R.id.ll_assign_task, View.VISIBLE);
                    // An isSign of 1 shows a grey, disabled "已签收" button, and a disabled view does
                    // not fire clicks. Any other value shows a blue, enabled button that opens a
                    // confirmation dialog.
                    if (itemData.getIsSign() == 1) {
                        holder.setText(R.id.tv_assign_task, "已签收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_dark_gray));
                        holder.getView(R.id.tv_assign_task).setEnabled(false);
                    } else {
                        holder.setText(R.id.tv_assign_task, "签 收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
                        holder.getView(R.id.tv_assign_task).setEnabled(true);
                        holder.getView(R.id.tv_assign_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 签收 点击事件处理
                                AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                                builder.setTitle("提示");
                                builder.setMessage("确定要签收整条任务吗？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the confirm button signs; assignShip reloads the
                                        // list when the server answers code "200", so the row then
                                        // shows as signed.
                                        assignShip(itemData.getTaskID());
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 取消弹框
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        });
                    }
                    holder.setVisibility(R.id.ll_comment_task, View.VISIBLE);
                    // An isAppraise of 1 opens the existing review, and any other value opens the
                    // screen for writing one; both pass the task id under "taskid".
                    if (itemData.getIsAppraise() == 1) {
                        holder.setText(R.id.tv_comment_task, "查看评价");
                        holder.getView(R.id.tv_comment_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("taskid", itemData.getTaskID());
                                IntentUtil.startActivity(mInstance, CommentDetailActivity.class, params);
                            }
                        });
                    } else {
                        holder.setText(R.id.tv_comment_task, "评 价");
                        holder.getView(R.id.tv_comment_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 评价
                                Map<String, Object> params = new HashMap<>();
                                params.put("taskid", itemData.getTaskID());
                                IntentUtil.startActivity(mInstance, CommentTaskActivity.class, params);
                            }
                        });
                    }
                    holder.setVisibility(R.id.ll_send_list, View.VISIBLE);
                    holder.getView(R.id.tv_send_list).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("taskid", itemData.getTaskID());
                            IntentUtil.startActivity(mInstance, MyProduceDetailActivity.class, params);
                        }
                    });

                }
            }
        };
        lv_data.setAdapter(commonAdapter);
    }

    /**
     * Goes through initData, so the same prepared, visible and loaded-once checks apply.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void initData() {
        // Stops if the views are not ready, the fragment is not visible, or the loaded-once flag
        // is set.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getTaskList();
    }

    /**
     * Returns null because the view is built in onCreateView instead.
     */
    @Override
    public View initView() {
        return null;
    }

    @Override
    public void onResume() {
        Log.e(TAG, "Fragment -> " + taskState);
        // The "modify" preference flag is consumed here, but only by the "新增" tab. The flag is
        // reset before reloading so the refresh happens once.
        boolean isModify = PreferenceUtils.getPrefBoolean(mInstance, "modify", false);
        if (isModify && taskState.equals("新增")) {
            // 刷新
            PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
            getTaskList();
        }
        super.onResume();
    }

    @Override
    public void onLoad() {
        // Advances the page counter and then runs the same query as the query button.
        page++;
        getTaskList();
    }

    /**
     * Checks the range, builds the JSON request body and, on a "200" response, replaces every row.
     */
    private void getTaskList() {
        String beginValue = actv_start_date_time.getText().toString();
        String endValue = actv_end_date_time.getText().toString();

        if (TextUtils.isEmpty(beginValue) || TextUtils.isEmpty(endValue)) {
            return;
        }
        // Adds seconds so that the text matches the "yyyy-MM-dd HH:mm:ss" pattern, for example
        // "08:30" becomes "08:30:00".
        String beginDayValue = beginValue + ":00";
        String endDayValue = endValue + ":00";
        Log.i(TAG, "endDayValue->" + beginDayValue + "----" + endDayValue);

        // compareDate is true only when the end is strictly later than the start, so equal times
        // and unparsable text also stop here with this toast.
        if (!compareDate(beginDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")) {
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            return;
        }

        // The customer id is the stored account preference, or an empty string if none is stored.
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

        // paramsMap is inherited and shared with assignShip, so clearing it keeps "taskid" and
        // "shipid" from an earlier sign request out of this body.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("taskstate", taskState);
        paramsMap.put("begintime", beginDayValue);
        paramsMap.put("endtime", endDayValue);

        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        APIAction.getMyTaskList(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The loading dialog shown here is hidden in each of onFailure, onSuccess and
                // onError.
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
                // Any code other than "200" shows the server's message and leaves the current rows
                // as they are.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    return;
                }

                MyTaskListResponse myAllTaskListResponse = JsonUtils.fromJson(result, MyTaskListResponse.class);
                // Each successful response replaces the list contents; a null or empty data array
                // leaves the list empty.
                dataList.clear();
                if (myAllTaskListResponse.getData() != null && myAllTaskListResponse.getData().size() > 0) {
                    List<MyTaskListResponse.DataBean> dataBeanList = new ArrayList<>();
                    for (MyTaskListResponse.DataBean model : myAllTaskListResponse.getData()) {
                        dataBeanList.add(model);
                    }
                    dataList.addAll(dataBeanList);
                }

                // The adapter reads dataList directly, so it must be notified after the list is
                // changed in place.
                commonAdapter.notifyDataSetChanged();

                // An empty result hides the list and shows the no-data text; otherwise the
                // reverse.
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
                hideLoadingDialog();
            }
        });
    }

    /**
     * Parses both strings with the given pattern and returns true only when s2 is strictly later
     * than s1. Equal times, an earlier s2, or a parse error (which is logged) all give false.
     */
    public boolean compareDate(String s1, String s2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date d1 = format.parse(s1);
            Date d2 = format.parse(s2);
            if (d2.getTime() > d1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * Signs for the whole task, sending the customer id, the task id and an empty "shipid".
     */
    private void assignShip(String taskID) {
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("taskid", taskID);
        paramsMap.put("shipid", "");

        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        APIAction.assignShip(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                // The server's message is shown whatever the code; only "200" reloads the list so
                // the row's sign button changes state.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());

                if (baseResponse.getCode().equals("200"))
                    getTaskList();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
}
