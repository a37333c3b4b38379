/*
 * Signs a supplier in with a mobile number and an SMS code. getCode checks that a number was
 * entered, disables the send button and requests a code. The countdown timer, created once in
 * initView and cancelled in onDestroy, then shows the remaining seconds on that button and
 * re-enables it after 60 seconds. The login button checks that the number is present and well
 * formed and that a code was entered, then calls doLogin. On a "200" reply doLogin stores the
 * account and login flags in preferences, sends an "action.exit" broadcast and opens the supplier
 * main screen.
 */
package com.jallaren.erp.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class LoginByPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.acb_send_code)
    AppCompatButton acb_send_code;

    /**
     * The timer ticks every 1000 ms over a span of 60000 ms, so the button label counts down once
     * a second for about a minute.
     */
    private static final int SEND_CHECK_CODE_TICK = 1 * 1000;//倒计时的间隔
    private static final int SEND_CHECK_CODE_INTERVAL = 60 * 1000;//倒计时的最长时间
    private MyCountDownTimer mMyCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating the button after the activity is gone; this relies on initView
        // having created the timer during onCreate.
        mMyCountDownTimer.cancel();
    }

    private void initView() {
        tv_title.setText("手机号登录");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The close button is wired but hidden; INVISIBLE keeps its space in the layout, unlike
        // GONE.
        iv_close.setVisibility(View.INVISIBLE);

        btn_login.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // et_password holds the SMS code, which is sent as "checkcode". The checks run in
                // order (empty number, bad format, empty code), and the first one that fails shows
                // its toast and stops.
                String tel = et_username.getText().toString();
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(tel)){
                    ToastUtil.showShortToast(mInstance,"请输入手机号!");
                    return;
                }
                if (!FormatCheckUtil.isMobileNO(tel)){
                    ToastUtil.showShortToast(mInstance,"请输入正确的手机号!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast(mInstance,"请输入短信验证码!");
                    return;
                }
                doLogin(tel, password);
            }
        });
        mMyCountDownTimer = new MyCountDownTimer(SEND_CHECK_CODE_INTERVAL, SEND_CHECK_CODE_TICK);
        acb_send_code.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * 定义一个倒计时的内部类
     */
    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            acb_send_code.setText("获取动态密码");
            acb_send_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String str = getString(R.string.label_count_seconds);
            // Integer division truncates the remaining time: 42500 ms left shows as 42 in the
            // label_count_seconds format.
            acb_send_code.setText(String.format(str, millisUntilFinished / 1000));
        }
    }

    private void getCode() {
        String phone = et_username.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showShortToast(mInstance,"请输入登录手机号！");
            return;
        }
        // The button is disabled before the request and is re-enabled only by the timer's
        // onFinish, so even a failed request makes the user wait out the full countdown. Only
        // emptiness is checked here, not the number's format.
        acb_send_code.setEnabled(false);
        paramsMap.clear();
        paramsMap.put("mobile",phone);

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.getMobileCode(mInstance,mOkHttpHelper,jsonStr,new BaseCallback<String>(){
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The countdown starts when the request begins, not when it succeeds.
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
            public void onSuccess(Response response, String s) {
                Log.i(TAG, "result->" + s);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                // The server's message is shown whatever the response code is.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    private void doLogin(final String tel, String password) {
        paramsMap.clear();
        paramsMap.put("userid", tel);
        paramsMap.put("checkcode", password);
        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.loginByPhoneSupplier(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {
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
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    // The three preference values are written before the broadcast is sent and
                    // SupplierMainActivity is opened through IntentUtil.
                    PreferenceUtils.setPrefString(mInstance, "preference_account", tel);
                    PreferenceUtils.setPrefBoolean(mInstance, "preference_login_success", true);
                    PreferenceUtils.setPrefInt(mInstance, "preference_login_user_type", 1);
                    sendBroadcast(new Intent("action.exit"));
                    IntentUtil.startActivityAndFinish(mInstance, SupplierMainActivity.class);
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                Log.i(TAG, "onError called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }
        });
    }
}
