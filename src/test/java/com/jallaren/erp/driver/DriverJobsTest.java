/*
 * Drives the driver role's screens end to end under Robolectric. Most tests sign in as role 4 and
 * tap a home-screen tile, checking the views and the rows in `server`'s tables. One test then
 * signs in as role 2 to see the driver's fault report in the vehicle centre. input() fills and
 * confirms a MaterialDialog input box, and scan() runs the scanner activity with typed text and
 * hands its result back to the home screen. currentDelivery() finds car 008's delivery that has
 * not yet returned to the plant.
 */
package com.jallaren.erp.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elitech.zxing.activity.MipcaActivityCapture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.activity.admin.CarCenterActivity;
import com.jallaren.erp.activity.admin.CarSortActivity;
import com.jallaren.erp.activity.driver.CurrentTransTaskActivity;
import com.jallaren.erp.activity.driver.DriverMainActivity;
import com.jallaren.erp.activity.driver.DriverModifyPwdActivity;
import com.jallaren.erp.activity.driver.HistoryTransTaskActivity;
import com.jallaren.erp.activity.driver.TransDetailActivity;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's jobs, each from the home screen's tile, against the web API stand-in. */
public class DriverJobsTest extends JobTestBase {

    @Test
    public void reportLeftoverAndTransferOfTheCurrentDelivery() throws Exception {
        // Role 4 signs in as the driver sj001, as the password test's server lookup shows.
        Activity home = signInAs(4);
        home.findViewById(R.id.tv_current_delivery).performClick();
        CurrentTransTaskActivity current = open(home, CurrentTransTaskActivity.class);
        waitFor(() -> count(current) == 1);
        assertEquals("汉江湾住宅二期", text(row(current, 0), R.id.tv_ProjectName));

        // The report link asks for the leftover amount and the transfer link for the transfer
        // number, each through an input dialog.
        input(row(current, 0).findViewById(R.id.tv_report), "2.5");
        waitForToast("上报成功");
        input(row(current, 0).findViewById(R.id.tv_transfer), "3");
        waitForToast("上报成功");
        // The values are read back from the deliveries row and compared as doubles, so "3" stored
        // as a number still matches.
        JsonObject ship = currentDelivery();
        assertEquals(2.5, ship.get("RemainAmount").getAsDouble(), 0);
        assertEquals(3, ship.get("TransferNum").getAsDouble(), 0);

        row(current, 0).findViewById(R.id.tv_detail).performClick();
        TransDetailActivity detail = open(current, TransDetailActivity.class);
        assertEquals(ErpServer.str(ship, "ShipID"), text(detail, R.id.tv_ShipID));
        assertEquals("2号楼楼板", text(detail, R.id.tv_WorkPart));
    }

    @Test
    public void pastDeliveriesOfARangeAndTheirDetail() throws Exception {
        Activity home = signInAs(4);
        home.findViewById(R.id.tv_history_delivery).performClick();
        HistoryTransTaskActivity history = open(home, HistoryTransTaskActivity.class);
        // The dialog shown right after opening is the initial loading dialog, and the range query
        // is only run once it has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // A start later than the end is refused locally, so the toast is read without waiting.
        range(history, "2026-12-11 00:00", "2026-12-10 00:00");
        assertEquals("开始日期不能大于结束日期!", ShadowToast.getTextOfLatestToast());

        // A start at 12:00 leaves a single trip, the one sent at 13:00.
        range(history, "2026-12-10 12:00", "2026-12-13 00:00");
        waitFor(() -> count(history) == 1);
        assertEquals("2026-12-10 13:00:00", text(row(history, 0), R.id.tv_SendTime));
        // Past trips hide the report link but still keep its space, since the view is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, row(history, 0).findViewById(R.id.tv_report).getVisibility());
        row(history, 0).findViewById(R.id.tv_detail).performClick();
        TransDetailActivity detail = open(history, TransDetailActivity.class);
        assertEquals("S9002", text(detail, R.id.tv_ShipID));
        assertEquals("2026-12-10 15:00:00", text(detail, R.id.tv_BackTime));
    }

