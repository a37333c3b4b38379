/*
 * Shows the shipments for one ship id as a swipe-refreshable list and lets the user confirm a task
 * for a shipment. onCreate reads the shipid and userType extras, binds the views and calls
 * initView. initView wires up the adapter and runs the first getShipDetail. getShipDetail posts
 * the saved account id and the shipid, and on a 200 code it replaces the whole list; onRefresh and
 * onLoad simply run it again. When userType is empty, each row offers a confirm control whose
 * dialog calls assignShip, and a 200 reply to that reloads the list.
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
import com.jallaren.erp.model.ShipDetailResponse;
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

public class ShipDetailActivity extends BaseActivity implements LoadFootListView.ILoadListener,
        SwipeRefreshLayout.OnRefreshListener{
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
     * This is the same list handed to the adapter, so getShipDetail refills it in place with clear
     * and addAll and never reassigns it.
     */
    private List<ShipDetailResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<ShipDetailResponse.DataBean> commonAdapter;
    private String shipid;
    /**
     * Read from the intent. A null or empty value shows the confirm control on every row; any
     * other value hides it.
     */
    private String userType;
    /**
     * onRefresh resets this to 1 and onLoad raises it by one, so two loads after a refresh leave
     * it at 3.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        // Binding must come after setContentView, because the generated binding looks up each view
        // in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Both extras are read before initView, because initView starts the first fetch and the
        // rows read userType when they are bound.
        shipid = getIntent().getStringExtra("shipid");
        userType = getIntent().getStringExtra("userType");
        initView();
    }

    private void initView() {
        tv_title.setText("运送详情");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4,
                R.color.txt_vip);
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);
        // Fills each row from its DataBean. Numeric fields become text by appending an empty
        // string. Click listeners are set again on every bind, so a recycled row never keeps the
        // handler of the item it showed before.
        commonAdapter = new CommonAdapter<ShipDetailResponse.DataBean>(mInstance, R.layout.item_produce_detail_old, dataList) {
            @Override
            public void convert(ViewHolder holder, final ShipDetailResponse.DataBean dataBean) {
                holder.setText(R.id.tv_ShipID, dataBean.getShipID());
                holder.setText(R.id.tv_BodyNo, dataBean.getBodyNo());
                holder.setText(R.id.tv_CarId, dataBean.getCarId());
                holder.setText(R.id.tv_DriverName, dataBean.getDriverName());
                holder.setText(R.id.tv_CubeNum, dataBean.getCubeNum()+"");
                holder.setText(R.id.tv_FinishAmount, dataBean.getFinishAmount()+"");
                holder.setText(R.id.tv_RequestAmount,dataBean.getRequestAmount()+"");
                holder.setText(R.id.tv_ConcreteName, dataBean.getConcreteName());
                holder.setText(R.id.tv_TaskID, dataBean.getTaskID());
                holder.setText(R.id.tv_ProjectName, dataBean.getProjectName());
                holder.setText(R.id.tv_ProjectAddress, dataBean.getProjectAddress());
                holder.setText(R.id.tv_Sender, dataBean.getSender());
                holder.setText(R.id.tv_SendTime, dataBean.getSendTime());
                holder.setText(R.id.tv_BackTime, dataBean.getBackTime());
                holder.setText(R.id.tv_OutFactoryTime, dataBean.getOutFactoryTime());
                holder.setText(R.id.tv_ArrivalBuildingTime, dataBean.getArrivalBuildingTime());
                holder.setText(R.id.tv_StartRemoveTime, dataBean.getStartRemoveTime());
                holder.setText(R.id.tv_FirstBatchingTime, dataBean.getFirstBatchingTime());
                holder.setText(R.id.tv_LeaveBuildingTime, dataBean.getLeaveBuildingTime());
                holder.setText(R.id.tv_GrossTime, dataBean.getGrossTime());
                holder.setText(R.id.tv_IsSand, dataBean.getIsSand());
                holder.setText(R.id.tv_StationNum, dataBean.getStationNum());
                holder.setText(R.id.tv_WorkPart, dataBean.getWorkPart());
                holder.setText(R.id.tv_ConstructUnit, dataBean.getConstructUnit());
                holder.setText(R.id.tv_LandsLide, dataBean.getLandsLide());
                holder.setText(R.id.tv_IsPump, dataBean.getIsPump());
                holder.setText(R.id.tv_Notes, dataBean.getNotes());
                // TextUtils.isEmpty is true for both null and "", so a missing userType extra also
                // shows the confirm control.
                if (TextUtils.isEmpty(userType)){
                    holder.setVisibility(R.id.ll_assign_task, View.VISIBLE);
                    holder.getView(R.id.tv_assign_task).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder  = new AlertDialog.Builder(mInstance);
                            builder.setTitle("提示");
                            builder.setMessage("确定要签收该条生产任务吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The ids come from the final dataBean captured when this row
                                    // was bound, not from whatever the row shows later.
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
                }else {
                    // INVISIBLE, unlike GONE, keeps the control's space in the layout while hiding
                    // it.
                    holder.setVisibility(R.id.ll_assign_task, View.INVISIBLE);
                }
                holder.setText(R.id.tv_ship_detail, "地 图");
                holder.getView(R.id.tv_ship_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // Only the car id is passed on, under the key carid.
                        map.put("carid", dataBean.getCarId());
                        IntentUtil.startActivity(mInstance, CarMapInfoActivity.class, map);
                    }
                });
            }
        };
        lv_data.setAdapter(commonAdapter);
        // The first load runs only after the adapter is attached, so its result has a list to show
        // in.
        getShipDetail();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getShipDetail();
    }

    @Override
    public void onLoad() {
        page = page + 1;
        getShipDetail();
    }

    /**
     * Sends the saved account id (empty string if none is saved) and the shipid as JSON. A
     * successful reply replaces the list rather than appending to it.
     */
    private void getShipDetail(){
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared with assignShip, so it is cleared here to drop a leftover taskid
        // key.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("shipid", shipid);
        String paramsStr = new Gson().toJson(paramsMap);
        APIAction.getShipDetail(mInstance, mOkHttpHelper, paramsStr, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG,"onRequestBefore called!");
                // A swipe already shows its own spinner, so the loading dialog is shown only for
                // loads not started by a swipe, such as the first load, onLoad or the reload after
                // assignShip.
                if (!srl_data.isRefreshing()){
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG,"onFailure called!");
                ToastUtil.showShortToast(mInstance,"Error");
                // Each finishing callback undoes whichever indicator onRequestBefore chose, by
                // checking the same refreshing flag.
                if (!srl_data.isRefreshing()){
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String resultStr) {
                Log.i(TAG,"result->"+resultStr);
                if (!srl_data.isRefreshing()){
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
                // The reply is parsed twice. It is first read as BaseResponse to compare the code
                // with the string 200, and only on success is it read again as ShipDetailResponse
                // for its data list.
                BaseResponse baseResponse = JsonUtils.fromJson(resultStr, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }else {
                    ShipDetailResponse shipDetailResponse = JsonUtils.fromJson(resultStr, ShipDetailResponse.class);
                    dataList.clear();
                    dataList.addAll(shipDetailResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    // An empty result hides the list and shows the no-data text; one or more items
                    // reverse that.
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
                Log.i(TAG,"onError called!");
                if (!srl_data.isRefreshing()){
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Confirms one task for one shipment. The reply's message is toasted whatever its code, and
     * only a 200 code triggers getShipDetail so the list is refetched.
     */
    private void assignShip(String taskId, String shipId){
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // The map is cleared so that keys from the last detail request are not sent again.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("taskid", taskId);
        paramsMap.put("shipid", shipId);
        String paramsStr = new Gson().toJson(paramsMap);
        APIAction.assignShip(mInstance, mOkHttpHelper, paramsStr, new BaseCallback<String>() {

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
            public void onSuccess(Response response, String resultStr) {
                Log.i(TAG, "result->" + resultStr);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(resultStr, BaseResponse.class);
                ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                if (baseResponse.getCode().equals("200")) {
                    getShipDetail();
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
