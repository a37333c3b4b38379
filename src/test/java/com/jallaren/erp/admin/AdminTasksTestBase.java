package com.jallaren.erp.admin;

import android.view.View;
import android.widget.ListView;

import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.model.TaskListResponse;
import com.jallaren.erp.server.ErpServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the admin task, vehicle and dispatch tests share: the date range of a task list and the TaskIDs of its rows.
 */
abstract class AdminTasksTestBase extends JobTestBase {

    /** Picks the date range that holds the seed tasks (December 2026), taps 查询 and waits for the answer. */
    protected void queryDecember(View screen) throws Exception {
        range(screen, "2026-12-01 00:00", "2026-12-31 00:00");
    }

    /** The TaskIDs of the task rows the list shows. */
    protected static List<String> taskIds(ListView list) {
        List<String> ids = new ArrayList<>();
        // A list with no adapter yet gives an empty result instead of failing. That makes it
        // usable inside waitFor before the first answer comes in.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((TaskListResponse.DataBean) list.getItemAtPosition(i)).getTaskID());
        }
        return ids;
    }

    protected String taskState(String taskId) {
        // Reads the state from the server's table, not from the screen.
        return ErpServer.str(server.find("tasks", "TaskID", taskId), "TaskState");
    }
}
