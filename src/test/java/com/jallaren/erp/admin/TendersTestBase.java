package com.jallaren.erp.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.model.BiddingListResponse;
import com.welnodex.common.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the home figure, tender and supplier review tests share: signing in as any account, opening the
 * screen a tap starts, a tender of today, the rows of a list and the confirm dialogs.
 */
abstract class TendersTestBase extends JobTestBase {

    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Signs in (again) with the account of the user type, password 123456, and returns its home screen. */
    protected Activity signIn(int userType, String account) throws Exception {
        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        return started(login(userType, account, "123456"));
    }

    /** Signs in as the supplier and opens the tile of the supplier's home once it holds the supplier's info. */
    protected Activity supplierScreen(String account, int tileId) throws Exception {
        final Activity home = signIn(1, account);
        waitFor(() -> ReflectionHelpers.getField(home, "dataBean") != null);
        return open(home, tileId);
    }

    /** Taps the view and builds the screen it starts (after a permission check, when there is one). */
    protected Activity open(final Activity from, int viewId) throws Exception {
        ShadowToast.reset();
        from.findViewById(viewId).performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return started(from);
    }

    /** Builds the screen the activity started last. */
    protected Activity started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started: " + ShadowToast.getTextOfLatestToast());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Comes back to the screen, as when the one it started has finished. */
    protected void backTo(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Adds to the stand-in a copy of seed tender Z5001 applied for today, under the id and review state. */
    protected JsonObject addTenderOfToday(String purchaseId, String isPass) {
        JsonObject tender = server.find("tenders", "PurchaseId", "Z5001").deepCopy();
        tender.addProperty("PurchaseId", purchaseId);
        tender.addProperty("AppTime", today() + " 00:00:01");
        tender.addProperty("StartTime", today() + " 00:00:01");
        tender.addProperty("IsPass", isPass);
        server.table("tenders").add(tender);
        return tender;
    }

    /** The list position of the tender, or -1. */
    protected static int tenderRow(ListView list, String purchaseId) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((BiddingListResponse.DataBean) list.getItemAtPosition(i)).getPurchaseId().equals(purchaseId)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view of one list row, as the row is drawn. */
    protected static void tapInRow(ListView list, int position, int viewId) {
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    /** Taps 确定 on the AlertDialog now shown. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
