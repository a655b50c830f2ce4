/* Stand-in for MPAndroidChart, which is not served here: only what this app calls. */
package com.github.mikephil.charting.data;

public class LineData {

    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
