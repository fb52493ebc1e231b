// Stands in for MPAndroidChart 3.1.0's Description (a chart's caption; this stand-in has no text to draw).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
