/*
 * Drives the customer role's screens end to end under Robolectric. Each test signs in as role 3,
 * taps a home-screen tile and walks through the activities it opens. It then checks both what the
 * views show and what the rows in `server`'s tables hold afterwards. The helpers at the bottom
 * turn a tap into the dialog it opens, skipping any ProgressDialog, and can pick an item, confirm
 * a question, pick a date followed by a time, or count the pixels a map has drawn. The tests rely
 * on the seeded contracts, tasks, deliveries and customers tables, and one test replaces a single
 * API response through `server.on`.
 */
package com.jallaren.erp.customer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.activity.admin.CommentDetailActivity;
import com.jallaren.erp.activity.customer.AddTaskActivity;
import com.jallaren.erp.activity.customer.CarMapInfoActivity;
import com.jallaren.erp.activity.customer.CommentTaskActivity;
import com.jallaren.erp.activity.customer.CustomerMainActivity;
import com.jallaren.erp.activity.customer.CustomerModifyPwdActivity;
import com.jallaren.erp.activity.customer.MyProduceDetailActivity;
import com.jallaren.erp.activity.customer.MySaleContractActivity;
import com.jallaren.erp.activity.customer.MyTaskListActivity;
import com.jallaren.erp.activity.customer.NewTaskListActivity;
import com.jallaren.erp.activity.customer.ShipDetailActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's jobs, each from the home screen's tile, against the web API stand-in. */
public class CustomerJobsTest extends JobTestBase {

    // ---- the jobs ----

    @Test
    public void addTaskFromContractStoresNewTaskThatShowsInTheNewTasks() throws Exception {
        // Role 3 signs in as the customer kh001, as the CustomerID check on the stored task below
        // confirms.
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_add_task).performClick();
        MySaleContractActivity contracts = open(home, MySaleContractActivity.class);
        // The seeded customer has two contracts, and the form is opened from the first row so that
        // it carries that contract's project name.
        waitFor(() -> count(contracts) == 2);
        assertEquals("HT8001", text(row(contracts, 0), R.id.tv_contract_id));
        row(contracts, 0).findViewById(R.id.tv_add_task).performClick();
        AddTaskActivity form = open(contracts, AddTaskActivity.class);
        assertEquals("江城花园二期住宅工程", text(form, R.id.tv_ProjectName));

