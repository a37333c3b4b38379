/*
 * Shows one production task received in the launching intent and, depending on an action label
 * also received there, lets the user open its comments, assign it to plant numbers, or release it
 * to the lab. Assignment is a chain of callbacks: getMyFactArray fetches the user's plant ids, a
 * confirm dialog leads to checkPermission, a multi-choice dialog of those ids leads to assignTask.
 * Release runs a confirm dialog, then checkPermission2, then checkTask. Each request builds its
 * JSON body from the inherited paramsMap, cleared first, and identifies the user by the account id
 * stored in preferences.
 */
package com.jallaren.erp.activity.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyFactArrayResponse;
import com.jallaren.erp.model.TaskListResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects the intent extras "taskDetail" (a serializable TaskListResponse.DataBean) and "type"
 * (the action label); both are read once in onCreate.
 */
public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.tv_BargainID) TextView tv_BargainID;
    @BindView(R.id.tv_Needer) TextView tv_Needer;
    @BindView(R.id.tv_Provider) TextView tv_Provider;
    @BindView(R.id.tv_ProjectName) TextView tv_ProjectName;
    @BindView(R.id.tv_ShortName) TextView tv_ShortName;
    @BindView(R.id.tv_IntensityRate) TextView tv_IntensityRate;
    @BindView(R.id.tv_CarryMode) TextView tv_CarryMode;
    @BindView(R.id.tv_CollapsePoint) TextView tv_CollapsePoint;
    @BindView(R.id.tv_ConstructPart) TextView tv_ConstructPart;
    @BindView(R.id.tv_ProviderDate) TextView tv_ProviderDate;
    @BindView(R.id.tv_ProvideNum) TextView tv_ProvideNum;
    @BindView(R.id.tv_ContactPhone) TextView tv_ContactPhone;
    @BindView(R.id.tv_OtherRequest) TextView tv_OtherRequest;
    @BindView(R.id.tv_Remarks) TextView tv_Remarks;
    @BindView(R.id.tv_ProjectAddress) TextView tv_ProjectAddress;
    @BindView(R.id.et_TransportDistance) TextView tv_TransportDistance;
    @BindView(R.id.tv_comment) TextView tv_comment;
    /**
     * Task on screen; its TaskID is the key sent by every action this activity starts.
     */
    private TaskListResponse.DataBean taskDetail;
    /**
     * Action label; it is both the text of tv_comment and the selector of which click handler
     * initView installs.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Binding must come before any setText below, since the annotated fields stay null until
        // it runs.
        ButterKnife.bind(this);
        taskDetail = (TaskListResponse.DataBean) getIntent().getSerializableExtra("taskDetail");
        type = getIntent().getStringExtra("type");
        // The action button shows the label itself, so the visible text and the branch chosen in
        // initView agree.
        tv_comment.setText(type);
        tv_BargainID.setText(taskDetail.getBargainID());
        tv_Needer.setText(taskDetail.getNeeder());
        tv_Provider.setText(taskDetail.getProvider());
        tv_ProjectName.setText(taskDetail.getProjectName());
        tv_ShortName.setText(taskDetail.getShortName());
        tv_IntensityRate.setText(taskDetail.getIntensityRate());
        tv_CarryMode.setText(taskDetail.getCarryMode());
        tv_CollapsePoint.setText(taskDetail.getCollapsePoint());
        tv_ConstructPart.setText(taskDetail.getConstructPart());
        tv_ProviderDate.setText(taskDetail.getProviderDate());
        tv_ProvideNum.setText(taskDetail.getProvideNum());
        tv_ContactPhone.setText(taskDetail.getContactPhone());
        tv_OtherRequest.setText(taskDetail.getOtherRequest());
        tv_Remarks.setText(taskDetail.getRemarks());
        tv_ProjectAddress.setText(taskDetail.getProjectAddress());
        tv_TransportDistance.setText(taskDetail.getTransportDistance());
        // initView reads type, so it has to run after the extras are read above.
        initView();
    }

    private void initView() {
        tv_title.setText("任务详情");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Labels must match exactly, including the space inside "分 配" and "下 达"; any other label
        // leaves tv_comment with no click listener, so it only displays text.
        if(type.equals("查看评价")){
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CommentDetailActivity with the task id under the key "taskid".
                    Map<String, Object> params = new HashMap<>();
                    params.put("taskid", taskDetail.getTaskID());
                    IntentUtil.startActivity(mInstance, CommentDetailActivity.class, params);
                }
            });
        }else if(type.equals("分 配")){
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigning first needs the user's plant ids, so the click only starts that
                    // lookup; the confirm dialog appears once it returns.
                    getMyFactArray(taskDetail.getTaskID());
                }
            });
        }else if(type.equals("下 达")){
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Release asks for confirmation before any request; only the positive button
                    // goes on to the permission check.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                    builder.setTitle("提示");
                    builder.setMessage("确定该条任务要下达到实验室吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermission2(taskDetail.getTaskID());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    //查询场区
    private void getMyFactArray(final String taskId) {
        // Looks up the plant ids the current user may assign to; the account id comes from the
        // preference key "preference_account", or is empty if none is stored.
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clearing drops keys left by an earlier request in this activity, such as formname or
        // taskid, which would otherwise be sent along too.
        paramsMap.clear();
        paramsMap.put("userid", userid);
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMyFactArray(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The spinner is hidden before either outcome, so it is gone by the time the
                // confirm dialog or a toast appears.
                hideLoadingDialog();
                // Any code other than "200" shows the server message instead of the dialog.
                if(baseResponse.getCode().equals("200")){//成功
                    MyFactArrayResponse factArrayResponse = JsonUtils.fromJson(result, MyFactArrayResponse.class);
                    if(factArrayResponse.getData() != null && factArrayResponse.getData().size() > 0){
                        // Only the first data entry is used; its factids string may hold several
                        // ids joined by ';', which checkPermission splits.
                        final String factids = factArrayResponse.getData().get(0).getFactids();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                        builder.setTitle("提示");
                        builder.setMessage("确定该条任务要分配到厂区吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // taskId and factids are captured as finals and carried unchanged
                                // into the permission check.
                                checkPermission(taskId, factids);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }else{
                        ToastUtil.showShortToast(mInstance, "未查询到可分配的厂别编号！");
                    }
                }else{
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }
            }
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    //权限控制
    private void checkPermission(final String taskId, final String factids) {
        // Asks the server whether the user holds the permission "分配生产任务" on the form "日生产任务单";
        // only a "200" reply opens the plant picker.
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userid);
        paramsMap.put("formname", "日生产任务单");
        paramsMap.put("permission", "分配生产任务");
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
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
                if(baseResponse.getCode().equals("200")){//成功
                    // An empty or null factids string opens nothing and shows no message.
                    if(!TextUtils.isEmpty(factids)){
                        final List<String> factidslist = new ArrayList<String>();
                        // Example: "F1;F2" becomes [F1, F2] and "F1" becomes [F1]; split also
                        // drops trailing empty pieces, so "F1;F2;" still gives two items.
                        if(factids.contains(";")){
                            String[] ss = factids.split(";");
                            factidslist.addAll(Arrays.asList(ss));
                        }else{
                            factidslist.add(factids);
                        }
                        new MaterialDialog.Builder(mInstance)
                                .title("选择厂别编号")
                                .items(factidslist)
                                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        // Joins the chosen item texts in the order given,
                                        // appending ';' after each one.
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (CharSequence s : text) {
                                            stringBuilder.append(s);
                                            stringBuilder.append(";");
                                        }
                                        String selectid = stringBuilder.toString();
                                        // Strips the single trailing separator: choosing F1 and F2
                                        // gives "F1;F2;", then "F1;F2". With nothing chosen the
                                        // string is empty, contains no ';', and assignTask is
                                        // still called with empty factids.
                                        if(selectid.contains(";") && selectid.substring(selectid.length()-1).equals(";")){
                                            selectid = selectid.substring(0, selectid.length()-1);
                                        }
                                        assignTask(taskId, selectid);
                                        return false;
                                    }
                                })
                                .positiveText("确定")
                                .negativeText("取消")
                                .show();
                    }
                }else{
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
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
     * Sends userid, taskid and the ';'-joined factids to the assign endpoint; the reply's message
     * is shown as a toast whatever its code.
     */
    private void assignTask(String taskid, String factids){
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userid);
        paramsMap.put("taskid", taskid);
        paramsMap.put("factids", factids);
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.assignTask(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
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
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            }
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                hideLoadingDialog();
            }
        });
    }

    //实验室下达任务单
    private void checkTask(String taskid){
        // Sets the task state to "下达到实验室"; it is reached only from checkPermission2 after a "200"
        // reply.
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userid);
        paramsMap.put("taskid", taskid);
        paramsMap.put("taskstate", "下达到实验室");
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.checkTask(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // No spinner is opened here: the one from checkPermission2 is still showing,
                // because that method leaves it up on success, and the callbacks below close it.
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
     * Checks the permission "下达到试验室" on the form "日生产任务单" before the task is released.
     */
    private void checkPermission2(final String taskId) {
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userid);
        paramsMap.put("formname", "日生产任务单");
        paramsMap.put("permission", "下达到试验室");
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getUserPermission(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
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
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // On success the loading dialog stays open for the chained checkTask request to
                // close; only the other branch hides it here.
                if(baseResponse.getCode().equals("200")){//成功
                    checkTask(taskId);
                }else{
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                    hideLoadingDialog();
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
