/*
 * Shows projected next-day prices per carat, guarded by a rewarded ad. On the first visit
 * `onCreate` shows `Global.rewardedInterstitialAd`. Its reward callback sets
 * `Global.IS_REWARDED_AD_SHOWN` and builds the list, so later visits build it directly. If the
 * flag is false and no ad is loaded, nothing is built during that visit. `LoadFutureRates` pairs
 * each current `Global` carat price with the matching column of row 0 in
 * `Global.ArrCURRENCYChartsData` and shows seven lines in a grid.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;

public class TomorrowPriceActivity extends Activity implements OnUserEarnedRewardListener {

    /**
     * Backing list for the grid's adapter; it is refilled on each load.
     */
    ArrayList<String> futureprice = new ArrayList<String>();
    GridView gridViewTommorowPrice;

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Set before loading so that later `onCreate` calls skip the ad. The flag is static, so it
        // lasts for the life of the process.
        Global.IS_REWARDED_AD_SHOWN = true;
        LoadFutureRates();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chart_options, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomorrow_price);
        if (!Global.IS_REWARDED_AD_SHOWN) {
            if (Global.rewardedInterstitialAd != null) {
                // The activity is passed as both the showing context and the reward listener. The
                // list appears only once `onUserEarnedReward` fires.
                Global.rewardedInterstitialAd.show(TomorrowPriceActivity.this, TomorrowPriceActivity.this);
            }
        } else {
            LoadFutureRates();
        }
    }


    /**
     * Adds half of the change since the earlier price to the current price. Example: current 20.00
     * and earlier 19.00 give 0.5, returned as "20.50". Both strings must parse as plain decimals,
     * or a `NumberFormatException` is thrown.
     */
    public String getTomorrowRate(String carat, String yesterdaycarat) {
        double result;

        double carat_24 = Double.parseDouble(carat);
        double yesterday_carat = Double.parseDouble(yesterdaycarat);

        result = (carat_24 - yesterday_carat) / 2.0;

        return String.format("%.2f", (result + carat_24));
    }



    public void LoadFutureRates() {


        // Cleared so that a second call does not append a duplicate set of seven lines.
        futureprice.clear();

        // Row 0 column 1 holds the 24-carat price. Columns 2 to 7 pair with 22, 21, 18, 14, 10 and
        // 6 carat in the lines below.
        String newcarat = getTomorrowRate(Global.strCarat24, Global.ArrCURRENCYChartsData[0][1]);
        // Each entry reads as carat label, "1", grams label, "=", projected price and currency.
        // Newlines are stripped from the resource strings so each entry stays on one line.
        futureprice.add(getResources().getString(R.string.Carat_24).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat22, Global.ArrCURRENCYChartsData[0][2]);
        futureprice.add(getResources().getString(R.string.Carat_22).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat21, Global.ArrCURRENCYChartsData[0][3]);
        futureprice.add(getResources().getString(R.string.Carat_21).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat18, Global.ArrCURRENCYChartsData[0][4]);
        futureprice.add(getResources().getString(R.string.Carat_18).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat14, Global.ArrCURRENCYChartsData[0][5]);
        futureprice.add(getResources().getString(R.string.Carat_14).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat10, Global.ArrCURRENCYChartsData[0][6]);
        futureprice.add(getResources().getString(R.string.Carat_10).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));
        newcarat = getTomorrowRate(Global.strCarat6, Global.ArrCURRENCYChartsData[0][7]);
        futureprice.add(getResources().getString(R.string.Carat_6).replace("\n", "") + " " + "1" + " "
                + getResources().getString(R.string.Grams).replace("\n", "") + " = " + newcarat + " " + getResources().getString(R.string.Currency).replace("\n", ""));


        // The grid is made visible only here, after the list is built.
        gridViewTommorowPrice = findViewById(R.id.gridViewTommorowPrice);
        gridViewTommorowPrice.setVisibility(View.VISIBLE);
        gridViewTommorowPrice.setVerticalSpacing(10);
        gridViewTommorowPrice.setHorizontalSpacing(10);

        // Each cell uses `custom_style_futureprice`. With this `ArrayAdapter` constructor, that
        // layout must be a single `TextView`.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.custom_style_futureprice, futureprice);
        gridViewTommorowPrice.setAdapter(adapter);
    }

}
