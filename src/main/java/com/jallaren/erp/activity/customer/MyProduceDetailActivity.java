/*
 * Shows the production detail rows of one task, whose id arrives as the taskid extra, and lets the
 * customer sign each row. getMyProduceDetail posts customerid and taskid, replaces dataList with
 * the returned rows and switches between the list and the empty-state text; pull-to-refresh and
 * load-more both call it. When no userType extra is given, each unsigned row offers a sign button
 * whose confirmation calls assignShip, which reloads the list on success so the row can redraw.
 * Every row also opens ShipDetailActivity with its shipid and the userType.
 */
package com.jallaren.erp.activity.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyProduceDetailResponse;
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
 * Implements both list callbacks: onRefresh for the swipe gesture on srl_data, and ILoadListener's
 * onLoad, registered on lv_data through setInterface.
 */
public class MyProduceDetailActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {
    TextView tv_title;
    ImageView iv_close;
    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;

    private CommonAdapter<MyProduceDetailResponse.DataBean> commonAdapter;
    /**
     * dataList is handed to the adapter once and afterwards only changed in place by clear and
     * addAll, each time followed by notifyDataSetChanged.
     */
    private List<MyProduceDetailResponse.DataBean> dataList = new ArrayList<>();

    /**
     * page is reset to 1 by onRefresh and incremented by onLoad.
     */
    private int page = 1;
    private String taskid;
    /**
     * An empty string means no userType extra was passed, and that empty value is what enables the
     * sign controls in each row.
     */
    private String userType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);
        taskid = getIntent().getStringExtra("taskid");
        // userType is read only when the extras contain the key, so without it the field stays ""
        // rather than null.
        if (getIntent().getExtras().containsKey("userType")) {
            userType = getIntent().getStringExtra("userType");
        }
        initView();
    }

    private void initView() {
        tv_title.setText("任务生产明细");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4,
                R.color.txt_vip);
        // The refresh spinner's state is also what the request callbacks check when choosing
        // between stopping it and hiding the loading dialog.
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        commonAdapter = new CommonAdapter<MyProduceDetailResponse.DataBean>(mInstance,
                R.layout.item_produce_detail, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyProduceDetailResponse.DataBean dataBean) {
                holder.setText(R.id.tv_BodyNo, dataBean.getBodyNo());
                holder.setText(R.id.tv_CarId, dataBean.getCarId());
                holder.setText(R.id.tv_DriverName, dataBean.getDriverName());
                // Numeric fields are turned into text by appending ""; the other fields are set as
                // returned.
                holder.setText(R.id.tv_CubeNum, dataBean.getCubeNum() + "");
                holder.setText(R.id.tv_FinishAmount, dataBean.getFinishAmount() + "");
                holder.setText(R.id.tv_Sender, dataBean.getSender());
                holder.setText(R.id.tv_SendTime, dataBean.getSendTime());
                holder.setText(R.id.tv_StationNum, dataBean.getStationNum());
                // Sign controls appear only when userType is empty; otherwise INVISIBLE hides them
                // but keeps their layout space.
                if (TextUtils.isEmpty(userType)) {
                    holder.setVisibility(R.id.ll_assign_task, View.VISIBLE);
                    // 签收按钮状态
                    if (dataBean.getSIsSign() == 1) {
                        // Both branches set text, background and enabled state, so the row always
                        // reflects this item; a disabled view ignores taps, which is why the
                        // signed branch attaches no listener.
                        holder.setText(R.id.tv_assign_task, "已签收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R
                                .drawable.shape_round_dark_gray));
                        holder.getView(R.id.tv_assign_task).setEnabled(false);
                    } else {
                        holder.setText(R.id.tv_assign_task, "签 收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R
                                .drawable.shape_round_blue));
                        holder.getView(R.id.tv_assign_task).setEnabled(true);
                        // The listener only opens a confirmation dialog; the request goes out when
                        // the positive button is chosen, using this row's task and ship ids.
                        holder.getView(R.id.tv_assign_task).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                                builder.setTitle("提示");
                                builder.setMessage("确定要签收该条生产任务吗？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 签收
                                        assignShip(dataBean.getTaskID(), dataBean.getShipID());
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
                } else {
                    holder.setVisibility(R.id.ll_assign_task, View.INVISIBLE);
                }
                // The detail link works for every row regardless of userType, and it forwards
                // userType so the next screen gets the same value.
                holder.getView(R.id.tv_ship_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("shipid", dataBean.getShipID());
                        map.put("userType", userType);
                        IntentUtil.startActivity(mInstance, ShipDetailActivity.class, map);
                    }
                });
            }
        };
        // The first load runs as soon as the list is set up, and it uses the loading dialog
        // because no refresh is in progress yet.
        lv_data.setAdapter(commonAdapter);
        // 获取我的生产明细
        getMyProduceDetail();
    }

    @Override
    public void onRefresh() {
        // A pull resets page to 1 and reloads; the spinner is already showing, so onRequestBefore
        // skips the loading dialog.
        page = 1;
        // 获取我的生产明细
        getMyProduceDetail();
    }

    @Override
    public void onLoad() {
        // Each footer load raises page by one, for example from 1 to 2, and issues the same
        // request again.
        page++;
        // 获取我的生产明细
        getMyProduceDetail();
    }

    /**
     * 获取我的生产明细
     */
    private void getMyProduceDetail() {
        String account = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // 将请求参数转换成JSON串
        paramsMap.clear();
        // paramsMap is shared with assignShip, so it is cleared before this request's customerid
        // and taskid are added.
        paramsMap.put("customerid", account);
        paramsMap.put("taskid", taskid);
        Gson gson = new Gson();
        String urlPara = gson.toJson(paramsMap);
        APIAction.getMyProduceDetail(mInstance, mOkHttpHelper, urlPara, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // Pull-to-refresh already shows its own spinner, so the dialog is shown only for
                // other loads; each end callback repeats the check to undo whichever indicator was
                // used.
                if (!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if (srl_data.isRefreshing()) {
                    srl_data.setRefreshing(false);
                } else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (srl_data.isRefreshing()) {
                    srl_data.setRefreshing(false);
                } else {
                    hideLoadingDialog();
                }
                // The body is parsed twice: first as BaseResponse for code and msg, then, on
                // "200", as MyProduceDetailResponse for the rows.
                BaseResponse httpResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (httpResponse.getCode().equals("200")) { // 成功
                    MyProduceDetailResponse produceDetailResponse = JsonUtils.fromJson(result,
                            MyProduceDetailResponse.class);
                    // Rows are replaced, not appended: a response with 3 rows leaves exactly 3 in
                    // the list, whatever was shown before.
                    dataList.clear();
                    dataList.addAll(produceDetailResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    // Zero rows shows tv_no_data and removes the list with GONE; any rows reverse
                    // that.
                    if(dataList.size()<1){
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    }else{
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, httpResponse.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                // Unlike onFailure, this path shows no toast; it only ends the loading indicator.
                if (srl_data.isRefreshing()) {
                    srl_data.setRefreshing(false);
                } else {
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 签收
     */
    private void assignShip(String taskId, String shipId) {
        // Sends the customer account with the row's task and ship ids, again through the cleared
        // shared paramsMap.
        String customerId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("customerid", customerId);
        paramsMap.put("taskid", taskId);
        paramsMap.put("shipid", shipId);
        Gson gson = new Gson();
        String urlPara = gson.toJson(paramsMap);
        APIAction.assignShip(mInstance, mOkHttpHelper, urlPara, new BaseCallback<String>() {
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
                BaseResponse httpResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server's msg is shown whatever the code; only "200" reloads the list, so the
                // signed row can redraw with its new sign state.
                ToastUtil.showShortToast(mInstance, httpResponse.getMsg());
                if (httpResponse.getCode().equals("200")) { // 成功
                    getMyProduceDetail();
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
