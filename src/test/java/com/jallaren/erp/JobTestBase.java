package com.jallaren.erp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.adapter.TabFragmentPagerAdapter;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh web API stand-in (from seed.json) per test, the app pointed at it, a wait
 * for the stand-in's answers, sign-in through LoginActivity and logout, and the steps the tests share: opening
 * the screen a tap starts, the tabs, date range and rows of a list, texts, toasts and the confirm dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /** The seed users (account, password) by user type: 1 supplier, 2 admin, 3 customer, 4 driver (see seed.json). */
    protected static final String[][] ACCOUNTS = {null, {"13800000001", "123456"}, {"admin", "123456"},
            {"kh001", "123456"}, {"sj001", "123456"}};

    protected ErpServer server;
    protected Context context;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so every test starts from the seed data.
        server = new ErpServer();
        context = RuntimeEnvironment.getApplication();
        // Set before any screen is built, so every request of the test goes to this server.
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
            // Runs the tasks posted to the main looper, where OkHttpHelper delivers answers; the
            // requests themselves run on OkHttp threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A real sleep, because the answer comes from other threads the looper cannot run.
            Thread.sleep(20);
        }
    }

    /** Opens LoginActivity, fills in role, account and password, taps 登录, and waits for a started screen or a toast. */
    protected LoginActivity login(int userType, String account, String password) throws Exception {
        // Cleared first so a toast from an earlier step does not end the wait.
        ShadowToast.reset();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RadioGroup userTypes = activity.findViewById(R.id.rg_user_type);
        // The radio buttons are in user-type order, so type 1 is child 0.
        userTypes.check(userTypes.getChildAt(userType - 1).getId());
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // A failed sign-in shows a toast and starts nothing, which started() then reports.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Signs in as the seed user of the role and returns the home screen built from the intent LoginActivity started. */
    protected Activity signInAs(int userType) throws Exception {
        // ACCOUNTS[0] is null, so userType indexes it directly from 1 to 4.
        return started(login(userType, ACCOUNTS[userType][0], ACCOUNTS[userType][1]));
    }

    /** Taps 退出 on the home screen and confirms: the login form comes back and does not sign in by itself. */
    protected LoginActivity logOut(Activity home) throws Exception {
        home.findViewById(R.id.iv_exit).performClick();
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity form = open(home, LoginActivity.class);
        // The default is true, so the assertion fails unless logout wrote false.
        assertFalse(PreferenceUtils.getPrefBoolean(context, "preference_login_success", true));
        // Lets the form's own requests finish; a login that restarts by itself would start a
        // screen here.
        answered();
        assertNull(shadowOf(form).getNextStartedActivity());
        return form;
    }

    /** Runs the main looper until no loading dialog shows, i.e. the stand-in has answered. */
    protected void answered() throws Exception {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only a showing ProgressDialog, the loading dialog, counts; alert dialogs do not
                // hold the wait.
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Builds the screen that the activity started last, which must be of the class. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected <T extends Activity> T open(Activity from, int viewId, Class<T> screen) throws Exception {
        return open(from, from.findViewById(viewId), screen);
    }

    /** Taps the view, builds the screen it started, which must be of the class, and waits for its answer. */
    protected <T extends Activity> T open(Activity from, View view, Class<T> screen) throws Exception {
        view.performClick();
        T activity = open(from, screen);
        answered();
        return activity;
    }

    /** Taps the view and builds the screen it starts (after a permission check, when there is one). */
    protected Activity open(final Activity from, int viewId) throws Exception {
        // Cleared so only a toast from this tap, such as a denied permission, ends the wait.
        ShadowToast.reset();
        from.findViewById(viewId).performClick();
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return started(from);
    }

    /** Builds the screen the activity started last. */
    protected Activity started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // The last toast usually says why nothing started, e.g. a failed sign-in.
            throw new AssertionError("no screen started: " + ShadowToast.getTextOfLatestToast());
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Kept so backTo can pause and resume the screen; screens built by open(...) are not kept,
        // and backTo on them throws NullPointerException.
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Comes back to the screen, as when the one it started has finished. */
    protected void backTo(Activity activity) {
        // Pausing and then resuming runs the screen's onResume, as when coming back to it.
        controllers.get(activity).pause().resume();
    }

    /** Taps 确定 on the AlertDialog now shown. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected String tap(Activity screen, int viewId) throws Exception {
        return tap(screen.findViewById(viewId));
    }

    /** Taps the view, waits for the answer and returns the toast shown (null if none). */
    protected String tap(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        answered();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Shows the tab of a tabbed screen and returns its fragment's view. */
    protected View tab(Activity host, int index) throws Exception {
        ViewPager pager = host.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Waits for this fragment's view, which works only if getItem returns the instance the
        // pager shows.
        final Fragment fragment = ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    protected void range(Activity screen, String begin, String end) throws Exception {
        range(screen.getWindow().getDecorView(), begin, end);
    }

    /** Enters the range as the date pickers would, taps 查询 and waits for the answer. */
    protected void range(View screen, String begin, String end) throws Exception {
        ((TextView) screen.findViewById(R.id.actv_start_date_time)).setText(begin);
        ((TextView) screen.findViewById(R.id.actv_end_date_time)).setText(end);
        tap(screen.findViewById(R.id.btn_query));
    }

    protected void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next waitForToast needs a new toast, even one with the same text.
        ShadowToast.reset();
    }

    protected static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with a footer wraps its adapter; the inner adapter counts data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static int count(Activity activity) {
        return count(activity.getWindow().getDecorView());
    }

    /** How many rows the lv_data list shows (0 while it is hidden). */
    protected static int count(View root) {
        ListView list = root.findViewById(R.id.lv_data);
        return list.getVisibility() == View.VISIBLE ? adapter(list).getCount() : 0;
    }

    protected static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    /** Row of the lv_data list, as the adapter makes it. */
    protected static View row(View root, int position) {
        ListView list = root.findViewById(R.id.lv_data);
        // With no convertView the adapter builds a fresh row on each call, filled from the current
        // data.
        return adapter(list).getView(position, null, list);
    }

    protected static List<String> column(Activity activity, int id) {
        return column(activity.getWindow().getDecorView(), id);
    }

    /** The texts the view id shows in the rows of the lv_data list. */
    protected static List<String> column(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(root); i++) {
            texts.add(text(row(root, i), id));
        }
        return texts;
    }

    /** Taps the view of one list row, as the row is drawn. */
    protected static void tapInRow(ListView list, int position, int viewId) {
        // Uses the list's own adapter, so with a header the position counts header views too,
        // unlike row().
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
