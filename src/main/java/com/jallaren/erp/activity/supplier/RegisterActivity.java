/*
 * Shows the supplier registration form, adapts it for a personal user, and sends the entries to
 * the server. onCreate inflates the layout, binds the annotated view fields and reads the userType
 * extra to relabel or hide rows; initView then wires the click handlers. The send-code button
 * calls getCode, which posts the login phone number and starts a one-minute countdown that keeps
 * the button disabled. The next button calls register, which validates the fields in order and
 * posts them as JSON; on code 200 it saves the login phone and password to preferences and
 * finishes with RESULT_OK. Both requests use the inherited paramsMap, mInstance and mOkHttpHelper
 * members.
 */
package com.jallaren.erp.activity.supplier;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.FormatCheckUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_company_type)
    EditText et_company_type;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.et_register_funds)
    EditText et_register_funds;
    @BindView(R.id.et_linker)
    EditText et_linker;
    @BindView(R.id.et_linker_phone)
    EditText et_linker_phone;
    @BindView(R.id.et_notes)
    EditText et_notes;
    @BindView(R.id.et_fr)
    EditText et_fr;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bank_account)
    EditText et_bank_account;
    @BindView(R.id.et_zip)
    EditText et_zip;
    @BindView(R.id.et_zone)
    EditText et_zone;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.et_sup_fax)
    EditText et_sup_fax;
    @BindView(R.id.et_contact_address)
    EditText et_contact_address;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * The SMS code the user types, sent as ValidWord. register rejects the form while this is
     * empty.
     */
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Send-code button. It is disabled by the click in getCode and enabled again only by the
     * countdown's onFinish.
     */
    @BindView(R.id.acb_send_code)
    AppCompatButton acb_send_code;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_go_login)
    TextView tv_go_login;

    @BindView(R.id.tv_name_title)
    TextView tv_name_title;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    @BindView(R.id.ll_register_funds)
    LinearLayout ll_register_funds;
    @BindView(R.id.ll_fr)
    LinearLayout ll_fr;
    @BindView(R.id.ll_url)
    LinearLayout ll_url;
    @BindView(R.id.tv_fax_title)
    TextView tv_fax_title;

    /**
     * With the one-second tick below, the label counts down once per second for sixty seconds
     * before onFinish runs.
     */
    private static final int SEND_CHECK_CODE_INTERVAL = 1000 * 60; // 发送验证码的间隔
    private static final int SEND_CHECK_CODE_TICK = 1000; // 倒计时的步长
    /**
     * Created in initView and reused for every send-code request. onDestroy cancels it so no later
     * tick writes to the button.
     */
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * A missing intent extra yields 0. register sends the personal type for any value other than
     * 1, but onCreate relabels the form only for 2.
     */
    private int userType; // 1:企业; 2:个人;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // bind must follow setContentView, because it looks the ids up in the inflated content.
        // Every @BindView field is null before this line.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Only 2 changes the form: the three titles are relabelled to name, address and ID number,
        // and the registered-funds, fr and url rows are hidden. Any other value, including 1,
        // keeps the layout as inflated.
        userType = intent.getIntExtra("userType", 0);
        if (userType == 2) {
            tv_name_title.setText("姓名：");
            tv_address_title.setText("地址：");
            tv_fax_title.setText("身份证号：");
            ll_register_funds.setVisibility(View.GONE);
            ll_fr.setVisibility(View.GONE);
            ll_url.setVisibility(View.GONE);
        }

        // Runs after the labels are set. It creates the timer that onDestroy later cancels.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so its callbacks do not touch the button after
        // the activity is destroyed.
        mMyCountDownTimer.cancel();
    }

    private void initView() {

        tv_title.setText("账号注册");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setFlags replaces all paint flags, including anti-aliasing. That is why anti-aliasing is
        // switched back on right after the underline is set.
        tv_go_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_go_login.getPaint().setAntiAlias(true);
        tv_go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes with RESULT_OK, the same result code that a successful registration
                // sets.
                setResult(RESULT_OK);
                finish();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);
        acb_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * Requires only a non-empty login phone. Unlike register, it does not check the phone number's
     * format.
     */
    private void getCode() {
        String mobile = et_login_phone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToast(mInstance, "请输入登录手机号！");
            return;
        }

        // Disabled before the request is sent. None of the callbacks below enables it again; that
        // is left to the timer's onFinish.
        acb_send_code.setEnabled(false);
        // paramsMap is shared with register, so it is cleared first and holds only mobile for this
        // request.
        paramsMap.clear();
        paramsMap.put("mobile", mobile);
        String jsonValue = new Gson().toJson(paramsMap);
        APIAction.getMobileCode(mInstance, mOkHttpHelper, jsonValue, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The countdown starts when the request is about to be sent, not when it succeeds.
                mMyCountDownTimer.start();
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
                // Shows the server's message whatever its code. A reply here does not change the
                // button or the timer.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    /**
     * 验证码倒计时类
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's original label and enables it once the minute is over.
            acb_send_code.setText("获取动态密码");
            acb_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // label_count_seconds is used as a format string. Integer division gives whole
            // seconds, so 42500 ms remaining formats as 42.
            String remain = getString(R.string.label_count_seconds);
            acb_send_code.setText(String.format(remain, millisUntilFinished / 1000));
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure with a toast, so the user sees
     * one problem at a time. The request is built only after every check passes.
     */
    private void register() {

        String supplierName = et_company_name.getText().toString();
        // Required for both user types, even though for userType 2 its title is relabelled to
        // name.
        if (TextUtils.isEmpty(supplierName)) {
            ToastUtil.showShortToast(mInstance, "请输入企业名称!");
            return;
        }
        // Derived from userType, not from et_company_type: 1 sends the enterprise value, and 0, 2
        // or anything else sends the personal one.
        String supplierType = "个人";
        if (userType == 1) {
            supplierType = "企业";
        }

        String supplierAddress = et_company_address.getText().toString();
        if (TextUtils.isEmpty(supplierAddress)) {
            ToastUtil.showShortToast(mInstance, "请输入企业地址!");
            return;
        }

        // Registered funds, notes, fr, email, zip, zone and url have no checks and are sent
        // exactly as typed, possibly empty.
        String registerFunds = et_register_funds.getText().toString();

        String linker = et_linker.getText().toString();
        if (TextUtils.isEmpty(linker)) {
            ToastUtil.showShortToast(mInstance, "请输入联系人!");
            return;
        }

        String linkerPhone = et_linker_phone.getText().toString();
        if (TextUtils.isEmpty(linkerPhone)) {
            ToastUtil.showShortToast(mInstance, "请输入联系电话!");
            return;
        }

        String notes = et_notes.getText().toString();
        String fr = et_fr.getText().toString();
        String email = et_email.getText().toString();

        String bank = et_bank.getText().toString();
        if (TextUtils.isEmpty(bank)) {
            ToastUtil.showShortToast(mInstance, "请输入开户行!");
            return;
        }
        String account = et_bank_account.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToast(mInstance, "请输入开户行账号!");
            return;
        }
        String zip = et_zip.getText().toString();
        String zone = et_zone.getText().toString();
        String url = et_url.getText().toString();
        // Required for both types. For userType 2 its title is relabelled as an ID number.
        String supFax = et_sup_fax.getText().toString();
        if (TextUtils.isEmpty(supFax)) {
            ToastUtil.showShortToast(mInstance, "请输入税号!");
            return;
        }
        String connectAddress = et_contact_address.getText().toString();
        String loginPhone = et_login_phone.getText().toString();
        final String password = et_password.getText().toString();
        String code = et_code.getText().toString();

        if (TextUtils.isEmpty(loginPhone)) {
            ToastUtil.showShortToast(mInstance, "请输入登录手机号!");
            return;
        }
        // The format check runs only after the empty check has passed.
        if (!FormatCheckUtil.isMobileNO(loginPhone)) {
            ToastUtil.showShortToast(mInstance, "请输入正确的登录手机号");
            return;
        }
        // Only emptiness and length are checked: 6 to 20 characters inclusive, so 5 characters
        // fail and 20 pass.
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            ToastUtil.showShortToast(mInstance, "请输入6-20位字母和数字组成的密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(mInstance, "请输入短信验证码!");
            return;
        }

        // 发送请求
        paramsMap.clear();
        // The map is cleared first because getCode fills it too. SupUserID carries the login
        // phone, and SupplierId is always "1".
        paramsMap.put("SupplierName", supplierName);
        paramsMap.put("SupplierType", supplierType);
        paramsMap.put("SupplierAddress", supplierAddress);
        paramsMap.put("RegisterFunds", registerFunds);
        paramsMap.put("Phone", linkerPhone);
        paramsMap.put("Linker", linker);
        paramsMap.put("Notes", notes);
        paramsMap.put("FR", fr);
        paramsMap.put("Email", email);
        paramsMap.put("Bank", bank);
        paramsMap.put("Account", account);
        paramsMap.put("Zip", zip);
        paramsMap.put("Zone", zone);
        paramsMap.put("Url", url);
        paramsMap.put("SupFax", supFax);
        paramsMap.put("ConectAddress", connectAddress);
        paramsMap.put("SupUserID", loginPhone);
        paramsMap.put("SupPassWord", password);
        paramsMap.put("SupplierId", "1");
        paramsMap.put("ValidWord", code);

        // Gson turns the map into a single JSON object string, which is passed to
        // APIAction.register.
        String jsonValue = new Gson().toJson(paramsMap);
        APIAction.register(mInstance, mOkHttpHelper, jsonValue, new BaseCallback<String>() {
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
                BaseResponse rsp = JsonUtils.fromJson(result, BaseResponse.class);
                ToastUtil.showShortToast(mInstance, rsp.getMsg());
                // Only code "200" saves the credentials and closes the screen. Any other code
                // leaves the form open, with the server's message already shown.
                if (rsp.getCode().equals("200")) {
                    // Stores the login phone and password under these preference keys so they
                    // outlive this activity.
                    PreferenceUtils.setPrefString(mInstance, "preference_account", loginPhone);
                    PreferenceUtils.setPrefString(mInstance, "preference_password", password);
                    // setResult comes before finish so the calling activity receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                // Only hides the dialog; unlike onFailure, it shows no toast.
                hideLoadingDialog();
            }
        });
    }
}
