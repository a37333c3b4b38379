/*
 * Signs in as admin, opens the supplier review list and passes supplier 5001 from its check
 * screen. After confirming, the test waits for the check screen to finish and for 5001 to leave
 * the list. It then checks that 5002 remains and that the server record holds the new state and
 * reviewer. ids reads supplier ids from the adapter's items.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaren.erp.R;
import com.jallaren.erp.model.SupplierListResponse;
import com.jallaren.erp.server.ErpServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SupplierReviewTest extends TendersTestBase {

    @Test
    public void passingANewSupplierTakesItOffTheReviewList() throws Exception {
        final Activity suppliers = open(signInAs(2), R.id.tv_supplier_check);
        final ListView list = suppliers.findViewById(R.id.lv_data);
        // The list fills asynchronously; the wait holds until 5001 is present before positions are
        // used.
        waitFor(() -> ids(list).contains("5001"));
        assertTrue(ids(list).contains("5002"));
        int row = ids(list).indexOf("5001");
        // The row view is built through the adapter, so the name is read without needing a layout
        // pass.
        assertEquals("江南石料厂", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_supplier_name)).getText().toString());
        tapInRow(list, row, R.id.tv_check);
        final Activity check = started(suppliers);
        assertEquals("江南石料厂", ((TextView) check.findViewById(R.id.tv_supplier_name)).getText().toString());
        check.findViewById(R.id.btn_pass).performClick();
        confirm();
        // The check screen finishes only after the pass goes through, so the wait marks that the
        // reply has arrived.
        waitFor(check::isFinishing);
        backTo(suppliers);
        waitFor(() -> !ids(list).contains("5001"));

        assertTrue(ids(list).contains("5002"));
        assertEquals("通过", ErpServer.str(server.find("suppliers", "SupplierId", "5001"), "CheckState"));
        // CheckMan is expected to be the signed-in admin account.
        assertEquals("admin", ErpServer.str(server.find("suppliers", "SupplierId", "5001"), "CheckMan"));
    }

    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        // The null-adapter check gives an empty list before the first load instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ids.add(((SupplierListResponse.DataBean) list.getItemAtPosition(i)).getSupplierId());
        }
        return ids;
    }
}
