/*
 * Shows one car's last reported position on a Baidu map, with an info window of its details.
 * onCreate reads the car id from the intent, binds the views and runs initView, which sets up the
 * map listeners before requesting the location. When the server answers with code "200" and a
 * non-empty list, the first entry goes into dataBean. setBoundCenter then converts its
 * coordinates, places a clickable marker and fits the map to it. Tapping the marker builds the
 * info window from dataBean; tapping the map or the window hides it. The MapView follows the
 * activity's resume, pause and destroy calls.
 */
package com.jallaren.erp.activity.customer;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.jallaren.erp.R;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.base.BaseActivity;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.model.CarLocationResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class CarMapInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.bmapView)
    MapView mMapView;


    /**
     * Taken from mMapView in initMap; every later map call goes through it, so initMap runs before
     * the request that leads to markers being added.
     */
    private BaiduMap mBaiduMap;
    /**
     * Car id from the intent extra "carid", sent as the carid parameter; null if the extra is
     * absent.
     */
    private String carid;
    /**
     * Only the latest window is kept; each marker tap hides the shown one and replaces it.
     */
    private InfoWindow mInfoWindow;

    /**
     * One icon shared by every marker added in setBoundCenter, recycled in onDestroy.
     */
    private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_location);
    private List<Marker> MarkerList = new ArrayList<>();
    /**
     * Set only in the success callback, before setBoundCenter adds a marker, so a marker tap
     * always finds it filled.
     */
    private CarLocationResponse.DataBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map_info);
        ButterKnife.bind(this);
        carid=getIntent().getStringExtra("carid");
        initView();
    }

    private void initView(){
        tv_title.setText("车辆位置");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initMap();
        getCarLocation();
    }

    private void initMap(){
        mMapView.showZoomControls(true); // 显示百度的缩放控件
        mMapView.showScaleControl(false); // 隐藏百度地图自带设置的比例尺
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Hides any window already showing so only one is visible at a time.
                mBaiduMap.hideInfoWindow();
                LatLng location=marker.getPosition();
                Log.e("location", location.longitude + "," + location.latitude);
                    // A fresh view is inflated per tap and turned into a bitmap below, so the
                    // window is a snapshot of dataBean at tap time.
                    View markerView= getLayoutInflater().inflate(R.layout.layout_map_infowindow, null);
                    AppCompatTextView tv_car_id=markerView.findViewById(R.id.tv_car_id);
                    AppCompatTextView tv_capacity=markerView.findViewById(R.id.tv_capacity);
                    AppCompatTextView tv_work_state=markerView.findViewById(R.id.tv_work_state);
                    AppCompatTextView tv_car_state=markerView.findViewById(R.id.tv_car_state);
                    AppCompatTextView tv_back_time=markerView.findViewById(R.id.tv_back_time);
                    AppCompatTextView tv_out_time=markerView.findViewById(R.id.tv_out_time);
                    tv_car_id.setText(dataBean.getCarID());
                    tv_capacity.setText(dataBean.getCapacity());
                    tv_work_state.setText(dataBean.getWorkState());
                    tv_car_state.setText(dataBean.getCarState());
                    tv_back_time.setText(dataBean.getBackTime());
                    tv_out_time.setText(dataBean.getOutTime());
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            mBaiduMap.hideInfoWindow();
                        }
                    };
                    // Anchored at the tapped marker's position with a y offset of -60; tapping the
                    // window closes it.
                    mInfoWindow = new InfoWindow(BitmapDescriptorFactory
                            .fromView(markerView), location, -60, listener);
                    //显示InfoWindow
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    return true;
            }
        });

        // Tapping empty map closes the info window; POI taps are left unhandled.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // MapView.onDestroy runs before the field is nulled; the icon is recycled last, after the
        // map that drew it is gone.
        mBaiduMap.setMyLocationEnabled(false);
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        bd.recycle();
    }


    /**
     * 平移缩放地图控制
     */
    private void setBoundCenter() {
        //地图层级
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // An exception in conversion or marker placement is only logged; the bounds update below
        // still runs.
        try {
            LatLng latLng=new LatLng(dataBean.getLastLatitude(),dataBean.getLastLongitude());
            Log.i("-------times",dataBean.getLastLatitude()+","+dataBean.getLastLongitude());
            // The raw position is converted before use so the marker and the bounds share the
            // map's coordinate system.
            latLng = fromGPStoBD(latLng);
            Log.i("-------times11111",latLng.latitude+","+latLng.longitude);
            // With a single point the bounds shrink to that car's position, so the update below
            // centres the map on it.
            builder.include(latLng);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bd);
            //增加并且获取marker
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            marker.setClickable(true);
            MarkerList.add(marker);

        }catch (Exception e){
            e.printStackTrace();
            Log.e("----error",e.getMessage());
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate mapUp = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(mapUp);
    }


    /**
     * 把COMMON坐标系的坐标转换为百度坐标(BD09ll型)
     */
    public static LatLng fromGPStoBD(final LatLng sourceLatLng) {
        // A new converter per call keeps this static helper free of shared state.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    private void getCarLocation() {
        String customerid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared through the base activity, so it is cleared first to keep keys from
        // an earlier request out of this body.
        paramsMap.clear();
        paramsMap.put("customerid", customerid);
        paramsMap.put("carid", carid);
        String data = new Gson().toJson(paramsMap);
        APIAction.getCarLocation(mInstance, mOkHttpHelper, data, new BaseCallback<String>() {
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
                // The body is parsed twice: first as the generic response for code and message,
                // then as the typed response for the data list.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Any code other than the string "200" shows the server's message and leaves the
                // map without a marker.
                if(!baseResponse.getCode().equals("200")) {
                    ToastUtil.showShortToast(mInstance, baseResponse.getMsg());
                }else{
                    CarLocationResponse carLocationResponse=JsonUtils.fromJson(result,CarLocationResponse.class);
                    // Only the first entry of the data list is used; an empty list shows a message and
                    // leaves the map empty.
                    if (carLocationResponse.getData().isEmpty()) {
                        ToastUtil.showShortToast(mInstance, "没有查到车辆位置信息！");
                        return;
                    }
                    dataBean=carLocationResponse.getData().get(0);
                    setBoundCenter();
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
