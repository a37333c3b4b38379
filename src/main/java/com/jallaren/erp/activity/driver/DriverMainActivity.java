/*
 * Serves as the driver's home screen, where each tile opens a driver function and arrival
 * confirmation runs as a three-step chain. A tap on the arrival tile asks the server for the car's
 * transport tasks, keeps the first task's ship id in shipid, then opens the QR scanner. The scan
 * comes back through onActivityResult, and its vehicle number is posted with that shipid to
 * confirm delivery. The driver record from the launching intent supplies the car id for each
 * request, while the driver id is read from preferences. Each request reuses the inherited
 * paramsMap, serializes it with Gson and shows then hides a loading dialog through its
 * BaseCallback hooks.
 */
package com.jallaren.erp.activity.driver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elitech.zxing.activity.MipcaActivityCapture;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.CarSortActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CarTransTaskResponse;
import com.jallaren.erp.model.DriverLoginResponse;
import com.jallaren.erp.model.QRDataBean;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

public class DriverMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed when the scanner is opened; onActivityResult matches it to pick out the
     * scan result.
     */
    private static final int REQUEST_CODE_QRCODE = 1;
    TextView tv_car_sort;
    TextView tv_current_delivery;
    TextView tv_history_delivery;
    TextView tv_arrival;
    TextView tv_car_fault;
    TextView tv_modify_pwd;
    ImageView iv_exit;
    /**
     * Driver record read from the "driver" extra in onCreate. Every car-scoped request and screen
     * launch dereferences its car id, so it must be present before any of those tiles is tapped.
     */
    private DriverLoginResponse.DataBean dataBean;
    /**
     * Ship id of the first task returned by getCarTransTask. Only that success path sets it, and
     * the same path is the only one that opens the scanner, so confirmArrival always sends the
     * value from the latest lookup.
     */
    private String shipid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_driver);
        // Fills the package-private view fields through DriverMainActivity_ViewBinding. It must
        // run after setContentView and before initView, which dereferences those fields.
        ButterKnife.bind(this);
        dataBean = (DriverLoginResponse.DataBean) getIntent().getSerializableExtra("driver");
        initView();
    }

    private void initView() {
        tv_car_sort.setOnClickListener(this);
        tv_current_delivery.setOnClickListener(this);
        tv_history_delivery.setOnClickListener(this);
        tv_arrival.setOnClickListener(this);
        tv_car_fault.setOnClickListener(this);
        tv_modify_pwd.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Extras map used only by the two task-list cases, which pass the car id under "carid";
        // the other cases leave it empty.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_car_sort://车辆分拣
                IntentUtil.startActivity(mInstance, CarSortActivity.class);
                break;
            case R.id.tv_current_delivery://当前运送订单
                map.put("carid", dataBean.getCarID());
                IntentUtil.startActivity(mInstance, CurrentTransTaskActivity.class, map);
                break;
            case R.id.tv_history_delivery://历史运送订单
                map.put("carid", dataBean.getCarID());
                IntentUtil.startActivity(mInstance, HistoryTransTaskActivity.class, map);
                break;
            case R.id.tv_arrival://送达确认
                // Does not scan straight away, because the task lookup must first supply the ship
                // id that confirmArrival sends.
                getCarTransTask();
                break;
            case R.id.tv_car_fault://车辆报修
                // Asks for a fault description with its length held to 1 to 50 characters. The
                // positive button passes the text to the input callback, and the negative button
                // only cancels the dialog.
                new MaterialDialog.Builder(mInstance)
                        .title("车辆报修")
                        .content("故障说明")
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .inputRange(1, 50)
                        .input("请输入故障说明", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String troubleDesc = input.toString();
                                // Checks for emptiness before posting, so a blank description
                                // never reaches reportTrouble.
                                if (!TextUtils.isEmpty(troubleDesc)) {
                                    reportTrouble(troubleDesc);
                                } else {
                                    Toast.makeText(mInstance, "请输入故障说明", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .positiveText(R.string.done)
                        .negativeText(R.string.label_cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
            case R.id.tv_modify_pwd://修改密码
                IntentUtil.startActivity(mInstance, DriverModifyPwdActivity.class);
                break;
            case R.id.iv_exit://退出登录
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("退出登录");
                builder.setMessage("确定要退出登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The stored login-success flag is cleared before reLogin runs, so any
                        // later read of that preference returns false.
                        PreferenceUtils.setPrefBoolean(mInstance, "preference_login_success", false);
                        reLogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    //送达确认
    private void confirmArrival(String pumbCarId) {
        // Posts the delivery confirmation for the scanned pump car. The driver id comes from
        // preferences, carid from dataBean and shipid from the earlier task lookup. For example, a
        // scan that yields vehicle number P12 sends driverid, carid, pumbcarid "P12" and the
        // stored shipid as one JSON object.
        String driverid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared by every request in this activity, so it is cleared first. Without
        // the clear, a troubledesc or driveruserid key left over from an earlier call would be
        // serialized along with this one.
        paramsMap.clear();
        paramsMap.put("driverid", driverid);
        paramsMap.put("carid", dataBean.getCarID());
        paramsMap.put("pumbcarid", pumbCarId);
        paramsMap.put("shipid", shipid);
        String json = new Gson().toJson(paramsMap);
        APIAction.confirmArrival(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                // The server's message is shown whatever its code, so acceptance and rejection
                // both appear as a toast.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    //车辆报修
    private void reportTrouble(String troubleDesc) {
        // Posts a fault report for the driver's car with the dialog text under "troubledesc". It
        // fills paramsMap with the same clear, fill and serialize steps as confirmArrival.
        String driverid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("driverid", driverid);
        paramsMap.put("carid", dataBean.getCarID());
        paramsMap.put("troubledesc", troubleDesc);
        String json = new Gson().toJson(paramsMap);
        APIAction.driverReportTrouble(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Looks up this car's transport tasks, sending the driver id under the key driveruserid rather
     * than driverid. Its success path is the only place that sets shipid and opens the scanner.
     */
    private void getCarTransTask() {
        String driveruserid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("driveruserid", driveruserid);
        paramsMap.put("carid", dataBean.getCarID());
        String json = new Gson().toJson(paramsMap);
        APIAction.getCarTransTask(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                // Codes are compared as strings. Any code other than "200" ends the flow here with
                // the server message and no scan.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    // The same body is parsed a second time, now as CarTransTaskResponse, to reach
                    // the task list.
                    CarTransTaskResponse carTransTaskResponse = JsonUtils.fromJson(result, CarTransTaskResponse.class);
                    if (carTransTaskResponse.getData() != null && carTransTaskResponse.getData().size() > 0) {
                        // Only the first task is used; if several tasks come back, the rest are
                        // ignored for this confirmation.
                        shipid = carTransTaskResponse.getData().get(0).getShipID();
                        IntentUtil.startActivity(mInstance, MipcaActivityCapture.class, true, REQUEST_CODE_QRCODE);
                    } else {
                        ToastUtil.showShortToast(mInstance, "当前没有进行中的任务！");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult called!");
        // Branches on the result code first. Codes other than RESULT_OK and RESULT_CANCELED fall
        // through with nothing done.
        switch (resultCode) {
            case RESULT_OK:
                Log.i(TAG, "RESULT_OK!");
                switch (requestCode) {
                    case REQUEST_CODE_QRCODE:
                        // Only the RESULT_OK path reads the extras, where the decoded text is
                        // expected under the "result" key.
                        Bundle bundle = data.getExtras();
                        if (bundle != null && bundle.containsKey("result")) {
                            String qr_result = bundle.getString("result", "");
                            Log.i(TAG, "result ->" + qr_result);
                            // Text without the vehicle-number key is rejected without parsing.
                            // Text that has the key but is not valid JSON is caught as
                            // JsonSyntaxException, and both cases show the same error toast.
                            if (qr_result.contains("车辆编号")) {
                                try {
                                    QRDataBean qrDataBean = JsonUtils.fromJson(qr_result, QRDataBean.class);
                                    // The parsed vehicle number is sent as pumbcarid by
                                    // confirmArrival.
                                    confirmArrival(qrDataBean.get车辆编号());
                                } catch (JsonSyntaxException e) {
                                    ToastUtil.showShortToast(mInstance, "二维码内容有误！");
                                }
                            } else {
                                ToastUtil.showShortToast(mInstance, "二维码内容有误！");
                            }
                        } else {
                            Log.i(TAG, "data is null!");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case RESULT_CANCELED:
                Log.i(TAG, "RESULT_CANCELED!");
                break;
        }
    }
}
