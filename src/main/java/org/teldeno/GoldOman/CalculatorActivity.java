/*
 * Turns a gram count typed on a digit keypad and a chosen gold karat into a price, and shows an ad
 * that is requested once in onCreate. Each call of onClick edits the shared gram string or the
 * selected karat button id. updatePrice then normalizes that string, highlights the chosen karat
 * button, multiplies Global.PER_GRAM by the karat number and the grams, and writes both values to
 * the screen. onStart and onStop record in Global which activity is in front and whether the app
 * is running.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CalculatorActivity extends Activity implements View.OnClickListener {

    double dPrice = 0;
    /**
     * Gram count as a digit string that the keys append to. It starts as "0", so the first digit
     * gives e.g. "05", which updatePrice turns into "5".
     */
    String strGrams = "0";
    /**
     * Label prefixes, read from string resources in onCreate and placed before the grams and the
     * price in their text views.
     */
    String strGramsDisplayText;
    String strPriceDisplayText;
    /**
     * Resource id of the selected karat button, which updatePrice maps to the karat factor; 24
     * karat is selected at start.
     */
    int iCurrentSelectedGoldKaratID = R.id.btn_karat24;
    /** The native ad shown, destroyed with the screen. */
    private NativeAd nativeAd;

    @Override
    protected void onStart() {
        super.onStart();
        // Records this activity as the current one, so onStop can tell whether a later activity
        // has since taken over.
        Global.globalContextForAD = this;
        Global.isAppRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the running flag only if no other activity has replaced this one in Global since
        // onStart; otherwise the newer screen's flag would be lost.
        if (Global.globalContextForAD == this)
            Global.isAppRunning = false;
    }

    @Override
    protected void onDestroy() {
        // The ad is stored only once it has loaded, so it may still be null here.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        strGramsDisplayText = getResources().getString(R.string.Grams);
        strPriceDisplayText = getResources().getString(R.string.Currency);

        // Requests one native ad with the unit id from resources; the result arrives later on the
        // listener, not in this call.
        AdLoader adLoader = new AdLoader.Builder(CalculatorActivity.this, getResources().getString(R.string.ADMOB_NATIVEAD))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Show the ad.
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);

                        // If the activity has been destroyed, clean up the ad object, and then return.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        CalculatorActivity.this.nativeAd = nativeAd;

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


        // Fills the price and grams views once at start, with 0 grams and 24 karat.
        updatePrice();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.chart_options, menu);
        return true;
    }


    /**
     * Recomputes and shows the price from strGrams and the selected karat; every call of onClick
     * ends here.
     */
    private void updatePrice(){
        // All five karat buttons are first reset to grey, so only the one chosen below stays
        // highlighted.
        findViewById(R.id.btn_karat24).setBackgroundColor(Color.rgb(204, 204, 204));
        findViewById(R.id.btn_karat22).setBackgroundColor(Color.rgb(204, 204, 204));
        findViewById(R.id.btn_karat21).setBackgroundColor(Color.rgb(204, 204, 204));
        findViewById(R.id.btn_karat18).setBackgroundColor(Color.rgb(204, 204, 204));
        findViewById(R.id.btn_karat14).setBackgroundColor(Color.rgb(204, 204, 204));

        double dPerK = 0;

        // The factor is the per-gram value times the karat number, e.g. 22 karat gives PER_GRAM *
        // 22. An id that is not one of the five leaves it at 0 and highlights no button.
        switch (iCurrentSelectedGoldKaratID){
            case R.id.btn_karat24:
                dPerK = (Global.PER_GRAM * 24);
                findViewById(R.id.btn_karat24).setBackgroundColor(getResources().getColor(R.color.goldenlight));
                break;
            case R.id.btn_karat22:
                dPerK = (Global.PER_GRAM * 22);
                findViewById(R.id.btn_karat22).setBackgroundColor(getResources().getColor(R.color.goldenlight));
                break;
            case R.id.btn_karat21:
                dPerK = (Global.PER_GRAM * 21);
                findViewById(R.id.btn_karat21).setBackgroundColor(getResources().getColor(R.color.goldenlight));
                break;
            case R.id.btn_karat18:
                dPerK = (Global.PER_GRAM * 18);
                findViewById(R.id.btn_karat18).setBackgroundColor(getResources().getColor(R.color.goldenlight));
                break;
            case R.id.btn_karat14:
                dPerK = (Global.PER_GRAM * 14);
                findViewById(R.id.btn_karat14).setBackgroundColor(getResources().getColor(R.color.goldenlight));
                break;
            default:
                dPerK = 0;
                break;
        }

        try{
            // Parsing drops leading zeros, so "053" becomes "53". It fails past the int range,
            // e.g. at "2147483648", which resets the count to 1 gram.
            int iGrams = Integer.parseInt(strGrams);       // Check if NUmber doesnot exceeds INTEGER Range
            strGrams = Integer.toString(iGrams);
        }
        catch (Exception ex){
            Toast.makeText(getApplicationContext(),"Number too big for processing...resetting to 1 Gram", Toast.LENGTH_LONG).show();
            strGrams = "1";
        }

        // The total is the factor times the grams, e.g. 10 grams at 22 karat gives PER_GRAM * 220.
        double dTotal = dPerK * Integer.parseInt(strGrams);


        ((TextView)findViewById(R.id.TextView_Price)).setText(strPriceDisplayText + getLocalFreeDecimalValue(dTotal));
        // strGrams always parses here, since the block above either normalized it or set it to
        // "1".
        strGrams = Integer.toString(Integer.parseInt(strGrams));
        ((TextView)findViewById(R.id.TextView_Grams)).setText(strGramsDisplayText + strGrams);
    }


    /**
     * The pattern keeps at most two fraction digits and no grouping, so 1234.567 is shown as
     * "1234.57" and 5.0 as "5".
     */
    public String getLocalFreeDecimalValue(Double dValue){
        // Formats with US number symbols, so the output does not depend on the device locale.
        DecimalFormat oDF = (DecimalFormat) NumberFormat.getNumberInstance(java.util.Locale.US);
        oDF.applyPattern("###.##");
        return oDF.format(dValue);
    }





    /**
     * Digit keys append to strGrams, CE resets it to "0", and karat keys only change the
     * selection. A click on any other view changes nothing, yet updatePrice still runs.
     */
    public void onClick(View target) {
        switch(target.getId()) {
            case R.id.btn_one:{
                strGrams += "1";
                break;
            }
            case R.id.btn_two:{
                strGrams += "2";
                break;
            }
            case R.id.btn_three:{
                strGrams += "3";
                break;
            }
            case R.id.btn_four:{
                strGrams += "4";
                break;
            }
            case R.id.btn_five:{
                strGrams += "5";
                break;
            }
            case R.id.btn_six:{
                strGrams += "6";
                break;
            }
            case R.id.btn_seven:{
                strGrams += "7";
                break;
            }
            case R.id.btn_eight:{
                strGrams += "8";
                break;
            }
            case R.id.btn_nine:{
                strGrams += "9";
                break;
            }
            case R.id.btn_zero:{
                strGrams += "0";
                break;
            }
            case R.id.btn_zeroCE:{
                strGrams = "0";
                break;
            }
            case R.id.btn_karat24:{
                iCurrentSelectedGoldKaratID = R.id.btn_karat24;
                break;
            }
            case R.id.btn_karat22:{
                iCurrentSelectedGoldKaratID = R.id.btn_karat22;
                break;
            }
            case R.id.btn_karat21:{
                iCurrentSelectedGoldKaratID = R.id.btn_karat21;
                break;
            }
            case R.id.btn_karat18:{
                iCurrentSelectedGoldKaratID = R.id.btn_karat18;
                break;
            }
            case R.id.btn_karat14:{
                iCurrentSelectedGoldKaratID = R.id.btn_karat14;
                break;
            }
        }
        updatePrice();
    }

}
