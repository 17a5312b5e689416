/*
 * Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Description: the type
 * of LineChart.setDescription, which the app only ever clears with null.
 */
package com.github.mikephil.charting.components;

public class Description {
}
