/*
 * Covers the gold-rates launcher screen: the progress bar until the price pages are fetched 3 s
 * after start, the Show Prices click that shows the interstitial and then counts each carat's
 * price up, refresh, sharing, and the screen's state after a rotation, a trip to the charts or a
 * stop during the ad delay. The last two tests call a feed task's doInBackground and onPostExecute
 * directly on the test thread, feeding altered pages to see what each parser keeps.
 */
package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class GoldRatesActivityTest extends AppTestBase {

    @Test
    public void launcherOpensWithProgressBarShownAndPricesHidden() {
        // Resolving the launch intent through the package manager checks that the manifest makes
        // this screen the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.teldeno.GoldOman");
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class, launch).setup().get();

        assertEquals(GoldRatesActivity.class.getName(), launch.getComponent().getClassName());
        // No idle has run yet, so the delayed fetch has not started.
        assertEquals(View.VISIBLE, visibility(activity, R.id.progressBar1));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.TextView_gram24));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.btn_ShowPrices));
    }

    @Test
    public void todaysRatesLoadThreeSecondsAfterStart() {
        GoldRatesActivity activity = startWithRates();

        // The values come from the served pages: row 0 of the chart data is the newest day,
        // December17, and row 9 the oldest, December8.
        assertTrue(Global.IsDataLoaded);
        assertEquals("55.44", Global.strCarat24);
        assertEquals("51.30", Global.strCarat22);
        assertEquals("48.51", Global.strCarat21);
        assertEquals("13.86", Global.strCarat6);
        assertEquals("-0.11", Global.GOLDTREND);
        assertEquals("December17", Global.ArrCURRENCYChartsData[0][0]);
        assertEquals("55.2", Global.ArrCURRENCYChartsData[0][1]);
        assertEquals("December8", Global.ArrCURRENCYChartsData[9][0]);
        assertEquals(Global.strTodayDate, text(activity.getWindow().getDecorView(), R.id.TextView_Date));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btn_ShowPrices));
        assertEquals(View.GONE, visibility(activity, R.id.progressBar1));
    }

    @Test
    public void showPricesShowsTheInterstitialThenCountsUpEveryPrice() {
        GoldRatesActivity activity = startWithRates();
        // An interstitial exists once the rates have loaded; Show Prices uses it up, leaving null
        // and the shown flag set.
        assertTrue(Global.interstitial != null);
        showPrices(activity);

        View screen = activity.getWindow().getDecorView();
        assertNull(Global.interstitial);
        assertTrue(Global.interstitial_isshown);
        assertEquals("55.44", text(screen, R.id.TextView_gram24));
        assertEquals("51.30", text(screen, R.id.TextView_gram22));
        assertEquals("48.51", text(screen, R.id.TextView_gram21));
        // For 18, 14, 10 and 6 carat the expected values equal 55.44 × k / 24, for example 55.44 ×
        // 18 / 24 = 41.58; the 22 and 21 carat values, 51.30 and 48.51, do not follow that ratio.
        assertEquals("41.58", text(screen, R.id.TextView_gram18));
        assertEquals("32.34", text(screen, R.id.TextView_gram14));
        assertEquals("23.10", text(screen, R.id.TextView_gram10));
        assertEquals("13.86", text(screen, R.id.TextView_gram6));
        assertEquals("Omani Riyal (OMR)", text(screen, R.id.textView1));
        assertEquals("-0.11", text(screen, R.id.TextView_gram6TREND));
        // A negative trend, -0.11, gives the trend views a red background.
        assertEquals(Color.RED, ((ColorDrawable) screen.findViewById(R.id.TextView_gram24TREND).getBackground()).getColor());
        assertEquals(View.VISIBLE, visibility(activity, R.id.adView));
        assertEquals(View.GONE, visibility(activity, R.id.btn_ShowPrices));
    }

    @Test
    public void afterARotationAndABackFromChartsShowPricesShowsTheAdThenThePricesOnTheVisibleScreen() {
        // recreate() replaces the activity as a rotation does, and get() after it returns the new
        // instance, which the rest of the test must use.
        ActivityController<GoldRatesActivity> screen = Robolectric.buildActivity(GoldRatesActivity.class).setup().recreate();
        GoldRatesActivity rates = screen.get();
        idle(Duration.ofSeconds(3));
        runTasks();

        shadowOf(rates).clickMenuItem(R.id.action_charts);
        // Follows Android's order when one screen opens another and the user comes back: the first
        // pauses, the second is created, the first stops; on return the second pauses, the first
        // restarts and resumes, and the second stops and is destroyed.
        screen.pause();
        ActivityController<ChartOptionsActivity> charts = Robolectric.buildActivity(ChartOptionsActivity.class, shadowOf(rates).getNextStartedActivity()).setup();
        screen.stop();
        charts.pause();
        screen.restart().resume();
        charts.stop().destroy();
        showPrices(rates);

        assertTrue(Global.interstitial_isshown);
        assertEquals(View.VISIBLE, visibility(rates, R.id.TextView_gram24));
        assertEquals("55.44", text(rates.getWindow().getDecorView(), R.id.TextView_gram24));
    }

    @Test
    public void showPricesRevealsThePricesAfterARefreshOrWhenTheScreenIsLeftDuringTheAdDelay() {
        GoldRatesActivity refreshed = startWithRates();
        shadowOf(refreshed).clickMenuItem(R.id.action_refresh);
        runTasks();
        showPrices(refreshed);
        assertEquals(View.VISIBLE, visibility(refreshed, R.id.TextView_gram24));

        // Resets the shared static state so the second screen starts as after a cold launch,
        // instead of finding the first screen's data already loaded.
        clearState();
        ActivityController<GoldRatesActivity> screen = Robolectric.buildActivity(GoldRatesActivity.class).setup();
        GoldRatesActivity left = screen.get();
        idle(Duration.ofSeconds(3));
        runTasks();
        left.findViewById(R.id.btn_ShowPrices).performClick();
        // The screen stops before the 5 s ad delay ends; the prices must still be visible once it
        // resumes.
        screen.pause().stop();
        idle(Duration.ofSeconds(5));
        screen.restart().resume();
        assertEquals(View.VISIBLE, visibility(left, R.id.TextView_gram24));
        assertEquals(View.GONE, visibility(left, R.id.btn_ShowPrices));
    }

    @Test
    public void refreshFetchesBothFeedsAgainAndResetsTheAd() {
        GoldRatesActivity activity = startWithRates();
        showPrices(activity);
        // Overwriting the stored values shows that the refetch, not the old state, restores them.
        Global.strCarat24 = "1";
        Global.ArrCURRENCYChartsData = new String[10][8];

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // These resets happen at the click, before any task runs.
        assertEquals(View.VISIBLE, visibility(activity, R.id.progressBar1));
        assertFalse(Global.IsDataLoaded);
        assertFalse(Global.interstitial_isInitialized);
        assertFalse(Global.interstitial_isshown);
        runTasks();

        assertEquals("55.44", Global.strCarat24);
        assertEquals("December17", Global.ArrCURRENCYChartsData[0][0]);
        showPrices(activity);
        assertEquals("55.44", text(activity.getWindow().getDecorView(), R.id.TextView_gram24));
    }

    @Test
    public void shareNeedsRatesAndShowPricesThenOffersTheRatesText() {
        GoldRatesActivity activity = pastTheGuards(R.id.action_share, " Please wait for Prices to load and then try ");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(shared.startsWith("Gold/Silver Rates for Oman on " + Global.strTodayDate));
        assertTrue(shared.contains("24 Carat --\n 55.44 OMR"));
        assertTrue(shared.contains("14 Carat --\n 32.34 OMR"));
        // The shared text lists 24 and 14 carat but no 10 carat line.
        assertFalse(shared.contains("10 Carat"));
    }

    @Test
    public void storesPageWithoutOmanOrWithAnUnreadablePriceLeavesRatesUnloaded() {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        RetreiveFeedTaskMalabar task = new RetreiveFeedTaskMalabar();
        // doInBackground fetches the served page synchronously on the test thread; the same page
        // is then parsed three times through onPostExecute.
        String page = task.doInBackground(activity);

        // Without an Oman section, or with a price that does not parse, nothing loads; the
        // unaltered page goes last because a successful load sets IsDataLoaded, which the earlier
        // checks expect to be false.
        task.onPostExecute(page.replace(">Oman<", ">Bahrain<"));
        assertFalse(Global.IsDataLoaded);
        assertEquals("", Global.strCarat24);
        task.onPostExecute(page.replace("OMR 55.44", "OMR 55.4.4"));
        assertFalse(Global.IsDataLoaded);
        task.onPostExecute(page);
        assertTrue(Global.IsDataLoaded);
    }

    @Test
    public void chartPageShorterOrWithoutYesterdayKeepsWhatItRead() {
        GoldRatesActivity activity = startWithRates();
        RetreiveFeedTaskLOCALCURRENCYCharts task = new RetreiveFeedTaskLOCALCURRENCYCharts();
        String page = task.doInBackground(activity);
        // Cleared so the checks below see only what the shorter page yields.
        Global.GOLDTREND = null;
        Global.ArrCURRENCYChartsData = new String[10][8];

        // Cutting before the December 13th row leaves four rows, December17 down to December14, in
        // rows 0 to 3; renaming Yesterday leaves the trend unset.
        String shorter = page.substring(0, page.indexOf("<tr>\n<td>December 13th")) + "</table>";
        task.onPostExecute(shorter.replace("Yesterday", "Last week"));
        assertEquals("December14", Global.ArrCURRENCYChartsData[3][0]);
        assertNull(Global.ArrCURRENCYChartsData[4][0]);
        assertNull(Global.GOLDTREND);
        showPrices(activity);
        assertEquals(View.VISIBLE, visibility(activity, R.id.TextView_gram24));
        // With no trend the trend view stays invisible while the prices still show.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.TextView_gram24TREND));
    }
}
