package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart's AxisBase: the settings shared by the x and y axes. The stand-in
 * BarChart draws no grid and its bars rise from zero, so the grid and minimum settings do nothing.
 */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        // Null until set, unlike MPAndroidChart, which then returns a default formatter.
        return valueFormatter;
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setAxisMinimum(float axisMinimum) {
    }
}
