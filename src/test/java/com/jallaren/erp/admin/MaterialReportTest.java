/*
 * Checks the admin's four material reports, each opened from a home tile: stock charts, intake
 * totals, use totals, and opening and closing balances. The three list reports each have a two-tab
 * pager. query shows a tab, waits for its first load, sets a date range through the inherited
 * range helper and waits for the answer; row then joins the chosen TextViews of one row into a
 * single string. The chart test detects a refresh by object identity: it waits until each chart's
 * BarData is replaced. The last test swaps the start and end dates on every tab and expects the
 * validation toast each time.
 */
package com.jallaren.erp.admin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.jallaren.erp.JobTestBase;
import com.jallaren.erp.R;
import com.jallaren.erp.activity.admin.MaterialExistActivity;
import com.jallaren.erp.activity.admin.MaterialInListActivity;
import com.jallaren.erp.activity.admin.MaterialInUsedExistListActivity;
import com.jallaren.erp.activity.admin.MaterialUsedListActivity;
import com.jallaren.erp.activity.supplier.MyDeliveryDetailListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin's material reports, from the home screen's tiles, over the seed's positions (materialstock),
 * weigh-ins (weighins) and use records (materialuse) of October and November 2026.
 */
public class MaterialReportTest extends JobTestBase {

    /**
     * Both bounds use the minute format the date pickers write; passing END as the start gives a
     * reversed range.
     */
    private static final String BEGIN = "2026-11-01 00:00";
    private static final String END = "2026-11-10 00:00";

    @Test
    public void stockChartsShowTheCurrentStockByNameSpecAndPosition() throws Exception {
        final MaterialExistActivity screen = open(signInAs(2), R.id.tv_material_exist, MaterialExistActivity.class);
        // The order fixes the index each chart has in waitForCharts and in the asserts: 0 name, 1
        // spec, 2 position.
        final BarChart[] charts = {screen.findViewById(R.id.bc_material_name), screen.findViewById(R.id.bc_material_spec),
                screen.findViewById(R.id.bc_position)};
        // An array of nulls as the previous data means any loaded data counts as new.
        BarData[] shown = waitForCharts(charts, new BarData[3]);
        assertEquals("碎石=326.0 机制砂=90.0 水泥=87.0 粉煤灰=35.0", bars(charts[0]));
        // Bars come in the reply's order, not by height: 165 comes before 90, and 161 comes after
        // 87.
        assertEquals("5-10mm=165.0 中砂=90.0 P.O42.5=87.0 5-25mm=161.0 Ⅱ级=35.0", bars(charts[1]));
        assertEquals("1号料仓=115.0 2号料仓=90.0 1号水泥仓=87.0 3号料仓=161.0 2号粉煤灰仓=35.0 4号料仓=50.0", bars(charts[2]));

        // A weigh-in of 10 into position C02 (机制砂 中砂), then a pull to refresh.
        JsonObject weighin = new JsonObject();
        weighin.addProperty("MaterialInID", "W7901");
        weighin.addProperty("PositionId", "C02");
        weighin.addProperty("MaterialWeight", 10);
        weighin.addProperty("GrossTime", "2026-11-25 08:00:00");
        // Holds the server object's monitor while adding the row, so any code that also locks on
        // it never sees a half-added row.
        synchronized (server) {
            server.table("weighins").add(weighin);
        }
        // onRefresh is the pull-to-refresh callback, called directly here.
        screen.onRefresh();
        // Passing the data read earlier makes the wait hold until all three charts have been
        // replaced.
        waitForCharts(charts, shown);
        // Only the bars that include C02 rise by the 10 weighed in: 90 becomes 100 for 机制砂, 中砂 and
        // 2号料仓.
        assertEquals("碎石=326.0 机制砂=100.0 水泥=87.0 粉煤灰=35.0", bars(charts[0]));
        assertEquals("5-10mm=165.0 中砂=100.0 P.O42.5=87.0 5-25mm=161.0 Ⅱ级=35.0", bars(charts[1]));
        assertEquals("1号料仓=115.0 2号料仓=100.0 1号水泥仓=87.0 3号料仓=161.0 2号粉煤灰仓=35.0 4号料仓=50.0", bars(charts[2]));
    }