    @Test
    public void scannedPumpTruckConfirmsArrivalOfTheCurrentDelivery() throws Exception {
        DriverMainActivity home = (DriverMainActivity) signInAs(4);
        // Text without the vehicle number field is rejected on the device as malformed.
        scan(home, "{\"车牌号\":\"鄂A9901\"}");
        waitForToast("二维码内容有误！");
        // A well-formed code naming an unknown pump truck is rejected by the server.
        scan(home, "{\"车辆编号\":\"B999\"}");
        waitForToast("泵车不存在");
        scan(home, "{\"车辆编号\":\"B901\",\"车牌号\":\"鄂A9901\"}");
        waitForToast("送达确认成功");
        JsonObject ship = currentDelivery();
        // Arrival stores the pump truck's id and a non-empty arrival time on the current delivery.
        assertEquals("B901", ErpServer.str(ship, "PumbCarID"));
        assertFalse(ErpServer.str(ship, "ArrivalBuildingTime").isEmpty());

        // Marking the trip as returned leaves no trip in progress, so the tap must refuse and
        // start no scanner.
        ship.addProperty("TransportState", "已回厂");
        home.findViewById(R.id.tv_arrival).performClick();
        waitForToast("当前没有进行中的任务！");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void faultReportPutsTheCarUnderRepairInTheVehicleCentre() throws Exception {
        Activity home = signInAs(4);
        // The fault tile opens an input dialog, and the typed text is stored as TroubleDesc while
        // the car's state changes.
        input(home.findViewById(R.id.tv_car_fault), "刹车异响");
        waitForToast("报修成功");
        JsonObject car = server.find("cars", "CarID", "008");
        assertEquals("维修", ErpServer.str(car, "CarState"));
        assertEquals("刹车异响", ErpServer.str(car, "TroubleDesc"));

        // The saved login flag is cleared so the admin can then sign in as role 2.
        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        Activity admin = signInAs(2);
        admin.findViewById(R.id.tv_car_center).performClick();
        CarCenterActivity centre = open(admin, CarCenterActivity.class);
        // The expected header count is taken from the table, so other seeded cars under repair do
        // not break the check.
        int underRepair = 0;
        for (JsonElement row : server.table("cars")) {
            underRepair += ErpServer.str(row.getAsJsonObject(), "CarState").equals("维修") ? 1 : 0;
        }
        String header = "维修中(" + underRepair + ")";
        waitFor(() -> header.equals(text(centre, R.id.tv_fix)));
        RecyclerView repair = centre.findViewById(R.id.rcv_fix_data);
        // The RecyclerView is measured and laid out by hand at 800 by 400 px, because until it is
        // laid out it has no child views to read.
        repair.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        repair.layout(0, 0, 800, 400);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < repair.getChildCount(); i++) {
            shown.add(text(repair.getChildAt(i), R.id.tv_car));
        }
        // The list of shown cars is the assertion message, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.contains("008"));
    }

    @Test
    public void queueShowsTheMixerWhereTheDriversCarWaits() throws Exception {
        Activity home = signInAs(4);
        home.findViewById(R.id.tv_car_sort).performClick();
        CarSortActivity queue = open(home, CarSortActivity.class);
        waitFor(() -> count(queue) == 1);
        // The queue's one row gives the mixer line and the waiting cars joined by ';', with car
        // 008 second.
        assertEquals("2号线", text(row(queue, 0), R.id.tv_MixerNo));
        assertEquals("010;008", text(row(queue, 0), R.id.tv_Ready));
    }

    @Test
    public void changePasswordThenTheNewOneSignsIn() throws Exception {
        Activity home = signInAs(4);
        home.findViewById(R.id.tv_modify_pwd).performClick();
        DriverModifyPwdActivity form = open(home, DriverModifyPwdActivity.class);
        ((EditText) form.findViewById(R.id.et_new_pwd)).setText("abc789");
        ((EditText) form.findViewById(R.id.et_new_pwd_confirm)).setText("abc789");
        // An empty old password is caught locally before any request is made.
        form.findViewById(R.id.btn_update).performClick();
        assertEquals("请输入原密码!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_old_pwd)).setText("654321");
        form.findViewById(R.id.btn_update).performClick();
        waitForToast("原密码错误");
        ((EditText) form.findViewById(R.id.et_old_pwd)).setText("123456");
        form.findViewById(R.id.btn_update).performClick();
        waitForToast("密码修改成功！");
        assertEquals("abc789", ErpServer.str(server.find("drivers", "DriverID", "sj001"), "PassWord"));

        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        // Only the new password signs in, and it opens the driver home screen.
        login(4, "sj001", "123456");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login(4, "sj001", "abc789");
        assertEquals(DriverMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToTheLoginForm() throws Exception {
        assertEquals("sj001", text(logOut(signInAs(4)), R.id.et_username));
    }

    // ---- helpers: what a user sees and taps ----

    /** Taps the view, types the text into the input dialog it opens and taps its positive button. */
    private static void input(View view, String text) {
        // Old toasts are cleared so the caller's wait sees only this dialog's outcome.
        ShadowToast.reset();
        view.performClick();
        // The dialog is fetched at once with no wait, so the click must show it synchronously.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Taps 送达确认, then types the code's text into the scanner and returns it to the home screen. */
    private void scan(DriverMainActivity home, String code) throws Exception {
        ShadowToast.reset();
        home.findViewById(R.id.tv_arrival).performClick();
        // The scanner may start only after an asynchronous check, so the test waits until an
        // activity has been started.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), intent.getComponent().getClassName());
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
        // The scanner's content root holds a form with the text field at child 0 and the submit
        // control at child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        // The scanner's result code and intent are fed back to the home screen as the result of
        // the request it started.
        shadowOf(home).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The seed driver's car's one current delivery (the AdminTasks seed's trip of car 008 on T6007). */
    private JsonObject currentDelivery() {
        // The first delivery of car 008 whose TransportState is not 已回厂 is returned.
        for (JsonElement row : server.table("deliveries")) {
            JsonObject ship = row.getAsJsonObject();
            if (ErpServer.str(ship, "CarId").equals("008") && !ErpServer.str(ship, "TransportState").equals("已回厂")) {
                return ship;
            }
        }
        // Without such a delivery the test fails at once rather than reading a null row.
        throw new AssertionError("car 008 has no current delivery");
    }
}
