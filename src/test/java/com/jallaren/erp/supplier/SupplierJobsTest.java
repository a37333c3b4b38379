/*
 * Drives the supplier's screens under Robolectric, starting either from the login screen or from
 * the signed-in supplier home. The tests type into fields and tap buttons, then compare the
 * message each tap gives. Afterwards they check the rows in the server tables (suppliers, sms,
 * bids, tenders) and the stored preferences. Some tests first change a server row, for example a
 * tender's end time or a supplier's type, so that one rule on the server or screen takes effect.
 * sendCode reads the SMS code back from the server's sms table, so the code flows can be driven
 * without guessing it.
 */
package com.jallaren.erp.supplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.HistoryBiddingActivity;
import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.activity.supplier.CurrentBiddingActivity;
import com.jallaren.erp.activity.supplier.LoginByPhoneActivity;
import com.jallaren.erp.activity.supplier.MyCurrentBiddingActivity;
import com.jallaren.erp.activity.supplier.MyDeliveryActivity;
import com.jallaren.erp.activity.supplier.MyDeliveryDetailActivity;
import com.jallaren.erp.activity.supplier.MyDeliveryDetailListActivity;
import com.jallaren.erp.activity.supplier.MyHistoryBiddingActivity;
import com.jallaren.erp.activity.supplier.MyInfoActivity;
import com.jallaren.erp.activity.supplier.RegisterActivity;
import com.jallaren.erp.activity.supplier.RegisterUserTypeActivity;
import com.jallaren.erp.activity.supplier.SupplierMainActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The supplier's jobs, each from the login screen or the supplier home screen through the stand-in.
 */
public class SupplierJobsTest extends JobTestBase {

