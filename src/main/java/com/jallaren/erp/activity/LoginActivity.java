/*
 * Signs a user in against the server address typed on screen and opens the home screen for the
 * chosen user type. initView restores the saved address, account and type, and calls doLogin at
 * once when the last login succeeded; otherwise onClick checks the fields and calls doLogin.
 * doLogin posts the account and password to one of four login calls, chosen by user type. On a
 * "200" reply it saves the credentials and type for the next auto-login, opens the matching entry
 * of MAIN_ACTIVITIES and finishes. A registered "action.exit" receiver also finishes the screen,
 * so onDestroy must unregister it.
 */
package com.jallaren.erp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.AdminMainActivity;
import com.jallaren.erp.activity.customer.CustomerMainActivity;
import com.jallaren.erp.activity.driver.DriverMainActivity;
import com.jallaren.erp.activity.supplier.LoginByPhoneActivity;
import com.jallaren.erp.activity.supplier.RegisterUserTypeActivity;
import com.jallaren.erp.activity.supplier.SupplierMainActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.DriverLoginResponse;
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
 * 登录：服务器地址、用户类型、用户名和密码，登录成功后进入该类用户的主页；
 * 上次登录未退出时自动登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_ip_address)
    EditText et_ip_address;
    @BindView(R.id.rg_user_type)
    RadioGroup rg_user_type;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_login_by_phone)
    TextView tv_login_by_phone;
    @BindView(R.id.tv_register)
    TextView tv_register;

    /**
     * 各类用户的主页，下标为用户类型：1供应商 2管理人员 3客户 4司机
     */
    private static final Class<?>[] MAIN_ACTIVITIES = {null, SupplierMainActivity.class, AdminMainActivity.class,
            CustomerMainActivity.class, DriverMainActivity.class};

    /**
     * 手机号登录成功后发出 action.exit，关闭本界面
     */
    private BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Binding must come before initView, which reads and fills the bound fields. The receiver
     * registered here is unregistered in onDestroy, and the two calls must stay paired because
     * unregistering a receiver that was never registered throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        IntentFilter filter = new IntentFilter("action.exit");
        // 目标版本 Android 14 起，动态注册的接收器须声明是否导出（标志自 API 33 起有）
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mExitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mExitReceiver, filter);
        }
        initView();
    }

    private void initView() {
        // With nothing saved, the type defaults to 1 and the account to an empty string, so a
        // first launch selects the first radio button and leaves the user name blank.
        int userType = PreferenceUtils.getPrefInt(mInstance, "preference_login_user_type", 1);
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        et_ip_address.setText(PreferenceUtils.getPrefString(mInstance, "preference_ip_address", ""));
        et_username.setText(account);
        // 单选按钮按用户类型排列
        rg_user_type.check(rg_user_type.getChildAt(userType - 1).getId());
        btn_login.setOnClickListener(this);
        tv_login_by_phone.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // Only a successful doLogin sets this flag. Auto-login then sends the stored type, account
        // and password without reading the on-screen fields, and the password field stays empty.
        if (PreferenceUtils.getPrefBoolean(mInstance, "preference_login_success", false)) {
            doLogin(userType, account, PreferenceUtils.getPrefString(mInstance, "preference_password", ""));
        }
    }

    @Override
    public void onClick(View v) {
        String ip = et_ip_address.getText().toString().trim();
        // The address is saved before the switch, so it is stored on every click: the phone-login
        // and register links too, and a login that then fails the checks below.
        PreferenceUtils.setPrefString(mInstance, "preference_ip_address", ip);
        switch (v.getId()) {
            case R.id.btn_login:
                String account = et_username.getText().toString().trim();
                String password = et_password.getText().toString();
                // The checks run in the order address, user name, password, and the first empty
                // one shows its toast and stops. The password is not trimmed, so spaces alone
                // count as input.
                if (TextUtils.isEmpty(ip)) {
                    ToastUtil.showShortToast(mInstance, "请输入服务器地址!");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showShortToast(mInstance, "请输入用户名!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast(mInstance, "请输入密码!");
                    return;
                }
                // The type is the checked button's position among the group's children plus one;
                // for example, the second button gives index 1 and type 2. This relies on the
                // buttons being direct children in the same order as MAIN_ACTIVITIES.
                int userType = rg_user_type.indexOfChild(findViewById(rg_user_type.getCheckedRadioButtonId())) + 1;
                doLogin(userType, account, password);
                break;
            case R.id.tv_login_by_phone:
                IntentUtil.startActivity(mInstance, LoginByPhoneActivity.class);
                break;
            case R.id.tv_register:
                IntentUtil.startActivity(mInstance, RegisterUserTypeActivity.class);
                break;
        }
    }

    private void doLogin(final int userType, final String account, final String password) {
        // paramsMap is shared by the activity, so it is cleared to keep keys from an earlier
        // request out of this body. Gson turns it into {"userid":account,"password":password}.
        paramsMap.clear();
        paramsMap.put("userid", account);
        paramsMap.put("password", password);
        String jsonStr = new Gson().toJson(paramsMap);
        BaseCallback<String> callback = new BaseCallback<String>() {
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
            public void onSuccess(Response response, String s) {
                Log.i(TAG, "result->" + s);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                // The code is compared as the string "200". Any other code shows the server's
                // message and leaves the screen open.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    // initView reads these four values on the next start to fill the form and
                    // decide on auto-login.
                    PreferenceUtils.setPrefString(mInstance, "preference_account", account);
                    PreferenceUtils.setPrefString(mInstance, "preference_password", password);
                    PreferenceUtils.setPrefBoolean(mInstance, "preference_login_success", true);
                    PreferenceUtils.setPrefInt(mInstance, "preference_login_user_type", userType);
                    Map<String, Object> map = new HashMap<>();
                    // Only drivers get an extra: the first element of the reply's data list,
                    // passed under "driver".
                    if (userType == 4) {
                        map.put("driver", JsonUtils.fromJson(s, DriverLoginResponse.class).getData().get(0));
                    }
                    // MAIN_ACTIVITIES is indexed directly by user type, and slot 0 is null, so
                    // type 3 opens CustomerMainActivity. finish() then closes the login screen so
                    // back does not return to it.
                    IntentUtil.startActivity(mInstance, MAIN_ACTIVITIES[userType], map);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        };
        // Types 1 to 4 each have their own login call and share one callback; any other value
        // sends no request.
        switch (userType) {
            case 1:
                APIAction.loginSupplier(mInstance, mOkHttpHelper, jsonStr, callback);
                break;
            case 2:
                APIAction.loginAdmin(mInstance, mOkHttpHelper, jsonStr, callback);
                break;
            case 3:
                APIAction.loginCustomer(mInstance, mOkHttpHelper, jsonStr, callback);
                break;
            case 4:
                APIAction.loginDriver(mInstance, mOkHttpHelper, jsonStr, callback);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(mExitReceiver);
        super.onDestroy();
    }
}
