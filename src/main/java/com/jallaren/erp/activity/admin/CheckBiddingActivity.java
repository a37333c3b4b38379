/*
 * Shows one purchase bidding record passed in by the caller and lets an admin approve or reject
 * it. onCreate binds the views through ButterKnife, copies the record's fields into the text views
 * and wires the close, pass and reject clicks in initView. Each decision goes through a
 * confirmation dialog before submit posts the user id, the purchase id and the chosen label as
 * JSON. A reply code of "200" sets the shared "modify" preference and closes the screen, which is
 * how the list fragment learns it should reload.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.BiddingListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class CheckBiddingActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;
    ImageView iv_close;

    TextView tv_materialName;
    TextView tv_unitPrice;
    TextView tv_purchaseNum;
    TextView tv_purchaseMan;
    TextView tv_appTime;
    TextView tv_arrivalTime;
    TextView tv_deadline;
    TextView tv_transportPrice;
    TextView tv_materialSize;
    TextView tv_topPrice;
    TextView tv_minimumPrice;
    TextView tv_startTime;
    TextView tv_endTime;
    TextView tv_mcode;
    TextView tv_otherRequest;

    Button btn_pass;
    Button btn_no;

    /**
     * The record under review, read from the "bidding" extra; submit takes its purchase id from
     * here.
     */
    private BiddingListResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_check_bidding);
        // Must run right after setContentView and before any field is used, since it fills every
        // view field above through the matching binding class.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Fields are filled only when the "bidding" extra is present; otherwise the views keep
        // their layout text and dataBean stays null.
        if (intent.getExtras() != null && intent.getExtras().containsKey("bidding")) {
            dataBean = (BiddingListResponse.DataBean) intent.getSerializableExtra("bidding");
            tv_materialName.setText(dataBean.getMaterialName());
            tv_unitPrice.setText(dataBean.getUnitPrice());
            tv_purchaseNum.setText(dataBean.getPurchaseNum());
            tv_purchaseMan.setText(dataBean.getPurchaseMan());
            tv_appTime.setText(dataBean.getAppTime());
            tv_arrivalTime.setText(dataBean.getArrivalTime());
            tv_deadline.setText(dataBean.getDeadline());
            tv_transportPrice.setText(dataBean.getTransportPrice());
            tv_materialSize.setText(dataBean.getMaterialSize());
            tv_topPrice.setText(dataBean.getTopPrice());
            tv_minimumPrice.setText(dataBean.getMinimumPrice());
            tv_startTime.setText(dataBean.getStartTime());
            tv_endTime.setText(dataBean.getEndTime());
            tv_mcode.setText(dataBean.getMcode());
            tv_otherRequest.setText(dataBean.getOtherRequest());
        }

        // Called after the fields are filled; it only sets the title and the click listeners.
        initView();
    }

    private void initView() {
        tv_title.setText("采购单审核");
        iv_close.setOnClickListener(this);
        btn_pass.setOnClickListener(this);
        btn_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both decision buttons only open a dialog; the request is sent solely from the positive
        // button, so cancelling leaves the record untouched.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_pass:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定审核通过吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The label passed here is sent verbatim as the ispass value, and is the
                        // same string the list fragment compares against when sorting records into
                        // tabs.
                        submit("通过");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.btn_no:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("提示");
                builder2.setMessage("确定审核不通过吗？");
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        submit("不通过");
                    }
                });
                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder2.show();
                break;
        }
    }

    /**
     * Builds the request from the shared paramsMap, clearing it first so keys left by an earlier
     * request are not sent along. The callback shows a loading dialog before the call and hides it
     * on every outcome.
     */
    private void submit(final String isPass) {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("PurchaseId", dataBean.getPurchaseId());
        paramsMap.put("ispass", isPass);
        Gson gson = new Gson();
        String jsonString = gson.toJson(paramsMap);
        APIAction.checkPurchase(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {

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
            public void onSuccess(Response response, String t) {
                Log.i(TAG, "result->" + t);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(t, BaseResponse.class);
                // The server message is shown for every parsed reply, success or not.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());

                // Only code "200" closes the screen; any other code leaves it open so the admin
                // can try again.
                if (baseResponse.getCode().equals("200")) {
                    //通知上个页面刷新
                    PreferenceUtils.setPrefBoolean(mInstance, "modify", true);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors hide the dialog without a toast, unlike onFailure.
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

}
