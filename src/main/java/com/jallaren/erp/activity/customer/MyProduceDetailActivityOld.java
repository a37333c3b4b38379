/*
 * Shows the production detail rows of one task for the logged-in customer, with pull-to-refresh
 * and a sign-off action on each row. onCreate reads the task id and an optional userType from the
 * intent. initView then wires the views, builds the row adapter over dataList and fires the first
 * load. getMyProduceDetail posts the customer id and task id as JSON and, on a 200 code, replaces
 * dataList wholesale and toggles the empty view. Signing a row goes through a confirm dialog to
 * assignShip, which on success calls getMyProduceDetail again so the row redraws as signed.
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

import butterknife.BindView;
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
 * Acts as its own load and refresh listener for the list and the swipe layout, so both gestures
 * land in onLoad and onRefresh below.
 */
public class MyProduceDetailActivityOld extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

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
     * Handed to the adapter by reference; it is cleared and refilled in place, never reassigned,
     * so notifyDataSetChanged sees the new rows.
     */
    private List<MyProduceDetailResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyProduceDetailResponse.DataBean> commonAdapter;

    private int page = 1;
    private String taskid;
    /**
     * Empty means every row shows the sign-off block; any non-empty value hides it. The value is
     * also forwarded to the ship detail screen.
     */
    private String userType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);
        taskid = getIntent().getStringExtra("taskid");
        // userType is only overwritten when the extra key is present, so by default it stays empty
        // and the sign-off block is shown.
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
        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        lv_data.setInterface(this);
        // The footer is marked as having no more pages from the start; each response replaces the
        // whole list rather than appending to it.
        lv_data.setNoMore(true);

        // convert runs for every visible row, including recycled ones, so any view state set on
        // one branch below must also be set on the other.
        commonAdapter = new CommonAdapter<MyProduceDetailResponse.DataBean>(mInstance, R.layout.item_produce_detail_old, dataList) {
            @Override
            public void convert(ViewHolder holder, final MyProduceDetailResponse.DataBean dataBean) {
                holder.setText(R.id.tv_ShipID, dataBean.getShipID());
                holder.setText(R.id.tv_BodyNo, dataBean.getBodyNo());
                holder.setText(R.id.tv_CarId, dataBean.getCarId());
                holder.setText(R.id.tv_DriverName, dataBean.getDriverName());
                holder.setText(R.id.tv_CubeNum, dataBean.getCubeNum() + "");
                holder.setText(R.id.tv_FinishAmount, dataBean.getFinishAmount() + "");
                holder.setText(R.id.tv_RequestAmount, dataBean.getRequestAmount() + "");
                holder.setText(R.id.tv_ConcreteName, dataBean.getConcreteName());
                holder.setText(R.id.tv_TaskID, dataBean.getTaskID());
                holder.setText(R.id.tv_ProjectName, dataBean.getProjectName());
                holder.setText(R.id.tv_ProjectAddress, dataBean.getProjectAddress());
                // 发货人
                holder.setText(R.id.tv_Sender, dataBean.getSender());
                holder.setText(R.id.tv_SendTime, dataBean.getSendTime());
                holder.setText(R.id.tv_BackTime, dataBean.getBackTime());
                holder.setText(R.id.tv_OutFactoryTime, dataBean.getOutFactoryTime());
                holder.setText(R.id.tv_ArrivalBuildingTime, dataBean.getArrivalBuildingTime());
                holder.setText(R.id.tv_StartRemoveTime, dataBean.getStartRemoveTime());
                holder.setText(R.id.tv_FirstBatchingTime, dataBean.getFirstBatchingTime());
                holder.setText(R.id.tv_LeaveBuildingTime, dataBean.getLeaveBuildingTime());
                holder.setText(R.id.tv_GrossTime, dataBean.getGrossTime());
                // 是否加沙子
                holder.setText(R.id.tv_IsSand, dataBean.getIsSand());
                holder.setText(R.id.tv_StationNum, dataBean.getStationNum());
                holder.setText(R.id.tv_WorkPart, dataBean.getWorkPart());
                holder.setText(R.id.tv_ConstructUnit, dataBean.getConstructUnit());
                holder.setText(R.id.tv_LandsLide, dataBean.getLandsLide());
                holder.setText(R.id.tv_IsPump, dataBean.getIsPump());
                holder.setText(R.id.tv_Notes, dataBean.getNotes());
                // With no userType the sign block is visible; otherwise it is made INVISIBLE,
                // which keeps its space in the row layout instead of collapsing it.
                if (TextUtils.isEmpty(userType)) {
                    holder.setVisibility(R.id.ll_assign_task, View.VISIBLE);
                    // A sign flag of 1 shows the signed label in gray and disables the button; any
                    // other value, e.g. 0, shows the blue sign button and attaches the confirm
                    // dialog. Both branches set text, background and enabled state, so a recycled
                    // row coming from the other branch is fully reset.
                    if (dataBean.getSIsSign() == 1) {
                        holder.setText(R.id.tv_assign_task, "已签收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_dark_gray));
                        holder.getView(R.id.tv_assign_task).setEnabled(false);
                    } else {
                        holder.setText(R.id.tv_assign_task, "签 收");
                        holder.getView(R.id.tv_assign_task).setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
                        holder.getView(R.id.tv_assign_task).setEnabled(true);
                        // The listener captures this row's dataBean, so confirming signs exactly
                        // the task and ship shown. A listener left from an earlier bind stays
                        // attached in the signed branch, but a disabled view does not fire it.
                        holder.getView(R.id.tv_assign_task).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
                                builder.setTitle("提示");
                                builder.setMessage("确定要签收该条生产任务吗？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        assignShip(dataBean.getTaskID(), dataBean.getShipID());
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        });
                    }
                } else {
                    holder.setVisibility(R.id.ll_assign_task, View.INVISIBLE);
                }
                // Opens ship detail with this row's ship id and the screen's userType, passed as
                // extras through the params map.
                holder.getView(R.id.tv_ship_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("shipid", dataBean.getShipID());
                        params.put("userType", userType);
                        IntentUtil.startActivity(mInstance, ShipDetailActivity.class, params);
                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        getMyProduceDetail();
    }

    /**
     * On pull-to-refresh the swipe layout is already refreshing, so the request callbacks stop its
     * spinner instead of using the loading dialog.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getMyProduceDetail();
    }

    /**
     * Footer load runs the same full request, and its result replaces dataList rather than being
     * appended.
     */
    @Override
    public void onLoad() {
        page++;
        getMyProduceDetail();
    }

    /**
     * Builds the request from the stored account id and this screen's taskid. The callback checks
     * srl_data.isRefreshing() to choose its indicator: a user-started swipe uses the swipe
     * spinner. Any other call (first load, footer load, reload after signing) shows the loading
     * dialog, and each end path hides whichever one is running.
     */
    private void getMyProduceDetail() {
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared with assignShip; clearing it drops a leftover shipid so it is not
        // sent with this request.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("taskid", taskid);
        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        APIAction.getMyProduceDetail(mInstance, mOkHttpHelper, param, new
                BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                if (!srl_data.isRefreshing())
                    showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if (!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
                // The body is parsed twice: first as BaseResponse to read code and msg, then, only
                // when code equals the string 200, as the typed response for its data list.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    MyProduceDetailResponse produceDetailResponse = JsonUtils.fromJson(result, MyProduceDetailResponse.class);
                    // Replacing rather than appending means every call, whether refresh or load,
                    // shows exactly the rows of the latest response.
                    dataList.clear();
                    dataList.addAll(produceDetailResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    // An empty result hides the list and shows the no-data text; any rows reverse
                    // that.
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
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                if (!srl_data.isRefreshing())
                    hideLoadingDialog();
                else
                    srl_data.setRefreshing(false);
            }
        });
    }

    /**
     * Signs one shipment of a task by posting the customer, task and ship ids. It toasts the
     * server message whatever the code and, on 200, reloads the list so the row shows as signed.
     */
    private void assignShip(String taskid, String shipid) {
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // Clears the shared paramsMap first. The task id used here comes from the row's bean, not
        // from the screen's taskid field.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("taskid", taskid);
        paramsMap.put("shipid", shipid);
        Gson gson = new Gson();
        String param = gson.toJson(paramsMap);
        APIAction.assignShip(mInstance, mOkHttpHelper, param, new
                BaseCallback<String>() {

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
                // 显示提示
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                // The reload goes through getMyProduceDetail, whose onRequestBefore shows the
                // loading dialog unless a swipe refresh is running at that moment.
                if (baseResponse.getCode().equals("200")) {
                    // 数据刷新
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
