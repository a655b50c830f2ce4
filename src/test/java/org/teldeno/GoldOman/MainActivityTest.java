/*
 * Checks the exchange-rate screen: refresh fetches the served rates page and stores the Kuwait row
 * as Global.dCurrencyPerUSD, and a page without that row leaves the stored rate alone.
 */
package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void refreshStoresTheKuwaitRateAndChartsOpensTheChartList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The progress bar shows from the click until the task's result hides it.
        assertEquals(View.VISIBLE, visibility(activity, R.id.progressBar1));
        runTasks();
        assertEquals(0.3072, Global.dCurrencyPerUSD, 0);
        assertEquals(View.GONE, visibility(activity, R.id.progressBar1));

        shadowOf(activity).clickMenuItem(R.id.action_charts);
        startNext(activity, ChartOptionsActivity.class);
    }

    @Test
    public void ratesWithoutKuwaitKeepTheOldRate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RetreiveFeedTask task = new RetreiveFeedTask();
        String rates = task.doInBackground(activity);
        // Set after the fetch, so only the parse of the altered page could change it.
        Global.dCurrencyPerUSD = 0.3;

        task.onPostExecute(rates.replace("Kuwait", "Bahrain"));
        assertEquals(0.3, Global.dCurrencyPerUSD, 0);
    }
}