        // Item indexes decide the values asserted on the stored task below; for example, index 3
        // of the strength list is what yields C30.
        pick(form.findViewById(R.id.ll_needer), 1);
        pick(form.findViewById(R.id.tv_IntensityRate), 3);
        // The toast is read at once without waiting, so the missing pump mode is caught on the
        // click itself, before any response arrives.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择泵送方式!", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.tv_CarryMode), 0);
        pick(form.findViewById(R.id.iv_CollapsePoint), 2);
        pick(form.findViewById(R.id.iv_ConstructPart), 1);
        // The technical requirements list is multi-choice; choosing indices 0 and 1 stores both
        // items joined by ';' in TechniqueRequir.
        MaterialDialog tech = (MaterialDialog) dialogAfter(form.findViewById(R.id.tv_TechRequire));
        tech.setSelectedIndices(new Integer[]{0, 1});
        tech.getActionButton(DialogAction.POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.et_ProvideNum)).setText("30");
        form.findViewById(R.id.btn_save).performClick();
        // Success arrives asynchronously, so the test waits for the toast, and the form then
        // finishes itself.
        waitForToast("任务提交成功");
        assertTrue(form.isFinishing());

        // The new task is taken as the last row of the tasks table, so this relies on a save
        // appending its row.
        JsonObject task = server.table("tasks").get(server.table("tasks").size() - 1).getAsJsonObject();
        assertEquals("新增", ErpServer.str(task, "TaskState"));
        assertEquals("kh001", ErpServer.str(task, "CustomerID"));
        assertEquals("江城建设集团第二项目部", ErpServer.str(task, "Needer"));
        // The fields are joined into one string so that a failure shows every stored value at
        // once.
        assertEquals("C30 泵送 180±20 楼板 早强;抗渗P6 30", ErpServer.str(task, "IntensityRate") + " " + ErpServer.str(task, "CarryMode")
                + " " + ErpServer.str(task, "CollapsePoint") + " " + ErpServer.str(task, "ConstructPart") + " "
                + ErpServer.str(task, "TechniqueRequir") + " " + ErpServer.str(task, "ProvideNum"));

        home.findViewById(R.id.tv_modify_task).performClick();
        NewTaskListActivity newTasks = open(home, NewTaskListActivity.class);
        waitFor(() -> count(newTasks) > 0);
        // The row is found by its construct part rather than by position, because the new-tasks
        // list can hold other tasks besides this one.
        View row = rowWith(newTasks.getWindow().getDecorView(), R.id.tv_ConstructPart, "楼板");
        assertEquals(ErpServer.str(task, "ProviderDate"), text(row, R.id.tv_ProviderDate));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_modify_task).getVisibility());
    }

    @Test
    public void changeNewTaskFromTheNewTabReloadsThatTab() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_view_task).performClick();
        // A controller is kept rather than a bare activity so the test can later drive pause and
        // resume; setup() takes the activity through create, start and resume.
        ActivityController<MyTaskListActivity> controller = Robolectric.buildActivity(MyTaskListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MyTaskListActivity tabs = controller.get();
        // Tab index 2 lists task T8001, whose first row carries the modify action.
        View tab = tab(tabs, 2);
        june(tab);
        tab.findViewById(R.id.btn_query).performClick();
        waitForTasks(tab, "1#楼基础");
        row(tab, 0).findViewById(R.id.tv_modify_task).performClick();
        AddTaskActivity form = open(tabs, AddTaskActivity.class);
        assertEquals("修改任务", text(form, R.id.tv_title));
        ((EditText) form.findViewById(R.id.et_ConstructPart)).setText("1#楼承台");
        form.findViewById(R.id.btn_save).performClick();
        waitForToast("任务修改成功");
        assertTrue(form.isFinishing());
        assertEquals("1#楼承台", ErpServer.str(server.find("tasks", "TaskID", "T8001"), "ConstructPart"));

        // Pausing and then resuming is what makes the tab reload and show the edited part;
        // afterwards the "modify" preference must read false, since its default of true would fail
        // the check.
        controller.pause().resume();
        waitFor(() -> "1#楼承台".equals(text(row(tab, 0), R.id.tv_ConstructPart)));
        assertFalse(PreferenceUtils.getPrefBoolean(context, "modify", true));

        // Changing TaskState directly in the server's row makes the task count as reviewed, so the
        // next save must be refused and the form must stay open.
        server.find("tasks", "TaskID", "T8001").addProperty("TaskState", "下达到实验室");
        row(tab, 0).findViewById(R.id.tv_modify_task).performClick();
        AddTaskActivity late = open(tabs, AddTaskActivity.class);
        late.findViewById(R.id.btn_save).performClick();
        waitForToast("任务已审核，不能修改");
        assertFalse(late.isFinishing());
    }

    @Test
    public void viewTasksByStateAndDateRange() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_view_task).performClick();
        MyTaskListActivity tabs = open(home, MyTaskListActivity.class);
        View done = tab(tabs, 0);
        june(done);
        done.findViewById(R.id.btn_query).performClick();
        // waitForTasks demands exactly these parts in this order, so any extra or reordered row
        // keeps it waiting.
        waitForTasks(done, "3#楼地下室底板", "围墙基础");
        assertEquals("3#楼地下室底板", text(row(done, 0), R.id.tv_ConstructPart));
        assertEquals("已签收", text(row(done, 0), R.id.tv_assign_task));
        assertEquals("查看评价", text(row(done, 1), R.id.tv_comment_task));

        View running = tab(tabs, 1);
        june(running);
        // Months count from 0, so index 4 puts the end a month before the start june() picked, and
        // the query is refused locally.
        pickDate(running.findViewById(R.id.actv_end_date_time), 2026, 4, 1);
        running.findViewById(R.id.btn_query).performClick();
        assertEquals("开始日期不能大于结束日期!", ShadowToast.getTextOfLatestToast());
        // With this end the query returns nothing; moving the end one day later brings up the
        // single running task, so that task falls inside that last day.
        pickDate(running.findViewById(R.id.actv_end_date_time), 2026, 5, 11);
        running.findViewById(R.id.btn_query).performClick();
        waitFor(() -> running.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        pickDate(running.findViewById(R.id.actv_end_date_time), 2026, 5, 12);
        running.findViewById(R.id.btn_query).performClick();
        waitForTasks(running, "2#楼三层楼板");
        // The quantity column shows two numbers joined by '/'.
        assertEquals("16/40", text(row(running, 0), R.id.tv_ProvideNum));
    }

    @Test
    public void signOneDeliveryThenTheWholeTask() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_assign_task).performClick();
        NewTaskListActivity running = open(home, NewTaskListActivity.class);
        june(running.getWindow().getDecorView());
        running.findViewById(R.id.btn_query).performClick();
        waitForTasks(running, "2#楼三层楼板");
        // The send-list link opens the list of deliveries for that task, and the seed gives it
        // two.
        row(running, 0).findViewById(R.id.tv_send_list).performClick();
        MyProduceDetailActivity ships = open(running, MyProduceDetailActivity.class);
        waitFor(() -> count(ships) == 2);
        assertEquals("签 收", text(row(ships, 0), R.id.tv_assign_task));
        // confirm taps the sign button and then the positive button of the question it asks; the
        // button's label then switches and the button is disabled.
        confirm(row(ships, 0).findViewById(R.id.tv_assign_task));
        waitFor(() -> "已签收".equals(text(row(ships, 0), R.id.tv_assign_task)));
        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertFalse(row(ships, 0).findViewById(R.id.tv_assign_task).isEnabled());
        // Signing one delivery sets only that delivery's SIsSign to "1".
        assertEquals("1", ErpServer.str(server.find("deliveries", "ShipID", "S8001"), "SIsSign"));

        row(ships, 0).findViewById(R.id.tv_ship_detail).performClick();
        ShipDetailActivity detail = open(ships, ShipDetailActivity.class);
        waitFor(() -> count(detail) == 1);
        assertEquals("S8001 008 张强 8", text(row(detail, 0), R.id.tv_ShipID) + " " + text(row(detail, 0), R.id.tv_CarId)
                + " " + text(row(detail, 0), R.id.tv_DriverName) + " " + text(row(detail, 0), R.id.tv_CubeNum));
        // The same delivery is signed again from its detail screen, and the server refuses because
        // it is already signed.
        confirm(row(detail, 0).findViewById(R.id.tv_assign_task));
        waitForToast("该车次已签收");

        // Signing the whole task from the running list also marks the task's other delivery,
        // S8002, as signed.
        confirm(row(running, 0).findViewById(R.id.tv_assign_task));
        waitFor(() -> "已签收".equals(text(row(running, 0), R.id.tv_assign_task)));
        assertEquals("1", ErpServer.str(server.find("tasks", "TaskID", "T8002"), "IsSign"));
        assertEquals("1", ErpServer.str(server.find("deliveries", "ShipID", "S8002"), "SIsSign"));
    }

    /**
     * NATIVE graphics mode makes Canvas drawing produce real pixels, which drawn() needs in order
     * to see the marker.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void truckOfADeliveryShowsOnTheMapAndTapShowsItsInfo() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_assign_task).performClick();
        NewTaskListActivity running = open(home, NewTaskListActivity.class);
        june(running.getWindow().getDecorView());
        running.findViewById(R.id.btn_query).performClick();
        waitForTasks(running, "2#楼三层楼板");
        row(running, 0).findViewById(R.id.tv_send_list).performClick();
        MyProduceDetailActivity ships = open(running, MyProduceDetailActivity.class);
        waitFor(() -> count(ships) == 2);
        row(ships, 0).findViewById(R.id.tv_ship_detail).performClick();
        ShipDetailActivity detail = open(ships, ShipDetailActivity.class);
        waitFor(() -> count(detail) == 1);
        assertEquals("地 图", text(row(detail, 0), R.id.tv_ship_detail));
        row(detail, 0).findViewById(R.id.tv_ship_detail).performClick();
        // The intent is taken directly rather than through open() so its carid extra can be
        // checked before the map activity is built from it.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("008", intent.getStringExtra("carid"));
        CarMapInfoActivity map = Robolectric.buildActivity(CarMapInfoActivity.class, intent).setup().get();
        assertEquals("车辆位置", text(map, R.id.tv_title));
        MapView mapView = map.findViewById(R.id.bmapView);
        // The marker appears only after the car location response is handled, so the test waits
        // for any drawn pixel.
        waitFor(() -> drawn(mapView) > 0);
        // This baseline is the pixel count with only the marker drawn; tapping the marker must add
        // to it.
        int marker = drawn(mapView);

        // A single marker is drawn with its bottom centre at (w/2, 7h/12): tap just above that point.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() * 7f / 12 - 3);
        assertTrue(drawn(mapView) > marker);
        // A tap in the corner, away from the marker, clears whatever the marker tap added, so the
        // count falls back to the baseline.
        tap(mapView, 2, 2);
        assertEquals(marker, drawn(mapView));
    }

    @Test
    public void truckWithNoReportedPositionShowsAMessage() throws Exception {
        // The car location call is answered with success and an empty array, which is the case
        // this message covers.
        server.on(APIAction.GET_CAR_LOCATION_URL, req -> ErpServer.ok("查询成功", new JsonArray()));
        // Earlier toasts are cleared so that only a toast raised by this activity can satisfy the
        // wait.
        ShadowToast.reset();
        Robolectric.buildActivity(CarMapInfoActivity.class,
                new Intent(context, CarMapInfoActivity.class).putExtra("carid", "008")).setup();
        waitForToast("没有查到车辆位置信息！");
    }

    @Test
    public void rateFinishedTaskThenItOpensAsRated() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_comment_task).performClick();
        NewTaskListActivity done = open(home, NewTaskListActivity.class);
        june(done.getWindow().getDecorView());
        done.findViewById(R.id.btn_query).performClick();
        waitForTasks(done, "3#楼地下室底板", "围墙基础");
        // Row 1 is already rated in the seed, while row 0 (T8003) is the one still to rate.
        assertEquals("已评价", text(row(done, 1), R.id.tv_comment_task));
        row(done, 0).findViewById(R.id.tv_comment_task).performClick();
        CommentTaskActivity rate = open(done, CommentTaskActivity.class);
        assertEquals("评价任务", text(rate, R.id.tv_title));
        int[] stars = {R.id.rb_fwtd_star, R.id.rb_hwpz_star, R.id.rb_ddpj_star, R.id.rb_bspj_star, R.id.rb_yspj_star};
        // Each bar gets a different rating, 1 to 5, so the detail check below would notice if two
        // bars were swapped.
        for (int i = 0; i < stars.length; i++) {
            ((RatingBar) rate.findViewById(stars[i])).setRating(i + 1);
        }
        ((EditText) rate.findViewById(R.id.et_message)).setText("到货及时");
        rate.findViewById(R.id.btn_submit).performClick();
        waitForToast("评价成功");
        assertEquals("1", ErpServer.str(server.find("tasks", "TaskID", "T8003"), "IsAppraise"));
        // A second submit is refused by the server because IsAppraise is now "1".
        rate.findViewById(R.id.btn_submit).performClick();
        waitForToast("该任务已评价");

        home.findViewById(R.id.tv_view_task).performClick();
        MyTaskListActivity tabs = open(home, MyTaskListActivity.class);
        View finished = tab(tabs, 0);
        june(finished);
        finished.findViewById(R.id.btn_query).performClick();
        waitForTasks(finished, "3#楼地下室底板", "围墙基础");
        assertEquals("查看评价", text(row(finished, 0), R.id.tv_comment_task));
        row(finished, 0).findViewById(R.id.tv_comment_task).performClick();
        CommentDetailActivity detail = open(tabs, CommentDetailActivity.class);
        // The detail screen loads its rating asynchronously, so the test waits for the message
        // before reading the bars.
        waitFor(() -> "到货及时".equals(text(detail, R.id.tv_message)));
        for (int i = 0; i < stars.length; i++) {
            assertEquals(i + 1, ((RatingBar) detail.findViewById(stars[i])).getRating(), 0);
        }
    }

    @Test
    public void changePasswordThenTheNewOneSignsIn() throws Exception {
        Activity home = signInAs(3);
        home.findViewById(R.id.tv_modify_pwd).performClick();
        CustomerModifyPwdActivity form = open(home, CustomerModifyPwdActivity.class);
        ((EditText) form.findViewById(R.id.et_old_pwd)).setText("654321");
        ((EditText) form.findViewById(R.id.et_new_pwd)).setText("abc789");
        ((EditText) form.findViewById(R.id.et_new_pwd_confirm)).setText("abc78");
        // A mismatched confirmation is caught locally, so the toast is checked without waiting.
        form.findViewById(R.id.btn_update).performClick();
        assertEquals("新密码与确认密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_new_pwd_confirm)).setText("abc789");
        // With matching new passwords the request goes out, and the server rejects the wrong old
        // password.
        form.findViewById(R.id.btn_update).performClick();
        waitForToast("原密码错误");
        ((EditText) form.findViewById(R.id.et_old_pwd)).setText("123456");
        form.findViewById(R.id.btn_update).performClick();
        waitForToast("密码修改成功！");
        // A successful change updates the customer's row on the server and the password saved in
        // the preferences.
        assertEquals("abc789", ErpServer.str(server.find("customers", "CustomerID", "kh001"), "PassWord"));
        assertEquals("abc789", PreferenceUtils.getPrefString(context, "preference_password", ""));

        // The saved login flag is cleared before signing in again through the login form.
        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        login(3, "kh001", "123456");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        LoginActivity login = login(3, "kh001", "abc789");
        // Only the new password signs in, and it opens the customer home screen.
        assertEquals(CustomerMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToTheLoginForm() throws Exception {
        // Logging out must return the login form with the customer's id still filled in.
        assertEquals("kh001", text(logOut(signInAs(3)), R.id.et_username));
    }

    // ---- helpers: what a user sees and taps ----

    /** The list's row whose view id shows the text. */
    private static View rowWith(View root, int id, String text) {
        // This is a linear scan that returns the first matching row.
        for (int i = 0; i < count(root); i++) {
            if (text.equals(text(row(root, i), id))) {
                return row(root, i);
            }
        }
        // Failing with an AssertionError makes a missing row fail the test with the text that was
        // sought.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view and returns the dialog it opens (after the stand-in's answer, if it asks one: not the loading dialog). */
    private Dialog dialogAfter(View view) throws Exception {
        // The previous dialog is remembered so that a dialog still on record from an earlier step
        // is never returned.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        Dialog[] shown = new Dialog[1];
        // The one-element array lets the lambda record the dialog while the variable stays
        // effectively final; progress dialogs are skipped because the wanted dialog may only
        // follow a loading step.
        waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0] != before
                && !(shown[0] instanceof ProgressDialog));
        return shown[0];
    }

    /** Taps the view, then picks an item of the single-choice list it opens. */
    private void pick(View view, int item) throws Exception {
        // clickOnItem is Robolectric's shadow call for choosing an entry of the dialog's item
        // list.
        shadowOf((AlertDialog) dialogAfter(view)).clickOnItem(item);
    }

    /** Taps the view, then confirms the question it asks. */
    private void confirm(View view) throws Exception {
        // Old toasts are cleared so the caller's later toast check sees only what this
        // confirmation caused.
        ShadowToast.reset();
        ((AlertDialog) dialogAfter(view)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a date-time field and picks the day (month from 0) at 00:00. */
    private void pickDate(View field, int year, int month, int day) throws Exception {
        DatePickerDialog date = (DatePickerDialog) dialogAfter(field);
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens a time picker; idling the main looper lets that dialog show
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set to midnight, so a picked day covers that day from its start.
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets the field take the chosen value before the caller queries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the range June 2026 (the seed's tasks) in a task list's date fields. */
    private void june(View list) throws Exception {
        pickDate(list.findViewById(R.id.actv_start_date_time), 2026, 5, 1);
        // Months count from 0, so a start on day 1 of index 5 and an end on day 1 of index 6 cover
        // the whole of month index 5.
        pickDate(list.findViewById(R.id.actv_end_date_time), 2026, 6, 1);
    }

    /** Waits until the task list shows exactly the tasks of these parts, in this order. */
    private void waitForTasks(Object list, String... parts) throws Exception {
        // Callers pass either an activity or a tab's view, and an activity is reduced to its decor
        // view so that both can be searched the same way.
        View root = list instanceof Activity ? ((Activity) list).getWindow().getDecorView() : (View) list;
        waitFor(() -> column(root, R.id.tv_ConstructPart).equals(Arrays.asList(parts)));
    }

    /** How many pixels of the map stand-in show something other than its plain background. */
    private static int drawn(View map) {
        // The view is drawn into an ARGB_8888 bitmap of its own current size.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int drawn = 0;
        for (int pixel : pixels) {
            // The top-left pixel is taken as the background colour, and every pixel that differs
            // from it counts as drawn.
            drawn += pixel == pixels[0] ? 0 : 1;
        }
        return drawn;
    }

    private static void tap(View view, float x, float y) {
        // A down event followed by an up event at the same point forms a tap; both use zero times
        // and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
