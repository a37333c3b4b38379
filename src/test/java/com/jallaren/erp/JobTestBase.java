package com.jallaren.erp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh web API stand-in (from seed.json) per test, the app pointed at it, a wait
 * for the stand-in's answers, and sign-in through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** The seed users (account, password) by user type: 1 supplier, 2 admin, 3 customer, 4 driver (see seed.json). */
    protected static final String[][] ACCOUNTS = {null, {"13800000001", "123456"}, {"admin", "123456"},
            {"kh001", "123456"}, {"sj001", "123456"}};

    protected ErpServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new ErpServer();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setPrefString(context, "preference_ip_address", server.getAddress());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where the app gets its answers) until the condition holds; fails after 10 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Opens LoginActivity, fills in role, account and password, taps 登录, and waits for a started screen or a toast. */
    protected LoginActivity login(int userType, String account, String password) throws Exception {
        ShadowToast.reset();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RadioGroup userTypes = activity.findViewById(R.id.rg_user_type);
        userTypes.check(userTypes.getChildAt(userType - 1).getId());
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Signs in as the seed user of the role and returns the home screen built from the intent LoginActivity started. */
    protected Activity signInAs(int userType) throws Exception {
        LoginActivity login = login(userType, ACCOUNTS[userType][0], ACCOUNTS[userType][1]);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertNotNull("no home screen: " + ShadowToast.getTextOfLatestToast(), intent);
        Class<? extends Activity> home = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(home, intent).setup().get();
    }
}
