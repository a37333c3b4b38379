/*
 * Customer password change screen: tapping update reads the three inputs and stops at the first
 * failed check with a toast. Only after all checks pass does it send the old and new password,
 * with the stored account as customerid. The request body is the shared paramsMap serialized to
 * JSON. The callback shows a loading dialog around the call and, on a response code of "200",
 * stores the new password in preferences so the saved value matches the one just set.
 */
package com.jallaren.erp.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 客户修改密码
 */

public class CustomerModifyPwdActivity extends BaseActivity {
    TextView tv_title;
    ImageView iv_close;
    EditText et_old_pwd;
    EditText et_new_pwd;
    EditText et_new_pwd_confirm;
    Button btn_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("修改密码");
        // The close icon just finishes the activity; nothing typed is kept.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPwd = et_old_pwd.getText().toString();
                String newPwd = et_new_pwd.getText().toString();
                String newPwdConfirm = et_new_pwd_confirm.getText().toString();
                // Checks run in the order old, new, confirmation, then equality, so only one toast
                // shows per tap; for example, an empty old field reports that even when the new
                // fields also differ.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.showShortToast(mInstance, "请输入原密码!");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showShortToast(mInstance, "请输入新密码!");
                    return;
                }
                if (TextUtils.isEmpty(newPwdConfirm)) {
                    ToastUtil.showShortToast(mInstance, "请输入确认密码!");
                    return;
                }
                // This is an exact string comparison: new "abc1" with confirmation "abc1 " fails
                // because the trailing space counts, and no request is sent.
                if (!newPwd.equals(newPwdConfirm)) {
                    ToastUtil.showShortToast(mInstance, "新密码与确认密码不一致，请重新输入！");
                    return;
                }
                // 修改密码
                modifyPwd(oldPwd, newPwd);
            }
        });
    }

    /**
     * 客户修改密码
     */
    private void modifyPwd(String oldPwd, final String newPassword) {
        // newPassword is final because the anonymous callback below reads it in onSuccess; oldPwd
        // is only used before the callback exists.
        String customerId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared state, so clearing it first keeps keys from any earlier request out
        // of this body.
        paramsMap.clear();
        paramsMap.put("customerid", customerId);
        paramsMap.put("oldpassword", oldPwd);
        paramsMap.put("newpassword", newPassword);
        Gson gson = new Gson();
        String urlPara = gson.toJson(paramsMap);
        APIAction.customerModifyPwd(mInstance, mOkHttpHelper, urlPara, new BaseCallback<String>() {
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
                BaseResponse httpResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Only the exact code string "200" counts as success; any other code shows the
                // server's msg and leaves the stored password as it was.
                if (httpResponse.getCode().equals("200")) { // 成功
                    PreferenceUtils.setPrefString(mInstance, "preference_password", newPassword);
                    ToastUtil.showShortToast(mInstance, "密码修改成功！");
                } else {
                    ToastUtil.showShortToast(mInstance, httpResponse.getMsg());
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
}
