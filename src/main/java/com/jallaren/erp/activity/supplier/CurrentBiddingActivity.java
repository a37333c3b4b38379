/*
 * Shows the signed-in supplier's open purchase tenders and lets the supplier bid on one. onCreate
 * reads the supplier profile from the launching intent, then initView wires pull-to-refresh and
 * load-more, builds an adapter whose rows each open a bid form in a dialog, and makes the first
 * fetch. getCurrentBidding posts the supplier's user id as JSON and, on a "200" code, replaces the
 * whole list. putBidding posts the form values together with supplier and tender fields. Both
 * requests reuse the inherited paramsMap and clear it first; only the list fetch chooses between
 * the loading dialog and the swipe spinner.
 */
package com.jallaren.erp.activity.supplier;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.BiddingListResponse;
import com.jallaren.erp.model.MyInfoResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.DateUtils;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class CurrentBiddingActivity extends BaseActivity implements LoadFootListView.ILoadListener,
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

    private MyInfoResponse.DataBean userInfo;

    /**
     * Renders dataList into the list; rows change only by mutating dataList in place and then
     * calling notifyDataSetChanged.
     */
    private CommonAdapter<BiddingListResponse.DataBean> commonAdapter;
    private List<BiddingListResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Set to 1 on pull-to-refresh and incremented on each load-more; the request body built in
     * getCurrentBidding holds only the user id.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);
        // The activity must be started with a "userInfo" extra: getCurrentBidding and putBidding
        // both dereference this profile, so a missing extra throws a NullPointerException on the
        // first fetch.
        userInfo = (MyInfoResponse.DataBean) getIntent().getSerializableExtra("userInfo");
        initView();

    }

    private void initView() {
        tv_title.setText("当前招标");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //init pullrefresh & loadmore
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        // The activity is both the swipe listener and the list's load listener, so a pull calls
        // onRefresh and a load-more calls onLoad, and both end in getCurrentBidding.
        srl_data.setOnRefreshListener(this);
        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        // Each row fills its labels from one tender, and its bid button builds a fresh dialog that
        // captures that row's dataBean, so a submit always bids on the row that was tapped.
        commonAdapter = new CommonAdapter<BiddingListResponse.DataBean>(mInstance, R.layout.item_bidding, dataList) {
            @Override
            public void convert(ViewHolder holder, BiddingListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_purchaseId, dataBean.getPurchaseId());
                holder.setText(R.id.tv_materialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_materialSize, dataBean.getMaterialSize());
                holder.setText(R.id.tv_purchaseNum, dataBean.getPurchaseNum());
                holder.setText(R.id.tv_arrivalTime, dataBean.getArrivalTime());
                holder.setText(R.id.tv_deadline, dataBean.getDeadline());
                holder.setText(R.id.tv_startTime, dataBean.getStartTime());
                holder.setText(R.id.tv_endTime, dataBean.getEndTime());
                holder.setText(R.id.tv_otherRequest, dataBean.getOtherRequest());

                holder.getView(R.id.tv_bidding).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View materialView = LayoutInflater.from(mInstance).inflate(R.layout.layout_custom_popup_bidding, null);
                        final EditText et_materialPlace = materialView.findViewById(R.id.et_materialPlace);
                        final EditText et_supplyQuantity = materialView.findViewById(R.id.et_supplyQuantity);
                        final EditText et_price = materialView.findViewById(R.id.et_price);
                        final EditText et_tax = materialView.findViewById(R.id.et_tax);
                        final TextView tv_arrivalTime = materialView.findViewById(R.id.tv_arrivalTime);
                        // Arrival time starts as the current moment in "yyyy-MM-dd HH:mm:ss"
                        // format, so it is not blank even if the picker is never opened. The
                        // TextView is handed to the picker helper, and submit reads whatever text
                        // it holds at that point.
                        tv_arrivalTime.setText(DateUtils.getTodayDate("yyyy-MM-dd HH:mm:ss"));
                        tv_arrivalTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PickerUtils.onDateTimePicker2(CurrentBiddingActivity.this, tv_arrivalTime);
                            }
                        });

                        final EditText et_payWay = materialView.findViewById(R.id.et_payWay);
                        final EditText et_freight = materialView.findViewById(R.id.et_freight);
                        final EditText et_beizhu = materialView.findViewById(R.id.et_beizhu);
                        final EditText et_transport = materialView.findViewById(R.id.et_transport);

                        final Button btn_submit = materialView.findViewById(R.id.btn_submit);

                        // show() is called inside the builder chain, so getWindow() below returns
                        // the live window, whose background and size are then changed.
                        final AlertDialog materialDialog = new AlertDialog.Builder(mInstance)
                                .setView(materialView)
                                .show();
                        materialDialog.setCancelable(true);
                        materialDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_big);
                        Display display = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = materialDialog.getWindow().getAttributes();
                        // Width is 80% of the display width, truncated to an int: a display 1080
                        // pixels wide gives 864.
                        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        materialDialog.getWindow().setAttributes(lp);
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only supply quantity and unit price are required. If either is
                                // empty, a toast is shown and the handler returns with the dialog
                                // still open, so the user can fix the field. The other fields may
                                // be sent as empty strings.
                                String materialPlace = et_materialPlace.getText().toString();
                                String supplyQuantity = et_supplyQuantity.getText().toString();
                                if (TextUtils.isEmpty(supplyQuantity)) {
                                    ToastUtil.showShortToast(mInstance, "请输入供应数量！");
                                    return;
                                }
                                String price = et_price.getText().toString();
                                if (TextUtils.isEmpty(price)) {
                                    ToastUtil.showShortToast(mInstance, "请输入供应单价！");
                                    return;
                                }
                                String tax = et_tax.getText().toString();
                                String arrivalTime = tv_arrivalTime.getText().toString();
                                String payWay = et_payWay.getText().toString();
                                String freight = et_freight.getText().toString();
                                String beizhu = et_beizhu.getText().toString();
                                String transport = et_transport.getText().toString();
                                // The request is started before dismiss, and the dialog closes
                                // whatever the outcome; the result shows up only as a toast from
                                // putBidding's callbacks.
                                putBidding(dataBean, materialPlace, supplyQuantity, price, tax, arrivalTime, payWay, freight, beizhu, transport);
                                materialDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };

        lv_data.setAdapter(commonAdapter);

        // The first fetch runs only after the adapter is attached, so the first response has
        // somewhere to go.
        getCurrentBidding();
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is already showing when this runs, which is why the fetch callbacks
        // check isRefreshing instead of opening the loading dialog.
        page = 1;
        getCurrentBidding();

    }

    @Override
    public void onLoad() {
        // The next fetch still goes through getCurrentBidding, which clears and refills dataList
        // instead of appending to it.
        page++;
        //load more
        getCurrentBidding();

    }

    private void getCurrentBidding() {
        String supUserID = userInfo.getSupUserID();
        // paramsMap is shared with putBidding; clearing it keeps bid fields from an earlier submit
        // out of this request body.
        paramsMap.clear();
        paramsMap.put("userid", supUserID);

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.getCurrentBidding(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // A modal loading dialog appears only for fetches that are not pull-to-refresh
                // (the first load and load-more), because a pull already shows its own spinner.
                if (!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                // Each completion path undoes exactly what onRequestBefore showed: it hides the
                // dialog when no pull was active and otherwise stops the spinner. Only onFailure
                // also shows a toast.
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String s) {
                Log.i(TAG, "result->" + s);
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
                // The body is parsed twice. First it is read as the generic envelope to compare
                // the code string with "200", and only after that as the typed list. A non-200
                // reply shows the server's message and leaves the current rows as they were.
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    BiddingListResponse biddingListResponse = JsonUtils.fromJson(s, BiddingListResponse.class);
                    // Clearing and then adding replaces every row, so after a refresh or a
                    // load-more the list holds exactly the latest response.
                    dataList.clear();
                    dataList.addAll(biddingListResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    // An empty result swaps the list for the no-data label and any rows swap it
                    // back, so exactly one of the two is visible after each successful fetch.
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
            public void onError(Response response, int i, Exception e) {
                Log.i(TAG, "onError called!");
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }

    private void putBidding(BiddingListResponse.DataBean bean, String materialPlace, String supplyQuantity, String price,
                            String tax, String arrivalTime, String payWay, String freight, String beizhu, String transport) {
        // The body combines supplier id, user id and name from userInfo, tender fields copied from
        // the tapped row, and the form values as typed.
        paramsMap.clear();
        paramsMap.put("SupplierId", userInfo.getSupplierId());
        paramsMap.put("SupplierUsername", userInfo.getSupUserID());
        paramsMap.put("SupplierName", userInfo.getSupplierName());
        paramsMap.put("PurchaseOrderNo", bean.getPurchaseId());
        paramsMap.put("SupplierOrderNo", "1");

        paramsMap.put("MaterialName", bean.getMaterialName());
        paramsMap.put("MaterialSize", bean.getMaterialSize());
        paramsMap.put("PurchaseNum", bean.getPurchaseNum());
        paramsMap.put("MCode", bean.getMcode());
        paramsMap.put("MaterialPlace", materialPlace);
        paramsMap.put("SupplyQuantity", supplyQuantity);
        paramsMap.put("Price", price);
        paramsMap.put("Tax", tax);
        paramsMap.put("ArrivalTime", arrivalTime);
        paramsMap.put("PayWay", payWay);
        paramsMap.put("Freight", freight);
        paramsMap.put("Beizhu", beizhu);
        paramsMap.put("Transport", transport);

        String jsonStr = new Gson().toJson(paramsMap);
        APIAction.putBidding(mInstance, mOkHttpHelper, jsonStr, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // Unlike the list fetch, this request always uses the loading dialog, and each of
                // the three completion callbacks hides it.
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String s) {
                Log.i(TAG, "result->" + s);
                hideLoadingDialog();
                BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                // A "200" reply only shows a confirmation toast; the tender list is not fetched
                // again here.
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    ToastUtil.showShortToast(mInstance, "投标成功，请等待审核！");
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                Log.i(TAG, "onError called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }
        });
    }
}
