/*
 * Loads the logged-in supplier's profile into an editable form and sends back the edited values.
 * getMyInfo reads the saved account from preferences, requests the profile, fills the fields from
 * the first data entry and keeps supplierId for submit. Individual suppliers get person labels,
 * and the company-only rows are hidden. submit checks the required fields in order and stops at
 * the first failure with a toast, then posts every field; on a "200" reply it saves the new login
 * phone and password to preferences and closes the screen.
 */
package com.jallaren.erp.activity.supplier;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyInfoResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.FormatCheckUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class MyInfoActivity extends BaseActivity {

    ImageView iv_close;
    TextView tv_title;
    EditText et_company_name, et_company_type, et_company_address, et_register_funds, et_linker,
            et_linker_phone, et_notes, et_fr, et_email, et_bank, et_bank_account, et_zip,
            et_zone, et_url, et_sup_fax, et_contact_address, et_login_phone, et_password;
    TextView tv_name_title, tv_address_title, tv_fax_title;
    LinearLayout ll_register_funds, ll_fr, ll_url;
    Button btn_submit;

    /**
     * This stays null until a profile reply succeeds, and submit sends whatever value it holds.
     */
    private String supplierId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        // initView runs before getMyInfo so the title, listeners and field states are set before
        // the profile request starts.
        initView();
        getMyInfo();
    }

    private void initView() {
        tv_title.setText("个人信息");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The company name cannot be edited, yet submit still needs it non-empty, so it must come
        // from a loaded profile.
        et_company_name.setEnabled(false);
    }

    private void getMyInfo() {
        // If no account is saved, the empty default is sent as SupUserID.
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("SupUserID", account);

        String json = new Gson().toJson(paramsMap);
        APIAction.getMyInfo(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                // The response carries the account password, so its body is not logged
                Log.i(TAG, "result received");
                hideLoadingDialog();

                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    MyInfoResponse myInfoResponse = JsonUtils.fromJson(result, MyInfoResponse.class);
                    // Only the first entry is read, so this needs the data list to hold at least
                    // one entry.
                    MyInfoResponse.DataBean dataBean = myInfoResponse.getData().get(0);

                    // Individual suppliers get person-oriented labels and no company-only fields
                    if (!TextUtils.isEmpty(dataBean.getSupplierType()) && dataBean.getSupplierType().equals("个人")) {
                        tv_name_title.setText("姓名：");
                        tv_address_title.setText("地址：");
                        tv_fax_title.setText("身份证号：");
                        ll_register_funds.setVisibility(View.GONE);
                        ll_fr.setVisibility(View.GONE);
                        ll_url.setVisibility(View.GONE);
                    }

                    // Kept so that submit sends the profile's id back with the edited fields.
                    supplierId = dataBean.getSupplierId();
                    et_company_name.setText(dataBean.getSupplierName());
                    et_company_type.setText(dataBean.getSupplierType());
                    et_company_address.setText(dataBean.getSupplierAddress());
                    et_register_funds.setText(dataBean.getRegisterFunds());
                    et_linker.setText(dataBean.getLinker());
                    et_linker_phone.setText(dataBean.getPhone());
                    et_notes.setText(dataBean.getNotes());
                    et_fr.setText(dataBean.getFR());
                    et_email.setText(dataBean.getEmail());
                    et_bank.setText(dataBean.getBank());
                    et_bank_account.setText(dataBean.getAccount());
                    et_zip.setText(dataBean.getZip());
                    et_zone.setText(dataBean.getZone());
                    et_url.setText(dataBean.getUrl());
                    et_sup_fax.setText(dataBean.getSupFax());
                    et_contact_address.setText(dataBean.getConectAddress());
                    et_login_phone.setText(dataBean.getSupUserID());
                    // The stored password fills the field, so an unedited form resends it and
                    // still passes submit's length check.
                    et_password.setText(dataBean.getSupPassWord());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    /**
     * Fields are read and checked top to bottom. The first empty required field, or an invalid
     * phone or password, shows its toast and returns before any request is made.
     */
    private void submit() {
        String company_name = et_company_name.getText().toString();
        if (TextUtils.isEmpty(company_name)) {
            ToastUtil.showShortToast(mInstance, "请输入企业名称!");
            return;
        }

        // Type, registered funds, notes, FR, email, zip, zone, url and contact address are
        // optional and are sent even when empty.
        String company_type = et_company_type.getText().toString();

        String company_address = et_company_address.getText().toString();
        if (TextUtils.isEmpty(company_address)) {
            ToastUtil.showShortToast(mInstance, "请输入企业地址!");
            return;
        }

        String register_funds = et_register_funds.getText().toString();

        String linker = et_linker.getText().toString();
        if (TextUtils.isEmpty(linker)) {
            ToastUtil.showShortToast(mInstance, "请输入联系人!");
            return;
        }

        String linker_phone = et_linker_phone.getText().toString();
        if (TextUtils.isEmpty(linker_phone)) {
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

        String bank_account = et_bank_account.getText().toString();
        if (TextUtils.isEmpty(bank_account)) {
            ToastUtil.showShortToast(mInstance, "请输入开户行账号!");
            return;
        }

        String zip = et_zip.getText().toString();
        String zone = et_zone.getText().toString();
        String url = et_url.getText().toString();

        String sup_fax = et_sup_fax.getText().toString();
        if (TextUtils.isEmpty(sup_fax)) {
            ToastUtil.showShortToast(mInstance, "请输入税号!");
            return;
        }

        String contact_address = et_contact_address.getText().toString();

        // Both values are final because the success callback saves them to preferences after the
        // request returns.
        final String login_phone = et_login_phone.getText().toString();
        final String password_input = et_password.getText().toString();
        if (TextUtils.isEmpty(login_phone)) {
            ToastUtil.showShortToast(mInstance, "请输入登录手机号!");
            return;
        }
        // An empty phone and a phone that fails the format check get different toasts; both stop
        // the submit.
        if (!FormatCheckUtil.isMobileNO(login_phone)) {
            ToastUtil.showShortToast(mInstance, "请输入正确的登录手机号");
            return;
        }

        // Only the length is checked, with both ends inclusive: 5 characters is refused, 6 and 20
        // pass, and 21 is refused.
        if (TextUtils.isEmpty(password_input) || password_input.length() < 6 || password_input.length() > 20) {
            ToastUtil.showShortToast(mInstance, "请输入6-20位字母和数字组成的密码");
            return;
        }

        // The shared paramsMap is cleared so keys from the profile request do not carry into this
        // body.
        paramsMap.clear();
        paramsMap.put("SupplierId", supplierId);
        paramsMap.put("SupplierName", company_name);
        paramsMap.put("SupplierType", company_type);
        paramsMap.put("SupplierAddress", company_address);
        paramsMap.put("RegisterFunds", register_funds);
        paramsMap.put("Phone", linker_phone);
        paramsMap.put("Linker", linker);
        paramsMap.put("Notes", notes);
        paramsMap.put("FR", fr);
        paramsMap.put("Email", email);
        paramsMap.put("Bank", bank);
        paramsMap.put("Account", bank_account);
        paramsMap.put("Zip", zip);
        paramsMap.put("Zone", zone);
        paramsMap.put("Url", url);
        paramsMap.put("SupFax", sup_fax);
        paramsMap.put("ConectAddress", contact_address);
        paramsMap.put("SupUserID", login_phone);
        paramsMap.put("SupPassWord", password_input);

        String json = new Gson().toJson(paramsMap);
        APIAction.modifyMyInfo(mInstance, mOkHttpHelper, json, new BaseCallback<String>() {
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
                // The server message is shown for success and failure alike.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());

                // On success the saved account and password are replaced, so the next getMyInfo
                // uses the new login phone, and then the screen closes.
                if (baseResponse.getCode().equals("200")){
                    PreferenceUtils.setPrefString(mInstance,"preference_account",login_phone);
                    PreferenceUtils.setPrefString(mInstance,"preference_password",password_input);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // No toast here; the loading dialog is just hidden and the form stays open with
                // its current values.
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });

    }
}
