/*
 * Drives the admin tender screens against the server's tables. The tests cover publishing a tender
 * with a material picked in a list, the checks when fields are missing or data is empty, changing
 * a tender, the review tabs and their counts, leaving a screen before its answer, and awarding a
 * bid. Each flow signs in as user type 2, opens a screen from a home tile, and checks the toast
 * and the server rows, often followed by what a supplier account then sees. The private helpers
 * find rows by id and open the change and award screens. These screens only list a tender whose
 * AppTime falls in their range.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.ConfirmBiddingActivity;
import com.jallaren.erp.activity.admin.HistoryBiddingListActivity;
import com.jallaren.erp.activity.admin.MaterialListActivity;
import com.jallaren.erp.activity.admin.PutBiddingActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.model.MaterialInfoResponse;
import com.jallaren.erp.model.MyBiddingListResponse;
import com.jallaren.erp.server.ErpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdminTenderTest extends TendersTestBase {

    @Test
    public void publishATenderOfAPickedMaterial() throws Exception {
        final Activity put = open(signInAs(2), R.id.tv_put_bidding);
        put.findViewById(R.id.tv_materialName).performClick();
        Intent pick = shadowOf(put).getNextStartedActivity();
        // The picker class is read from the intent's component, and the picker is built with the
        // intent so it gets the same extras.
        Activity materials = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class),
                pick).setup().get();
        final ListView list = materials.findViewById(R.id.lv_data);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Scans the rows for M5002; there is no bound, so a missing code ends in an exception
        // rather than a wrong row.
        int row = 0;
        while (!((MaterialInfoResponse.DataBean) list.getItemAtPosition(row)).getMCode().equals("M5002")) {
            row++;
        }
        list.performItemClick(null, row, row);
        // Robolectric does not return results between activities, so the picker's result intent is
        // handed to the form under the original request intent.
        shadowOf(put).receiveResult(pick, Activity.RESULT_OK, shadowOf(materials).getResultIntent());
        type(put, R.id.et_unitPrice, "110");
        type(put, R.id.et_purchaseNum, "1500");
        type(put, R.id.et_purchaseMan, "李明");
        type(put, R.id.et_transportPrice, "15");
        type(put, R.id.et_topPrice, "120");
        type(put, R.id.et_minimumPrice, "100");
        put.findViewById(R.id.btn_submit).performClick();
        // Submitting answers asynchronously; the form finishing marks the end.
        waitFor(put::isFinishing);

        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The new tender is looked up under PurchaseId Z5004.
        JsonObject tender = server.find("tenders", "PurchaseId", "Z5004");
        assertEquals("中砂", ErpServer.str(tender, "MaterialName"));
        assertEquals("Ⅱ区中砂", ErpServer.str(tender, "MaterialSize"));
        assertEquals("M5002", ErpServer.str(tender, "Mcode"));
        assertEquals("110", ErpServer.str(tender, "UnitPrice"));
        assertTrue(ErpServer.str(tender, "AppTime").startsWith(today()));
        assertEquals("未审核", ErpServer.str(tender, "IsPass"));
    }

    @Test
    public void publishingWithoutAMaterialShowsTheScreensMessage() throws Exception {
        Activity put = open(signInAs(2), R.id.tv_put_bidding);
        // The row count is taken before submitting, to show the rejected form adds nothing.
        int tenders = server.table("tenders").size();
        put.findViewById(R.id.btn_submit).performClick();

        assertEquals("请选择材料名称!", ShadowToast.getTextOfLatestToast());
        assertFalse(put.isFinishing());
        assertEquals(tenders, server.table("tenders").size());
    }

    @Test
    public void materialPickerShowsAnEmptyListWhenTheServerSendsNoMaterials() throws Exception {
        // Replaces the material endpoint with a success answer that carries no rows.
        server.on(APIAction.GET_MATERIAL_INFO_URL, request -> ErpServer.ok("查询成功"));
        Activity put = open(signInAs(2), R.id.tv_put_bidding);
        Activity materials = open(put, R.id.tv_materialName, MaterialListActivity.class);

        assertEquals(View.VISIBLE, materials.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void changeATenderKeepingItsDates() throws Exception {
        JsonObject tender = addTenderOfToday("Z5012", "未审核");
        final PutBiddingActivity put = changeForm("Z5012");
        // The change form shows the tender's AppTime and EndTime as they are.
        assertEquals(ErpServer.str(tender, "AppTime"), text(put, R.id.tv_appTime));
        assertEquals(ErpServer.str(tender, "EndTime"), text(put, R.id.tv_endTime));
        type(put, R.id.et_unitPrice, "90");
        put.findViewById(R.id.btn_submit).performClick();
        waitFor(put::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("90", ErpServer.str(tender, "UnitPrice"));
        // Only the unit price was typed, so AppTime and Deadline must keep the values the added
        // row had.
        assertEquals(today() + " 00:00:01", ErpServer.str(tender, "AppTime"));
        assertEquals("2099-12-31 18:00:00", ErpServer.str(tender, "Deadline"));
    }

    @Test
    public void changeOfATenderTheServerNoLongerHoldsShowsItsMsg() throws Exception {
        JsonObject tender = addTenderOfToday("Z5012", "未审核");
        final PutBiddingActivity put = changeForm("Z5012");
        // The row is removed after the form has opened, so the submit refers to a tender the
        // server no longer holds.
        server.table("tenders").remove(tender);
        ShadowToast.reset();
        put.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("招标信息不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(put.isFinishing());
    }

    @Test
    public void passingATenderMovesItToThePassedTabAndOpensItToSuppliers() throws Exception {
        addTenderOfToday("Z5010", "通过");
        addTenderOfToday("Z5011", "未审核");
        final HistoryBiddingListActivity tabs = (HistoryBiddingListActivity) open(signInAs(2), R.id.tv_check_bidding);
        // Titles are a status label followed by a count, for example "通过3"; substring(2) skips the
        // two-character label and yields 3.
        waitFor(() -> title(tabs, 0).matches("通过\\d+"));
        int passed = Integer.parseInt(title(tabs, 0).substring(2));
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> title(tabs, 2).matches("未审核\\d+"));
        // This label has three characters, so the count starts at index 3.
        int pending = Integer.parseInt(title(tabs, 2).substring(3));
        // The list is taken from the view of the fragment on page 2, the one just made current.
        ListView list = tabs.getmAdapter().getItem(2).getView().findViewById(R.id.lv_data);
        tapInRow(list, tenderRow(list, "Z5011"), R.id.tv_bidding);
        final Activity check = started(tabs);
        check.findViewById(R.id.btn_pass).performClick();
        confirm();
        waitFor(check::isFinishing);
        // After returning, the tab counts are expected to move by one each: pending - 1 and passed
        // + 1.
        backTo(tabs);
        waitFor(() -> title(tabs, 2).equals("未审核" + (pending - 1)));
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(0);
        waitFor(() -> title(tabs, 0).equals("通过" + (passed + 1)));

        assertEquals("通过", ErpServer.str(server.find("tenders", "PurchaseId", "Z5011"), "IsPass"));
        // The first supplier account must now find Z5011 among the current tenders.
        final ListView open = supplierScreen(ACCOUNTS[1][0], R.id.tv_current_bidding).findViewById(R.id.lv_data);
        waitFor(() -> tenderRow(open, "Z5011") >= 0);
    }

    @Test
    public void leavingTheReviewBeforeItsListArrivesIsQuiet() throws Exception {
        // The latch holds the server's answer until the screen has been destroyed, so the answer
        // arrives to a dead activity.
        final CountDownLatch left = new CountDownLatch(1);
        server.on(APIAction.GET_HISTORY_BIDDING_URL, request -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return ErpServer.ok("查询成功", new JsonArray());
        });
        signInAs(2);
        // The whole lifecycle runs through to destroy without waiting for the list.
        Robolectric.buildActivity(HistoryBiddingListActivity.class).setup().pause().stop().destroy();
        // Releases the held answer only after destroy.
        left.countDown();
        // The test has no assertion beyond this call; it fails only if something throws once the
        // late answer is delivered.
        answered();
    }

    @Test
    public void awardingMarksTheChosenBidWonForAdminAndSupplier() throws Exception {
        final ListView bids = confirmList().findViewById(R.id.lv_data);
        // Tapping a row's ll_content selects that bid; the award button, tv_bidding, is found from
        // the root view.
        tapInRow(bids, bidRow(bids, "B5002"), R.id.ll_content);
        bids.getRootView().findViewById(R.id.tv_bidding).performClick();
        confirm();
        // Waits until the reloaded list shows B5002 as won.
        waitFor(() -> "已中标".equals(bid(bids, bidRow(bids, "B5002")).getState()));

        assertEquals("已中标", ErpServer.str(server.find("bids", "SupplierOrderNo", "B5002"), "State"));
        // The other bid of the same tender keeps its state.
        assertEquals("未审核", ErpServer.str(server.find("bids", "SupplierOrderNo", "B5001"), "State"));
        final ListView mine = supplierScreen("13800005003", R.id.tv_my_current_bidding).findViewById(R.id.lv_data);
        waitFor(() -> bidRow(mine, "B5002") >= 0 && "已中标".equals(bid(mine, bidRow(mine, "B5002")).getState()));
    }

    @Test
    public void confirmingAfterAReloadWithFewerBidsAsksForAChoice() throws Exception {
        final ConfirmBiddingActivity screen = confirmList();
        final ListView bids = screen.findViewById(R.id.lv_data);
        // Selects the last row, then deletes its bid on the server and refreshes. The list shrinks
        // to last rows, and the stored selection no longer points at any row.
        int last = bids.getAdapter().getCount() - 1;
        tapInRow(bids, last, R.id.ll_content);
        server.table("bids").remove(server.find("bids", "SupplierOrderNo", bid(bids, last).getSupplierOrderNo()));
        screen.onRefresh();
        waitFor(() -> bids.getAdapter().getCount() == last);
        ShadowToast.reset();
        screen.findViewById(R.id.tv_bidding).performClick();

        assertEquals("请先选中投标信息！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Home → 修改招标 → the tender's 修 改: the change form, filled from the tender. */
    private PutBiddingActivity changeForm(String purchaseId) throws Exception {
        Activity history = open(signInAs(2), R.id.tv_modify_bidding);
        final ListView list = history.findViewById(R.id.lv_data);
        waitFor(() -> tenderRow(list, purchaseId) >= 0);
        tapInRow(list, tenderRow(list, purchaseId), R.id.tv_bidding);
        return (PutBiddingActivity) started(history);
    }

    /** Home → 中标确认 → 查看报价 of seed tender Z5001 (made today's so it is in the list's range): its bids. */
    private ConfirmBiddingActivity confirmList() throws Exception {
        // Moves Z5001's AppTime to today so the confirm list's range includes it.
        server.find("tenders", "PurchaseId", "Z5001").addProperty("AppTime", today() + " 00:00:01");
        Activity history = open(signInAs(2), R.id.tv_confirm_bidding);
        final ListView list = history.findViewById(R.id.lv_data);
        waitFor(() -> tenderRow(list, "Z5001") >= 0);
        tapInRow(list, tenderRow(list, "Z5001"), R.id.tv_bidding);
        final ConfirmBiddingActivity screen = (ConfirmBiddingActivity) started(history);
        final ListView bids = screen.findViewById(R.id.lv_data);
        // Waits until the screen shows as many bids as the server holds for Z5001.
        waitFor(() -> bids.getAdapter().getCount() == countBids("Z5001"));
        return screen;
    }

    /**
     * Counts the bids rows whose PurchaseOrderNo equals the id; gives 0 when there are none.
     */
    private int countBids(String purchaseId) {
        int n = 0;
        for (JsonElement bid : server.table("bids")) {
            n += ErpServer.str(bid.getAsJsonObject(), "PurchaseOrderNo").equals(purchaseId) ? 1 : 0;
        }
        return n;
    }

    private static MyBiddingListResponse.DataBean bid(ListView list, int position) {
        return (MyBiddingListResponse.DataBean) list.getItemAtPosition(position);
    }

    /**
     * Returns -1 when the code is absent or the list has no adapter yet.
     */
    private static int bidRow(ListView list, String supplierOrderNo) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (supplierOrderNo.equals(bid(list, i).getSupplierOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * String.valueOf turns a null title into "null", so the callers' matches and equals simply
     * fail and keep waiting.
     */
    private static String title(HistoryBiddingListActivity tabs, int tab) {
        return String.valueOf(tabs.getmAdapter().getPageTitle(tab));
    }
}
