/*
 * Shows a pick list of raw materials fetched for the stored account and returns the tapped one to
 * the caller as the activity result. onCreate binds the views and runs initView, which wires the
 * close icon, pull-to-refresh and item taps, sets up an adapter over dataList and issues the first
 * request. Start-up, a pull refresh and a load-more callback all go through getMaterialInfo. Its
 * callback replaces dataList wholesale and switches between the list and the empty-state text. The
 * result Intent carries the chosen DataBean under the key "material".
 */
package com.jallaren.erp.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MaterialInfoResponse;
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

/**
 * <p>
 * 选择原材料列表页
 * </p>
 */
public class MaterialListActivity extends BaseActivity implements LoadFootListView.ILoadListener, SwipeRefreshLayout.OnRefreshListener {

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
     * The adapter renders dataList by reference, so dataList must be changed in place and followed
     * by notifyDataSetChanged rather than reassigned.
     */
    private CommonAdapter<MaterialInfoResponse.DataBean> commonAdapter;

    private List<MaterialInfoResponse.DataBean> dataList = new ArrayList<>();

    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bidding_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("选择原材料");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The three colours cycle on the pull-to-refresh spinner; the refresh gesture calls
        // onRefresh below.
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        lv_data.setInterface(this);
        lv_data.setNoMore(true);

        // Each row shows the name, spec and code of one DataBean from dataList, filled in by
        // convert as the row is displayed.
        commonAdapter = new CommonAdapter<MaterialInfoResponse.DataBean>(mInstance, R.layout.item_material_info, dataList) {
            @Override
            public void convert(ViewHolder holder, MaterialInfoResponse.DataBean dataBean) {
                holder.setText(R.id.tv_materialName, dataBean.getMaterialName());
                holder.setText(R.id.tv_materialSize, dataBean.getMaterialSpec());
                holder.setText(R.id.tv_mcode, dataBean.getMCode());
            }
        };

        lv_data.setAdapter(commonAdapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // The position indexes dataList directly, which holds only if the list view has no
                // header rows offsetting positions.
                mBundle.putSerializable("material", dataList.get(position));
                intent.putExtras(mBundle);
                // RESULT_OK with the extras lets the starting activity read the selection in
                // onActivityResult; leaving through iv_close sets no result, so the caller gets
                // RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The first load starts as soon as the views are set up, before any user gesture.
        getMaterialInfo();
    }

    @Override
    public void onRefresh() {
        // A pull refresh goes back to the first page and fetches again.
        page = 1;
        getMaterialInfo();
    }

    @Override
    public void onLoad() {
        page += 1;
        getMaterialInfo();
    }

    /**
     * 获取原材料信息
     */
    private void getMaterialInfo() {
        // The account id saved under "preference_account" is the only request parameter; if none
        // is saved, an empty string is sent.
        String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");

        // paramsMap is shared state from the base class, so it is cleared before each request to
        // drop keys left by an earlier call.
        paramsMap.clear();
        paramsMap.put("userid", userId);
        String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMaterialInfo(mInstance, mOkHttpHelper, paramsJson, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The blocking dialog is shown only for loads not started by a pull; during a pull
                // refresh the swipe spinner already shows progress. Each response handler uses the
                // same test to clear whichever indicator is up.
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
            public void onSuccess(Response response, String data) {
                Log.i(TAG, "result->" + data);
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }

                // The body is parsed twice: first as BaseResponse to read the status code, then,
                // only for code "200", as the full MaterialInfoResponse. Any other code shows the
                // server message and leaves the current list as it is.
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);
                if (!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                } else {
                    MaterialInfoResponse materialInfoResponse = JsonUtils.fromJson(data, MaterialInfoResponse.class);
                    // Replacing rather than appending means each successful response holds the
                    // whole list: 3 rows shown followed by a response with 5 leaves exactly 5.
                    dataList.clear();
                    // A "200" response without a data list shows an empty list.
                    if (materialInfoResponse.getData() != null) {
                        dataList.addAll(materialInfoResponse.getData());
                    }
                    commonAdapter.notifyDataSetChanged();

                    // An empty list hides the ListView and shows tv_no_data, and a non-empty list
                    // does the reverse, so exactly one of the two is visible after a successful
                    // load.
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
                if (!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                } else {
                    srl_data.setRefreshing(false);
                }
            }
        });
    }
}
