package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis. The stand-in BarChart always draws the labels under the
 * bars, so setting the position does nothing.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Labels stay below even without this call, though MPAndroidChart's x axis starts at the top.
     */
    public void setPosition(XAxisPosition position) {
    }
}
