/*
 * Checks sign-in through LoginActivity for each user type. Types 1 to 4 each reach their own home
 * activity, and the account, password, type and success flag are stored in preferences. A wrong
 * password leaves the form open and shows the server's text in a toast. A saved https address is
 * returned unchanged. While the success flag is still set, a new LoginActivity moves on to the
 * home screen by itself, and logging out then shows the account name again.
 */
package com.jallaren.erp;

import android.app.Activity;
import android.content.Intent;

import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.activity.admin.AdminMainActivity;
import com.jallaren.erp.activity.customer.CustomerMainActivity;
import com.jallaren.erp.activity.driver.DriverMainActivity;
import com.jallaren.erp.activity.supplier.SupplierMainActivity;
import com.jallaren.erp.api.APIAction;
import com.jallaren.erp.model.DriverLoginResponse;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends JobTestBase {

    @Test
    public void eachRoleSignsInToItsHomeScreen() throws Exception {
        // Index 0 is null so the array can be read directly by user type: 1 supplier, 2 admin, 3
        // customer, 4 driver.
        Class<?>[] homes = {null, SupplierMainActivity.class, AdminMainActivity.class, CustomerMainActivity.class,
                DriverMainActivity.class};
        for (int userType = 1; userType <= 4; userType++) {
            // The flag is cleared on each pass because, as the last test shows, a set flag makes
            // LoginActivity go on by itself with the previous account instead of the one typed for
            // this pass.
            PreferenceUtils.setPrefBoolean(context, "preference_login_success", false);
            Activity home = signInAs(userType);
            assertEquals(homes[userType], home.getClass());
            assertEquals(ACCOUNTS[userType][0], PreferenceUtils.getPrefString(context, "preference_account", ""));
            assertEquals(ACCOUNTS[userType][1], PreferenceUtils.getPrefString(context, "preference_password", ""));
            assertEquals(userType, PreferenceUtils.getPrefInt(context, "preference_login_user_type", 0));
            assertTrue(PreferenceUtils.getPrefBoolean(context, "preference_login_success", false));
            if (userType == 4) {
                // Only the driver pass reads a "driver" extra; its CarID must equal the CarID of
                // the drivers row whose DriverID is the driver account.
                DriverLoginResponse.DataBean driver = (DriverLoginResponse.DataBean) home.getIntent().getSerializableExtra("driver");
                assertEquals(ErpServer.str(server.find("drivers", "DriverID", ACCOUNTS[4][0]), "CarID"), driver.getCarID());
            }
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnTheForm() throws Exception {
        // Uses the admin type and a real admin account, so only the password is wrong.
        LoginActivity login = login(2, ACCOUNTS[2][0], "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No started activity and no finishing mean the form stays on screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.getPrefBoolean(context, "preference_login_success", false));
    }

    @Test
    public void savedHttpsAddressIsKept() {
        // The address is saved with its scheme, and getHostUrl is expected to return exactly that
        // string.
        PreferenceUtils.setPrefString(context, "preference_ip_address", "https://" + server.getAddress());
        assertEquals("https://" + server.getAddress(), APIAction.getHostUrl(context));
    }

    @Test
    public void nextStartSignsInByItselfUntilLogout() throws Exception {
        signInAs(2);
        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent intent = shadowOf(again).getNextStartedActivity();
        // Robolectric does not launch the started activity itself, so the admin home is built from
        // the captured intent.
        Activity home = Robolectric.buildActivity(AdminMainActivity.class, intent).setup().get();

        assertEquals(ACCOUNTS[2][0], text(logOut(home), R.id.et_username));
    }
}
