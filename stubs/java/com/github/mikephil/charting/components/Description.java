/* Stand-in for MPAndroidChart, which is not served here: only what this app calls. */
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
