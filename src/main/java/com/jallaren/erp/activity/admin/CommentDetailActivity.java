/*
 * Shows the evaluation recorded for one task. onCreate reads the taskid extra, sets the title and
 * close button in initView, then calls getComment. getComment posts the account and task ID and
 * fills the evaluation time, five rating bars and message from the first returned record.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CommentDetailResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 查看评价详情
 */
public class CommentDetailActivity extends BaseActivity {

    TextView tv_title;
    ImageView iv_close;
    TextView tv_AppraiseTime;
    RatingBar rb_fwtd_star;
    RatingBar rb_hwpz_star;
    RatingBar rb_ddpj_star;
    RatingBar rb_bspj_star;
    RatingBar rb_yspj_star;
    TextView tv_message;

    /**
     * Task ID from the launching intent. It is null if the extra is missing and is sent as it is.
     */
    private String taskid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        taskid = getIntent().getStringExtra("taskid");

        initView();
        getComment();
    }

    private void initView() {

        tv_title.setText("评价详情");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getComment() {
        // paramsMap is cleared before it is filled, so only userid and taskid are serialized into
        // the request body.
        String userID = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userID);
        paramsMap.put("taskid", taskid);

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.getComment(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {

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
                String errCode = baseResponse.getCode();
                String msg = baseResponse.getMsg();
                // The server message is shown whatever the code; only code 200 goes on to fill the
                // views.
                ToastUtil.showShortToast(mInstance, msg);
                if (errCode.equals("200")) {
                    CommentDetailResponse commentDetailResponse = JsonUtils.fromJson(result, CommentDetailResponse.class);
                    // Only the first element of data is shown. An empty or missing list throws
                    // inside this try, is logged, and leaves the views at their layout defaults.
                    try {
                        CommentDetailResponse.DataBean commentDetailBean = commentDetailResponse.getData().get(0);
                        String appraiseTime = commentDetailBean.getAppraiseTime();
                        tv_AppraiseTime.setText("评价时间：" + appraiseTime);
                        // Each float score goes straight into its RatingBar with no rounding or
                        // scaling here.
                        float fwtdStar = commentDetailBean.getFwtd();
                        rb_fwtd_star.setRating(fwtdStar);
                        float hwpzStar = commentDetailBean.getHwpz();
                        rb_hwpz_star.setRating(hwpzStar);
                        float ddpjStar = commentDetailBean.getDdpj();
                        rb_ddpj_star.setRating(ddpjStar);
                        float bspjStar = commentDetailBean.getBspj();
                        rb_bspj_star.setRating(bspjStar);
                        float yspjStar = commentDetailBean.getYspj();
                        rb_yspj_star.setRating(yspjStar);
                        String message = commentDetailBean.getMessage();
                        tv_message.setText(message);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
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
