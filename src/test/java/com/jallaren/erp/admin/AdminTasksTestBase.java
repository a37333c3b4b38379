package com.jallaren.erp.admin;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the admin task, vehicle and dispatch tests share: the tabs and date range of a task list and the
 * TaskIDs of its rows.
 */
abstract class AdminTasksTestBase extends JobTestBase {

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

    protected String taskState(String taskId) {
        return ErpServer.str(server.find("tasks", "TaskID", taskId), "TaskState");
    }
}
