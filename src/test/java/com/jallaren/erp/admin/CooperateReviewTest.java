/*
 * Drives the admin's mix-ratio review screen under Robolectric. Each test signs in as user type 2,
 * opens the review tile, queries December and waits for the task rows to arrive. The first test
 * opens one task's ratio list from its row, then selects another task, approves it and reads both
 * tasks' states back from the server tables. The second test removes a task's ratio record first
 * and expects a toast instead of a new screen.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.CooperateListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin looks at a task's mix ratios and approves them. */
public class CooperateReviewTest extends AdminTasksTestBase {

    @Test
    public void mixRatiosShowAndTheApprovedTaskLeavesTheList() throws Exception {
        final Activity review = open(signInAs(2), R.id.tv_cooperate_check);
        final ListView list = review.findViewById(R.id.lv_data);
        queryDecember(review.getWindow().getDecorView());
        // The list fills from an asynchronous reply, and indexOf on an id not yet present would
        // return -1, so the wait covers both ids.
        waitFor(() -> taskIds(list).contains("T6005") && taskIds(list).contains("T6006"));

        tapInRow(list, taskIds(list).indexOf("T6005"), R.id.tv_check);
        waitFor(() -> shadowOf(review).peekNextStartedActivity() != null);
        // A tap only records the intent under Robolectric; building the activity from it is what
        // opens the ratio screen, and getNextStartedActivity consumes that intent.
        Activity ratios = Robolectric.buildActivity(CooperateListActivity.class, shadowOf(review).getNextStartedActivity())
                .setup().get();
        ListView lines = ratios.findViewById(R.id.lv_data);
        assertEquals(2, lines.getAdapter().getCount());
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("PB6005-1", ((TextView) first.findViewById(R.id.tv_mix_no)).getText().toString());
        // startsWith checks only the first line of the detail text, so any further lines in it do
        // not affect the result.
        assertTrue(((TextView) first.findViewById(R.id.tv_detail)).getText().toString()
                .startsWith("SN001  水泥  P.O42.5  C01  1号水泥仓  420\n"));

        // Tapping the row body, not its check link, selects T6006 for the approve button; the
        // ratio screen built above does not touch this list.
        tapInRow(list, taskIds(list).indexOf("T6006"), R.id.ll_content);
        // Clears earlier toasts so the latest toast read below comes from the approval.
        ShadowToast.reset();
        review.findViewById(R.id.tv_bidding).performClick();
        confirm();
        waitFor(() -> !taskIds(list).contains("T6006"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择配合比", taskState("T6006"));
        // T6005 was only viewed, so its state is expected to stay unchanged.
        assertEquals("配合比进行中", taskState("T6005"));
    }

    @Test
    public void aTaskWithoutMixRatiosShowsTheScreensMessage() throws Exception {
        // T6006's mix ratio is withdrawn
        server.table("cooperate").remove(server.find("cooperate", "TaskID", "T6006"));
        final Activity review = open(signInAs(2), R.id.tv_cooperate_check);
        final ListView list = review.findViewById(R.id.lv_data);
        queryDecember(review.getWindow().getDecorView());
        waitFor(() -> taskIds(list).contains("T6006"));
        tapInRow(list, taskIds(list).indexOf("T6006"), R.id.tv_check);
        // The toast follows an asynchronous reply, hence the wait before reading it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未查询到配合比！", ShadowToast.getTextOfLatestToast());
        // Null shows that no screen was started for the task without ratios.
        assertNull(shadowOf(review).getNextStartedActivity());
    }
}
