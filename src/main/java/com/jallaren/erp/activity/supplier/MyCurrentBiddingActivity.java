/*
 * Lists a supplier's current bids and lets the supplier edit one. getCurrentBidding posts the
 * supplier id from the userInfo intent extra and, on a 200 code, replaces dataList, which
 * commonAdapter renders into lv_data. Each row's bid button opens a dialog prefilled from that
 * row. Submitting the dialog calls updateBidding, which posts identity, row keys and edited values
 * and, on success, calls getCurrentBidding again. Pull-to-refresh and load-more both re-run the
 * same list request. Both requests build their bodies in the inherited paramsMap, clearing it
 * first, and show progress either with the refresh spinner or with a loading dialog.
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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MyBiddingListResponse;
import com.jallaren.erp.model.MyInfoResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PickerUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the pull-to-refresh listener of srl_data and the load-more listener of lv_data,
 * which are registered in initView.
 */
public class MyCurrentBiddingActivity extends BaseActivity implements
        LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are package-private and unset here because MyCurrentBiddingActivity_ViewBinding
     * assigns them by id when ButterKnife.bind runs, and sets them back to null on unbind.
     */
    TextView tv_title;
    ImageView iv_close;

    SwipeRefreshLayout srl_data;
    LoadFootListView lv_data;
    TextView tv_no_data;

    /**
     * The same list instance is handed to commonAdapter, so responses must change it in place with
     * clear and addAll. Reassigning the field would leave the adapter showing the old list.
     */
    private List<MyBiddingListResponse.DataBean> dataList = new ArrayList<>();
    private CommonAdapter<MyBiddingListResponse.DataBean> commonAdapter;
    /**
     * Supplier identity read from the launching intent. getCurrentBidding reads getSupplierId from
     * it, and updateBidding also reads the user id and name, so the intent must carry a userInfo
     * extra of this type.
     */
    private MyInfoResponse.DataBean userInfo;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses every bound view.
        ButterKnife.bind(this);
        //从单击界面传入用户信息
        userInfo = (MyInfoResponse.DataBean) getIntent().getSerializableExtra("userInfo");
        initView();
    }

    private void initView() {
        tv_title.setText("当前投标");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置刷新时图标的颜色,最多四种
        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4, R.color.txt_vip);
        //设置下拉刷新监听器
        srl_data.setOnRefreshListener(this);
        //设置加载更多监听器
        lv_data.setInterface(this);
        //没有更多数据隐藏FootView
        lv_data.setNoMore(true);

        // convert fills one row for each DataBean and turns numeric getters into text by appending
        // an empty string. Each row's bid button opens an edit dialog for that row's bean.
        commonAdapter = new CommonAdapter<MyBiddingListResponse.DataBean>(mInstance,
                R.layout.item_my_bidding, dataList) {
            @Override
            public void convert(ViewHolder holder, MyBiddingListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_materialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_materialSize, dataBean.getMaterialSize());
                holder.setText(R.id.tv_materialPlace, dataBean.getMaterialPlace());
                holder.setText(R.id.tv_purchaseNum, dataBean.getPurchaseNum()+"");
                holder.setText(R.id.tv_supplyQuantity, dataBean.getSupplyQuantity()+"");
                holder.setText(R.id.tv_price, dataBean.getPrice()+"");
                holder.setText(R.id.tv_tax, dataBean.getTax()+"");
                holder.setText(R.id.tv_payWay, dataBean.getPayWay());
                holder.setText(R.id.tv_freight, dataBean.getFreight()+"");
                holder.setText(R.id.tv_state, dataBean.getState());

                // A fresh listener is attached every time the row is bound, so a recycled row view
                // always opens the dialog for the bean it currently shows.
                View tv_bidding = holder.getView(R.id.tv_bidding);
                //投标
                tv_bidding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //供应单价,供应数量,送货时间,结算方式,运费,备注,运输方式
                        //加载自定义对话框
                        View popupView = LayoutInflater.from(mInstance)
                                .inflate(R.layout.layout_custom_popup_bidding, null);
                        // Every field is prefilled from the row, so submitting without edits
                        // resends the bid values as they were loaded.
                        final EditText et_materialPlace = popupView.findViewById(R.id.et_materialPlace);
                        et_materialPlace.setText(dataBean.getMaterialPlace());

                        final EditText et_supplyQuantity = popupView.findViewById(R.id.et_supplyQuantity);
                        et_supplyQuantity.setText(dataBean.getSupplyQuantity()+"");

                        final EditText et_price = popupView.findViewById(R.id.et_price);
                        et_price.setText(dataBean.getPrice()+"");

                        final EditText et_tax = popupView.findViewById(R.id.et_tax);
                        et_tax.setText(dataBean.getTax()+"");

                        final TextView tv_arrivalTime = popupView.findViewById(R.id.tv_arrivalTime);
                        tv_arrivalTime.setText(dataBean.getArrivalTime());
                        // The picker is given tv_arrivalTime itself. The submit handler reads
                        // whatever text that view holds at submit time.
                        tv_arrivalTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PickerUtils.onDateTimePicker2(MyCurrentBiddingActivity.this, tv_arrivalTime);
                            }
                        });

                        final EditText et_payWay = popupView.findViewById(R.id.et_payWay);
                        et_payWay.setText(dataBean.getPayWay());

                        final EditText et_freight = popupView.findViewById(R.id.et_freight);
                        et_freight.setText(dataBean.getFreight()+"");

                        final EditText et_beizhu = popupView.findViewById(R.id.et_beizhu);
                        et_beizhu.setText(dataBean.getBeizhu());

                        final EditText et_transport = popupView.findViewById(R.id.et_transport);
                        et_transport.setText(dataBean.getTransport());

                        Button btn_submit = popupView.findViewById(R.id.btn_submit);

                        // show() runs first, and the background and width changes below are then
                        // applied to the window of the already-shown dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(mInstance)
                                .setView(popupView)
                                .show();
                        alertDialog.setCancelable(true);//可取消
                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white_big);
                        Display display = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes(); //获取对话框当前的参数值
                        // Example: a display 1080 px wide gives (int)(1080 * 0.8) = 864 px, with
                        // any fraction dropped by the cast.
                        lp.width = (int) (display.getWidth() * 0.8); //宽度设置为屏幕的0.8
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度设置为自适应
                        alertDialog.getWindow().setAttributes(lp);

                        //投标
                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only supply quantity and price are checked, and only for
                                // emptiness. Every other field may be sent as an empty string, and
                                // nothing is parsed as a number before sending.
                                String materialPlace = et_materialPlace.getText().toString();

                                String supplyQuantity = et_supplyQuantity.getText().toString();
                                if (TextUtils.isEmpty(supplyQuantity)){
                                    ToastUtil.showShortToast(mInstance, "请输入供应数量！");
                                    return;
                                }

                                String price = et_price.getText().toString();
                                if (TextUtils.isEmpty(price)){
                                    ToastUtil.showShortToast(mInstance, "请输入供应单价！");
                                    return;
                                }

                                String tax = et_tax.getText().toString();

                                String arrivalTime = tv_arrivalTime.getText().toString();

                                String payWay = et_payWay.getText().toString();

                                String freight = et_freight.getText().toString();

                                String beizhu = et_beizhu.getText().toString();

                                String transport = et_transport.getText().toString();

                                //修改投标信息
                                updateBidding(dataBean, materialPlace, supplyQuantity,
                                        price, tax, arrivalTime, payWay, freight, beizhu, transport);

                                // The dialog closes as soon as updateBidding returns, without
                                // waiting for its callbacks. The refreshed list comes only from
                                // the success path of that request.
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        // The adapter is attached before the first request, so the notifyDataSetChanged in the
        // success callback reaches the list.
        lv_data.setAdapter(commonAdapter);
        //请求接口数据
        getCurrentBidding();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A pull-to-refresh goes through the same request. Because srl_data is then refreshing,
        // the callbacks stop its spinner instead of using the loading dialog.
        getCurrentBidding();
    }

    @Override
    public void onLoad() {
        page++;
        getCurrentBidding();
    }

    //获取当前投标
    private void getCurrentBidding() {
        //2、请求参数map集合
        paramsMap.clear();
        // paramsMap is inherited from BaseActivity and shared with updateBidding. Clearing it
        // first drops the bid fields an earlier update left behind.
        paramsMap.put("SupplierId", userInfo.getSupplierId());

        //3、将map集合转化为json字符串
        String jsonString = new Gson().toJson(paramsMap);

        //4、请求接口，获取响应数据
        APIAction.getMyCurrentBidding(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // A swipe refresh already shows its spinner, so the modal dialog appears only for
                // other calls: the first load, load-more and the reload after an update. Each
                // completion callback repeats this test to stop whichever indicator was started.
                if (!srl_data.isRefreshing()){
                    //显示加载动画！！！
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if (!srl_data.isRefreshing()){
                    //隐藏加载动画
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if (!srl_data.isRefreshing()){
                    //隐藏加载动画
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
                //Gson解析数据
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The body is parsed twice. It is read first as BaseResponse to compare the code
                // with the string "200", and only on a match again as MyBiddingListResponse for
                // the rows. Any other code shows the server's msg and leaves the current list
                // untouched.
                if (!baseResponse.getCode().equals("200")) {
                    //失败提示
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    //解析数据
                    MyBiddingListResponse myBiddingListResponse = JsonUtils.fromJson(result, MyBiddingListResponse.class);
                    // Each response replaces the whole list rather than appending to it, so
                    // refresh and load-more both end up showing exactly the rows of the latest
                    // response.
                    dataList.clear();
                    dataList.addAll(myBiddingListResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    // An empty result swaps the list for the no-data text, and a non-empty one
                    // swaps back, so only one of the two is visible after a successful response.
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
                // onError only stops the indicator; unlike onFailure it shows no toast.
                if (!srl_data.isRefreshing()){
                    //隐藏加载动画
                    hideLoadingDialog();
                }else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }

    //投标
    private void updateBidding(MyBiddingListResponse.DataBean dataBean, String materialPlace,
                               String supplyQuantity, String price, String tax, String arrivalTime,
                               String payWay, String freight, String beizhu, String transport) {
        // Reusing the shared map is workable because each caller serializes it to a JSON string
        // before starting its request. A later clear in getCurrentBidding, run from the success
        // callback, cannot change a body already built.
        paramsMap.clear();
        paramsMap.put("SupplierId", userInfo.getSupplierId());
        paramsMap.put("SupplierUsername", userInfo.getSupUserID());
        paramsMap.put("SupplierName", userInfo.getSupplierName());

        // Row keys come from the bean as loaded, not from the dialog, so the request names the bid
        // being edited. PurchaseNum is converted to text.
        paramsMap.put("PurchaseOrderNo", dataBean.getPurchaseOrderNo());
        paramsMap.put("SupplierOrderNo", dataBean.getSupplierOrderNo());
        paramsMap.put("MaterialName", dataBean.getMaterialName());
        paramsMap.put("MaterialSize", dataBean.getMaterialSize());
        paramsMap.put("PurchaseNum", dataBean.getPurchaseNum()+"");
        paramsMap.put("MCode", dataBean.getMCode());

        // Edited values go out exactly as typed, as strings, empty ones included.
        paramsMap.put("MaterialPlace", materialPlace);
        paramsMap.put("SupplyQuantity", supplyQuantity);
        paramsMap.put("Price", price);
        paramsMap.put("Tax", tax);
        paramsMap.put("ArrivalTime", arrivalTime);
        paramsMap.put("PayWay", payWay);
        paramsMap.put("Freight", freight);
        paramsMap.put("Beizhu", beizhu);
        paramsMap.put("Transport", transport);
        //3、将map集合转化为json字符串
        String jsonString = new Gson().toJson(paramsMap);
        //4、请求接口，获取响应数据
        APIAction.updateBidding(mInstance, mOkHttpHelper, jsonString, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // No swipe refresh is involved here, so the loading dialog is shown
                // unconditionally and each completion callback hides it.
                Log.i(TAG, "onRequestBefore called!");
                //显示加载动画！！！
                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                //隐藏加载动画
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                //隐藏加载动画
                hideLoadingDialog();
                //Gson解析数据
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // On a 200 code the list is reloaded through getCurrentBidding so the row shows
                // the stored bid. Any other code leaves the list as it was.
                if (!baseResponse.getCode().equals("200")) {
                    //失败提示
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    //成功提示
                    ToastUtil.showShortToast(mInstance, "投标信息修改成功，请等待审核！");
                    //请求接口数据
                    getCurrentBidding();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                //隐藏加载动画
                hideLoadingDialog();
            }
        });
    }
}
