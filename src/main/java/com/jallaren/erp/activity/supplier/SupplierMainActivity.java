/*
 * Acts as the supplier's home screen: it wires seven tappable entries, loads the supplier's own
 * record in the background and reacts when an entry is tapped. onCreate sets the layout, binds the
 * views, makes this activity the click listener for every entry and then starts getMyInfo, whose
 * success callback fills dataBean. onClick reads dataBean to pass either the whole record or just
 * its SupplierId to the screen it opens. mInstance, paramsMap, mOkHttpHelper, TAG, the loading
 * dialog helpers and reLogin are inherited from BaseActivity.
 */
package com.jallaren.erp.activity.supplier;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.HistoryBiddingActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyInfoResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.HashMap;
import java.util.Map;

public class SupplierMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These seven view fields are assigned by SupplierMainActivity_ViewBinding when
     * ButterKnife.bind runs, and are null before that.
     */
    TextView tv_my_info;//我的信息
    TextView tv_current_bidding;//当前招标列表
    TextView tv_history_bidding;//历史招标列表
    TextView tv_my_current_bidding;//当前投标列表
    TextView tv_my_history_bidding;//历史投标列表
    ImageView iv_exit;//退出当前账号
    TextView tv_my_delivery;//我的送货单

    /**
     * Stays null until getMyInfo succeeds with code "200"; the entries that pass it or its
     * SupplierId on tell the user and open nothing while it is null.
     */
    private MyInfoResponse.DataBean dataBean;//供应商信息
    /**
     * setContentView must come before ButterKnife.bind, which looks the views up in that layout,
     * and bind must come before initView, whose setOnClickListener calls would otherwise hit null
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_supplier);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the entries are clickable while the request is still pending and
        // dataBean may still be null; onClick checks it.
        getMyInfo();
    }

    private void initView() {
        tv_my_info.setOnClickListener(this);
        tv_current_bidding.setOnClickListener(this);
        tv_history_bidding.setOnClickListener(this);
        tv_my_current_bidding.setOnClickListener(this);
        tv_my_history_bidding.setOnClickListener(this);
        iv_exit.setOnClickListener(this);
        tv_my_delivery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new map is built on each tap and handed to IntentUtil.startActivity with the screen to
        // open; it stays empty for entries that pass nothing.
        Map<String, Object> map = new HashMap<>();
        // Only the four entries that read dataBean are blocked while it is null; my info, history
        // bidding and exit still work before the request returns.
        if (dataBean == null && (v.getId() == R.id.tv_current_bidding || v.getId() == R.id.tv_my_current_bidding
                || v.getId() == R.id.tv_my_history_bidding || v.getId() == R.id.tv_my_delivery)) {
            ToastUtil.showShortToast(mInstance, "未获取到供应商信息！");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_my_info:
                IntentUtil.startActivity(mInstance, MyInfoActivity.class);
                break;
            // Current bidding and my current bidding receive the whole record under the key
            // userInfo, while my history bidding and my delivery receive only its SupplierId under
            // the key SupplierId.
            case R.id.tv_current_bidding:
                map.put("userInfo", dataBean);
                IntentUtil.startActivity(mInstance, CurrentBiddingActivity.class, map);
                break;

            case R.id.tv_history_bidding:
                IntentUtil.startActivity(mInstance, HistoryBiddingActivity.class);
                break;
            case R.id.tv_my_current_bidding:
                map.put("userInfo", dataBean);
                IntentUtil.startActivity(mInstance, MyCurrentBiddingActivity.class, map);
                break;
            case R.id.tv_my_history_bidding:
                map.put("SupplierId", dataBean.getSupplierId());
                IntentUtil.startActivity(mInstance, MyHistoryBiddingActivity.class, map);
                break;
                case R.id.tv_my_delivery:
                map.put("SupplierId", dataBean.getSupplierId());
                IntentUtil.startActivity(mInstance, MyDeliveryActivity.class, map);
                break;
            // Exit asks for confirmation first; confirming writes false to
            // preference_login_success before reLogin runs, and cancelling only closes the dialog.
            case R.id.iv_exit:
                AlertDialog.Builder builder = new AlertDialog.Builder(SupplierMainActivity.this);
                builder.setTitle("退出登录");
                builder.setMessage("确定要退出登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.setPrefBoolean(mInstance,"preference_login_success",false);
                        reLogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;

            default:
                break;
        }
    }

    /**
     * 获取供应商信息
     */
    private void getMyInfo(){
        // The account saved under preference_account is sent as SupUserID; paramsMap is an
        // inherited field, so it is cleared first to keep keys from an earlier request out of this
        // one.
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();

        paramsMap.put("SupUserID", account);
        String  paramsJson = new Gson().toJson(paramsMap);

        APIAction.getMyInfo(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                showLoadingDialog();
            }

            // onFailure shows a generic toast, while onError only closes the dialog; in both cases
            // dataBean keeps whatever value it had.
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
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    MyInfoResponse myInfoResponse = JsonUtils.fromJson(result, MyInfoResponse.class);
                    // Only the first entry of data is kept, so a "200" reply must carry at least
                    // one entry.
                    dataBean =  myInfoResponse.getData().get(0);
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
