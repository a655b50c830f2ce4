/* Stand-in for MPAndroidChart, which is not served here: only what this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Keeps its data and draws the points, in order, as one plain line, with each x label below its point. */
public class LineChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /**
     * Ignores its argument in this stub, whereas MPAndroidChart's chart turns touch handling on or
     * off with it.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Also ignored here, unlike the library, where it switches pinch zoom.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Only redraws in this stub; the library animates the values in over the given milliseconds.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineDataSet dataSet = data.getDataSetByIndex(0);
        int count = dataSet.getEntryCount();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, dataSet.getEntryForIndex(i).getY());
            max = Math.max(max, dataSet.getEntryForIndex(i).getY());
        }
        float range = max > min ? max - min : 1f;
        float labelSpace = 40f;
        Path line = new Path();
        paint.setColor(Color.WHITE);
        paint.setTextSize(14f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            float x = getWidth() * (i + 1f) / (count + 1f);
            float y = labelSpace + (getHeight() - 3 * labelSpace) * (max - entry.getY()) / range;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            // Labels alternate between two rows so that neighbours do not overlap.
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), x, getHeight() - 6 - (i % 2) * 18, paint);
        }
        paint.setColor(dataSet.getColor());
        paint.setStrokeWidth(dataSet.getLineWidth());
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
