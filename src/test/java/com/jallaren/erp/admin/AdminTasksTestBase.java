package com.jallaren.erp.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.R;
import com.jallaren.erp.adapter.TabFragmentPagerAdapter;
import com.jallaren.erp.model.TaskListResponse;
import com.jallaren.erp.server.ErpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the admin task, vehicle and dispatch tests share: opening a screen from a tile or a button, the
 * date range of a task list, the rows of a list, and the confirm dialogs.
 */
abstract class AdminTasksTestBase extends JobTestBase {

    /** Taps the view and builds the screen it starts (after a permission check, when there is one). */
    protected Activity open(final Activity from, int viewId) throws Exception {
        ShadowToast.reset();
        from.findViewById(viewId).performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started: " + ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** Shows the tab of a tabbed screen and returns its fragment's view. */
    protected View tab(Activity host, int index) throws Exception {
        ViewPager pager = host.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        final Fragment fragment = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** Picks the date range that holds the seed tasks (December 2026) and taps 查询. */
    protected void queryDecember(View screen) {
        ((TextView) screen.findViewById(R.id.actv_start_date_time)).setText("2026-12-01 00:00");
        ((TextView) screen.findViewById(R.id.actv_end_date_time)).setText("2026-12-31 00:00");
        screen.findViewById(R.id.btn_query).performClick();
    }

    /** The TaskIDs of the task rows the list shows. */
    protected static List<String> taskIds(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((TaskListResponse.DataBean) list.getItemAtPosition(i)).getTaskID());
        }
        return ids;
    }

    /** Taps the view of one list row, as the row is drawn. */
    protected static void tapInRow(ListView list, int position, int viewId) {
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    /** Taps 确定 on the AlertDialog now shown. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected String taskState(String taskId) {
        return ErpServer.str(server.find("tasks", "TaskID", taskId), "TaskState");
    }
}
