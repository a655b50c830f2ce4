package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import sites.SiteServer;

/** Starts the price sites' stand-in, clears the app's static state and runs its tasks on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private final PausedExecutorService tasks = new PausedExecutorService();

    @BeforeClass
    public static void startSites() throws Exception {
        SiteServer.start();
    }

    @Before
    public void clearState() {
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Global.IsDataLoaded = false;
        Global.strTodayDate = "";
        Global.strCarat24 = "";
        Global.GOLDTREND = null;
        Global.PER_GRAM = 0;
        Global.dCurrencyPerUSD = 0;
        Global.ArrCURRENCYChartsData = new String[10][8];
        Global.interstitial = null;
        Global.interstitial_isInitialized = false;
        Global.interstitial_isshown = false;
        Global.rewardedInterstitialAd = null;
        Global.IS_REWARDED_AD_SHOWN = false;
    }

    /** Runs the queued background tasks, then their onPostExecute on the main looper. */
    void runTasks() {
        tasks.runAll();
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The launcher screen, started as the user starts it, past its 3 s fetch delay. */
    GoldRatesActivity startWithRates() {
        GoldRatesActivity activity = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        idle(Duration.ofSeconds(3));
        runTasks();
        return activity;
    }

    /**
     * Checks a menu item's two guards on the launcher screen (a toast before the rates load, then
     * one before Show Prices), shows the prices and clicks the item again.
     */
    GoldRatesActivity pastTheGuards(int menuItem, String notLoadedToast) {
        GoldRatesActivity rates = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        shadowOf(rates).clickMenuItem(menuItem);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(notLoadedToast));
        idle(Duration.ofSeconds(3));
        runTasks();
        shadowOf(rates).clickMenuItem(menuItem);
        assertEquals("Click Show Prices to enable all features!", ShadowToast.getTextOfLatestToast());
        showPrices(rates);
        shadowOf(rates).clickMenuItem(menuItem);
        return rates;
    }

    /** Clicks Show Prices and lets the ad's delay and the count-up animations run out. */
    static void showPrices(Activity activity) {
        activity.findViewById(R.id.btn_ShowPrices).performClick();
        idle(Duration.ofSeconds(5));
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
