package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase: a chart part that can be switched off. The stand-in
 * BarChart draws none of these parts, so switching them does nothing.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
