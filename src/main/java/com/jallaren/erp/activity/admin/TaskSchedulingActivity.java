/*
 * Shows a dispatch screen with a horizontal strip of exception entries, each a colour and a name,
 * and a pull-to-refresh list of tasks, where each task row draws its progress and its vehicle
 * markers. onCreate binds the views, and initView wires both adapters and then sends the exception
 * request and the task request. Each success callback refills in place the list its adapter holds
 * and notifies that adapter. Both requests build their body from the shared paramsMap and the
 * stored account. Refresh and load-more both fetch the whole task list again.
 */
package com.jallaren.erp.activity.admin;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.ExceptionBaseResponse;
import com.jallaren.erp.model.TaskSchedulingResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for pull-to-refresh and for the list's load callback, so both gestures
 * lead to getTaskScheduling.
 */
public class TaskSchedulingActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener{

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
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.rcv_title)
    RecyclerView rcv_title;

    /**
     * Backs commonAdapter; it is cleared and refilled in place on each successful task response,
     * so the adapter keeps seeing the same list object.
     */
    private List<TaskSchedulingResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<TaskSchedulingResponse.DataBean> commonAdapter;

    private MyAdapter exceptionAdapter;
    /**
     * Handed to MyAdapter by reference, so getExceptionBase must refill this same list rather than
     * assign a new one for the strip to update.
     */
    private List<ExceptionBaseResponse.DataBean> dataBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_scheduling_list);
        // Binding must come before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("调度中心");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskSchedulingActivity.this.finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向线性排列
        rcv_title.setLayoutManager(layoutManager);
        //设置适配器
        exceptionAdapter = new MyAdapter(dataBeans);
        rcv_title.setAdapter(exceptionAdapter);

        //顶部刷新部件的值
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4,
                R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        // Marks the list as having no further pages; the task request carries no page field, so
        // any load callback simply fetches everything again.
        lv_data.setNoMore(true);
        // Binds one task row: the text fields, the colour of the finish amount, the progress bar,
        // and the vehicle markers built from shipdetail.
        commonAdapter = new CommonAdapter<TaskSchedulingResponse.DataBean>(mInstance,R.layout.item_task_scheduling,dataList) {
            @Override
            public void convert(com.welnodex.common.common.ViewHolder holder, TaskSchedulingResponse.DataBean dataBean) {
                holder.setText(R.id.tv_TaskID,dataBean.getTaskID());
                holder.setText(R.id.tv_FinishAmount,String.valueOf(dataBean.getFinishAmount()));
                holder.setText(R.id.tv_ProvideNum,String.valueOf(dataBean.getProvideNum()));
                // Picks the finish amount colour: zero or less is black, at or above the provided
                // number is red, anything between uses the line colour; for example 0 gives black,
                // 12 of 10 gives red, 4 of 10 gives line.
                if(dataBean.getFinishAmount() <= 0){
                    holder.setTextColor(R.id.tv_FinishAmount,getResources().getColor(R.color.black));
                }else {
                    if(dataBean.getFinishAmount() >= dataBean.getProvideNum()){
                        holder.setTextColor(R.id.tv_FinishAmount,getResources().getColor(R.color.red));
                    }else {
                        holder.setTextColor(R.id.tv_FinishAmount,getResources().getColor(R.color.line));
                    }
                }
                holder.setText(R.id.tv_FinishTimes,String.valueOf(dataBean.getFinishTimes()));
                holder.setText(R.id.tv_ProjectName,dataBean.getProjectName()+";");
                holder.setText(R.id.tv_TransportDistance,dataBean.getTransportDistance()+"KM");
                holder.setText(R.id.tv_ConstructPart,"["+dataBean.getConstructPart()+"]");
                holder.setText(R.id.tv_ConcreteName,"["+dataBean.getConcreteName()+"]");
                holder.setText(R.id.tv_CollapsePoint,"["+dataBean.getCollapsePoint()+"]");


                ProgressBar pb_percent = (ProgressBar) holder.getView(R.id.pb_percent);
                float result = dataBean.getFinishAmount() / dataBean.getProvideNum();
                // The ratio is scaled by 100 and truncated to an int for the progress bar.
                int percent = (int) (result*100.0F);
                pb_percent.setProgress(percent);

                // Rows are reused, so all four fixed vehicle slots are hidden first; the slot
                // filling below treats a GONE slot as free, and without this reset vehicles from a
                // previously bound task would stay on screen.
                holder.setVisibility(R.id.tv_car_id_1,View.GONE);
                holder.setVisibility(R.id.tv_car_id_2,View.GONE);
                holder.setVisibility(R.id.tv_car_id_3,View.GONE);
                holder.setVisibility(R.id.tv_car_id_4,View.GONE);

                FrameLayout fl_go = (FrameLayout) holder.getView(R.id.fl_go);
                // Clears markers added by earlier binds of this reused row; without it, markers
                // would pile up as the list scrolls.
                fl_go.removeAllViews();
                FrameLayout fl_back = (FrameLayout) holder.getView(R.id.fl_back);
                fl_back.removeAllViews();
                List<TaskSchedulingResponse.DataBean.ShipdetailBean> shipdetails = dataBean.getShipdetail();
                if(shipdetails != null && shipdetails.size() > 0){
                    // Routes each vehicle by carwork: 0 fills the first free of slots 1 and 2, 2
                    // fills the first free of slots 3 and 4, 1 adds a marker to fl_go and 3 adds
                    // one to fl_back; other values are ignored, and a third vehicle for a two-slot
                    // pair is not shown.
                    for (TaskSchedulingResponse.DataBean.ShipdetailBean shipdetail : shipdetails) {
                        if(shipdetail.getCarwork() == 0){
                            if(holder.getView(R.id.tv_car_id_1).getVisibility() == View.GONE){
                                holder.setVisibility(R.id.tv_car_id_1,View.VISIBLE);
                                holder.setText(R.id.tv_car_id_1,shipdetail.getCarId());
                                GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.tv_car_id_1)).getBackground();
                                // The slot background is a GradientDrawable tinted with the
                                // vehicle's colour string; Color.parseColor throws
                                // IllegalArgumentException on a string it cannot read.
                                drawable.setColor(Color.parseColor(shipdetail.getExcolor()));
                            }else {
                                if(holder.getView(R.id.tv_car_id_2).getVisibility() == View.GONE){
                                    holder.setVisibility(R.id.tv_car_id_2,View.VISIBLE);
                                    holder.setText(R.id.tv_car_id_2,shipdetail.getCarId());
                                    GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.tv_car_id_2)).getBackground();
                                    drawable.setColor(Color.parseColor(shipdetail.getExcolor()));
                                }
                            }
                        }else if(shipdetail.getCarwork() == 2){
                            if(holder.getView(R.id.tv_car_id_3).getVisibility() == View.GONE){
                                holder.setVisibility(R.id.tv_car_id_3,View.VISIBLE);
                                holder.setText(R.id.tv_car_id_3,shipdetail.getCarId());
                                GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.tv_car_id_3)).getBackground();
                                drawable.setColor(Color.parseColor(shipdetail.getExcolor()));
                            }else {
                                if(holder.getView(R.id.tv_car_id_4).getVisibility() == View.GONE){
                                    holder.setVisibility(R.id.tv_car_id_4,View.VISIBLE);
                                    holder.setText(R.id.tv_car_id_4,shipdetail.getCarId());
                                    GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.tv_car_id_4)).getBackground();
                                    drawable.setColor(Color.parseColor(shipdetail.getExcolor()));
                                }
                            }
                        }else if(shipdetail.getCarwork() == 1){
                            addView(fl_go,shipdetail);
                        }else if(shipdetail.getCarwork() == 3){
                            addView(fl_back,shipdetail);
                        }
                    }
                }
            }
        };
        lv_data.setAdapter(commonAdapter);
        // Both requests are sent at once, and neither waits for the other.
        getExceptionBase();
        getTaskScheduling();
    }

    /**
     * Adds one vehicle marker to a track layout, 80 by 60 px with 8 sp white centred text, tinted
     * with the vehicle's colour, then places it horizontally by its percent.
     */
    public void addView(FrameLayout fl, TaskSchedulingResponse.DataBean.ShipdetailBean shipdetail){
        TextView tv = new TextView(this);
        tv.setTextSize(8);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        tv.setText(shipdetail.getCarId());
        tv.setBackground(getResources().getDrawable(R.drawable.shape_oval_green));
        GradientDrawable drawable = (GradientDrawable) tv.getBackground();
        drawable.setColor(Color.parseColor(shipdetail.getExcolor()));
        // The layout params are read only after addView, because FrameLayout supplies default
        // params to a child added without any; before this call getLayoutParams returns null.
        fl.addView(tv);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
        // This 80 is the same value subtracted in the position below, so the two must change
        // together.
        layoutParams.width = 80;
        layoutParams.height = 60;
        tv.setLayoutParams(layoutParams);
        // Moves the marker across the usable width, the track width minus the 80 px marker. For
        // example, a 480 px track at 50 percent puts it at x = 200. A new row has no width until it
        // is laid out, so the marker is placed once that is done.
        fl.post(new Runnable() {
            @Override
            public void run() {
                tv.setX((fl.getWidth() - 80)*shipdetail.getPercent()/100.0F);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh; its spinner is already showing, so the request skips the loading
        // dialog.
        getTaskScheduling();
    }

    @Override
    public void onLoad() {
        // Load-more fetches the full list again and replaces the rows rather than appending to
        // them.
        getTaskScheduling();
    }

    private void getTaskScheduling() {
        // The stored account, or an empty string if none is stored, is the only request field.
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", account);
        // The map is serialised at once, so getExceptionBase clearing the shared paramsMap later
        // does not change this body.
        String params = new Gson().toJson(paramsMap);
        APIAction.getTaskScheduling(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The dialog is shown only for loads not started by pull-to-refresh, which has its
                // own spinner; every later callback checks the same flag to close whichever
                // indicator is open.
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
                // Closes the indicator that onRequestBefore left open before the body is read.
                if (!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
                // The body is parsed twice: first as BaseResponse to read the code, then as the
                // full typed response only when the code is "200"; any other code shows the
                // server's message and leaves the current rows untouched.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    TaskSchedulingResponse response1 = JsonUtils.fromJson(result, TaskSchedulingResponse.class);
                    dataList.clear();
                    // Replacing the contents in place keeps the adapter's list reference valid.
                    dataList.addAll(response1.getData());
                    // The heading shows the total order count, for example "总订单(3)" for three
                    // tasks.
                    tv_count.setText("总订单(" + dataList.size() +")");
                    commonAdapter.notifyDataSetChanged();
                    // An empty result swaps the list for the no-data text; a non-empty one swaps
                    // it back.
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
                // Unlike onFailure, this shows no toast and only closes the indicator.
                if (!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the exception entries for the horizontal strip; it shows no loading indicator and
     * toasts only on failure or on a code other than "200".
     */
    private void getExceptionBase() {
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", account);
        String params = new Gson().toJson(paramsMap);
        APIAction.getExceptionBase(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    ExceptionBaseResponse response1 = JsonUtils.fromJson(result, ExceptionBaseResponse.class);
                    // Refills the list MyAdapter holds, then notifies it so the strip redraws.
                    dataBeans.clear();
                    dataBeans.addAll(response1.getData());
                    exceptionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
            }
        });
    }

    /**
     * Adapter for the horizontal strip; it reads the list it was given on every bind, so changes
     * to that list appear after a notify.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        List<ExceptionBaseResponse.DataBean> dataBeanList;

        public MyAdapter(List<ExceptionBaseResponse.DataBean> dataBeans) {
            dataBeanList = dataBeans;
        }


        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exception, parent, false);
            return new MyAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            ExceptionBaseResponse.DataBean dataBean = dataBeanList.get(position);
            GradientDrawable drawable = (GradientDrawable) holder.tv_color.getBackground();
            // Tints the swatch background with the entry's colour string.
            drawable.setColor(Color.parseColor(dataBean.getColor()));
            holder.tv_exception_name.setText(dataBean.getExceptionName());
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it must be notified after each change.
            return dataBeanList.size();
        }


        /**
         * Looks up the two text views once per created row, so binds need no findViewById.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_color;
            TextView tv_exception_name;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_color = (TextView) itemView.findViewById(R.id.tv_color);
                tv_exception_name = (TextView) itemView.findViewById(R.id.tv_exception_name);
            }
        }
    }
}
