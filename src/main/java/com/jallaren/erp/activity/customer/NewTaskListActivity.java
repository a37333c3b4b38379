/*
 * Lists one customer's tasks for a single task state inside a chosen date-time range, fetched from
 * the server, with actions on each row. The state comes from the launching intent. initView sets a
 * default seven-day window, wires the pickers, the query button, pull-to-refresh and the row
 * adapter, then loads once. Every reload goes through getTaskList: the query button, a pull,
 * load-more, returning with the modify flag set, and a successful sign. getTaskList checks the
 * range, posts it and replaces dataList as a whole. Depending on the state, rows offer modify,
 * sign plus delivery list, or evaluate, and signing posts through assignShip before the list
 * reloads.
 */
package com.jallaren.erp.activity.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

/**
 * The activity is its own load-more listener for lv_data and its own refresh listener for
 * srl_data, and both callbacks reload through getTaskList.
 */
public class NewTaskListActivity extends BaseActivity implements LoadFootListView.ILoadListener,
        SwipeRefreshLayout.OnRefreshListener  {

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

    /**
     * Backing list shared with commonAdapter. Each successful load clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the same list.
     */
    private List<MyTaskListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyTaskListResponse.DataBean> commonAdapter;

    private int page = 1;
    /**
     * Task state label read from the intent. It chooses the row actions in convert and is sent as
     * taskstate, and convert dereferences it, so the extra must be present before rows render.
     */
    private String taskState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bidding_list);
        ButterKnife.bind(this);

        taskState = getIntent().getStringExtra("taskState");

        initView();
    }

    private void initView() {
        tv_title.setText("任务列表");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds the default window from today. If today is day D, end becomes D+1 00:00 and start
        // becomes D-6 00:00, a seven-day span that includes all of today.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.add(Calendar.DATE, 1);
        // The text has minutes but no seconds. getTaskList appends ":00" so it matches the
        // yyyy-MM-dd HH:mm:ss pattern used to parse it.
        String endDayValue = simpleDateFormat.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DATE, -7);
        String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";
        actv_start_date_time.setText(startDayValue);
        actv_end_date_time.setText(endDayValue);

        // Each date field opens a picker aimed at that same text view, which is where getTaskList
        // reads the range from.
        actv_start_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(NewTaskListActivity.this, actv_start_date_time);
            }
        });

        actv_end_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(NewTaskListActivity.this, actv_end_date_time);
            }
        });

        // Query sends a new request with whatever range the two fields now show.
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskList();
            }
        });
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4,
                R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        // Registers this activity for load-more callbacks, which arrive in onLoad.
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        commonAdapter=new CommonAdapter<MyTaskListResponse.DataBean>(mInstance,
                R.layout.item_task_2, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyTaskListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_ProjectName, dataBean.getProjectName());
                holder.setText(R.id.tv_ConstructPart, dataBean.getConstructPart());
                holder.setText(R.id.tv_ProviderDate, dataBean.getProviderDate());
                holder.setText(R.id.tv_ConcreteName, dataBean.getConcreteName());
                holder.setText(R.id.tv_CollapsePoint, dataBean.getCollapsePoint());
                holder.setText(R.id.tv_CarryMode, dataBean.getCarryMode());
                // Shows progress as finished/planned, for example 4/10.
                holder.setText(R.id.tv_ProvideNum, dataBean.getFinishAmount()+"/"+dataBean.getProvideNum());
                // Both amounts must parse as numbers, or parseDouble throws. Colour rule: finished
                // at or below 0 is black (0/10), finished at or above planned is red (10/10 or
                // 12/10), and anything in between uses line (4/10).
                if(Double.parseDouble(dataBean.getFinishAmount()) <= 0){
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.black));
                }else if(Double.parseDouble(dataBean.getFinishAmount()) >= Double.parseDouble(dataBean.getProvideNum())){
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.red));
                }else{
                    holder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.line));
                }
                holder.setText(R.id.tv_FinishTimes, dataBean.getFinishTimes()+"");

                // Row views are recycled, so the assign and delivery areas start hidden here and
                // only the 进行中 branch shows them. Each branch also sets the modify and comment
                // areas itself.
                holder.setVisibility(R.id.ll_assign_task, View.GONE);
                holder.setVisibility(R.id.ll_send_list, View.GONE);

                // Any state other than 新增 or 进行中, 已完成 included, takes the final branch with the
                // evaluate action.
                if(taskState.equals("新增")){
                    holder.setVisibility(R.id.ll_comment_task, View.GONE);
                    holder.setVisibility(R.id.ll_modify_task, View.VISIBLE);

                    //修改任务
                    holder.getView(R.id.tv_modify_task).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the whole row bean, plus type 1, to AddTaskActivity through
                            // IntentUtil's map.
                            Map<String, Object> map = new HashMap<>();
                            map.put("task", dataBean);
                            map.put("type", 1);
                            IntentUtil.startActivity(mInstance,
                                    AddTaskActivity.class, map);
                        }
                    });
                }else if(taskState.equals("进行中")){
                    holder.setVisibility(R.id.ll_modify_task, View.GONE);
                    holder.setVisibility(R.id.ll_comment_task, View.GONE);
                    holder.setVisibility(R.id.ll_assign_task, View.VISIBLE);
                    // Signed rows get a grey, disabled button. A disabled view delivers no clicks,
                    // so a listener left from an earlier row cannot fire.
                    if(dataBean.getIsSign()==1){
                        holder.setText(R.id.tv_assign_task, "已签收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_dark_gray));
                        holder.getView(R.id.tv_assign_task).setEnabled(false);
                    }else{
                        holder.setText(R.id.tv_assign_task, "签 收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
                        holder.getView(R.id.tv_assign_task).setEnabled(true);
                        // Unsigned rows ask for confirmation first, and only the positive button
                        // calls assignShip with this row's task id.
                        holder.getView(R.id.tv_assign_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                                builder.setTitle("提示");
                                builder.setMessage("确定要签收整条任务吗？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        assignShip(dataBean.getTaskID());
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        });
                    }
                    // The delivery list is offered on every in-progress row, signed or not, and
                    // opens MyProduceDetailActivity with the task id.
                    holder.setVisibility(R.id.ll_send_list, View.VISIBLE);
                    holder.getView(R.id.tv_send_list).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("taskid", dataBean.getTaskID());
                            IntentUtil.startActivity(mInstance,
                                    MyProduceDetailActivity.class, map);
                        }
                    });
                }else{
                    holder.setVisibility(R.id.ll_modify_task, View.GONE);
                    holder.setVisibility(R.id.ll_comment_task, View.VISIBLE);
                    // Follows the signing pattern: evaluated rows get a disabled grey button, and
                    // the others open CommentTaskActivity with the task id.
                    if(dataBean.getIsAppraise()==1){
                        holder.setText(R.id.tv_comment_task, "已评价");
                        holder.getView(R.id.tv_comment_task).setBackground(getResources().getDrawable(R.drawable.shape_round_dark_gray));
                        holder.getView(R.id.tv_comment_task).setEnabled(false);
                    }else{
                        holder.setText(R.id.tv_comment_task, "评 价");
                        holder.getView(R.id.tv_comment_task).setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
                        holder.getView(R.id.tv_comment_task).setEnabled(true);
                        holder.getView(R.id.tv_comment_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("taskid", dataBean.getTaskID());
                                IntentUtil.startActivity(mInstance, CommentTaskActivity.class,map);
                            }
                        });
                    }

                }
            }
        };
        lv_data.setAdapter(commonAdapter);
        // Loads the default window once at start-up.
        getTaskList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true modify flag is reset before reloading, so one change triggers just one refresh.
        if(PreferenceUtils.getPrefBoolean(mInstance, "modify", false)){
            PreferenceUtils.setPrefBoolean(mInstance, "modify", false);
            getTaskList();
        }
    }

    @Override
    public void onLoad() {
        // Load-more goes through getTaskList, which clears dataList and fetches the whole current
        // range again.
        page++;
        getTaskList();
    }

    private void getTaskList(){
        String startDayValue = actv_start_date_time.getText().toString();
        String endDayValue = actv_end_date_time.getText().toString();
        // If either field is empty, no request is sent and a running pull-to-refresh spinner is
        // stopped, since no callback would stop it.
        if (TextUtils.isEmpty(startDayValue) || TextUtils.isEmpty(endDayValue)) {
            srl_data.setRefreshing(false);
            return;
        }
        startDayValue =  startDayValue +  ":00";
        endDayValue = endDayValue + ":00";

        Log.i(TAG, "endDayValue->" + startDayValue + "----" + endDayValue);
        // compareDate needs the end strictly after the start. Equal values, such as both fields at
        // 08:00 on the same day, or text that fails to parse, also show this toast.
        if (!compareDate(startDayValue, endDayValue, "yyyy-MM-dd HH:mm:ss")) {
            ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            srl_data.setRefreshing(false);
            return;
        }

        // The stored account string is sent as customerid. It is empty when nothing is stored.
        String uid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is also used by assignShip, so it is cleared first. It is turned into JSON at
        // once, so later clears do not change a request already built.
        paramsMap.clear();
        paramsMap.put("customerid", uid);
        paramsMap.put("taskstate", taskState);
        paramsMap.put("begintime", startDayValue);
        paramsMap.put("endtime", endDayValue);
        final String param = new Gson().toJson(paramsMap);
        // srl_data.isRefreshing tells the callbacks which indicator belongs to this request. A
        // pull shows the swipe spinner, any other trigger shows the loading dialog, and failure,
        // success and error each hide the matching one.
        APIAction.getMyTaskList(mInstance, mOkHttpHelper, param, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                if(!srl_data.isRefreshing())
                    showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if(!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if(!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
                // The reply is read first as BaseResponse to get its code. Only on code 200 is it
                // parsed again as MyTaskListResponse; otherwise the server message is toasted and
                // the list stays as it was.
                BaseResponse model = JsonUtils.fromJson(result, BaseResponse.class);
                if (!model.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, model.getMsg());
                } else {
                    MyTaskListResponse taskListResponse = JsonUtils.fromJson(result, MyTaskListResponse.class);
                    // The list is cleared before the null or empty check, so an empty reply
                    // empties the list and shows tv_no_data.
                    dataList.clear();
                    if(taskListResponse.getData()!=null
                            &&taskListResponse.getData().size()>0){
                        List<MyTaskListResponse.DataBean> dataBeanList = new ArrayList<>();
                        for (MyTaskListResponse.DataBean dataBean : taskListResponse.getData()){
                            dataBeanList.add(dataBean);
                        }
                        dataList.addAll(dataBeanList);
                    }
                    // The adapter holds this same list, so notifying after the in-place refill is
                    // what makes the ListView redraw.
                    commonAdapter.notifyDataSetChanged();
                    if(dataList.size()<1){
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    }else{
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                if(!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
            }
        });

    }

    /**
     * Returns true only when day2 parses to a later instant than day1. Equal instants return
     * false, and a parse failure is logged and also returns false.
     */
    public boolean compareDate(String day1, String day2, String pattern) {

        boolean flag = false;
        DateFormat df = new SimpleDateFormat(pattern);
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(day1);
            dt2 = df.parse(day2);
            flag = dt2.getTime() > dt1.getTime();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage(), exception);
        }

        return flag;
    }

    /**
     * Posts a sign request for one task with an empty shipid and the stored account. A 200 reply
     * reloads the list, so the row is redrawn from fresh data.
     */
    private void assignShip(final String taskID){
        String uid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("customerid", uid);
        paramsMap.put("taskid", taskID);
        paramsMap.put("shipid", "");
        final String param = new Gson().toJson(paramsMap);
        APIAction.assignShip(mInstance, mOkHttpHelper, param, new BaseCallback<String>() {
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
                BaseResponse model = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is toasted for every parsed reply, whatever its code.
                ToastUtil.showShortToast(mInstance, model.getMsg());
                if (model.getCode().equals("200")) {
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

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same range. srl_data is already refreshing at this point, so
        // the callbacks stop its spinner and leave the dialog alone.
        getTaskList();
    }
}
