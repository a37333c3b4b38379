/*
 * Tests AssignTaskActivity, where tab 1 lists unassigned tasks and tab 0 assigned ones, both
 * queried for December. To assign, a row is ticked, 分配 is tapped and confirmed, and a plant is
 * picked in a MaterialDialog. The task then leaves the unassigned list and its AsignFact is set on
 * the server. The assigned tab shows a row's numbers as two figures joined by a slash and opens
 * MyProduceDetailActivity with the task's deliveries.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonElement;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.AssignTaskActivity;
import com.jallaren.erp.activity.customer.MyProduceDetailActivity;
import com.jallaren.erp.model.MyProduceDetailResponse;
import com.jallaren.erp.server.ErpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The admin assigns an unassigned task to a plant; it then shows its progress and deliveries. */
public class AssignTaskTest extends AdminTasksTestBase {

    @Test
    public void assignedTaskMovesToTheAssignedTabAndOpensItsDeliveries() throws Exception {
        AssignTaskActivity tasks = (AssignTaskActivity) open(signInAs(2), R.id.tv_task_assign);
        final View unassigned = tab(tasks, 1);
        final ListView list = unassigned.findViewById(R.id.lv_data);
        queryDecember(unassigned);
        waitFor(() -> taskIds(list).contains("T6008"));
        // T6007 is already assigned, so the unassigned tab must not list it.
        assertFalse(taskIds(list).contains("T6007"));

        tapInRow(list, taskIds(list).indexOf("T6008"), R.id.ll_content);
        final MaterialDialog plants = choosePlants(tasks);
        assertEquals(Arrays.asList("F601", "F602", "F603"), plants.getItems());
        // Index 1 of the items above selects F602.
        plants.setSelectedIndices(new Integer[]{1});
        plants.getActionButton(DialogAction.POSITIVE).performClick();
        // The list reloads after the assignment; waiting for T6008 to disappear marks the end.
        waitFor(() -> !taskIds(list).contains("T6008"));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertEquals("F602", ErpServer.str(server.find("tasks", "TaskID", "T6008"), "AsignFact"));

        final View assigned = tab(tasks, 0);
        final ListView done = assigned.findViewById(R.id.lv_data);
        queryDecember(assigned);
        waitFor(() -> taskIds(done).contains("T6008"));
        // Calling getView without a convertView gives a fresh row whose fields can be read and
        // whose buttons can be clicked.
        View row = done.getAdapter().getView(taskIds(done).indexOf("T6007"), null, done);
        assertEquals("48/150", ((TextView) row.findViewById(R.id.tv_ProvideNum)).getText().toString());
        row.findViewById(R.id.tv_send_list).performClick();
        // The deliveries screen is opened with userType "admin".
        Intent intent = shadowOf(tasks).getNextStartedActivity();
        assertEquals("admin", intent.getStringExtra("userType"));
        final Activity deliveries = Robolectric.buildActivity(MyProduceDetailActivity.class, intent).setup().get();
        final ListView ships = deliveries.findViewById(R.id.lv_data);
        waitFor(() -> ships.getAdapter().getCount() > 0);
        // Counts the deliveries rows of T6007 on the server; the screen must show exactly that
        // many.
        int count = 0;
        for (JsonElement ship : server.table("deliveries")) {
            count += ErpServer.str(ship.getAsJsonObject(), "TaskID").equals("T6007") ? 1 : 0;
        }
        assertEquals(count, ships.getAdapter().getCount());
        assertEquals("T6007", ((MyProduceDetailResponse.DataBean) ships.getAdapter().getItem(0)).getTaskID());
    }

    @Test
    public void assigningNeedsATickedTaskAndAPlant() throws Exception {
        AssignTaskActivity tasks = (AssignTaskActivity) open(signInAs(2), R.id.tv_task_assign);
        final View unassigned = tab(tasks, 1);
        final ListView list = unassigned.findViewById(R.id.lv_data);
        queryDecember(unassigned);
        waitFor(() -> taskIds(list).contains("T6008"));
        ShadowToast.reset();
        // Tapping 分配 with nothing ticked must stop at a toast before any dialog.
        tasks.findViewById(R.id.tv_bidding).performClick();
        assertEquals("请先选中任务信息！", ShadowToast.getTextOfLatestToast());

        tapInRow(list, taskIds(list).indexOf("T6008"), R.id.ll_content);
        // Confirms the plant dialog without selecting any plant.
        choosePlants(tasks).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "请选择厂别编号".equals(ShadowToast.getTextOfLatestToast()));
        // The task's AsignFact stays an empty string.
        assertEquals("", ErpServer.str(server.find("tasks", "TaskID", "T6008"), "AsignFact"));
    }

    /** Taps 分配, confirms, and returns the plant dialog shown after the permission check. */
    private MaterialDialog choosePlants(final AssignTaskActivity tasks) throws Exception {
        ShadowToast.reset();
        tasks.findViewById(R.id.tv_bidding).performClick();
        // ProgressDialog extends AlertDialog, so the second check skips a loading dialog and waits
        // for the confirmation.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
