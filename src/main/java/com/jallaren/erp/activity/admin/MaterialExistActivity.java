/*
 * Shows current stock as three bar charts on one pull-to-refresh screen: grouped by material name,
 * by material spec and by position. initView sets up the axes of each chart first, then sends
 * three requests to the same stock endpoint that differ only in their "groupby" value, 0, 1 or 2.
 * Each success callback rebuilds its label list and bar entries together, so bar i is labelled by
 * list element i, which that chart's x-axis formatter reads back. All callbacks check the shared
 * SwipeRefreshLayout to decide whether to close the loading dialog or stop the refresh spinner.
 * onRefresh sends the same three requests again.
 */
package com.jallaren.erp.activity.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.MaterialExistNameResponse;
import com.jallaren.erp.model.MaterialExistPositionResponse;
import com.jallaren.erp.model.MaterialExistSpecResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener lets a pull gesture on srl_data call onRefresh on this activity.
 */
public class MaterialExistActivity  extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout srl_data;
    @BindView(R.id.bc_material_name)
    BarChart bc_material_name;
    @BindView(R.id.bc_material_spec)
    BarChart bc_material_spec;
    @BindView(R.id.bc_position)
    BarChart bc_position;

    /**
     * Holds the x-axis labels for the name chart, in the same order as its bar entries; the name
     * success callback fills it and the chart's formatter reads it by index.
     */
    private List<String> materialNameList = new ArrayList<String>();
    /**
     * Holds the labels for the spec chart, indexed like materialNameList.
     */
    private List<String> materialSpecList = new ArrayList<String>();
    /**
     * Holds the labels for the position chart, indexed like materialNameList.
     */
    private List<String> positionList= new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_exist);
        // Binding must happen before initView, because initView uses every bound view field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tv_title.setText("库存统计");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh spinner cycles through these three colours while a pull refresh is running.
        srl_data.setColorSchemeResources(R.color.linechart_legend7, R.color.linechart_legend4, R.color.txt_vip);
        srl_data.setOnRefreshListener(this);

        // The charts are set up before any request is sent, so each formatter is attached before
        // data can arrive.
        initMaterialNameBar();
        initMaterialSpecBar();
        initMaterialPositionBar();
        // Each fetch clears and refills the shared paramsMap and turns it into JSON straight away,
        // so these back-to-back calls each send their own groupby value.
        getMaterialExistByMaterialName();
        getMaterialExistByMaterialSpec();
        getMaterialExistByPosition();
    }

    private void initMaterialNameBar(){
        bc_material_name.setNoDataText("暂无数据");
        // The name chart animates both axes over 1000 ms; the other two charts call the scale
        // setters instead.
        bc_material_name.animateXY(1000, 1000);
        bc_material_name.getDescription().setEnabled(false);
        XAxis xAxis = bc_material_name.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to int to pick the label, e.g. 2.0 gives
                // materialNameList.get(2), the label stored for the entry at x = 2.
                return materialNameList.get((int)value);
            }
        });
        // With the right axis off, the left axis is the only value scale.
        bc_material_name.getAxisRight().setEnabled(false);
        YAxis leftAxis = bc_material_name.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The value axis is fixed to start at 0, so bar heights are measured from zero stock.
        leftAxis.setAxisMinimum(0f);
        bc_material_name.getLegend().setEnabled(false);
        // The Y range is recomputed from the entries in view as the chart is scrolled or zoomed.
        bc_material_name.setAutoScaleMinMaxEnabled(true);
    }

    private void initMaterialSpecBar(){
        bc_material_spec.setNoDataText("暂无数据");
        bc_material_spec.setScaleXEnabled(true);
        bc_material_spec.setScaleYEnabled(true);
        bc_material_spec.getDescription().setEnabled(false);
        XAxis xAxis = bc_material_spec.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels come from materialSpecList by the same index rule as the name chart.
                return materialSpecList.get((int)value);
            }
        });
        bc_material_spec.getAxisRight().setEnabled(false);
        YAxis leftAxis = bc_material_spec.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMinimum(0f);
        bc_material_spec.getLegend().setEnabled(false);
        bc_material_spec.setAutoScaleMinMaxEnabled(true);
    }

    private void initMaterialPositionBar(){
        bc_position.setNoDataText("暂无数据");
        bc_position.setScaleXEnabled(true);
        bc_position.setScaleYEnabled(true);
        bc_position.getDescription().setEnabled(false);
        XAxis xAxis = bc_position.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels come from positionList by the same index rule as the name chart.
                return positionList.get((int)value);
            }
        });
        bc_position.getAxisRight().setEnabled(false);
        YAxis leftAxis = bc_position.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMinimum(0f);
        bc_position.getLegend().setEnabled(false);
        bc_position.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * On a pull, srl_data is already refreshing, so the callbacks below skip the loading dialog
     * and stop the spinner instead.
     */
    @Override
    public void onRefresh() {
        getMaterialExistByMaterialName();
        getMaterialExistByMaterialSpec();
        getMaterialExistByPosition();

    }

    // 获取数据
    private void getMaterialExistByMaterialName() {
        // The account stored in preferences identifies the user for every request on this screen.
        final String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        // groupby "0" is the value this method pairs with MaterialExistNameResponse and
        // material-name labels.
        paramsMap.put("groupby", "0");
        final String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMaterialExist(mInstance, mOkHttpHelper, paramsJson,  new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // The dialog opens only for the first load, because during a pull the spinner
                // already shows progress.
                if(!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                // The three requests share one spinner, so during a pull the first to finish turns
                // it off and later callbacks take the hideLoadingDialog branch.
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
                // The result is first parsed as a BaseResponse only to read its code; any code
                // other than the string "200" shows the server message and leaves the chart
                // unchanged.
                BaseResponse baseResponse =  JsonUtils.fromJson(result, BaseResponse.class);
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }else{

                    // Only after the code check is the same JSON parsed again into the typed
                    // response that carries the data list.
                    MaterialExistNameResponse response1 = JsonUtils.fromJson(result, MaterialExistNameResponse.class);
                    try {

                        // Chart and labels are cleared before refilling, so a refresh replaces the
                        // old bars. For data [A: 5, B: 3] the labels become ["A", "B"] and the
                        // entries (0, 5) and (1, 3); the formatter then shows "B" under x = 1.
                        bc_material_name.clear();
                        materialNameList.clear();
                        List<BarEntry> entries = new ArrayList<>();
                        for (int i = 0; i < response1.getData().size(); i++) {
                            materialNameList.add(response1.getData().get(i).getMaterialName());
                            entries.add(new BarEntry(i,
                                    response1.getData().get(i).getCurrentStock()));
                        }
                        // The data set label is empty; the legend that would show it is turned
                        // off.
                        BarDataSet barDataSet = new BarDataSet(entries, "");
                        barDataSet.setColor(Color.parseColor("#32C6E9"));
                        BarData barData = new BarData(barDataSet);
                        // setData replaces the chart's data, and invalidate redraws it now.
                        bc_material_name.setData(barData);
                        bc_material_name.invalidate();
                    } catch (Exception e) {
                        // Any exception while building the bars is only logged, so the chart keeps
                        // whatever state it had reached, possibly cleared.
                        Log.e(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // onError closes the same progress indicators as onFailure but shows no toast.
                Log.i(TAG, "onError called!");
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }


        });
    }



    // 获取数据
    private void getMaterialExistByMaterialSpec() {
        final String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        // groupby "1" is paired with MaterialExistSpecResponse and spec labels; the callbacks
        // match the name fetch.
        paramsMap.put("groupby", "1");
        final String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMaterialExist(mInstance, mOkHttpHelper, paramsJson,  new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                if(!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
                BaseResponse baseResponse =  JsonUtils.fromJson(result, BaseResponse.class);
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }else{

                    MaterialExistSpecResponse  response1 = JsonUtils.fromJson(result, MaterialExistSpecResponse.class);
                    try {
                        // The same clear-then-rebuild steps as the name chart, with labels taken
                        // from getMaterialSpec.
                        bc_material_spec.clear();
                        materialSpecList.clear();
                        List<BarEntry> entries = new ArrayList<>();
                        for (int i = 0; i < response1.getData().size(); i++) {
                            materialSpecList.add(response1.getData().get(i).getMaterialSpec());
                            entries.add(new BarEntry(i,
                                    response1.getData().get(i).getCurrentStock()));

                        }
                        BarDataSet barDataSet = new BarDataSet(entries, "");
                        // The spec and position charts use the same bar colour.
                        barDataSet.setColor(Color.parseColor("#FF9F80"));
                        BarData barData = new BarData(barDataSet);
                        bc_material_spec.setData(barData);
                        bc_material_spec.invalidate();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }


        });
    }

    // 获取数据
    private void getMaterialExistByPosition() {
        final String userId = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        paramsMap.clear();
        paramsMap.put("userid", userId);
        // groupby "2" is paired with MaterialExistPositionResponse and position labels; the
        // callbacks match the name fetch.
        paramsMap.put("groupby", "2");
        final String paramsJson = new Gson().toJson(paramsMap);
        APIAction.getMaterialExist(mInstance, mOkHttpHelper, paramsJson,  new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                if(!srl_data.isRefreshing()) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                Log.i(TAG, "result->" + result);
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
                BaseResponse baseResponse =  JsonUtils.fromJson(result, BaseResponse.class);
                if(!baseResponse.getCode().equals("200")){
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }else{
                    MaterialExistPositionResponse response1 = JsonUtils.fromJson(result, MaterialExistPositionResponse.class);
                    try {

                        // The same clear-then-rebuild steps as the name chart, with labels taken
                        // from getPositionName.
                        bc_position.clear();
                        positionList.clear();
                        List<BarEntry> entries = new ArrayList<>();
                        for (int i = 0; i < response1.getData().size(); i++) {
                            positionList.add(response1.getData().get(i).getPositionName());
                            entries.add(new BarEntry(i,
                                    response1.getData().get(i).getCurrentStock()));
                        }
                        BarDataSet barDataSet = new BarDataSet(entries, "");
                        barDataSet.setColor(Color.parseColor("#FF9F80"));
                        BarData barData = new BarData(barDataSet);
                        bc_position.setData(barData);
                        bc_position.invalidate();
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                if(!srl_data.isRefreshing()) {
                    hideLoadingDialog();
                }else{
                    srl_data.setRefreshing(false);
                }
            }


        });
    }
}
