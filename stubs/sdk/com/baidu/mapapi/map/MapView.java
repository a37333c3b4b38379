package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain view with no map tiles. It draws a plain
 * background, each marker's icon with its bottom centre at the marker's place and the info window
 * above its position, moved down or aside as far as needed to show whole inside the view. Latitude
 * and longitude map linearly onto the view within the area last set by BaiduMap.setMapStatus (or,
 * before that, the markers' own extent), inset from the edges so icons near the border stay
 * visible. A tap on the info window reaches its listener, a tap on a clickable marker's icon the
 * OnMarkerClickListener, and a tap elsewhere the OnMapClickListener with the point under the
 * finger.
 */
public class MapView extends View {
    private static final int BACKGROUND = 0xFFF2EFE9;
    /**
     * Smallest span in degrees shown, so that a single point (or none) still gives a usable scale.
     */
    private static final double MIN_SPAN = 0.01;

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The stand-in draws no zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * The stand-in draws no scale bar.
     */
    public void showScaleControl(boolean show) {
    }

    /**
     * The stand-in has no rendering thread to resume.
     */
    public void onResume() {
    }

    /**
     * The stand-in has no rendering thread to pause.
     */
    public void onPause() {
    }

    /**
     * Drops every overlay and the info window, so no recycled bitmap is drawn afterwards.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        LatLngBounds area = shownArea();
        for (Overlay overlay : map.overlays) {
            Marker marker = (Marker) overlay;
            if (marker.icon != null) {
                RectF rect = rectAbove(marker.icon.bitmap, toScreen(marker.position, area), 0);
                canvas.drawBitmap(marker.icon.bitmap, rect.left, rect.top, null);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            RectF rect = windowRect(window, area);
            canvas.drawBitmap(window.bitmap.bitmap, rect.left, rect.top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps only: a drag neither pans nor zooms, unlike the Baidu MapView, and any lift counts
        // as a tap however far the finger moved.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                tap(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        LatLngBounds area = shownArea();
        InfoWindow window = map.infoWindow;
        if (window != null && windowRect(window, area).contains(x, y)) {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
            return;
        }
        // Topmost first. The stand-in has no default marker behaviour, so the listener's return
        // value changes nothing.
        for (int i = map.overlays.size() - 1; i >= 0; i--) {
            Marker marker = (Marker) map.overlays.get(i);
            if (marker.clickable && marker.icon != null
                    && rectAbove(marker.icon.bitmap, toScreen(marker.position, area), 0).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y, area));
        }
    }

    /**
     * The area set by setMapStatus, or else the extent of the markers; its corners are null when
     * there is neither.
     */
    private LatLngBounds shownArea() {
        if (map.shownBounds != null && map.shownBounds.northeast != null) {
            return map.shownBounds;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : map.overlays) {
            builder.include(((Marker) overlay).position);
        }
        return builder.build();
    }

    // The points are placed within the inner box [w/6, 5w/6] x [h/3, 5h/6]; the taller top margin
    // leaves room for the icons drawn above their points.

    private PointF toScreen(LatLng point, LatLngBounds area) {
        double[] c = centreAndSpan(area);
        float w = getWidth();
        float h = getHeight();
        // A plain linear mapping of degrees, unlike the Baidu map's Mercator projection, so
        // latitudes are not stretched towards the poles.
        float x = (float) (w / 6 + w * 2 / 3 * ((point.longitude - c[1]) / c[3] + 0.5));
        float y = (float) (h / 3 + h / 2 * (0.5 - (point.latitude - c[0]) / c[2]));
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y, LatLngBounds area) {
        double[] c = centreAndSpan(area);
        float w = getWidth();
        float h = getHeight();
        double longitude = c[1] + ((x - w / 6) / (w * 2 / 3) - 0.5) * c[3];
        double latitude = c[0] + (0.5 - (y - h / 3) / (h / 2)) * c[2];
        return new LatLng(latitude, longitude);
    }

    /**
     * {centre latitude, centre longitude, latitude span, longitude span}; with no area, a box of
     * MIN_SPAN around 0,0.
     */
    private static double[] centreAndSpan(LatLngBounds area) {
        if (area.northeast == null) {
            return new double[]{0, 0, MIN_SPAN, MIN_SPAN};
        }
        return new double[]{
                (area.northeast.latitude + area.southwest.latitude) / 2,
                (area.northeast.longitude + area.southwest.longitude) / 2,
                Math.max(area.northeast.latitude - area.southwest.latitude, MIN_SPAN),
                Math.max(area.northeast.longitude - area.southwest.longitude, MIN_SPAN)};
    }

    /**
     * Where the info window is drawn: placed as rectAbove places it, then moved down or aside as far
     * as needed to lie inside the view.
     */
    private RectF windowRect(InfoWindow window, LatLngBounds area) {
        RectF rect = rectAbove(window.bitmap.bitmap, toScreen(window.position, area), window.yOffset);
        rect.offset(Math.max(-rect.left, Math.min(0, getWidth() - rect.right)),
                Math.max(-rect.top, Math.min(0, getHeight() - rect.bottom)));
        return rect;
    }

    /**
     * Where a bitmap is drawn: centred on the point horizontally, its bottom yOffset pixels below
     * the point.
     */
    private static RectF rectAbove(Bitmap bitmap, PointF point, int yOffset) {
        float bottom = point.y + yOffset;
        float left = point.x - bitmap.getWidth() / 2f;
        return new RectF(left, bottom - bitmap.getHeight(), left + bitmap.getWidth(), bottom);
    }
}
