/*
 * Shows a list of tasks fetched from the server for the logged-in account, filtered by a start and
 * end date-time, an optional project name, a sort field and a sort direction. The view is built in
 * onCreateView, which wires every control so that the query button, a search submit, a new sort
 * field or a direction toggle each run getTaskList. getTaskList checks the date range, posts the
 * filters as JSON and, on success, replaces the shared dataList and refreshes the adapter. The
 * first fetch runs through initData only once the view is prepared and the fragment is visible.
 */
package com.jallaren.erp.activity.admin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.customer.MyProduceDetailActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.LazyBaseFragment;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.TaskListResponse;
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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignedTaskFragment extends LazyBaseFragment implements LoadFootListView.ILoadListener {

    LoadFootListView lv_data;
    TextView tv_no_data;
    AppCompatTextView actv_start_date_time;
    AppCompatTextView actv_end_date_time;
    Button btn_query;
    SearchView sv_project_name;
    TextView tv_sortfield;
    ImageView iv_sortforwd;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing the same instance.
     */
    private List<TaskListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<TaskListResponse.DataBean> adapter;
    /**
     * Set true only after onCreateView has bound and wired the views, so initData cannot touch
     * null views before then.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private int page = 1;
    private AutoCompleteTextView mAutoCompleteTextView;
    /**
     * Sent to the server as the task state filter, while taskState below is only compared locally
     * to decide whether entries are filtered.
     */
    private String state;
    /**
     * Defaults used until the user picks a field or toggles the direction: ascending by project
     * name.
     */
    private String sortfield = "ProjectName";
    private String sortforwd = "asc";
    /**
     * Parallel lists: the picker shows sortfieldTextList, and the chosen index is looked up in
     * sortfieldList to get the server field name, so both must keep the same order and length.
     */
    private List<String> sortfieldList = new ArrayList<>();
    private List<String> sortfieldTextList = new ArrayList<>();
    private String taskState;

    /**
     * Factory that stores both strings in the arguments bundle, where onCreateView reads them
     * back; a fragment made without it has no arguments to read.
     */
    public static AssignedTaskFragment getInstance(String taskState, String state) {
        AssignedTaskFragment sf = new AssignedTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taskState", taskState);
        bundle.putString("state", state);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_produce_schedule_list, null);
        ButterKnife.bind(this, view);
        state = getArguments().getString("state");
        taskState = getArguments().getString("taskState");
        // Index 0 here pairs with index 0 of the display labels, and so on for all four entries.
        sortfieldList.add("ProjectName");
        sortfieldList.add("ConcreteName");
        sortfieldList.add("ProvideNum");
        sortfieldList.add("FinishAmount");
        sortfieldTextList.add("工程名称");
        sortfieldTextList.add("强度等级");
        sortfieldTextList.add("计划量");
        sortfieldTextList.add("完成方量");
        // Views must be wired before isPrepared is set and initData runs, because getTaskList
        // reads the date fields, search text and adapter.
        initView2();
        //表明当前Fragment的视图已经被初始化过
        isPrepared = true;
        //当前Fragemnt可见时调用初始化数据方法
        initData();
        return view;
    }

    private void initView2() {
        //获取当前的时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
        // Moves the calendar to tomorrow for the end value, then back two days to yesterday for
        // the start, so the default window is the 48 hours from yesterday 00:00 to tomorrow 00:00.
        calendar.add(Calendar.DATE, 1);
        final String endDateTimeValue = sdfs.format(calendar.getTime()) + " 00:00";
        calendar.add(Calendar.DATE, -2);
        //获取当前时间多倒一天的时间
        String startDateTimeValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";
        actv_start_date_time.setText(startDateTimeValue);
        actv_end_date_time.setText(endDateTimeValue);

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
                getTaskList();
            }
        });
        // The text field inside the SearchView, found by its framework id; getTaskList reads the
        // project name from it.
        mAutoCompleteTextView = (AutoCompleteTextView) sv_project_name.findViewById(R.id.search_src_text);
        setUnderLinetransparent(sv_project_name);
        // Only a submitted query triggers a fetch; typing alone does not.
        sv_project_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                getTaskList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        tv_sortfield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出一个类似dialog的框在指定的控件下面
                PickerUtils.onSinglePicker(getActivity(), tv_sortfield, sortfieldTextList, new PickerUtils.MyPickClickListener() {
                    @Override
                    public void onPickClick(int position, String pickStr) {
                        tv_sortfield.setText(pickStr);
                        // The picker's position selects the server field name from the parallel
                        // list, e.g. position 2 gives "ProvideNum".
                        sortfield = sortfieldList.get(position);
                        getTaskList();
                    }
                });
            }
        });
        iv_sortforwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between "asc" and "desc", swaps the matching icon and refetches with the
                // new direction.
                if (sortforwd.equals("asc")) {
                    sortforwd = "desc";
                    iv_sortforwd.setImageResource(R.mipmap.ic_desc);
                } else {
                    sortforwd = "asc";
                    iv_sortforwd.setImageResource(R.mipmap.ic_asc);
                }
                getTaskList();
            }
        });

        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        // Binds each task row and its two click targets; mInstance is used as the context here and
        // in the later calls.
        adapter = new CommonAdapter<TaskListResponse.DataBean>(mInstance, R.layout.item_admin_task, dataList) {
            @Override
            public void convert(ViewHolder viewHolder, final TaskListResponse.DataBean dataBean) {
                viewHolder.setText(R.id.tv_project_name, dataBean.getProjectName());
                viewHolder.setText(R.id.tv_concrete_name, dataBean.getConcreteName());
                viewHolder.setText(R.id.tv_construct_part, dataBean.getConstructPart());
                viewHolder.setText(R.id.tv_carry_mode, dataBean.getCarryMode());
                viewHolder.setText(R.id.tv_provider_date, dataBean.getProviderDate());

                //判断指定控件的颜色显示
                viewHolder.setText(R.id.tv_ProvideNum, dataBean.getFinishAmount() + "/" + dataBean.getProvideNum());
                // Both amounts must be numeric strings, since Double.parseDouble throws otherwise.
                // With a plan of 30, "0/30" shows black, "12/30" uses the line color and "30/30"
                // or more shows red.
                if (Double.parseDouble(dataBean.getFinishAmount()) <= 0) {
                    viewHolder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.black));
                } else {
                    if (Double.parseDouble(dataBean.getFinishAmount()) >= Double.parseDouble(dataBean.getProvideNum())) {
                        viewHolder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.red));
                    } else {
                        viewHolder.setTextColor(R.id.tv_ProvideNum, getResources().getColor(R.color.line));
                    }
                }

                viewHolder.setText(R.id.tv_FinishTimes, dataBean.getFinishTimes());
                viewHolder.setText(R.id.tv_comment, "任务详情");
                viewHolder.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> params = new HashMap<>();
                        // The whole bean travels to the detail screen along with a fixed type
                        // label.
                        params.put("taskDetail", dataBean);
                        params.put("type", "查看评价");
                        IntentUtil.startActivity(mInstance, TaskDetailActivity.class, params);
                    }
                });
                viewHolder.getView(R.id.tv_send_list).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> params = new HashMap<>();
                        // Only the task id is passed here, with the user type set to "admin".
                        params.put("taskid", dataBean.getTaskID());
                        params.put("userType", "admin");
                        IntentUtil.startActivity(mInstance, MyProduceDetailActivity.class, params);
                    }
                });
            }
        };
        lv_data.setAdapter(adapter);
    }

    /**
     * Returns null because the layout is inflated in onCreateView instead.
     */
    @Override
    public View initView() {
        return null;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Skips loading until the view is prepared and the fragment is visible; lazyLoad calls
        // this method again when visibility changes.
        if (!isPrepared || !isVisible) {
            return;
        }
        //防止重复加载
        if (mHasLoadedOnce) {
            return;
        } else {
            getTaskList();
        }
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    // 加载更多
    @Override
    public void onLoad() {
        // Increments the page counter before refetching with the current filters.
        page++;
        getTaskList();
    }

    /**
     * 获取当前任务信息
     */
    private void getTaskList() {
        String startDateTimeValue = actv_start_date_time.getText().toString();
        String endDateTimeValue = actv_end_date_time.getText().toString();
        //开始时间大于结束时间时提示

        if (!TextUtils.isEmpty(startDateTimeValue) && !TextUtils.isEmpty(endDateTimeValue)) {
            // The fields hold "yyyy-MM-dd HH:mm", so ":00" adds the seconds needed to match the
            // pattern used by compareDate and the server parameters.
            startDateTimeValue += ":00";
            endDateTimeValue += ":00";
            Log.i(TAG, "endDayValue->" + startDateTimeValue + "----" + endDateTimeValue);
            // Proceeds only when the end is strictly later; equal times or an unparseable value
            // lead to the warning toast below.
            if (compareDate(startDateTimeValue, endDateTimeValue, "yyyy-MM-dd HH:mm:ss")) {
                String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
                //请求的参数转换为json格式
                paramsMap.clear();
                paramsMap.put("userid", account);
                paramsMap.put("taskstate", state);
                paramsMap.put("begintime", startDateTimeValue);
                paramsMap.put("endtime", endDateTimeValue);
                // Reads the project name from the SearchView's inner text field; an empty value is
                // sent as an empty string.
                String projectName = mAutoCompleteTextView.getText().toString();
                if (TextUtils.isEmpty(projectName)) {
                    projectName = "";
                }
                paramsMap.put("projectname", projectName);
                paramsMap.put("sortfield", sortfield);
                paramsMap.put("sortforwd", sortforwd);
                String gsonString = new Gson().toJson(paramsMap);

                // The loading dialog is shown before the request and hidden in each of the
                // success, failure and error callbacks.
                APIAction.getCurrentTask(mInstance, mOkHttpHelper, gsonString, new BaseCallback<String>() {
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
                    public void onSuccess(Response response, String resp) {
                        Log.i(TAG, "result->" + resp);
                        hideLoadingDialog();
                        // Removes focus from the search box and hides the keyboard once results
                        // arrive.
                        sv_project_name.clearFocus();
                        closeKeyBoard();
                        BaseResponse baseResponse = JsonUtils.fromJson(resp, BaseResponse.class);
                        // The body is parsed twice: first as a generic response to check the code,
                        // then as a task list when the code is "200".
                        if (!baseResponse.getCode().equals("200")) {
                            ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                        } else {
                            TaskListResponse response1 = JsonUtils.fromJson(resp, TaskListResponse.class);
                            List<TaskListResponse.DataBean> dataBeanList = new ArrayList<>();
                            if (response1.getData().size() > 0) {
                                // Unless taskState is "生产进度", only entries with a non-empty
                                // AsignFact are kept; for that state every entry is shown.
                                if (!taskState.equals("生产进度")) {
                                    for (TaskListResponse.DataBean dataBean : response1.getData()) {
                                        if (!TextUtils.isEmpty(dataBean.getAsignFact())) {
                                            dataBeanList.add(dataBean);
                                        }
                                    }
                                } else {
                                    dataBeanList.addAll(response1.getData());
                                }
                            }
                            // Each successful query replaces the whole list rather than appending
                            // to it.
                            dataList.clear();
                            dataList.addAll(dataBeanList);
                            adapter.notifyDataSetChanged();
                            // Swaps in the no-data text when nothing is left after filtering.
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
            } else {
                ToastUtil.showShortToast(mInstance, "开始日期不能大于结束日期!");
            }
        }
    }

    /**
     * 比较时间：
     * 结束时间是否晚于开始时间
     *
     * @return 结束时间晚于开始时间时返回 true，解析失败时返回 false
     */
    public boolean compareDate(String beginTime, String endTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date beginDate = sdf.parse(beginTime);
            Date endDate = sdf.parse(endTime);
            // Compares millisecond values, so "10:00:00" to "10:00:00" gives false and "10:00:00"
            // to "10:01:00" gives true.
            return endDate.getTime() > beginDate.getTime();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * 设置 SearchView 下划线透明
     */
    private void setUnderLinetransparent(SearchView searchView) {
        try {
            Class<?> argClass = searchView.getClass();
            // getDeclaredField searches only the exact runtime class; if the field is absent or
            // inaccessible, the exception is printed and the search plate keeps its background.
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(searchView);
            mView.setBackgroundColor(Color.TRANSPARENT);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        // 隐藏键入法键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input manager is active and a focused view with a
        // window token exists.
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
