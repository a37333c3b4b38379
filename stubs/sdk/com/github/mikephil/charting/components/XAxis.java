package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis. The stand-in BarChart always draws the labels under the
 * bars, so the position is only kept.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
