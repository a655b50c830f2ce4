/* Stand-in for MPAndroidChart, which is not served here: only what this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** Keeps the formatter that names each x value; the other settings are accepted and ignored. */
public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private IndexAxisValueFormatter valueFormatter;

    public void setTextColor(int color) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
