/*
 * Shows the car queue as a list whose rows hold a bean's MixerNo, Mixing and Ready values,
 * reloaded as a whole by getCarSort. The first load runs from initView, and pull-to-refresh and
 * the footer's load callback both issue the same request. Its success callback replaces dataList
 * and switches between the list and a no-data label. A swipe uses its own spinner, otherwise a
 * loading dialog is shown, and each completion callback clears whichever one is active.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jallaren.erp.model.CarSortResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.jallaren.erp.util.LoadFootListView;
import com.welnodex.common.common.CommonAdapter;
import com.welnodex.common.common.ViewHolder;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class CarSortActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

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
     * Adapter over dataList; getCarSort refills that same list rather than assigning a new one, so
     * the reference given to the adapter stays current.
     */
    private CommonAdapter<CarSortResponse.DataBean> commonAdapter;
    private List<CarSortResponse.DataBean> dataList = new ArrayList<CarSortResponse.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout used here must contain all five bound ids.
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tv_title.setText("车辆排队信息");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srl_data.setColorSchemeResources(R.color.linechart_legend7,
                R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        lv_data.setInterface(this);
        // The footer is marked as having no more data from the start; onLoad, if it fires, reruns
        // the full request because no page parameter is sent.
        lv_data.setNoMore(true);
        commonAdapter = new CommonAdapter<CarSortResponse.DataBean>(mInstance, R.layout.item_car_sort, dataList) {
            @Override
            public void convert(ViewHolder holder, CarSortResponse.DataBean bean) {
                holder.setText(R.id.tv_MixerNo, bean.getMixerNo());
                holder.setText(R.id.tv_Mixing, bean.getMixing());
                holder.setText(R.id.tv_Ready, bean.getReady());
            }
        };
        lv_data.setAdapter(commonAdapter);

        getCarSort();
    }

    @Override
    public void onRefresh() {
        getCarSort();
    }

    /**
     * Same request as a pull-refresh, so the rows are replaced, not appended.
     */
    @Override
    public void onLoad() {
        getCarSort();
    }

    /**
     * Requests the whole queue for the stored account. A stored user type of 4 sends the account
     * under driveruserid; any other value, including the default 0, sends it under userid.
     * Clearing paramsMap first means only one of those keys is ever sent.
     */
    private void getCarSort() {
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        int userType = PreferenceUtils.getPrefInt(mInstance, "preference_login_user_type", 0);
        if (userType == 4) {
            paramsMap.put("driveruserid", userId);      // 用户ID
        } else {
            paramsMap.put("userid", userId);      // 用户ID
        }
        String params = new Gson().toJson(paramsMap);
        APIAction.getCarSort(mInstance, mOkHttpHelper, params, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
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
                // Parsed as BaseResponse for code and msg, then again as CarSortResponse only on
                // "200"; any other code keeps the current rows and toasts msg.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode().equals("200")) {
                    CarSortResponse sortResponse = JsonUtils.fromJson(result, CarSortResponse.class);
                    // Clear followed by addAll replaces the rows, so repeated loads never
                    // duplicate them.
                    dataList.clear();
                    dataList.addAll(sortResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    if (dataList.size() < 1) {
                        tv_no_data.setVisibility(View.VISIBLE);
                        lv_data.setVisibility(View.GONE);
                    } else {
                        lv_data.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Unlike onFailure, this path clears the indicator without a toast.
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
