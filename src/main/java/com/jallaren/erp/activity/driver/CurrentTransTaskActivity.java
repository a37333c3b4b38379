/*
 * Shows the current transport tasks for one car in a pull-to-refresh list, and lets the driver
 * report leftover or transfer volume for a task. onCreate binds the views and reads the car id.
 * initView then wires the adapter and fires the first getCarTransTask request, and onRefresh and
 * onLoad repeat that request. Both network methods build a JSON body from the shared paramsMap and
 * send it through APIAction. Their callbacks switch between the loading dialog and the swipe
 * spinner depending on which one is showing. Each row's report and transfer buttons open a numeric
 * input dialog that feeds driverReportBack, while its detail button opens TransDetailActivity with
 * that row's bean.
 */
package com.jallaren.erp.activity.driver;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CarTransTaskResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.IntentUtil;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前运送任务列表
 **/
public class CurrentTransTaskActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
    
    @BindView(R.id.tv_title)
    TextView tv_title;
    
    @BindView(R.id.iv_close)
    ImageView iv_close;
    
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;
    
    @BindView(R.id.lv_data)
    LoadFootListView lv_data;
    
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    
    /**
     * The same list instance is passed to the adapter and is only ever cleared and refilled in
     * place, never replaced.
     */
    private List<CarTransTaskResponse.DataBean> dataList = new ArrayList<>();
    
    /**
     * Car id taken from the "carid" intent extra and sent with every task request.
     */
    private String carid;
    
    private CommonAdapter<CarTransTaskResponse.DataBean> commonAdapter;
    
    /**
     * Page counter: onRefresh resets it to 1 and onLoad increments it.
     */
    private int page = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates. carid must be read before initView, since initView starts the first request.
        ButterKnife.bind(this);
        
        carid = getIntent().getStringExtra("carid");
        initView();
    }
    
    private void initView() {
        tv_title.setText("当前运送任务");
        //后退按钮
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        // The swipe spinner cycles through these three colors while refreshing.
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        
        //listview操作
        commonAdapter = new CommonAdapter<CarTransTaskResponse.DataBean>(mInstance, R.layout.item_car_trans_task, dataList) {
            @Override
            public void convert(ViewHolder helper, final CarTransTaskResponse.DataBean bean) {
                helper.setText(R.id.tv_BodyNo, bean.getBodyNo());
                helper.setText(R.id.tv_CarId, bean.getCarId());
                helper.setText(R.id.tv_DriverName, bean.getDriverName());
                helper.setText(R.id.tv_CubeNum, bean.getCubeNum() + "");
                helper.setText(R.id.tv_FinishAmount, bean.getFinishAmount() + "");
                helper.setText(R.id.tv_ProjectName, bean.getProjectName());
                helper.setText(R.id.tv_SendTime, bean.getSendTime());
                helper.setText(R.id.tv_WorkPart, bean.getWorkPart());
                helper.setText(R.id.tv_IsPump, bean.getIsPump());
                
                // Report dialog: backtype "0" marks a leftover-material report. The typed volume
                // is sent as text, so entering 2.5 calls driverReportBack(shipID, "0", "2.5").
                helper.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 信息上报选择
                        new MaterialDialog.Builder(mInstance)
                                .title("余料上报")
                                .content("余料预估方量")
                                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                                .inputRange(1, 15)
                                .input("请输入余料预估方量", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        String leftCube = input.toString();
                                        // Empty input is still checked here; it shows a hint toast
                                        // instead of sending a request.
                                        if (!TextUtils.isEmpty(leftCube)) {
                                            driverReportBack(bean.getShipID(), "0", leftCube);
                                        } else {
                                            Toast.makeText(mInstance, "请输入余料预估方量", Toast.LENGTH_SHORT).show();
                                        }
                                        
                                    }
                                })
                                .positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }
                });
                
                // The transfer dialog works the same way as the report one but sends backtype "1"
                // for the same shipment.
                helper.getView(R.id.tv_transfer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MaterialDialog.Builder(mInstance)
                                .title("请求转料")
                                .content("转料预估方量")
                                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                                .inputRange(1, 15)
                                .input("请输入转料预估方量", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        String leftCube = input.toString();
                                        if (!TextUtils.isEmpty(leftCube)) {
                                            driverReportBack(bean.getShipID(), "1", leftCube);
                                        } else {
                                            Toast.makeText(mInstance, "请输入转料预估方量", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .positiveText(R.string.done)
                                .negativeText(R.string.label_cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                    }
                });
                
                helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's bean is put in the map under the key "dataBean", and
                        // IntentUtil starts TransDetailActivity with it.
                        Map<String, Object> data = new HashMap<>();
                        data.put("dataBean", bean);
                        IntentUtil.startActivity(mInstance, TransDetailActivity.class, data);
                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        
        // The first load runs as soon as the adapter is attached, so the list fills when the
        // screen opens.
        getCarTransTask();
    }
    
    @Override
    public void onRefresh() {
        // Pull-to-refresh sets the page back to 1 and re-runs the same task request.
        page = 1;
        getCarTransTask();
    }
    
    @Override
    public void onLoad() {
        // The footer load callback bumps the page counter and re-runs the task request.
        page++;
        getCarTransTask();
    }
    
    private void getCarTransTask() {
        String driverUserId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared with driverReportBack, so it is cleared first. Without this, keys
        // such as shipid, backtype or backnum from an earlier report would be sent with this
        // request.
        paramsMap.clear();
        paramsMap.put("driveruserid", driverUserId);
        paramsMap.put("carid", carid);
        String data = new Gson().toJson(paramsMap);
        APIAction.getCarTransTask(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // When the user pulled to refresh, the swipe spinner already shows progress, so
                // the modal loading dialog appears only for other loads.
                if (!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }
            
            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                // Hides whichever indicator onRequestBefore left visible: the dialog when not
                // refreshing, otherwise the swipe spinner.
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
            
            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
                
                // The result is parsed twice. It is first read as BaseResponse to check the code,
                // which is compared with the string "200", and then as CarTransTaskResponse for
                // the rows.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    CarTransTaskResponse carTransTaskResponse = JsonUtils.fromJson(result, CarTransTaskResponse.class);
                    // Rows are replaced rather than appended, so after each successful load the
                    // list holds exactly the rows of that response.
                    dataList.clear();
                    dataList.addAll(carTransTaskResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    
                    // An empty result hides the list and shows the no-data text; one or more rows
                    // reverses that.
                    if (dataList.size() < 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    } else {
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                }
            }
            
            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                // Unlike onFailure, an error response shows no toast; it only clears the progress
                // indicator.
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }
    
    /**
     * Sends a leftover report (backtype "0") or a transfer request (backtype "1") for one
     * shipment. backnum is the volume text typed in the dialog.
     */
    private void driverReportBack(String shipId, String backtype, String backnum) {
        String driverUserId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Cleared for the same reason as in getCarTransTask, because both requests fill the one
        // shared map.
        paramsMap.clear();
        paramsMap.put("driveruserid", driverUserId);
        paramsMap.put("shipid", shipId);
        paramsMap.put("backtype", backtype);
        paramsMap.put("backnum", backnum);
        String data = new Gson().toJson(paramsMap);
        APIAction.driverReportBack(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // Same indicator rule as the task request: the dialog appears only while the swipe
                // spinner is idle.
                if (!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }
            
            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
            
            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
                
                // The server message is toasted whatever the code is, and the task list is not
                // reloaded after a report.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
            }
            
            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "onError called!");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }
    
    
}
