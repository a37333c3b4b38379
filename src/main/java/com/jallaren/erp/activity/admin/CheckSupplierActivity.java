/*
 * Shows one supplier's details so an admin can approve or reject it. onCreate reads the supplier
 * from the "supplier" extra, fills the captions and values, and wires the close, pass and reject
 * buttons. Pass and reject each open a confirm dialog whose OK button calls submit with "通过" or
 * "不通过". submit posts the current account, the supplier id and that verdict. A "200" reply sets
 * the "modify" preference and closes the screen; any other reply only shows its message.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.SupplierListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 供应商审核: shows the supplier passed as "supplier" and approves or rejects it; on success sets
 * pref "modify" so SupplierListActivity reloads.
 */
public class CheckSupplierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_supplier_type)
    TextView tv_supplier_type;
    @BindView(R.id.tv_name_title)
    TextView tv_name_title;
    @BindView(R.id.tv_supplier_name)
    TextView tv_supplier_name;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    @BindView(R.id.tv_company_address)
    TextView tv_company_address;
    @BindView(R.id.tv_linker)
    TextView tv_linker;
    @BindView(R.id.tv_linker_phone)
    TextView tv_linker_phone;
    @BindView(R.id.tv_fax_title)
    TextView tv_fax_title;
    @BindView(R.id.tv_sup_fax)
    TextView tv_sup_fax;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_bank_account)
    TextView tv_bank_account;

    @BindView(R.id.btn_pass)
    Button btn_pass;
    @BindView(R.id.btn_no)
    Button btn_no;

    /**
     * Set once in onCreate from the intent extra, and read again by submit for the supplier id.
     */
    private SupplierListResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_supplier);
        ButterKnife.bind(this);

        // The extra must be present, because every line below dereferences dataBean.
        dataBean = (SupplierListResponse.DataBean) getIntent().getSerializableExtra("supplier");
        // Same label switch as SupplierListActivity's rows.
        if ("个人".equals(dataBean.getSupplierType())) {
            // For individuals the captions change to name and address, and the fax row becomes the
            // ID card number. The literal is on the left, so a null supplier type keeps the
            // layout's captions instead of throwing.
            tv_name_title.setText("姓名：");
            tv_address_title.setText("地址：");
            tv_fax_title.setText("身份证号：");
        }
        // The values are filled the same way for both types; only the captions above differ.
        tv_supplier_type.setText(dataBean.getSupplierType());
        tv_supplier_name.setText(dataBean.getSupplierName());
        tv_company_address.setText(dataBean.getSupplierAddress());
        tv_linker.setText(dataBean.getLinker());
        tv_linker_phone.setText(dataBean.getPhone());
        tv_sup_fax.setText(dataBean.getSupFax());
        tv_bank.setText(dataBean.getBank());
        tv_bank_account.setText(dataBean.getAccount());

        tv_title.setText("供应商审核");
        iv_close.setOnClickListener(this);
        btn_pass.setOnClickListener(this);
        btn_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_pass:
                confirm("确定审核通过吗？", "通过");
                break;
            case R.id.btn_no:
                confirm("确定审核不通过吗？", "不通过");
                break;
        }
    }

    /**
     * isPass goes unchanged to submit as the "ispass" value. Nothing is sent until OK is pressed,
     * and Cancel only dismisses the dialog.
     */
    private void confirm(String message, final String isPass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submit(isPass);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void submit(String isPass) {
        // The admin id is the account LoginActivity saved on its last successful login, or an
        // empty string if none was saved.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clear the shared paramsMap so no key from an earlier request reaches this body.
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("SupplierId", dataBean.getSupplierId());
        paramsMap.put("ispass", isPass);
        String jsonString = new Gson().toJson(paramsMap);
        APIAction.checkSupplier(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                showLoadingDialog();
            }

            // A transport failure shows a generic "Error" toast, while onError below only closes
            // the dialog without a message.
            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String t) {
                Log.i(TAG, "result->" + t);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(t, BaseResponse.class);
                // The server's message is shown on every reply, success or not.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                if (baseResponse.getCode().equals("200")) {
                    //通知上个页面刷新
                    PreferenceUtils.setPrefBoolean(mInstance, "modify", true);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }
}
