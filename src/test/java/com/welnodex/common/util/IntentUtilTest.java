/*
 * Checks IntentUtil's launchers under Robolectric. PDF and Excel files go out as content URIs with
 * their MIME type and a read grant, and a map link that no app can handle shows a toast instead of
 * throwing.
 */
package com.welnodex.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentUtilTest {

    @Test
    public void pdfAndExcelFilesReachTheViewerAsContentLinks() {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtil.toPdfActivity(app, new File(app.getFilesDir(), "report.pdf").getPath());
        Intent pdf = shadowOf(app).getNextStartedActivity();
        IntentUtil.toExcelActivity(app, new File(app.getFilesDir(), "report.xls").getPath());
        Intent excel = shadowOf(app).getNextStartedActivity();
        assertEquals("application/pdf", pdf.getType());
        assertEquals("application/vnd.ms-excel", excel.getType());
        for (Intent intent : new Intent[]{pdf, excel}) {
            // A content URI with the read grant lets the viewer app open the file without having
            // access to the app's files directory.
            assertEquals("content", intent.getData().getScheme());
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void mapWithNoAppToShowItToastsInsteadOfCrashing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checks on, starting an activity that nothing resolves throws, which is the
        // case the toast must catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentUtil.toMapActivity(activity, "geo:39.113797,117.190186");
        assertEquals("没有匹配的程序", ShadowToast.getTextOfLatestToast());
    }
}
