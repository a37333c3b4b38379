/*
 * Builds the administrator home screen: a grid of labelled buttons that open other screens, an
 * exit icon, and five text fields filled with production figures from the server. Opening the
 * screen binds the views, registers this activity as the click listener for every button, and
 * starts the statistics request. Most buttons first ask the server whether the stored account
 * holds a given permission on a given form, and open the target screen only when the reply code is
 * "200". The car and material buttons open their screens directly. Both server calls reuse the
 * inherited paramsMap, clearing it before each request.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.HistoryBiddingActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.ProductStatisticsResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared click handler, onClick, receives every button press and tells them apart by view id.
 */
public class AdminMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each field is filled by ButterKnife.bind in onCreate, so none may be touched before that
     * call.
     */
    @BindView(R.id.tv_put_bidding)
    TextView tv_put_bidding;
    @BindView(R.id.tv_modify_bidding)
    TextView tv_modify_bidding;
    @BindView(R.id.tv_check_bidding)
    TextView tv_check_bidding;
    @BindView(R.id.tv_confirm_bidding)
    TextView tv_confirm_bidding;
    @BindView(R.id.tv_task_check)
    TextView tv_task_check;
    @BindView(R.id.tv_task_assign)
    TextView tv_task_assign;
    @BindView(R.id.tv_cooperate_check)
    TextView tv_cooperate_check;
    @BindView(R.id.tv_produce_schedule)
    TextView tv_produce_schedule;
    @BindView(R.id.iv_exit)
    ImageView iv_exit;
    @BindView(R.id.tv_supplier_check)
    TextView tv_supplier_check;
    /**
     * Display-only fields, written only by getProductStatistics; they have no click listener.
     */
    @BindView(R.id.tv_today_plan)
    TextView tv_today_plan;
    @BindView(R.id.tv_tomorrow_plan)
    TextView tv_tomorrow_plan;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_car_center)
    TextView tv_car_center;
    @BindView(R.id.tv_car_monitor)
    TextView tv_car_monitor;
    @BindView(R.id.tv_material_exist)
    TextView tv_material_exist;
    @BindView(R.id.tv_material_in)
    TextView tv_material_in;
    @BindView(R.id.tv_material_used)
    TextView tv_material_used;
    @BindView(R.id.tv_material_in_used_exist)
    TextView tv_material_in_used_exist;
    @BindView(R.id.tv_car_sort)
    TextView tv_car_sort;
    @BindView(R.id.tv_task_scheduling)
    TextView tv_task_scheduling;

    /**
     * The order matters: the layout must be set before binding can find the views, and binding
     * must finish before initView uses the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_admin);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The exit icon and every button except the five statistics fields get this activity as
     * listener.
     */
    private void initView() {
        tv_put_bidding.setOnClickListener(this);
        tv_modify_bidding.setOnClickListener(this);
        tv_check_bidding.setOnClickListener(this);
        tv_confirm_bidding.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        tv_task_check.setOnClickListener(this);
        tv_task_assign.setOnClickListener(this);
        tv_cooperate_check.setOnClickListener(this);
        tv_supplier_check.setOnClickListener(this);
        tv_produce_schedule.setOnClickListener(this);
        tv_car_monitor.setOnClickListener(this);
        tv_car_center.setOnClickListener(this);
        tv_car_sort.setOnClickListener(this);
        tv_task_scheduling.setOnClickListener(this);
        tv_material_exist.setOnClickListener(this);
        tv_material_in.setOnClickListener(this);
        tv_material_used.setOnClickListener(this);
        tv_material_in_used_exist.setOnClickListener(this);

        // Statistics load once per onCreate; nothing here refreshes them later.
        getProductStatistics();
    }

    @Override
    public void onClick(View v) {
        // A new map on each click holds the extras for the screen to be opened, so values from an
        // earlier click never carry over.
        Map<String, Object> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.tv_put_bidding:
                checkPermission("原材料采购管理", "新增", PutBiddingActivity.class, map);
                break;
            case R.id.tv_modify_bidding:
                // The three bidding buttons set type 1, 2 or 3 for their target screens; only the
                // upload button passes an empty map.
                map.put("type", 1);
                checkPermission("原材料采购管理", "修改", HistoryBiddingActivity.class, map);
                break;
            case R.id.tv_check_bidding:
                map.put("type", 2);
                checkPermission("原材料采购管理", "审核", HistoryBiddingListActivity.class, map);
                break;
            case R.id.tv_confirm_bidding:
                map.put("type", 3);
                checkPermission("原材料采购管理", "查看报价", HistoryBiddingActivity.class, map);
                break;
            case R.id.tv_task_check:
                // The four task buttons differ by the state filter they pass; the permission pair
                // is the same for all four.
                map.put("state", "暂存;新增");
                checkPermission("日生产任务单", "查询", CheckTaskActivity.class, map);
                break;
            case R.id.tv_task_assign:
                map.put("state", "全部");
                checkPermission("日生产任务单", "查询", AssignTaskActivity.class, map);
                break;
            case R.id.tv_cooperate_check:
                map.put("state", "配合比进行中");
                checkPermission("日生产任务单", "查询", CheckCooperateActivity.class, map);
                break;
            case R.id.tv_supplier_check:
                checkPermission("供应商管理", "审核", SupplierListActivity.class, map);
                break;
            case R.id.tv_produce_schedule:
                checkPermission("日生产任务单", "查询", ProduceScheduleActivity.class, map);
                break;
            // Logging out needs a confirmation; the negative button just dismisses the dialog.
            case R.id.iv_exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出登录");
                builder.setMessage("确定要退出登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The login flag is reset before reLogin() is called.
                        PreferenceUtils.setPrefBoolean(mInstance, "preference_login_success", false);
                        reLogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            // From here on, buttons start their screens directly, with no permission request and
            // no extras.
            case R.id.tv_car_center:
                IntentUtil.startActivity(mInstance, CarCenterActivity.class);
                break;
            case R.id.tv_car_monitor:
                IntentUtil.startActivity(mInstance, AllCarMapInfoActivity.class);
                break;
            case R.id.tv_car_sort:
                IntentUtil.startActivity(mInstance, CarSortActivity.class);
                break;
            case R.id.tv_task_scheduling:
                IntentUtil.startActivity(mInstance, TaskSchedulingActivity.class);
                break;
            case R.id.tv_material_exist:
                IntentUtil.startActivity(mInstance, MaterialExistActivity.class);
                break;
            case R.id.tv_material_in:
                IntentUtil.startActivity(mInstance, MaterialInListActivity.class);
                break;
            case R.id.tv_material_used:
                IntentUtil.startActivity(mInstance, MaterialUsedListActivity.class);
                break;
            case R.id.tv_material_in_used_exist:
                IntentUtil.startActivity(mInstance, MaterialInUsedExistListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends userid, formname and permission as JSON, and on a "200" reply starts the target class
     * with the caller's map. The map and class are captured by the callback, so the screen opens
     * only after the reply arrives, or never on failure. The userid falls back to an empty string
     * when no account is stored.
     */
    private void checkPermission(final String formname, String permission, final Class<?> to, final Map<String, Object> map) {
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared with getProductStatistics; clearing it keeps keys from the other
        // request out of this body.
        paramsMap.clear();
        paramsMap.put("userid", userid);
        paramsMap.put("formname", formname);
        paramsMap.put("permission", permission);
        // The map is turned into a JSON string here, so later changes to paramsMap do not alter
        // this request.
        String json = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The loading dialog shown here is hidden on every outcome: success, failure and
                // error.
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
                // Any code other than the string "200" shows the server's message and opens
                // nothing.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    IntentUtil.startActivity(mInstance, to, map);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Requests the production figures for the stored account and writes them into the five
     * statistics fields.
     */
    private void getProductStatistics() {
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clearing removes formname and permission left over from an earlier checkPermission call,
        // so only userid is sent.
        paramsMap.clear();
        paramsMap.put("userid", userid);
        String json = new Gson().toJson(paramsMap);
        APIAction.getProductStatistics(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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

                // The reply is parsed twice: first as a BaseResponse to check the code, then as a
                // ProductStatisticsResponse to read the data.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    ProductStatisticsResponse productStatisticsResponse = JsonUtils.fromJson(result, ProductStatisticsResponse.class);
                    // Each figure is read from its own list entry by fixed position, index 0
                    // through 4, so the data list must hold at least five entries in this order,
                    // or get throws IndexOutOfBoundsException.
                    tv_today_plan.setText(productStatisticsResponse.getData().get(0).get今日计划());
                    tv_tomorrow_plan.setText(productStatisticsResponse.getData().get(1).get明日计划());
                    tv_today.setText(productStatisticsResponse.getData().get(2).get今日方量());
                    tv_month.setText(productStatisticsResponse.getData().get(3).get本月方量());
                    tv_year.setText(productStatisticsResponse.getData().get(4).get本年方量());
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
