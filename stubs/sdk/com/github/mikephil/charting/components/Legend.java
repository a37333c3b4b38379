package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. The stand-in BarChart draws no legend, so only the enabled
 * flag is kept.
 */
public class Legend extends ComponentBase {
}
