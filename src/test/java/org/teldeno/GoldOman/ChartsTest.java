/*
 * Walks from the launcher's Charts menu to the chart list and into both chart kinds: the OMR line
 * chart built from Global.ArrCURRENCYChartsData, and the USD image chart, whose picture comes from
 * a background download that runTasks runs and which zooms by pinch. The helpers click grid items
 * and build synthetic two-finger events, and each chart test also checks that Up leads back to the
 * chart list.
 */
package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.core.app.NavUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChartsTest extends AppTestBase {

    /**
     * Clicks with a null view and the position reused as the id; the caller then picks up the
     * started chart screen with startNext.
     */
    private static GridView openItem(ChartOptionsActivity options, int position) {
        GridView grid = options.findViewById(R.id.gridView1);
        grid.performItemClick(null, position, position);
        return grid;
    }

    /**
     * Checks the parent declared for the chart screen, since the Up click itself only has to run
     * without error here.
     */
    private static void assertUpGoesToTheChartList(android.app.Activity chart) {
        shadowOf(chart).clickMenuItem(android.R.id.home);
        assertEquals(ChartOptionsActivity.class.getName(), NavUtils.getParentActivityIntent(chart).getComponent().getClassName());
    }

    /**
     * Builds an event with pointer ids 0 and 1 on the line y = 100, the first at x = 10 and the
     * second span pixels to its right; the remaining arguments are meta and button state 0,
     * precision 1 for x and y, and zero device, edge flags, source and flags.
     */
    private static MotionEvent twoFingers(long downTime, long time, int action, float span) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        properties[1].id = 1;
        coords[0].x = 10;
        coords[1].x = 10 + span;
        coords[0].y = coords[1].y = 100;
        return MotionEvent.obtain(downTime, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers that spread from 200 to 1200 pixels apart, six times the first zoom. */
    private static void pinchOut(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Pointer index 1 goes in the action's index bits, marking the second finger as the one
        // that went down.
        view.dispatchTouchEvent(twoFingers(down, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        // Ten moves, 20 ms apart, widen the span to 300, 400 and so on up to 1200; that sixfold
        // spread passes the view's zoom limit, so the test can see the clamp.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(twoFingers(down, down + 20 * step, MotionEvent.ACTION_MOVE, 200 + 100 * step));
        }
    }

    @Test
    public void chartsListCurrencyChartsAndDrawTheChosenCaratOverTheDatedRows() {
        GoldRatesActivity rates = startWithRates();
        shadowOf(rates).clickMenuItem(R.id.action_charts);
        ChartOptionsActivity options = startNext(rates, ChartOptionsActivity.class);

        // Position 1 is the 22 carat chart; position p reads column p + 1 of each chart row,
        // column 0 being the date, so here column 2.
        GridView grid = openItem(options, 1);
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("6 Carat", grid.getAdapter().getItem(6));
        ChartCURRENCYShowActivity chart = startNext(options, ChartCURRENCYShowActivity.class);
        LineChart line = chart.findViewById(R.id.chart);
        LineDataSet points = line.getData().getDataSetByIndex(0);
        IndexAxisValueFormatter dates = line.getXAxis().getValueFormatter();
        assertEquals("22 Carat - OMR", chart.getTitle().toString());
        assertEquals(10, points.getEntryCount());
        // Points run oldest first: index 9 is row 0, December17, with 22-carat value 50.6, and
        // index 0 is row 9, December8; labels keep the month's first three letters and the day.
        assertEquals(50.6f, points.getEntryForIndex(9).getY(), 0.001f);
        assertEquals("Dec17", dates.getFormattedValue(points.getEntryForIndex(9).getX()));
        assertEquals("Dec8", dates.getFormattedValue(points.getEntryForIndex(0).getX()));
        assertUpGoesToTheChartList(chart);

        options.findViewById(R.id.buttonChartsUSD).performClick();
        // The USD button swaps the list of the same grid, still seven items.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("Live Gold Price", grid.getAdapter().getItem(0));
    }

    @Test
    public void chartSkipsRowsWithoutADateAndKeepsItsPointsContiguous() {
        // Only rows 0 and 2 get a date; the other eight rows stay null.
        Global.ArrCURRENCYChartsData[0] = new String[] {"December17", "55.2", "50.6", "48.3", "41.4", "32.2", "23", "13.8"};
        Global.ArrCURRENCYChartsData[2] = new String[] {"December15", "54.86", "50.29", "48", "41.15", "32", "22.86", "13.72"};
        Intent fourteenCarat = new Intent().putExtra("CHART_SELECTED_1", 4);
        ChartCURRENCYShowActivity chart = Robolectric.buildActivity(ChartCURRENCYShowActivity.class, fourteenCarat).setup().get();

        LineChart line = chart.findViewById(R.id.chart);
        LineDataSet points = line.getData().getDataSetByIndex(0);
        assertEquals("14 Carat - OMR", chart.getTitle().toString());
        // The two dated rows become x = 1 and x = 2 with no gap for the empty row between them;
        // the older row 2 comes first, its 14-carat value in column 5 being 32.
        assertEquals(2, points.getEntryCount());
        assertEquals(1f, points.getEntryForIndex(0).getX(), 0);
        assertEquals(32f, points.getEntryForIndex(0).getY(), 0);
        assertEquals(2f, points.getEntryForIndex(1).getX(), 0);
        assertEquals("Dec17", line.getXAxis().getValueFormatter().getFormattedValue(2));
    }

    @Test
    public void usdChartDownloadsItsImageZoomsToFourAtMostAndShares() {
        ChartOptionsActivity options = Robolectric.buildActivity(ChartOptionsActivity.class).setup().get();
        options.findViewById(R.id.buttonChartsUSD).performClick();
        openItem(options, 3);
        ChartShowActivity chart = startNext(options, ChartShowActivity.class);
        // Runs the image download queued when the chart screen started, so the image view has its
        // drawable before the checks below.
        runTasks();

        TouchImageView image = (TouchImageView) ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(240, image.getDrawable().getIntrinsicWidth());
        pinchOut(image);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X holds the total zoom; 4 rather than 6 shows the pinch stopped at the limit.
        assertEquals(4f, values[Matrix.MSCALE_X], 0.001f);

        shadowOf(chart).clickMenuItem(R.id.action_share);
        // Share starts a chooser whose wrapped intent carries the text; item 3 of the USD list is
        // the six-month chart.
        Intent shared = shadowOf(chart).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Gold chart 6 Months - USD on "));
        assertTrue(text.endsWith("\nhttps://www.kitco.com/chart-images/LFgif/AU0182nyb.gif\n"));
        assertUpGoesToTheChartList(chart);
    }
}
