/*
 * Draws a line chart of one chosen column of the table in Global.ArrCURRENCYChartsData and shows
 * an ad that is requested once in onCreate. onCreate reads the column choice from the launching
 * intent into iSelectedChart, finds the chart view and calls setData. setData sets the title and
 * builds one point per labelled row, with the row's label text on the x axis. It then styles the
 * axes and starts a two-second animation. The action bar's Up button returns to the parent screen
 * with a slide transition.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class ChartCURRENCYShowActivity extends Activity {
    private LineChart lineChart;
    /** The native ad shown, destroyed with the screen. */
    private NativeAd nativeAd;

    /**
     * Column choice from 0 to 6, read from the intent extra "CHART_SELECTED_1". Values are read
     * from column iSelectedChart + 1, since column 0 holds the row label.
     */
    int iSelectedChart;

    /**
     * Needs lineChart found and iSelectedChart read first, as onCreate does before calling it.
     */
    private void setData() {
        lineChart.getDescription().setEnabled(false);

        ArrayList<Entry> listOfDataPoints = new ArrayList<>();
        final ArrayList<String> xAxisLabel = new ArrayList<>();

        String strSelectedChartText = "";

        // Each line replaces the text only when its index matches, so a value outside 0 to 6
        // leaves the title prefix empty.
        strSelectedChartText = iSelectedChart == 0 ? getResources().getString(R.string.ChartOptionsAED_1) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 1 ? getResources().getString(R.string.ChartOptionsAED_2) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 2 ? getResources().getString(R.string.ChartOptionsAED_3) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 3 ? getResources().getString(R.string.ChartOptionsAED_4) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 4 ? getResources().getString(R.string.ChartOptionsAED_5) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 5 ? getResources().getString(R.string.ChartOptionsAED_6) : strSelectedChartText;
        strSelectedChartText = iSelectedChart == 6 ? getResources().getString(R.string.ChartOptionsAED_7) : strSelectedChartText;

        ChartCURRENCYShowActivity.this.setTitle(strSelectedChartText +" - "+ getResources().getString(R.string.ChartOptionsAED_Currency));

        // Empty label at index 0, since data entries start at x = 1.
        xAxisLabel.add("");
        // Entries start at x = 1 to line up with the label list, where the label for x = k sits at
        // index k.
        int iXValue = 1;
        // Rows are walked from last to first, so the last labelled row is plotted at x = 1. For
        // example, with three rows where only rows 0 and 1 have a label, row 1 lands at x = 1 and
        // row 0 at x = 2.
        for (int i = Global.ArrCURRENCYChartsData.length; i > 0; i--) {
            // Rows without a label are skipped and take no x position. Each kept row must hold a
            // numeric string in the chosen column, since Float.parseFloat throws otherwise.
            if(Global.ArrCURRENCYChartsData[i-1][0] != null){
                float fPriceData = Float.parseFloat(Global.ArrCURRENCYChartsData[i-1][iSelectedChart + 1]);
                listOfDataPoints.add(new Entry(iXValue, fPriceData));
                // Long month names in the label are shortened to the three-letter forms listed, so
                // they fit under the axis.
                xAxisLabel.add(Global.ArrCURRENCYChartsData[i-1][0].replace("January","Jan").replace("February","Feb").replace("March","Mar").replace("April","Apr").replace("August","Aug").replace("September","Sep").replace("October","Oct").replace("November","Nov").replace("December","Dec"));
                iXValue ++;
            }
        }




        String strLabels = getResources().getString(R.string.ChartText1);
        LineDataSet dataSet = new LineDataSet(listOfDataPoints, strLabels);
        dataSet.setColor(Color.parseColor("#ff5500"));
        dataSet.setCircleColor(Color.YELLOW);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSet.setLineWidth(1f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.YELLOW);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps each x value to the label at that index of xAxisLabel.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
        // Passing true forces exactly ten labels spread evenly along the axis, whatever the number
        // of points.
        xAxis.setLabelCount(10, true);

        YAxis yAxisRight =  lineChart.getAxisRight();
        YAxis yAxisLeft =  lineChart.getAxisLeft();
        yAxisRight.setTextColor(Color.CYAN);
        yAxisLeft.setTextColor(Color.CYAN);

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);
        // Redraws with the new data. The animateY call at the end then replays the drawing over
        // 2000 ms, which the toast asks the user to wait for.
        lineChart.invalidate();


        Toast toast = Toast.makeText(getApplicationContext(),"Please wait for chart to display", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        lineChart.animateY(2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartcurrency_show);
        setupActionBar();

        // Requests one native ad for the small template; the result arrives later on the listener.
        AdLoader adLoader = new AdLoader.Builder(ChartCURRENCYShowActivity.this, getResources().getString(R.string.ADMOB_NATIVEAD))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        TemplateView template = findViewById(R.id.my_templatesmall1);
                        template.setNativeAd(nativeAd);

                        // If the activity has been destroyed, clean up the ad object, and then return.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        ChartCURRENCYShowActivity.this.nativeAd = nativeAd;

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Failures are ignored.
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();


        adLoader.loadAd(new AdRequest.Builder().build());

        Intent intent = getIntent();

        // Falls back to column choice 0 when the launching intent has no such extra.
        iSelectedChart = intent.getIntExtra("CHART_SELECTED_1",0);



        lineChart = findViewById(R.id.chart);
        lineChart.setTouchEnabled(true);
        lineChart.setPinchZoom(true);
        // Runs after the chart view is found, since setData writes into lineChart.
        setData();
    }

    @Override
    protected void onDestroy() {
        // An ad is stored only if it loaded while the screen was alive, so this may be null.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }


    private void setupActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.pray_timings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
