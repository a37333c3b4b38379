package com.jallaren.erp.admin;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.model.BiddingListResponse;
import com.welnodex.common.util.PreferenceUtils;

import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Steps the home figure, tender and supplier review tests share: signing in as any account, a supplier's
 * screen, a tender of today and its row in a list.
 */
abstract class TendersTestBase extends JobTestBase {

    /** Signs in (again) with the account of the user type, password 123456, and returns its home screen. */
    protected Activity signIn(int userType, String account) throws Exception {
        // Resets the saved login flag so the sign-in runs even after an earlier one.
        PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
        return started(login(userType, account, "123456"));
    }

    /** Signs in as the supplier and opens the tile of the supplier's home once it holds the supplier's info. */
    protected Activity supplierScreen(String account, int tileId) throws Exception {
        final Activity home = signIn(1, account);
        // Reads the home's private dataBean field by name; opening a tile before it is set would
        // miss the supplier's info.
        waitFor(() -> ReflectionHelpers.getField(home, "dataBean") != null);
        return open(home, tileId);
    }

    protected static String today() {
        // Uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Adds to the stand-in a copy of seed tender Z5001 applied for today, under the id and review state. */
    protected JsonObject addTenderOfToday(String purchaseId, String isPass) {
        // A deep copy, so changing the new tender leaves Z5001 as it was.
        JsonObject tender = server.find("tenders", "PurchaseId", "Z5001").deepCopy();
        tender.addProperty("PurchaseId", purchaseId);
        // One second past midnight keeps both times inside today.
        tender.addProperty("AppTime", today() + " 00:00:01");
        tender.addProperty("StartTime", today() + " 00:00:01");
        tender.addProperty("IsPass", isPass);
        server.table("tenders").add(tender);
        return tender;
    }

    /** The list position of the tender, or -1. */
    protected static int tenderRow(ListView list, String purchaseId) {
        // A null adapter before the first load yields -1.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((BiddingListResponse.DataBean) list.getItemAtPosition(i)).getPurchaseId().equals(purchaseId)) {
                return i;
            }
        }
        return -1;
    }
}
