/*
 * Checks the tomorrow-price estimates, reached through a rewarded ad from the launcher screen, and
 * the rounding of a single estimate.
 */
package org.teldeno.GoldOman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TomorrowPriceActivityTest extends AppTestBase {

    @Test
    public void tomorrowButtonOfARecreatedScreenListsSevenEstimatesOnceRewarded() {
        startWithRates();
        // A second launcher screen built after the rates loaded sees the static state and shows
        // the tomorrow button at once.
        GoldRatesActivity recreated = Robolectric.buildActivity(GoldRatesActivity.class).setup().get();
        assertEquals(View.VISIBLE, visibility(recreated, R.id.btnLoadTomorrowPriceActivity));

        recreated.findViewById(R.id.btnLoadTomorrowPriceActivity).performClick();
        TomorrowPriceActivity tomorrow = startNext(recreated, TomorrowPriceActivity.class);
        GridView estimates = tomorrow.findViewById(R.id.gridViewTommorowPrice);
        assertTrue(Global.IS_REWARDED_AD_SHOWN);
        assertNull(Global.rewardedInterstitialAd);
        assertEquals(7, estimates.getAdapter().getCount());
        // Each estimate is today + (today − yesterday) / 2, with yesterday from chart row 0: 55.44
        // + (55.44 − 55.2) / 2 = 55.56, and 51.30 + (51.30 − 50.6) / 2 = 51.65.
        assertEquals("24 Carat 1 Grams = 55.56 OMR", estimates.getAdapter().getItem(0));
        assertEquals("22 Carat 1 Grams = 51.65 OMR", estimates.getAdapter().getItem(1));
        assertEquals("6 Carat 1 Grams = 13.89 OMR", estimates.getAdapter().getItem(6));
    }

    @Test
    public void estimateAddsHalfTheChangeRoundedToTwoPlaces() {
        TomorrowPriceActivity activity = Robolectric.buildActivity(TomorrowPriceActivity.class).setup().get();

        // First argument today, second the day before: 1.005 + 0.0025 = 1.0075 rounds to 1.01, and
        // a fall of 0.50 gives 10 − 0.25 = 9.75.
        assertEquals("20.50", activity.getTomorrowRate("20", "19"));
        assertEquals("1.01", activity.getTomorrowRate("1.005", "1"));
        assertEquals("9.75", activity.getTomorrowRate("10.00", "10.50"));
    }
}
