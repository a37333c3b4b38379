package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. The stand-in BarChart draws no legend.
 */
public class Legend extends ComponentBase {
}
