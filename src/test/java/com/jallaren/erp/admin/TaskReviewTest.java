/*
 * Covers the admin's review of new task orders. The first test selects T6002, releases it after a
 * confirmation and checks the list, the toast and the server state. The second test checks two
 * refusals: an account without the form permission is turned away from the tile, and pressing
 * release with no task selected gives a toast.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.AdminMainActivity;
import com.jallaren.erp.activity.admin.CheckTaskActivity;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin reviews the new task orders and releases one to the lab. */
public class TaskReviewTest extends AdminTasksTestBase {

    @Test
    public void releasedTaskLeavesTheReviewList() throws Exception {
        Activity review = open(signInAs(2), R.id.tv_task_check);
        // The tile is expected to open CheckTaskActivity.
        assertEquals(CheckTaskActivity.class, review.getClass());
        final ListView list = review.findViewById(R.id.lv_data);
        queryDecember(review.getWindow().getDecorView());
        waitFor(() -> taskIds(list).contains("T6002"));
        List<String> ids = taskIds(list);
        assertTrue(ids.contains("T6001"));
        // T6004 is not offered for review, so it must not appear.
        assertFalse(ids.contains("T6004"));

        // Tapping the row body is what marks the task as selected for the release button.
        tapInRow(list, ids.indexOf("T6002"), R.id.ll_content);
        // Clears earlier toasts so the toast checked below is the one from the release.
        ShadowToast.reset();
        review.findViewById(R.id.tv_bidding).performClick();
        confirm();
        waitFor(() -> !taskIds(list).contains("T6002"));
        assertEquals("下达成功", ShadowToast.getTextOfLatestToast());
        // Other pending tasks stay in the list after the release.
        assertTrue(taskIds(list).contains("T6001"));
        assertEquals("下达到实验室", taskState("T6002"));
    }

    @Test
    public void releaseNeedsTheFormsPermissionAndATickedTask() throws Exception {
        // admin5 holds no 日生产任务单 permission: the tile is refused with the stand-in's msg
        Intent intent = shadowOf(login(2, "admin5", "123456")).getNextStartedActivity();
        // The home screen is built from the intent the login recorded, since Robolectric starts no
        // activity by itself.
        Activity home = Robolectric.buildActivity(AdminMainActivity.class, intent).setup().get();
        ShadowToast.reset();
        home.findViewById(R.id.tv_task_check).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您没有日生产任务单的查询权限", ShadowToast.getTextOfLatestToast());
        // Null shows the refused tile started no screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Clearing the saved login flag makes signInAs sign in afresh instead of keeping admin5's
        // session.
        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        Activity review = open(signInAs(2), R.id.tv_task_check);
        final ListView list = review.findViewById(R.id.lv_data);
        queryDecember(review.getWindow().getDecorView());
        waitFor(() -> taskIds(list).contains("T6002"));
        // No row has been tapped, so no task is selected; the toast is raised during the click,
        // with no reply to wait for.
        review.findViewById(R.id.tv_bidding).performClick();
        assertEquals("请先选中任务信息！", ShadowToast.getTextOfLatestToast());
    }
}
