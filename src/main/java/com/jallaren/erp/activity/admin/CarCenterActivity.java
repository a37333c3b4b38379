/*
 * Shows the cars grouped into three states, executing tasks, under repair and awaiting dispatch.
 * Each group has an eight-column grid, a count in its header and a no-data label when it is empty.
 * getAllCarState runs once from initView and again on each pull-to-refresh, and its success
 * callback refills the three lists from the response. Tapping a car in the repair grid opens a
 * confirmation dialog whose positive button calls fixCar, which reloads all groups on a "200"
 * reply. Both requests fill the inherited paramsMap, so each clears it first.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.adapter.CarStateAdapter;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.AllCarStateResponse;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.rcv_ing_data)
    RecyclerView rcv_ing_data;
    @BindView(R.id.tv_ing_no_data)
    TextView tv_ing_no_data;
    @BindView(R.id.tv_fix)
    TextView tv_fix;
    @BindView(R.id.rcv_fix_data)
    RecyclerView rcv_fix_data;
    @BindView(R.id.tv_fix_no_data)
    TextView tv_fix_no_data;
    @BindView(R.id.tv_waiting)
    TextView tv_waiting;
    @BindView(R.id.rcv_waiting_data)
    RecyclerView rcv_waiting_data;
    @BindView(R.id.tv_waiting_no_data)
    TextView tv_waiting_no_data;
    /**
     * One adapter per grid, each built over one of the lists below with its own integer argument;
     * only the repair adapter gets a click listener.
     */
    private CarStateAdapter ingAdapter, fixAdapter, waitingAdapter;
    /**
     * Car identifiers split from the response strings. They are cleared and refilled in place,
     * never reassigned, so the references handed to the adapters in initView stay the ones that
     * are updated.
     */
    private List<String> ingList = new ArrayList<>();
    private List<String> fixList = new ArrayList<>();
    private List<String> waitingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_center);
        // Binding has to follow setContentView, because the annotated fields are looked up by id
        // in the inflated layout.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The adapters are created before getAllCarState runs, because its success callback notifies
     * all three of them.
     */
    private void initView() {
        tv_title.setText("车辆中心");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4, R.color.txt_vip);
        // The activity is its own refresh listener, so a pull reaches getAllCarState; the spinner
        // stays until a completion callback of that request calls setRefreshing(false).
        srl_data.setOnRefreshListener(this);

        // 执行中车辆
        rcv_ing_data.setLayoutManager(new GridLayoutManager(mInstance, 8));
        ingAdapter = new CarStateAdapter(mInstance, ingList, 1);
        rcv_ing_data.setAdapter(ingAdapter);

        // 维修中车辆
        rcv_fix_data.setLayoutManager(new GridLayoutManager(mInstance, 8));
        fixAdapter = new CarStateAdapter(mInstance, fixList, 2);
        // Only the repair grid reacts to taps, and nothing is sent until the user confirms; the
        // negative button just dismisses the dialog.
        fixAdapter.setOnItemClickListener(new CarStateAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                final String car = fixList.get(position);
                new MaterialDialog.Builder(mInstance)
                        .title("维修确认")
                        .content("确定车辆已修复了吗？")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // fixCar shows no loading dialog of its own, so dismissing here
                                // leaves nothing on screen while its request runs.
                                dialog.dismiss();
                                // The car is taken when the dialog opens, so a refresh in between
                                // cannot change which car is confirmed.
                                fixCar(car);
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        rcv_fix_data.setAdapter(fixAdapter);

        // 等待调度车辆
        rcv_waiting_data.setLayoutManager(new GridLayoutManager(mInstance, 8));
        waitingAdapter = new CarStateAdapter(mInstance, waitingList, 3);
        rcv_waiting_data.setAdapter(waitingAdapter);

        getAllCarState();
    }

    @Override
    public void onRefresh() {
        getAllCarState();
    }

    /**
     * Requests every car's state for the stored account. srl_data.isRefreshing() decides which
     * indicator is used: a swipe already shows the spinner, otherwise a loading dialog appears.
     * Each completion callback checks the same flag to clear whichever one was shown.
     */
    private void getAllCarState() {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clearing drops carid and fixdesc left in the shared map by an earlier fixCar.
        paramsMap.clear();
        paramsMap.put("userid", userId);            // 用户ID
        paramsMap.put("cartype", "");            // 车辆类型
        String params = new Gson().toJson(paramsMap);

        APIAction.getAllCarState(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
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
                // A transport failure gets a generic toast, while onError below only clears the
                // indicator.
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
                // The reply is parsed first as BaseResponse for code and msg, then again as
                // AllCarStateResponse only when the code is "200".
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode().equals("200")) {
                    // The lists are emptied only on "200", so any other code keeps the cars
                    // already shown and just toasts msg.
                    ingList.clear();
                    fixList.clear();
                    waitingList.clear();
                    AllCarStateResponse carStateResponse = JsonUtils.fromJson(result, AllCarStateResponse.class);
                    // Only the first element of data is read; each of its three fields is one
                    // ';'-separated string.
                    String ing = carStateResponse.getData().get(0).get执行();
                    String fix = carStateResponse.getData().get(0).get维修();
                    String waiting = carStateResponse.getData().get(0).get等待();
                    // A field is split only when it contains ';'. For example, "A1;B2;" gives [A1,
                    // B2], since String.split drops trailing empty strings. An empty, null or
                    // ';'-free field adds nothing to its list.
                    if (!TextUtils.isEmpty(ing) && ing.contains(";")) {
                        String[] ingArray = ing.split(";");
                        ingList.addAll(Arrays.asList(ingArray));
                    }
                    if (!TextUtils.isEmpty(fix) && fix.contains(";")) {
                        String[] fixArray = fix.split(";");
                        fixList.addAll(Arrays.asList(fixArray));
                    }
                    if (!TextUtils.isEmpty(waiting) && waiting.contains(";")) {
                        String[] waitingArray = waiting.split(";");
                        waitingList.addAll(Arrays.asList(waitingArray));
                    }
                    ingAdapter.notifyDataSetChanged();
                    fixAdapter.notifyDataSetChanged();
                    waitingAdapter.notifyDataSetChanged();
                    // Each group shows either its grid or its no-data label. Its header gets the
                    // count, so two cars under repair give "维修中(2)".
                    if (ingList.size() < 1) {
                        tv_ing_no_data.setVisibility(View.VISIBLE);
                        rcv_ing_data.setVisibility(View.GONE);
                    } else {
                        tv_ing_no_data.setVisibility(View.GONE);
                        rcv_ing_data.setVisibility(View.VISIBLE);
                    }
                    tv_ing.setText("执行任务(" + ingList.size() + ")");
                    if (fixList.size() < 1) {
                        tv_fix_no_data.setVisibility(View.VISIBLE);
                        rcv_fix_data.setVisibility(View.GONE);
                    } else {
                        tv_fix_no_data.setVisibility(View.GONE);
                        rcv_fix_data.setVisibility(View.VISIBLE);
                    }
                    tv_fix.setText("维修中(" + fixList.size() + ")");
                    if (waitingList.size() < 1) {
                        tv_waiting_no_data.setVisibility(View.VISIBLE);
                        rcv_waiting_data.setVisibility(View.GONE);
                    } else {
                        tv_waiting_no_data.setVisibility(View.GONE);
                        rcv_waiting_data.setVisibility(View.VISIBLE);
                    }
                    tv_waiting.setText("等待调度(" + waitingList.size() + ")");
                } else {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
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
     * Reports one car as repaired with a fixed description; on a "200" reply it reloads all three
     * groups so the grids follow the server's new state.
     */
    private void fixCar(String carId) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clearing removes the cartype key left by getAllCarState.
        paramsMap.clear();
        paramsMap.put("userid", userId);            // 用户ID
        paramsMap.put("carid", carId);              // 车辆ID
        paramsMap.put("fixdesc", "已修复");         // 维修描述
        String params = new Gson().toJson(paramsMap);

        APIAction.fixCar(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            // No dialog or spinner is used for this request, so these callbacks only log or toast
            // and have nothing to hide.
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
                // msg is toasted whatever the code, so the user sees both acceptance and
                // rejection; only "200" triggers the reload.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                if (baseResponse.getCode().equals("200")) {
                    getAllCarState();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
            }
        });
    }

}
