/*
 * Shows a screen whose menu opens the charts screen or refreshes the rates. A refresh shows the
 * progress bar, clears the interstitial flags and starts RetreiveFeedTask with this activity; the
 * task's onPostExecute hides the bar again. onStart and onStop write the same Global.isAppRunning
 * and Global.globalContextForAD fields as GoldRatesActivity, so the ad code there sees whichever
 * screen started last.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends Activity {
    GridView gridView;
    private AdView adView;
    ArrayList<String> city_names = new ArrayList<>();

    ArrayAdapter<String> adapter;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity, menu);
        return true;
    }


    private void refreshRates() {

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(android.view.View.VISIBLE);

        RetreiveFeedTask task = new RetreiveFeedTask();
        task.execute(this);
        setAllGUIData();
    }

    /**
     * The body is empty, so the call at the end of refreshRates changes nothing; the bar is hidden
     * only when the task finishes.
     */
    public void setAllGUIData()
    {

    }

    @Override
    protected void onStop() {

        super.onStop();
        // This is the same static flag GoldRatesActivity writes, so it is cleared only while this
        // is still the screen last started.
        if (Global.globalContextForAD == this)
            Global.isAppRunning = false;
    }

    @Override
    protected void onStart() {

        super.onStart();
        Global.globalContextForAD = this;
        Global.isAppRunning = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_charts:


                Intent intentCHARTS = new Intent(this, ChartOptionsActivity.class);
                try {
                    startActivity(intentCHARTS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            // Clearing the interstitial flags lets the next GoldRatesActivity that is created
            // request an ad again and show it.
            case R.id.action_refresh:
                Global.interstitial_isInitialized = false;
                Global.interstitial_isshown = false;
                refreshRates();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