    /**
     * A phone outside the seed accounts: registering with it succeeds, and SMS login with it is
     * refused as unregistered.
     */
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void signsInWithAnSmsCode() throws Exception {
        // The phone-login screen is reached through the login screen's link, so that navigation is
        // covered too.
        LoginByPhoneActivity byPhone = open(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                R.id.tv_login_by_phone, LoginByPhoneActivity.class);
        type(byPhone, R.id.et_username, ACCOUNTS[1][0]);
        type(byPhone, R.id.et_password, sendCode(byPhone, ACCOUNTS[1][0]));
        byPhone.findViewById(R.id.btn_login).performClick();
        // The login reply must be handled before the started activity and the stored preferences
        // are checked.
        answered();

        Intent intent = shadowOf(byPhone).getNextStartedActivity();
        assertEquals(SupplierMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(byPhone.isFinishing());
        // A successful SMS login stores the account and the success flag, just as the password
        // login would.
        assertEquals(ACCOUNTS[1][0], PreferenceUtils.getPrefString(context, "preference_account", ""));
        assertTrue(PreferenceUtils.getPrefBoolean(context, "preference_login_success", false));
    }

    @Test
    public void smsLoginRefusesAnotherCodeAndAnUnregisteredPhone() throws Exception {
        // The screen is built directly, since this test only checks refusals and never leaves the
        // screen.
        LoginByPhoneActivity byPhone = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        String code = sendCode(byPhone, ACCOUNTS[1][0]);
        type(byPhone, R.id.et_username, ACCOUNTS[1][0]);
        // The typed code is chosen so it surely differs from the one sent: if the server sent
        // 000000 the test types 111111, otherwise 000000.
        type(byPhone, R.id.et_password, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tap(byPhone, R.id.btn_login));

        type(byPhone, R.id.et_username, NEW_PHONE);
        // The second sendCode finds the button still counting down from the first send, so it
        // advances 60 s of looper time before sending again.
        type(byPhone, R.id.et_password, sendCode(byPhone, NEW_PHONE));
        assertEquals("该手机号未注册", tap(byPhone, R.id.btn_login));
        // Neither refusal started another screen.
        assertNull(shadowOf(byPhone).getNextStartedActivity());
    }

    @Test
    public void registersAsAnIndividualAndSignsIn() throws Exception {
        RegisterActivity register = openRegister();
        // The individual registration labels the name field 姓名：.
        assertEquals("姓名：", text(register, R.id.tv_name_title));
        fillRegistration(register);
        // sendCode types into et_login_phone on this screen, so the code goes to the phone being
        // registered.
        type(register, R.id.et_code, sendCode(register, NEW_PHONE));
        assertEquals("注册成功，请等待审核", tap(register, R.id.btn_next));
        assertTrue(register.isFinishing());
        // Success returns RESULT_OK to the screen that opened registration.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        JsonObject supplier = server.find("suppliers", "SupUserID", NEW_PHONE);
        String supplierId = ErpServer.str(supplier, "SupplierId");
        // The loop counts the supplier rows that share the new SupplierId. The new id must not be
        // "1" and must appear exactly once.
        int sameId = 0;
        for (JsonElement row : server.table("suppliers")) {
            sameId += ErpServer.str(row.getAsJsonObject(), "SupplierId").equals(supplierId) ? 1 : 0;
        }
        assertFalse(supplierId.equals("1"));
        assertEquals(1, sameId);
        assertEquals("个人", ErpServer.str(supplier, "SupplierType"));
        assertEquals("未审核", ErpServer.str(supplier, "CheckState"));

        // The new, still unapproved account signs in with its phone and password and lands on the
        // supplier home.
        LoginActivity login = login(1, NEW_PHONE, "abc123");
        assertEquals(SupplierMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationRefusesAnEmptyFieldAWrongCodeAndATakenPhone() throws Exception {
        RegisterActivity register = openRegister();
        fillRegistration(register);
        type(register, R.id.et_linker, "");
        // After fillRegistration every field is valid, so blanking the contact field alone
        // triggers its message.
        assertEquals("请输入联系人!", tap(register, R.id.btn_next));

        type(register, R.id.et_linker, "刘洋");
        String code = sendCode(register, NEW_PHONE);
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", tap(register, R.id.btn_next));

        // A valid code for an already registered phone is still refused.
        type(register, R.id.et_login_phone, ACCOUNTS[1][0]);
        type(register, R.id.et_code, sendCode(register, ACCOUNTS[1][0]));
        assertEquals("该手机号已注册", tap(register, R.id.btn_next));
        assertFalse(register.isFinishing());
        // None of the three refused attempts wrote a supplier row.
        assertNull(server.find("suppliers", "SupUserID", NEW_PHONE));
    }

    @Test
    public void changesMyProfileAndKeepsTheSupplierType() throws Exception {
        // The seed supplier is set to 个人 first, so the test can check that saving the profile
        // keeps that type.
        server.find("suppliers", "SupplierId", "1001").addProperty("SupplierType", "个人");
        SupplierMainActivity home = home();
        MyInfoActivity info = open(home, R.id.tv_my_info, MyInfoActivity.class);
        assertEquals("个人", text(info, R.id.et_company_type));
        assertEquals("王建国", text(info, R.id.et_linker));

        // An empty contact is refused before anything is saved.
        type(info, R.id.et_linker, "");
        assertEquals("请输入联系人!", tap(info, R.id.btn_submit));
        type(info, R.id.et_linker, "陈静");
        type(info, R.id.et_login_phone, NEW_PHONE);
        assertEquals("修改成功", tap(info, R.id.btn_submit));
        assertTrue(info.isFinishing());

        JsonObject supplier = server.find("suppliers", "SupplierId", "1001");
        assertEquals("陈静", ErpServer.str(supplier, "Linker"));
        assertEquals("个人", ErpServer.str(supplier, "SupplierType"));
        assertEquals(NEW_PHONE, ErpServer.str(supplier, "SupUserID"));
        // Changing the login phone also changes the stored account preference.
        assertEquals(NEW_PHONE, PreferenceUtils.getPrefString(context, "preference_account", ""));
        info = open(home, R.id.tv_my_info, MyInfoActivity.class);
        // The screen is reopened after the save and still labels the name field as an
        // individual's.
        assertEquals("姓名：", text(info, R.id.tv_name_title));
    }

    @Test
    public void bidsOnAnOpenTender() throws Exception {
        SupplierMainActivity home = home();
        CurrentBiddingActivity current = open(home, R.id.tv_current_bidding, CurrentBiddingActivity.class);
        // Of the three seeded tenders, only P4001 is offered on the open-tender list.
        List<String> tenders = column(current, R.id.tv_purchaseId);
        assertTrue(tenders.contains("P4001"));
        assertFalse(tenders.contains("P4002"));
        assertFalse(tenders.contains("P4003"));

        // The dialog is opened from the row whose tender id is P4001.
        AlertDialog dialog = bidDialog(row(current, tenders.indexOf("P4001")));
        type(dialog, R.id.et_supplyQuantity, "300");
        type(dialog, R.id.et_price, "79.5");
        type(dialog, R.id.et_tax, "13");
        assertEquals("投标成功，请等待审核！", tap(dialog.findViewById(R.id.btn_submit)));

        // The bid is looked up by the SupplierOrderNo that the server gave it, TB4003.
        JsonObject bid = server.find("bids", "SupplierOrderNo", "TB4003");
        assertEquals("P4001", ErpServer.str(bid, "PurchaseOrderNo"));
        assertEquals("1001", ErpServer.str(bid, "SupplierId"));
        assertEquals(79.5, bid.get("Price").getAsDouble(), 0);

        // The same bid must show in both the current and the history lists of the supplier's bids.
        MyCurrentBiddingActivity mine = open(home, R.id.tv_my_current_bidding, MyCurrentBiddingActivity.class);
        assertTrue(column(mine, R.id.tv_price).contains("79.5"));
        MyHistoryBiddingActivity history = open(home, R.id.tv_my_history_bidding, MyHistoryBiddingActivity.class);
        assertTrue(column(history, R.id.tv_price).contains("79.5"));
    }

    @Test
    public void bidRefusesAnEmptyQuantityAndAPriceThatIsNoNumber() throws Exception {
        CurrentBiddingActivity current = open(home(), R.id.tv_current_bidding, CurrentBiddingActivity.class);
        View row = row(current, column(current, R.id.tv_purchaseId).indexOf("P4001"));
        // Only the price is filled, so the quantity check is the one that fires first.
        AlertDialog dialog = bidDialog(row);
        type(dialog, R.id.et_price, "79.5");
        assertEquals("请输入供应数量！", tap(dialog.findViewById(R.id.btn_submit)));

        type(dialog, R.id.et_supplyQuantity, "300");
        type(dialog, R.id.et_price, "八十");
        assertEquals("供应数量、单价、运费须为数字，税率须为整数", tap(dialog.findViewById(R.id.btn_submit)));
        // Neither refused attempt stored a bid.
        assertNull(server.find("bids", "SupplierOrderNo", "TB4003"));
    }

    @Test
    public void changesMyCurrentBid() throws Exception {
        MyCurrentBiddingActivity mine = open(home(), R.id.tv_my_current_bidding, MyCurrentBiddingActivity.class);
        assertFalse(column(mine, R.id.tv_materialName).contains("机制砂"));

        // The bid is picked by its shown price 82.0, and the dialog opens filled with that bid's
        // quantity.
        AlertDialog dialog = bidDialog(row(mine, column(mine, R.id.tv_price).indexOf("82.0")));
        assertEquals("500.0", text(dialog, R.id.et_supplyQuantity));
        type(dialog, R.id.et_price, "80");
        assertEquals("投标信息修改成功，请等待审核！", tap(dialog.findViewById(R.id.btn_submit)));
        // The reply and the list reload are handled before the price column is read again.
        answered();

        assertEquals(80, server.find("bids", "SupplierOrderNo", "TB4002").get("Price").getAsDouble(), 0);
        assertTrue(column(mine, R.id.tv_price).contains("80.0"));
        assertFalse(column(mine, R.id.tv_price).contains("82.0"));
    }

    @Test
    public void bidChangeIsRefusedOnceTheTenderHasClosed() throws Exception {
        MyCurrentBiddingActivity mine = open(home(), R.id.tv_my_current_bidding, MyCurrentBiddingActivity.class);
        AlertDialog dialog = bidDialog(row(mine, column(mine, R.id.tv_price).indexOf("82.0")));
        // The tender's EndTime is changed only after the dialog is open, so the check runs against
        // the changed row at submit time.
        server.find("tenders", "PurchaseId", "P4001").addProperty("EndTime", "2026-01-31 18:00:00");
        type(dialog, R.id.et_price, "80");
        assertEquals("该招标已结束", tap(dialog.findViewById(R.id.btn_submit)));
        // The refused change left the stored price at 82.
        assertEquals(82, server.find("bids", "SupplierOrderNo", "TB4002").get("Price").getAsDouble(), 0);
    }

    @Test
    public void showsMyBidHistoryInARange() throws Exception {
        MyHistoryBiddingActivity history = open(home(), R.id.tv_my_history_bidding, MyHistoryBiddingActivity.class);
        range(history, "2026-10-01 00:00", "2026-10-31 23:59");
        assertEquals("[机制砂]", column(history, R.id.tv_materialName).toString());
        assertEquals("[未审核]", column(history, R.id.tv_state).toString());

        // A start later than the end is refused with a toast instead of a query.
        range(history, "2026-11-01 00:00", "2026-10-01 00:00");
        assertEquals("开始日期不能大于结束日期!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheApprovedTendersOfARange() throws Exception {
        HistoryBiddingActivity history = open(home(), R.id.tv_history_bidding, HistoryBiddingActivity.class);
        range(history, "2026-01-01 00:00", "2026-01-31 23:59");
        List<String> tenders = column(history, R.id.tv_purchaseId);
        assertTrue(tenders.contains("P4001"));
        assertFalse(tenders.contains("P4003"));
        // History rows hide the bid link, so no bid can be placed from them.
        assertEquals(View.GONE, row(history, tenders.indexOf("P4001")).findViewById(R.id.tv_bidding).getVisibility());
    }

    @Test
    public void showsMyDeliveriesDownToOneWeighIn() throws Exception {
        MyDeliveryActivity delivery = open(home(), R.id.tv_my_delivery, MyDeliveryActivity.class);
        range(delivery, "2026-11-01 00:00", "2026-11-30 23:59");
        List<String> lines = column(delivery, R.id.tv_ContractDetailId);
        // The November range leaves out contract line HT4001-02.
        assertFalse(lines.contains("HT4001-02"));
        View line = row(delivery, lines.indexOf("HT4001-01"));
        assertEquals("58.0", text(line, R.id.tv_sumweight));
        assertEquals("4930.0", text(line, R.id.tv_TotalMoney));

        // Each level opens the next from its row's tv_detail link: line, then weigh-ins, then the
        // single weigh-in record.
        MyDeliveryDetailListActivity detailList = open(delivery, line.findViewById(R.id.tv_detail), MyDeliveryDetailListActivity.class);
        range(detailList, "2026-11-01 00:00", "2026-11-30 23:59");
        assertEquals("[W4001, W4002]", column(detailList, R.id.tv_MaterialInID).toString());

        MyDeliveryDetailActivity detail = open(detailList, row(detailList, 0).findViewById(R.id.tv_detail),
                MyDeliveryDetailActivity.class);
        View record = row(detail, 0);
        assertEquals("鄂A12345", text(record, R.id.tv_CarId));
        assertEquals("45", text(record, R.id.tv_GrossWeight));
        assertEquals("30", text(record, R.id.tv_MaterialWeight));
    }

    @Test
    public void entriesThatNeedTheSupplierRecordWaitForIt() throws Exception {
        // Every my-info request now fails, so the home screen never gets its supplier record.
        server.on(APIAction.GET_MY_INFO_URL, req -> {
            throw new RuntimeException("supplier record not served");
        });
        SupplierMainActivity home = home();
        for (int entry : new int[]{R.id.tv_current_bidding, R.id.tv_my_current_bidding, R.id.tv_my_history_bidding, R.id.tv_my_delivery}) {
            assertEquals("未获取到供应商信息！", tap(home, entry));
            // Each of the four entries refuses with the same toast and starts no screen.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void logsOutToTheLoginForm() throws Exception {
        logOut(home());
    }

    // ---- helpers ----

    /** Signed in as the seed supplier, on the home screen with its supplier record loaded. */
    private SupplierMainActivity home() throws Exception {
        // Account index 1 is the seed supplier, the same account whose phone the SMS tests use.
        SupplierMainActivity home = (SupplierMainActivity) signInAs(1);
        answered();
        return home;
    }

    private RegisterActivity openRegister() throws Exception {
        RegisterUserTypeActivity userType = open(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                R.id.tv_register, RegisterUserTypeActivity.class);
        // The personal type leads to the individual form.
        return open(userType, R.id.btn_personal, RegisterActivity.class);
    }

    /**
     * Fills every field with valid values, so a test can blank one field to hit one check.
     */
    private void fillRegistration(Activity register) {
        type(register, R.id.et_company_name, "刘洋");
        type(register, R.id.et_company_address, "洪山区珞喻路1号");
        type(register, R.id.et_linker, "刘洋");
        type(register, R.id.et_linker_phone, NEW_PHONE);
        type(register, R.id.et_bank, "工商银行洪山支行");
        type(register, R.id.et_bank_account, "6222000000000002");
        type(register, R.id.et_sup_fax, "420100199001010011");
        type(register, R.id.et_login_phone, NEW_PHONE);
        type(register, R.id.et_password, "abc123");
    }

    /** Taps the screen's send-code button for the phone and returns the code the SMS outlet sent. */
    private String sendCode(Activity screen, String phone) throws Exception {
        // The registration screen takes the phone in et_login_phone, while phone login takes it in
        // et_username.
        int phoneField = screen instanceof RegisterActivity ? R.id.et_login_phone : R.id.et_username;
        type(screen, phoneField, phone);
        if (!screen.findViewById(R.id.acb_send_code).isEnabled()) {
            // the button waits out its 60 s countdown before it sends again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        }
        assertEquals("验证码已发送", tap(screen, R.id.acb_send_code));
        JsonObject sms = null;
        // The last sms row is the latest sent, and it must be addressed to this phone.
        for (JsonElement row : server.table("sms")) {
            sms = row.getAsJsonObject();
        }
        assertEquals(phone, ErpServer.str(sms, "Phone"));
        return ErpServer.str(sms, "Code");
    }

    /** Taps the row's tv_bidding and returns the bid dialog it opened. */
    private AlertDialog bidDialog(View row) {
        row.findViewById(R.id.tv_bidding).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The quantity field confirms that the latest dialog is the bid dialog and not some other
        // one.
        assertNotNull(dialog.findViewById(R.id.et_supplyQuantity));
        return dialog;
    }

    /**
     * This and text are Dialog versions of the screen helpers; they look fields up in the dialog's
     * own views.
     */
    private static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }
}
