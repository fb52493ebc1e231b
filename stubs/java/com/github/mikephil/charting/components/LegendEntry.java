// Stands in for MPAndroidChart 3.1.0's LegendEntry (one legend row: a colour and its label).
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public int formColor;

    public LegendEntry() {
    }
}
