/*
 * Fills the tasks and deliveries tables with dated rows, then checks the planned and delivered
 * totals the admin home shows. It also checks that a tile the account has no right to shows a
 * toast and starts nothing.
 */
package com.jallaren.erp.admin;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallaren.erp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AdminHomeTest extends TendersTestBase {

    @Test
    public void homeShowsPlannedAndDeliveredVolumesOfTodayTomorrowMonthAndYear() throws Exception {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(day.getTime());
        day.add(Calendar.DATE, 1);
        String tomorrow = format.format(day.getTime());
        // Another day of this month, a day of another month of this year, and a day of last year.
        String otherDayOfMonth = today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01");
        // January maps to February and every other month to January, with day 15; today 2026-01-20
        // gives 2026-02-15, which is the same year but a different month.
        String otherMonth = today.substring(0, 5) + (today.substring(5, 7).equals("01") ? "02" : "01") + "-15";
        // Same month and day one year earlier, for example 2026-03-10 gives 2025-03-10.
        String lastYear = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);
        JsonArray tasks = server.table("tasks");
        JsonArray deliveries = server.table("deliveries");
        while (tasks.size() > 0) tasks.remove(0);
        while (deliveries.size() > 0) deliveries.remove(0);
        // Both tables were emptied just above, so only these rows count toward the totals.
        tasks.add(row("TaskID", "T5001", "ProviderDate", today + " 08:00:00", "ProvideNum", "120"));
        tasks.add(row("TaskID", "T5002", "ProviderDate", today + " 14:00:00", "ProvideNum", "30.5"));
        tasks.add(row("TaskID", "T5003", "ProviderDate", tomorrow + " 08:00:00", "ProvideNum", "60"));
        deliveries.add(row("ShipID", "S5001", "ShipDate", today + " 09:10:00", "CubeNum", "8"));
        deliveries.add(row("ShipID", "S5002", "ShipDate", otherDayOfMonth + " 09:10:00", "CubeNum", "12"));
        deliveries.add(row("ShipID", "S5003", "ShipDate", otherMonth + " 09:10:00", "CubeNum", "10"));
        deliveries.add(row("ShipID", "S5004", "ShipDate", lastYear + " 09:10:00", "CubeNum", "99"));

        final Activity home = signInAs(2);
        // The test treats text in the year tile as the sign that the figures have arrived.
        waitFor(() -> text(home, R.id.tv_year).length() > 0);

        // Today's plan is 120 + 30.5 = 150.5; T5003 counts only toward tomorrow, as 60.
        assertEquals("150.5", text(home, R.id.tv_today_plan));
        assertEquals("60", text(home, R.id.tv_tomorrow_plan));
        // Delivered today is 8, this month 8 + 12 = 20, and this year 8 + 12 + 10 = 30; the 99 of
        // last year is in none of them.
        assertEquals("8", text(home, R.id.tv_today));
        assertEquals("20", text(home, R.id.tv_month));
        assertEquals("30", text(home, R.id.tv_year));
    }

    @Test
    public void aTileTheAccountLacksShowsTheMsgAndOpensNothing() throws Exception {
        // Signs in with user type 2 and account admin5, which the assertions expect to lack the
        // right behind this tile.
        Activity home = signIn(2, "admin5");
        // Reset so the latest toast can only come from the click.
        ShadowToast.reset();
        home.findViewById(R.id.tv_put_bidding).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("您没有原材料采购管理的新增权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException. Every
     * value is added as a JSON string, so "30.5" stays text.
     */
    private static JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