    @Test
    public void intakeTabsSumTheWeighInsPerMaterialAndListThemPerContractLine() throws Exception {
        MaterialInListActivity screen = open(signInAs(2), R.id.tv_material_in, MaterialInListActivity.class);
        int[] total = {R.id.tv_MaterialCode, R.id.tv_MaterialName, R.id.tv_ProductSpec, R.id.tv_weighttotal, R.id.tv_Unit};
        View tab = query(screen, 0, BEGIN, END);
        assertEquals(3, count(tab));
        // SS0510 has an empty unit; the trailing space this leaves is dropped by trim, so the row
        // has four fields.
        assertEquals("SS0510 碎石 5-10mm 30.0", row(tab, 0, total));
        assertEquals("M5003 水泥 P.O42.5 35.0 吨", row(tab, 1, total));
        assertEquals("M5001 碎石 5-25mm 40.0 吨", row(tab, 2, total));

        tab = query(screen, 1, BEGIN, END);
        int[] line = {R.id.tv_ContractDetailId, R.id.tv_SupplierName, R.id.tv_MaterialName, R.id.tv_OrderNum, R.id.tv_sumweight,
                R.id.tv_TotalMoney};
        assertEquals(3, count(tab));
        assertEquals("HT4001-01 青山砂石有限公司 碎石 1000 30.0 2550.0", row(tab, 0, line));
        assertEquals("HT7001-01 黄石建材贸易公司 水泥 500 35.0 14700.0", row(tab, 1, line));
        assertEquals("HT7001-02 黄石建材贸易公司 碎石 1000 40.0 3520.0", row(tab, 2, line));

        ListView list = tab.findViewById(R.id.lv_data);
        // The row view is built fresh through getView, so the click runs the listener the adapter
        // attaches for row 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_detail).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyDeliveryDetailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HT4001-01", intent.getStringExtra("ContractDetailId"));
        // The supplier id travels with the contract line and comes from that row's data.
        assertEquals("1001", intent.getStringExtra("SupplierId"));
    }

    @Test
    public void useTabsSumTheUseRecordsPerMaterialAndPerSiloAndStation() throws Exception {
        MaterialUsedListActivity screen = open(signInAs(2), R.id.tv_material_used, MaterialUsedListActivity.class);
        int[] total = {R.id.tv_MaterialCode, R.id.tv_MaterialName, R.id.tv_MaterialSpec, R.id.tv_DesignDosage,
                R.id.tv_ActualDosage, R.id.tv_SubNum, R.id.tv_Inaccuracy};
        View tab = query(screen, 0, BEGIN, END);
        assertEquals(5, count(tab));
        assertEquals("SS0510 碎石 5-10mm 32.0 33.0 0.0 33.0", row(tab, 0, total));
        assertEquals("M5001 碎石 5-25mm 30.0 29.0 1.0 29.0", row(tab, 3, total));

        tab = query(screen, 1, BEGIN, END);
        int[] detail = {R.id.tv_MaterialCode, R.id.tv_SiloCode, R.id.tv_SiloName, R.id.tv_StationNum, R.id.tv_DesignDosage,
                R.id.tv_ActualDosage};
        assertEquals(6, count(tab));
        // The same material and silo are split by station: 21 + 12 = 33, which matches SS0510's
        // actual dosage on the totals tab.
        assertEquals("SS0510 C01 1号料仓 1 20.0 21.0", row(tab, 0, detail));
        assertEquals("SS0510 C01 1号料仓 2 12.0 12.0", row(tab, 5, detail));
    }

