/*
 * Lets a customer rate a task on five star bars and leave a message, then posts the ratings to the
 * server. onCreate reads the task id from the intent, binds the views and runs initView, which
 * shows the id and wires the submit button. submit reads the bars and the text, fills the shared
 * paramsMap and sends it as JSON. On success, the server's message is shown.
 */
package com.jallaren.erp.activity.customer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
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

public class CommentTaskActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_taskid)
    TextView tv_taskid;
    @BindView(R.id.rb_fwtd_star)
    RatingBar rb_fwtd_star;
    @BindView(R.id.rb_hwpz_star)
    RatingBar rb_hwpz_star;
    @BindView(R.id.rb_ddpj_star)
    RatingBar rb_ddpj_star;
    @BindView(R.id.rb_bspj_star)
    RatingBar rb_bspj_star;
    @BindView(R.id.rb_yspj_star)
    RatingBar rb_yspj_star;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Task id from the intent extra "taskid"; shown in the header and sent with each rating.
     */
    private String taskid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_task);
        ButterKnife.bind(this);
        taskid=getIntent().getStringExtra("taskid");
        initView();
    }

    private void initView(){
        tv_title.setText("评价任务");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_taskid.setText("任务单号："+taskid);
        // Each tap calls submit afresh, reading the bars' values at that moment.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 评价任务
     */
    private void submit(){
        // Casting drops the fraction, so 3.5 stars is sent as "3" and 0.5 as "0".
        int fwtd=(int)rb_fwtd_star.getRating();
        int hwpz=(int)rb_hwpz_star.getRating();
        int ddpj=(int)rb_ddpj_star.getRating();
        int bspj=(int)rb_bspj_star.getRating();
        int yspj=(int)rb_yspj_star.getRating();
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Cleared before filling so keys from an earlier request on the shared map are not sent
        // with this one.
        paramsMap.clear();
        paramsMap.put("customerid",customerid);
        paramsMap.put("taskid",taskid);
        paramsMap.put("fwtd",String.valueOf(fwtd));
        paramsMap.put("hwpz",String.valueOf(hwpz));
        paramsMap.put("ddpj",String.valueOf(ddpj));
        paramsMap.put("bspj",String.valueOf(bspj));
        paramsMap.put("yspj",String.valueOf(yspj));
        // Sent as typed, including an empty string when nothing is entered.
        paramsMap.put("message",et_message.getText().toString());

        String data = new Gson().toJson(paramsMap);
        APIAction.commentTask(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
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
                // The server's message is shown whatever its code, and the activity stays open, so
                // the button can submit again.
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors only hide the dialog; nothing is shown to the user.
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }


}
