package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis. The stand-in BarChart draws no y axis; bars rise from zero.
 */
public class YAxis extends AxisBase {
}