    @Test
    public void balanceTabsShowOpeningIntakeUseAndClosingStock() throws Exception {
        MaterialInUsedExistListActivity screen = open(signInAs(2), R.id.tv_material_in_used_exist,
                MaterialInUsedExistListActivity.class);
        int[] total = {R.id.tv_MaterialCode, R.id.tv_MaterialName, R.id.tv_ActualStock, R.id.tv_ActualNum, R.id.tv_MoreStock,
                R.id.tv_StartNum, R.id.tv_InNum, R.id.tv_UsedNum, R.id.tv_EndNum};
        View tab = query(screen, 0, BEGIN, END);
        // MoreStock −5.0 is ActualNum minus ActualStock (150 − 155); the end stock is start + in −
        // used, 150 + 30 − 33 = 147.
        assertEquals(5, count(tab));
        // Positions C01 and P7203: counted 100 + 50 on 10-01, in 30 (W4001), used 21 + 12.
        assertEquals("SS0510 碎石 155.0 150.0 -5.0 150.0 30.0 33.0 147.0", row(tab, 0, total));
        // Position C02: counted 80, then in 25 (W4003, 10-02) before the range, used 15 in it.
        assertEquals("JZS01 机制砂 80.0 80.0 0.0 105.0 0.0 15.0 90.0", row(tab, 1, total));

        tab = query(screen, 1, BEGIN, END);
        int[] detail = {R.id.tv_MixNo, R.id.tv_PositionID, R.id.tv_PositionName, R.id.tv_MaterialCode, R.id.tv_StartNum,
                R.id.tv_InNum, R.id.tv_UsedNum, R.id.tv_EndNum};
        assertEquals(6, count(tab));
        // Per position, end = start + in − used: 100 + 30 − 33 = 97 for C01, and 60 + 35 − 8 = 87
        // for P7103, the 87 shown for 水泥 in the stock charts.
        assertEquals("1 C01 1号料仓 SS0510 100.0 30.0 33.0 97.0", row(tab, 0, detail));
        assertEquals("1 P7103 1号水泥仓 M5003 60.0 35.0 8.0 87.0", row(tab, 2, detail));
        // P7203 has no intake or use in the range, so its end stock equals its start.
        assertEquals("2 P7203 4号料仓 SS0510 50.0 0.0 0.0 50.0", row(tab, 5, detail));
    }

    @Test
    public void aStartAfterTheEndShowsTheScreensMessageOnEveryTab() throws Exception {
        Activity home = signInAs(2);
        for (Activity screen : new Activity[]{open(home, R.id.tv_material_in, MaterialInListActivity.class),
                open(home, R.id.tv_material_used, MaterialUsedListActivity.class),
                open(home, R.id.tv_material_in_used_exist, MaterialInUsedExistListActivity.class)}) {
            for (int tab = 0; tab < 2; tab++) {
                // The dates are reversed, and the toast is read after each of the six tab queries.
                query(screen, tab, END, BEGIN);
                assertEquals("开始日期不能大于结束日期!", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Waits until each chart shows data other than the given; returns the data shown. */
    private BarData[] waitForCharts(final BarChart[] charts, final BarData[] before) throws Exception {
        waitFor(() -> {
            for (int i = 0; i < charts.length; i++) {
                // Returns false while any chart has no data or still holds the object it had
                // before.
                if (charts[i].getData() == null || charts[i].getData() == before[i]) {
                    return false;
                }
            }
            return true;
        });
        // Always reads exactly three charts, matching the three-element arrays passed in.
        return new BarData[]{charts[0].getData(), charts[1].getData(), charts[2].getData()};
    }

    /** The chart's bars as "label=height", in order. */
    private static String bars(BarChart chart) {
        StringBuilder text = new StringBuilder();
        // Only the first data set is read.
        for (BarEntry entry : chart.getData().getDataSets().get(0).getEntries()) {
            // Entries store x as a number; the axis formatter turns it into the bar's label.
            text.append(' ').append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                    .append('=').append(entry.getY());
        }
        // trim removes the space added before the first label.
        return text.toString().trim();
    }

    /**
     * Shows the tab of the host's pager, waits for its first load, picks the range (as the date pickers write it),
     * taps 查询 and waits for the answer; returns the tab's view.
     */
    private View query(Activity host, int tab, String begin, String end) throws Exception {
        View view = tab(host, tab);
        // The initial load is awaited first, so its reply cannot be taken as the answer to the
        // range query.
        answered();
        range(view, begin, end);
        return view;
    }

    /** The texts of the views in row i of the tab's list, space-separated. */
    private static String row(View tab, int i, int... ids) {
        // Calls the inherited two-argument row, which returns the row's view.
        View row = row(tab, i);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(' ').append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString().trim();
    }
}
