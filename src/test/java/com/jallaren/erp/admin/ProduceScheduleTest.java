/*
 * Tests the production schedule pager. Tab 0 lists December's tasks in production in a sortable
 * order, and tab 1 lists finished tasks. The rating test goes from a finished task's row to its
 * detail screen and then to the rating screen, and reads five star bars and two texts. It then
 * follows the same path for a running task and expects a toast instead. openFromRow turns the
 * intent recorded by a row tap into a built TaskDetailActivity.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.CommentDetailActivity;
import com.jallaren.erp.activity.admin.ProduceScheduleActivity;
import com.jallaren.erp.activity.admin.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The production schedule's tabs, and a finished task's rating opened from its row. */
public class ProduceScheduleTest extends AdminTasksTestBase {

    @Test
    public void currentTabListsTasksInProductionInTheChosenOrder() throws Exception {
        // The cast fails if the tile starts a different screen.
        ProduceScheduleActivity schedule = (ProduceScheduleActivity) open(signInAs(2), R.id.tv_produce_schedule);
        View current = tab(schedule, 0);
        final ListView list = current.findViewById(R.id.lv_data);
        queryDecember(current);
        // containsAll waits until both tasks have arrived, so both indexes below are real
        // positions.
        waitFor(() -> taskIds(list).containsAll(Arrays.asList("T6007", "T6008")));
        // by project name, ascending: 光谷科创中心 (T6008) before 汉江湾住宅二期 (T6007)
        assertTrue(taskIds(list).indexOf("T6008") < taskIds(list).indexOf("T6007"));
        // Finished or not-yet-produced tasks such as T6005 and T6009 must be absent from the
        // current tab.
        assertTrue(!taskIds(list).contains("T6005") && !taskIds(list).contains("T6009"));

        // The sort icon reverses the order; the wait passes once T6007 comes before T6008.
        current.findViewById(R.id.iv_sortforwd).performClick();
        waitFor(() -> taskIds(list).indexOf("T6007") < taskIds(list).indexOf("T6008"));
    }

    @Test
    public void finishedTaskShowsTheCustomersRating() throws Exception {
        ProduceScheduleActivity schedule = (ProduceScheduleActivity) open(signInAs(2), R.id.tv_produce_schedule);
        View history = tab(schedule, 1);
        final ListView list = history.findViewById(R.id.lv_data);
        queryDecember(history);
        waitFor(() -> taskIds(list).contains("T6009"));
        Activity detail = openFromRow(schedule, list, "T6009");
        assertEquals(TaskDetailActivity.class, detail.getClass());
        final CommentDetailActivity rating = (CommentDetailActivity) open(detail, R.id.tv_comment);
        final RatingBar[] stars = {rating.findViewById(R.id.rb_fwtd_star), rating.findViewById(R.id.rb_hwpz_star),
                rating.findViewById(R.id.rb_ddpj_star), rating.findViewById(R.id.rb_bspj_star), rating.findViewById(R.id.rb_yspj_star)};
        // The ratings arrive in a reply, so the wait holds until the first bar shows its expected
        // 5.
        waitFor(() -> stars[0].getRating() == 5f);
        // The five bars are compared in the order the array lists them.
        assertEquals(Arrays.asList(5f, 4f, 3f, 5f, 4f), Arrays.asList(stars[0].getRating(), stars[1].getRating(),
                stars[2].getRating(), stars[3].getRating(), stars[4].getRating()));
        assertEquals("评价时间：2026-12-10 18:20:00", ((TextView) rating.findViewById(R.id.tv_AppraiseTime)).getText().toString());
        assertEquals("地坪浇筑顺利，第三车晚到半小时", ((TextView) rating.findViewById(R.id.tv_message)).getText().toString());

        // a task in production has no rating yet: the stand-in's msg is shown
        View current = tab(schedule, 0);
        final ListView running = current.findViewById(R.id.lv_data);
        queryDecember(current);
        waitFor(() -> taskIds(running).contains("T6007"));
        // The rating screen built here is not kept; only the toast it raises is checked.
        open(openFromRow(schedule, running, "T6007"), R.id.tv_comment);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该任务还没有评价", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the task row's 任务详情 and builds TaskDetailActivity. */
    private Activity openFromRow(Activity host, ListView list, String taskId) {
        tapInRow(list, taskIds(list).indexOf(taskId), R.id.tv_comment);
        // Robolectric starts no activity by itself; the detail screen is built from the intent the
        // tap recorded, and reading that intent consumes it.
        return Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
