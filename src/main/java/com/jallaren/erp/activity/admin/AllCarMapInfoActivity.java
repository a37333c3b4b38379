/*
 * Shows the current positions of the signed-in user's vehicles on a Baidu map. On creation the map
 * and its click listeners are set up, then getAllCarLocation posts the stored account id. Its
 * callback first clears earlier markers and records, and on a "200" response keeps the records
 * whose car id or type name contains the search text. setBoundCenter then turns each kept record
 * into a converted coordinate and a labelled marker carrying that record, and fits the camera to
 * all of them. Tapping a marker opens an info window built from its record; tapping the map closes
 * it.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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
import com.jallaren.erp.model.AllCarLocationResponse;
import com.jallaren.erp.model.BaseResponse;
import com.jallaren.erp.okhttp.BaseCallback;
import com.welnodex.common.util.JsonUtils;
import com.welnodex.common.util.PreferenceUtils;
import com.welnodex.common.util.ToastUtil;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;

public class AllCarMapInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.et_filter)
    AppCompatEditText et_filter;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private BaiduMap mBaiduMap;

    private InfoWindow mInfoWindow;
    private BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_location);
    /**
     * Markers placed by setBoundCenter, kept so that the next request can remove them in
     * onRequestBefore before new ones are added.
     */
    private List<Marker> MarkerList = new ArrayList<Marker>();
    /**
     * Records that passed the keyword filter; cleared when each request starts, filled in
     * onSuccess and read by setBoundCenter.
     */
    private List<AllCarLocationResponse.DataBean> dataBeanList = new ArrayList<AllCarLocationResponse.DataBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_car_map_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("监控中心");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching fetches every location from the server again; the keyword in et_filter
                // is only applied when the response arrives.
                getAllCarLocation();
            }
        });

        // initMap has to run before the first request, because onRequestBefore calls
        // mBaiduMap.clear() and mBaiduMap is only assigned in initMap.
        initMap();
        getAllCarLocation();
    }

    private void initMap(){
        // 地图初始化
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //点击Marker时先关闭已显示的汽泡
                mBaiduMap.hideInfoWindow();
                // setBoundCenter attaches the record under the key "data" to each marker it adds,
                // so the window can be filled without searching dataBeanList.
                AllCarLocationResponse.DataBean b = (AllCarLocationResponse.DataBean)marker.getExtraInfo().getSerializable("data");

                final LatLng latLng = marker.getPosition();
                Log.e("location",latLng.longitude+","+latLng.latitude);

                // A fresh view is inflated on every click and rendered into a bitmap, so the
                // window is a static image and its text views cannot take taps of their own.
                View view = getLayoutInflater().inflate(R.layout.layout_car_map_infowindow, null);
                AppCompatTextView tv_car_id = (AppCompatTextView) view.findViewById(R.id.tv_car_id);
                AppCompatTextView tv_TypeName = (AppCompatTextView) view.findViewById(R.id.tv_TypeName);
                AppCompatTextView tv_Distance = (AppCompatTextView) view.findViewById(R.id.tv_Distance);
                AppCompatTextView tv_GpsTime = (AppCompatTextView) view.findViewById(R.id.tv_GpsTime);
                AppCompatTextView tv_workState = (AppCompatTextView) view.findViewById(R.id.tv_workState);
                AppCompatTextView tv_GPSSpeed = (AppCompatTextView) view.findViewById(R.id.tv_GPSSpeed);
                AppCompatTextView tv_GPSDirection = (AppCompatTextView) view.findViewById(R.id.tv_GPSDirection);

                tv_car_id.setText(b.getCarid());
                tv_TypeName.setText(b.getTypeName());
                tv_Distance.setText(b.getDistance());
                tv_GpsTime.setText(b.getGpsTime());
                tv_workState.setText(b.getWorkState());
                // Concatenating with "" hands setText text, whatever type the getter returns.
                tv_GPSSpeed.setText(b.getGPSSpeed() + "");
                tv_GPSDirection.setText(b.getGPSDirection()+"");

                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        mBaiduMap.hideInfoWindow();
                    }
                };
                // The -60 y offset lifts the window above the marker's point so it does not cover
                // the marker; tapping the window only closes it.
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),latLng,-60,listener);
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker click as handled.
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mBaiduMap.setMyLocationEnabled(false);
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        bd.recycle();
    }

    /**
     * Adds one marker per record in dataBeanList, walking the list from last to first, then moves
     * the camera to the bounds of all placed points. It only adds; clearing old markers is left to
     * onRequestBefore.
     */
    private void setBoundCenter(){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = dataBeanList.size() - 1; i >= 0; i--) {
            final AllCarLocationResponse.DataBean b = dataBeanList.get(i);
            try {
                // Coordinates arrive as text. If Double.valueOf cannot parse one, this record
                // throws and is skipped by the catch below while the remaining records are still
                // placed. For example "31.23" and "121.47" become LatLng(31.23, 121.47) before
                // conversion.
                LatLng latLng1 = new LatLng(Double.valueOf(b.getLatitude()),Double.valueOf(b.getLongitude()));
                Log.i("-------times",b.getLatitude()+","+b.getLongitude());

                latLng1 = fromGPStoBD(latLng1);
                Log.i("-------times11111",latLng1.latitude+","+latLng1.longitude);
                // The bounds use the converted point, so the camera frame matches where the
                // markers are drawn.
                builder.include(latLng1); // 将各个点加入区域

                // Each marker icon is a bitmap rendered from item_car with the car id as its
                // label, so every vehicle gets its own descriptor.
                final View view = View.inflate(getApplicationContext(), R.layout.item_car, null);
                TextView textView = (TextView)view.findViewById(R.id.tv_car_id);
                textView.setText(b.getCarid());
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

                //定义Maker坐标点
                //构建Marker图标
                //在地图上添加Marker，并显示
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng1)
                        .icon(bitmap)
                        .zIndex(9)
                        .draggable(true);

                Marker marker = (Marker) mBaiduMap.addOverlay(markerOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",b);
                marker.setExtraInfo(bundle);
                // The extra-info bundle is what the marker click listener reads back.
                marker.setClickable(true);

                MarkerList.add(marker);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("----error",e.getMessage());
            }
        }
        //包括多个点时
        MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        mBaiduMap.setMapStatus(u2);
    }


    /**
     * Converts a coordinate of the SDK's COMMON type into the coordinate system the Baidu map
     * draws in, using a new converter on each call.
     */
    public static LatLng fromGPStoBD(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(sourceLatLng);
        return converter.convert();
    }



    /**
     * Requests all vehicle locations for the account stored under "preference_account" (empty if
     * none is stored). The body is paramsMap as JSON; account "u1" gives {"userid":"u1"}.
     */
    private void getAllCarLocation(){
        String userid = PreferenceUtils.getPrefString(mInstance, "preference_account", "");
        // paramsMap is shared by the activity's requests, so it is cleared first to send userid
        // alone.
        paramsMap.clear();
        paramsMap.put("userid",userid);
        String content = new Gson().toJson(paramsMap);
        APIAction.getAllCarLocation(mInstance, mOkHttpHelper, content, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                Log.i(TAG, "onRequestBefore called!");
                // Old records, markers and overlays are removed before the request goes out, so a
                // failed request leaves an empty map rather than old positions.
                dataBeanList.clear();
                for (int i = 0; i < MarkerList.size();i++){
                    MarkerList.get(i).remove();
                }
                MarkerList.clear();
                mBaiduMap.clear();
                mMapView.invalidate();

                showLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i(TAG, "onFailure called!");
                ToastUtil.showShortToast(mInstance, "Error");
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Response response, String res) {
                Log.i(TAG, "result->" + res);
                hideLoadingDialog();
                // The body is parsed twice: first as BaseResponse to read the code and message,
                // then, only on "200", as the full location response.
                BaseResponse brs = JsonUtils.fromJson(res,BaseResponse.class);
                if(brs.getCode().equals("200")){
                    AllCarLocationResponse bResponse = JsonUtils.fromJson(res,AllCarLocationResponse.class);

                    List<AllCarLocationResponse.DataBean> bds = bResponse.getData();
                    if(bds!=null && bds.size()>0){
                        // The filter is a case-sensitive substring match on car id or type name.
                        // Keyword "A1" keeps car id "XA12" but not "xa12"; an empty box keeps
                        // every record.
                        String keyWord = et_filter.getText().toString();
                        if(TextUtils.isEmpty(keyWord)){
                            dataBeanList.addAll(bds);
                        }else{
                            for (AllCarLocationResponse.DataBean b: bds
                                 ) {
                                if(b.getCarid().contains(keyWord) || b.getTypeName().contains(keyWord)){
                                    dataBeanList.add(b);
                                }

                            }
                        }
                        // When nothing matches, no markers are drawn and the camera stays where it
                        // was.
                        if(dataBeanList.isEmpty()){
                            ToastUtil.showShortToast(mInstance, "没有查到车辆位置信息！");
                        }else{
                            setBoundCenter();
                        }
                    }else{
                        ToastUtil.showShortToast(mInstance, "没有查到车辆位置信息！");
                    }
                }else{
                    ToastUtil.showShortToast(mInstance, brs.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "onError called!");
                // Unlike onFailure, this path shows the user no message.
                hideLoadingDialog();
            }
        });
    }
}
