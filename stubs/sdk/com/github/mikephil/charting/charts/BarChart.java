package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's BarChart: a plain view that draws one bar per entry, rising from
 * zero and scaled to the largest y, in its data set's colour, with the x axis formatter's label for
 * the entry's x under it. Entries are placed by x, one slot per unit from the smallest to the
 * largest x. Without data it shows the no-data text. It neither animates nor zooms, so those
 * settings do nothing.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    /**
     * The no-data text starts out empty here, so a chart without data shows a blank view until
     * setNoDataText is called, unlike MPAndroidChart, whose default is a visible message.
     */
    private String noDataText = "";

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /**
     * Drops the data, so the no-data text shows.
     */
    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    minX = Math.min(minX, entry.getX());
                    maxX = Math.max(maxX, entry.getX());
                    maxY = Math.max(maxY, entry.getY());
                }
            }
        }
        if (minX > maxX) {
            canvas.drawText(noDataText, getWidth() / 2f,
                    getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            return;
        }
        float labelHeight = textPaint.descent() - textPaint.ascent();
        float baseline = getHeight() - labelHeight * 1.5f;
        float top = labelHeight / 2;
        float slotWidth = getWidth() / ((int) (maxX - minX) + 1f);
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float centre = (entry.getX() - minX + 0.5f) * slotWidth;
                if (maxY > 0 && entry.getY() > 0) {
                    float barTop = baseline - (baseline - top) * entry.getY() / maxY;
                    canvas.drawRect(centre - slotWidth * 0.35f, barTop, centre + slotWidth * 0.35f,
                            baseline, barPaint);
                }
                String label = formatter != null
                        ? formatter.getFormattedValue(entry.getX(), xAxis)
                        : String.valueOf(entry.getX());
                canvas.drawText(label, centre, baseline + labelHeight - textPaint.descent(), textPaint);
            }
        }
    }
}
