package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: entries drawn in one colour.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private int color = 0xFF8CEAFF;

    /**
     * The label would show only in the legend, which the stand-in BarChart does not draw.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        // Null entries stay null here; the library substitutes an empty list.
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
