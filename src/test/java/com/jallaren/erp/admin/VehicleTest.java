/*
 * Exercises the vehicle centre's grids of cars in transit, in repair and waiting, then the
 * monitoring map and the mixer queue. Grid rows are read by creating and binding a fresh holder
 * for each position, not from laid-out children. The map's markers, info window and click
 * listeners are read from private fields of the BaiduMap class by reflection. The repair tests
 * confirm through the MaterialDialog's positive button and check grid counts, toasts and the
 * server's CarState. The second repair test shows the dialog acts on the car it was opened for,
 * even after a reload changes the grid.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.CarCenterActivity;
import com.jallaren.erp.model.AllCarLocationResponse;
import com.jallaren.erp.model.CarSortResponse;
import com.jallaren.erp.server.ErpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The vehicle centre, the monitoring map and the vehicle queue. */
public class VehicleTest extends AdminTasksTestBase {

    @Test
    public void repairedCarMovesFromRepairToWaiting() throws Exception {
        final Activity center = open(signInAs(2), R.id.tv_car_center);
        final RecyclerView fix = center.findViewById(R.id.rcv_fix_data);
        // The repair grid fills from a reply; the wait holds until both repair cars are shown.
        waitFor(() -> fix.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("008", "006"), cars(center.findViewById(R.id.rcv_ing_data)));
        assertEquals(Arrays.asList("011", "015"), cars(fix));
        assertEquals("等待调度(2)", ((TextView) center.findViewById(R.id.tv_waiting)).getText().toString());

        // Tapping 011, the first repair car, opens the confirmation dialog.
        tap(fix, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // After a successful confirmation the grid reloads with one car left.
        waitFor(() -> fix.getAdapter().getItemCount() == 1);
        assertEquals("维修确认成功", ShadowToast.getTextOfLatestToast());
        // 011 now appears first in the waiting grid, before the two cars already there.
        assertEquals(Arrays.asList("011", "003", "021"), cars(center.findViewById(R.id.rcv_waiting_data)));
        assertEquals("维修中(1)", ((TextView) center.findViewById(R.id.tv_fix)).getText().toString());
        assertEquals("等待", ErpServer.str(server.find("cars", "CarID", "011"), "CarState"));

        // a car that is not in repair (here: fixed meanwhile at another desk) is refused with the stand-in's msg
        server.find("cars", "CarID", "015").addProperty("CarState", "等待");
        // After the reload, position 0 is 015.
        tap(fix, 0);
        ShadowToast.reset();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该车辆不在维修中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingARepairAfterAReloadFixesTheTappedCar() throws Exception {
        final CarCenterActivity center = (CarCenterActivity) open(signInAs(2), R.id.tv_car_center);
        final RecyclerView fix = center.findViewById(R.id.rcv_fix_data);
        waitFor(() -> fix.getAdapter().getItemCount() == 2);
        tap(fix, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // meanwhile car 011 is fixed at another desk, and a reload leaves only 015 in repair
        server.find("cars", "CarID", "011").addProperty("CarState", "等待");
        center.onRefresh();
        waitFor(() -> fix.getAdapter().getItemCount() == 1);
        ShadowToast.reset();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该车辆不在维修中", ShadowToast.getTextOfLatestToast());
        // 015 stays in repair, so the confirmation acted on 011, the car tapped before the reload,
        // not the car now at position 0.
        assertEquals("维修", ErpServer.str(server.find("cars", "CarID", "015"), "CarState"));
    }

    @Test
    public void mapShowsEveryCarTheFilterFindsOneAndATapShowsItsInfo() throws Exception {
        Activity monitor = open(signInAs(2), R.id.tv_car_monitor);
        final BaiduMap map = ((MapView) monitor.findViewById(R.id.bmapView)).getMap();
        // The map is expected to show one marker for each car row in the server table.
        waitFor(() -> markers(map).size() == server.table("cars").size());

        ((TextView) monitor.findViewById(R.id.et_filter)).setText("021");
        monitor.findViewById(R.id.tv_search).performClick();
        waitFor(() -> markers(map).size() == 1);
        Marker marker = markers(map).get(0);
        // Each marker carries its car's data in its extra info under the key "data".
        AllCarLocationResponse.DataBean car = (AllCarLocationResponse.DataBean) marker.getExtraInfo().getSerializable("data");
        assertEquals("021", car.getCarid());
        assertEquals(30.5475, marker.getPosition().latitude, 0.01);
        assertEquals(114.3402, marker.getPosition().longitude, 0.02);

        // The info window and the listeners are private fields of the map, read here by
        // reflection.
        assertNull(field(map, "infoWindow"));
        ((BaiduMap.OnMarkerClickListener) field(map, "markerClickListener")).onMarkerClick(marker);
        assertNotNull(field(map, "infoWindow"));
        ((BaiduMap.OnMapClickListener) field(map, "mapClickListener")).onMapClick(marker.getPosition());
        assertNull(field(map, "infoWindow"));
    }

    @Test
    public void queueListsTheMixersOfTheAdminsPlants() throws Exception {
        Activity queue = open(signInAs(2), R.id.tv_car_sort);
        final ListView list = queue.findViewById(R.id.lv_data);
        waitFor(() -> list.getAdapter().getCount() > 0);
        CarSortResponse.DataBean first = (CarSortResponse.DataBean) list.getItemAtPosition(0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(first.getMixerNo(), ((TextView) row.findViewById(R.id.tv_MixerNo)).getText().toString());
        // The ready column is only checked for being non-empty.
        assertTrue(((TextView) row.findViewById(R.id.tv_Ready)).getText().length() > 0);
    }

    /** The car ids a grid of the vehicle centre shows. */
    private static List<String> cars(RecyclerView grid) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each id comes from a holder bound on the spot, so cars beyond the visible area are
            // read too.
            ids.add(((TextView) holder(grid, i).itemView.findViewById(R.id.tv_car)).getText().toString());
        }
        return ids;
    }

    private static void tap(RecyclerView grid, int position) {
        holder(grid, position).itemView.performClick();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView grid, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // The holder uses the view type for that position, so grids with mixed row types bind
        // correctly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The markers on the map stand-in (what it draws), read from its overlays. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) throws Exception {
        // Copies the overlay list so later changes on the map do not alter the list already
        // returned.
        return new ArrayList<>((List<Marker>) field(map, "overlays"));
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
