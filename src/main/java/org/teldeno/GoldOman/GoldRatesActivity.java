/*
 * Shows gold prices per carat held in the shared Global state, with the first reveal gated behind
 * an interstitial ad. onCreate either shows the prices at once or hides them, depending on
 * Global.IsDataLoaded. It starts the ad loads and, when nothing is loaded, schedules refreshRates,
 * which runs two background tasks with this activity and then calls setAllGUIData. Once data is
 * loaded, setAllGUIData shows the date and the Show Prices button. That button calls showAd, whose
 * interstitial dismiss or failure callback ends in ShowGoldScreenData, or it calls
 * ShowGoldScreenData directly; that method animates each carat value and fills the trend labels.
 * The options menu opens charts or the calculator, shares the prices as text, or resets the ad
 * flags and refreshes.
 */
package org.teldeno.GoldOman;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class GoldRatesActivity extends Activity
{
    int current_clicked = 0;
    GridView gridView;
    private AdView adView;
    private Spinner spinner1;
    /**
     * Only the delayed refresh from onCreate is posted on this handler, so onDestroy can drop it
     * by clearing the handler; the delayed runnable in showAd uses its own Handler and is not
     * affected.
     */
    private final Handler handler = new Handler();

    /**
     * Three outcomes, chosen from the shared flag and the progress bar. If nothing is loaded and
     * the bar is GONE (no fetch is showing), a toast asks the user to retry. If data is loaded,
     * the bar is hidden and the date and Show Prices button appear. If nothing is loaded but the
     * bar is still visible, nothing changes; this is the case right after refreshRates, which
     * calls this while its tasks are still running.
     */
    public void setAllGUIData()
    {

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        if(Global.IsDataLoaded == false && progressBar.getVisibility() == android.view.View.GONE)
        {
            Toast toast = Toast.makeText(getApplicationContext(), "Unable to fetch gold prices. Please make sure internet is working on device and try after some time. You may refresh using REFRESH OPTION in top bar ", Toast.LENGTH_LONG);
            toast.show();
        }
        else {
            // Reaching this else with IsDataLoaded false means the bar is visible, so a fetch is
            // in flight and the screen is left as it is.
            if (Global.IsDataLoaded == true)
        {

            progressBar.setVisibility(android.view.View.GONE);
            TextView txtTitle = findViewById(R.id.TextView_Date);
            txtTitle.setText(Global.strTodayDate);
            txtTitle.setVisibility(View.VISIBLE);
            Button btnShow = findViewById(R.id.btn_ShowPrices);
            btnShow.setVisibility(View.VISIBLE);

         }
        }
    }

    /**
     * Called from onCreate when no data is loaded. INVISIBLE keeps each view's space, so the
     * layout does not shift when ShowGoldScreenData later sets them VISIBLE. The tomorrow-price
     * button is set GONE, and neither ShowGoldScreenData nor setAllGUIData sets it visible again.
     */
    private void HideGoldScreenData()
    {
        findViewById(R.id.TextView_Title_gram24).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram22).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram21).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram18).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram14).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram10).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_Title_gram6 ).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.btnLoadTomorrowPriceActivity).setVisibility(android.view.View.GONE);

        findViewById(R.id.TextView_gram24TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram22TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram21TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram18TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram14TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram10TREND).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram6TREND ).setVisibility(android.view.View.INVISIBLE);

        findViewById(R.id.TextView_gram24).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram22).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram21).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram18).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram14).setVisibility(android.view.View.INVISIBLE);

        // onCreate sets the date view VISIBLE again right after calling this method, so its hiding
        // does not last.
        findViewById(R.id.TextView_Date).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram10).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.TextView_gram6 ).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.textView2      ).setVisibility(android.view.View.INVISIBLE);
        findViewById(R.id.textView1      ).setVisibility(android.view.View.INVISIBLE);

    }

    /**
     * Shows the bar and clears IsDataLoaded before starting both tasks, each given this activity.
     * The tasks run asynchronously, so the setAllGUIData call at the end sees a visible bar and
     * unloaded data and changes nothing at that moment.
     */
    private void refreshRates() {

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(android.view.View.VISIBLE);

        // Cleared before the tasks start, so setAllGUIData and a newly created screen treat the
        // data as missing until it is set true again.
        Global.IsDataLoaded = false;

         RetreiveFeedTaskMalabar malabar = new RetreiveFeedTaskMalabar();
        malabar.execute(this);


         RetreiveFeedTaskLOCALCURRENCYCharts chart = new RetreiveFeedTaskLOCALCURRENCYCharts();
        chart.execute(this);

        setAllGUIData();
    }

    /**
     * Removes commas, parses the text as a Double and multiplies it by the multiply_factor string
     * resource. For example, "1,234.5" with a factor of 2 gives "2469.0". Text that is not
     * numeric, in the rate or in the resource, throws NumberFormatException, and a null rate
     * throws NullPointerException at the replace call.
     */
    public String normalizeValues(String oldRate)
    {
        oldRate = oldRate.replace(",","");

        Double newRateDo= new Double(oldRate);
        Double multiF = new Double (getResources().getString(R.string.multiply_factor));
        newRateDo = newRateDo * multiF;

        // Double's text form keeps a trailing ".0" and switches to exponent form from 10^7 upward;
        // for example, 12345678.0 becomes "1.2345678E7".
        return String.valueOf(newRateDo);
    }



    /**
     * Records this screen as the window owner for the ad progress dialog and marks the app as
     * visible; showAd and its delayed runnable read both values.
     */
    @Override
    protected void onStart() {

        super.onStart();
        Global.globalContextForAD = this;
        Global.isAppRunning = true;
    }

    /**
     * Clearing the flag makes showAd, and its delayed show, skip the ad once no screen of the
     * app is visible. It is left set when another screen has already started.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (Global.globalContextForAD == this)
            Global.isAppRunning = false;
    }

    /**
     * Shows a progress dialog, then the interstitial 2000 ms later, or the prices if the ad can no
     * longer be shown then. It returns at once if no screen of the app is visible, the ad was
     * already shown this cycle, or no load was started.
     */
    public void showAd() {

        if (Global.isAppRunning == false)
            return;
        if (Global.interstitial_isshown == true)
            return;
        if (Global.interstitial_isInitialized == false)
            return;

        // Any exception from showing the dialog is swallowed, which leaves Global.progressDialog
        // unchanged, and the delayed show below still runs.
        try{
            // The dialog is attached to the screen that started last, which is not always this
            // one.
            Global.progressDialog  = ProgressDialog.show(Global.globalContextForAD, "", "Loading ad. Please wait...", true);

        }catch (Exception ex){

        }


        // Give the progress dialog a moment before showing the interstitial
        new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The dialog is dismissed only if the screen that owns it is not finishing,
                    // and only if it is still showing, so a dialog that is already gone is not
                    // dismissed again.
                    if ((Global.progressDialog != null) && !Global.globalContextForAD.isFinishing()) {
                        if (Global.progressDialog != null && Global.progressDialog.isShowing()) {
                            try {
                                Global.progressDialog.dismiss();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    // Checked again after the delay, because onStop or a failed load may have
                    // happened in the meantime. Prices appear later in the dismiss callback set in
                    // onCreate, or here when the ad is not shown.
                    if (Global.isAppRunning == true && Global.interstitial != null) {
                        // The ad is shown over this activity, not over Global.globalContextForAD.
                        Global.interstitial.show(GoldRatesActivity.this);
                    }
                    else
                        ShowGoldScreenData();
                }
            }, 2000);
    }

    /**
     * Counts the view's text from startvalue to endValue over 2000 ms. Each frame's animated Float
     * is turned to text, parsed back to a double and written with two decimals, so the last frame
     * shows endValue as, for example, "25.50". String.format without a Locale uses the device's
     * default locale, so the decimal separator may be a comma.
     */
    public void animateTextView(float startvalue, float endValue,final TextView textView)
    {
            ValueAnimator anim = ValueAnimator.ofFloat(startvalue, endValue);
            anim.setDuration(2000);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                String animationValue = animation.getAnimatedValue().toString();
                double dValue = Double.parseDouble(animationValue);

                String strValue = String.format("%.2f",dValue);

                textView.setText(strValue);
            }
        });
        anim.start();

    }

    /**
     * Reveals the prices. It hides the bar and the image, loads a banner ad, shows the date and
     * titles, animates all seven carat values and sets the trend labels. Each Global.strCaratNN
     * value must parse as a float: Float.parseFloat throws NumberFormatException on empty or
     * non-numeric text and NullPointerException on null, and nothing in this method catches either
     * one.
     */
    private void ShowGoldScreenData()
    {
        ProgressBar progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(android.view.View.GONE);
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setVisibility(android.view.View.GONE);

        // A new banner request is made each time this method runs, for example after the ad is
        // dismissed and again after a later reveal.
        adView = this.findViewById(R.id.adView);
        adView.setVisibility(android.view.View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        TextView txtTitle = findViewById(R.id.TextView_Date);
        txtTitle.setText(Global.strTodayDate);
        txtTitle.setVisibility(View.VISIBLE);

        Button btnShow = findViewById(R.id.btn_ShowPrices);
        // Once this is GONE, the calculator and share menu items stop asking the user to press
        // Show Prices, because they test only whether it is VISIBLE.
        btnShow.setVisibility(View.GONE);

        ((TextView)findViewById(R.id.textView1      )).setText(Global.strCurrencyFull);

        findViewById(R.id.TextView_Title_gram24).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram22).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram21).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram18).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram14).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram10).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.TextView_Title_gram6 ).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.textView2      ).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.textView1      ).setVisibility(android.view.View.VISIBLE);


        TextView mytext = findViewById(R.id.TextView_gram24);
        mytext.setVisibility(android.view.View.VISIBLE);

        // Each carat animates from 1, not from 0, and ends on the parsed value with two decimals;
        // for example, a stored "23.4" ends as "23.40". The unrounded Global string is what the
        // share item sends.
        float finalAmount = Float.parseFloat(Global.strCarat24);
        float startAmount =1;

        animateTextView(startAmount, finalAmount, mytext);
        mytext.setTypeface(null, Typeface.BOLD);
        mytext.setTextColor(Color.BLACK);


        TextView mytext22 = findViewById(R.id.TextView_gram22);
        mytext22.setVisibility(android.view.View.VISIBLE);

        mytext22.setTypeface(null, Typeface.BOLD);
        finalAmount = Float.parseFloat(Global.strCarat22);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext22);
        mytext22.setTextColor(Color.BLACK);

        TextView mytext21 = findViewById(R.id.TextView_gram21);
        mytext21.setVisibility(android.view.View.VISIBLE);

        finalAmount = Float.parseFloat(Global.strCarat21);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext21);
        mytext21.setTypeface(null, Typeface.BOLD);
        mytext21.setTextColor(Color.BLACK);

        TextView mytext18 = findViewById(R.id.TextView_gram18);
        mytext18.setVisibility(android.view.View.VISIBLE);

        finalAmount = Float.parseFloat(Global.strCarat18);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext18);

        mytext18.setTypeface(null, Typeface.BOLD);
        mytext18.setTextColor(Color.BLACK);

        TextView mytext14 = findViewById(R.id.TextView_gram14);
        mytext14.setVisibility(android.view.View.VISIBLE);

        finalAmount = Float.parseFloat(Global.strCarat14);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext14);
        mytext14.setTypeface(null, Typeface.BOLD);
        mytext14.setTextColor(Color.BLACK);

        TextView mytext10 = findViewById(R.id.TextView_gram10);
        mytext10.setVisibility(android.view.View.VISIBLE);

        finalAmount = Float.parseFloat(Global.strCarat10);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext10);
        mytext10.setTypeface(null, Typeface.BOLD);
        mytext10.setTextColor(Color.BLACK);

        TextView mytext6 = findViewById(R.id.TextView_gram6);
        mytext6.setVisibility(android.view.View.VISIBLE);

        finalAmount = Float.parseFloat(Global.strCarat6);
        startAmount =1;
        animateTextView(startAmount, finalAmount, mytext6);
        mytext6.setTextColor(Color.BLACK);
        mytext6.setTypeface(null, Typeface.BOLD);


        // Every trend label gets the same Global.GOLDTREND text and colour; there is no separate
        // trend per carat.
        DecideGoldTrend(R.id.TextView_gram24TREND);
        DecideGoldTrend(R.id.TextView_gram22TREND);
        DecideGoldTrend(R.id.TextView_gram21TREND);
        DecideGoldTrend(R.id.TextView_gram18TREND);
        DecideGoldTrend(R.id.TextView_gram14TREND);
        DecideGoldTrend(R.id.TextView_gram10TREND);
        DecideGoldTrend(R.id.TextView_gram6TREND);
    }

    /**
     * Keeps a loaded rewarded interstitial in Global.rewardedInterstitialAd. The field is set back
     * to null when the load fails, when the ad is dismissed or when it fails to show, so a
     * non-null value means an ad that is loaded and has not yet been shown.
     */
    private void loadRewardedInterstitialAd() {
        RewardedInterstitialAd.load(
                this,
                "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                        Global.rewardedInterstitialAd = rewardedInterstitialAd;

                        Global.rewardedInterstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Global.rewardedInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Global.rewardedInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                    }

                                    @Override
                                    public void onAdClicked() {
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Global.rewardedInterstitialAd = null;
                    }
                });
    }
    /**
     * Returns early when GOLDTREND is null or empty, since TextUtils.isEmpty covers both cases;
     * the label then keeps whatever state HideGoldScreenData or the layout gave it. Otherwise the
     * label shows the text on a red background if the text contains '-', for example "-1.2", and
     * on a green one otherwise, for example "+0.5".
     */
    private void DecideGoldTrend(int textviewId)
    {
       if(TextUtils.isEmpty(Global.GOLDTREND)==true)
           return;

        TextView mytext = findViewById(textviewId);
        mytext.setVisibility(android.view.View.VISIBLE);
        mytext.setTypeface(null, Typeface.BOLD);
        mytext.setText(Global.GOLDTREND);
        // A minus sign in the trend means prices went down
        if(Global.GOLDTREND.indexOf('-') > -1) {
            mytext.setBackgroundColor(Color.RED);
        }
        else
            mytext.setBackgroundColor(Color.GREEN);


    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_rates);
        // Initialization runs asynchronously and its listener does nothing, so the ad loads below
        // do not wait for it to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // When an earlier screen has already loaded the data, the prices appear at once, with no
        // ad and no Show Prices step.
        if (Global.IsDataLoaded == true) {
            ShowGoldScreenData();
            ProgressBar progressBar = findViewById(R.id.progressBar1);
            progressBar.setVisibility(android.view.View.GONE);
        }
        else
        {
            HideGoldScreenData();
        }

        TextView txtTitle = findViewById(R.id.TextView_Date);
        // The date view is made visible even on the unloaded path, which undoes HideGoldScreenData
        // for this one view.
        txtTitle.setVisibility(View.VISIBLE);

        Button buttonLoadTomorrowPriceActivity = findViewById(R.id.btnLoadTomorrowPriceActivity);
        buttonLoadTomorrowPriceActivity.setOnClickListener(new View.OnClickListener()
        {
                                                                public void onClick(View view) {
                                                                    Intent intent = new Intent(GoldRatesActivity.this, TomorrowPriceActivity.class);
                                                                    startActivity(intent);
                                                                }
                                                            }
        );


        // Used by the load callback and by the Show Prices click. When the ad is dismissed,
        // interstitial_isshown is set, so showAd and the button skip ads until the refresh menu
        // clears it. The ad is dropped on dismissal and on failure to show, and both outcomes end
        // in ShowGoldScreenData, so the user reaches the prices either way.
        FullScreenContentCallback fullScreenContentCallback
                = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Global.interstitial = null;
                Global.interstitial_isshown = true;
                ShowGoldScreenData();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Global.interstitial = null;
                ShowGoldScreenData();
            }
        };

        // The rewarded ad is requested on every onCreate, unlike the interstitial below, which is
        // guarded by a flag.
        loadRewardedInterstitialAd();

        // The interstitial loads once per refresh cycle, because only action_refresh clears this
        // flag. The flag is set right after the request, before the load finishes, so showAd can
        // run while Global.interstitial is still null; its delayed check then falls back to
        // ShowGoldScreenData.
        if(Global.interstitial_isInitialized == false) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The interstitial reference will be null until
                            // an ad is loaded.
                            Global.interstitial = interstitialAd;

                            Global.interstitial.setFullScreenContentCallback(fullScreenContentCallback);


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // The flag stays true after a failed load, so no new request is made
                            // until the refresh menu clears it.
                            Global.interstitial = null;
                        }
                    });
            Global.interstitial_isInitialized = true;
        }



        // The button is set INVISIBLE here even on the loaded path, where ShowGoldScreenData
        // already set it GONE. Either way it is not VISIBLE, which is what the menu items test,
        // and setAllGUIData shows it once data is loaded.
        Button btnShow = findViewById(R.id.btn_ShowPrices);
        btnShow.setVisibility(android.view.View.INVISIBLE);
        btnShow.setOnClickListener(new View.OnClickListener()
                                   {
                                       public void onClick(View view) {

                                           // Code here executes on main thread after user presses button
                                           if (Global.isAppRunning == true && Global.interstitial_isshown == false && Global.interstitial != null && Global.interstitial_isInitialized == true) {
                                              // Prices are revealed by the ad's dismiss callback,
                                              // not by this branch. The callback is this screen's,
                                              // which may not be the one that loaded the ad.
                                              Global.interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                                              showAd();
                                           }
                                           else {
                                               ShowGoldScreenData();
                                           }
                                           Global.ALREADY_DISPLAYED = true;
                                           // The button hides itself at once, while the ad path is
                                           // still pending, so a second tap cannot start another
                                           // showAd.
                                           view.setVisibility(android.view.View.GONE);
                                           TextView txtTitle = findViewById(R.id.TextView_Date);

                                           txtTitle.setVisibility(android.view.View.VISIBLE);
                                       }


                                   }
        );
        // Fetches only when Global holds no loaded data, 3000 ms after creation. onDestroy removes
        // the runnable if the activity closes first.
        if(Global.IsDataLoaded == false)
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRates();
            }
        }, 3000);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.city_list, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending runnable on this handler, which here is the 3000 ms
        // refresh from onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // If startActivity throws, the stack trace is printed and the item is still reported
            // as handled.
            case R.id.action_charts:


                Intent intentCHARTS = new Intent(this,ChartOptionsActivity.class);
                try {
                    startActivity(intentCHARTS);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_calculator:


                Button btnShowC = findViewById(R.id.btn_ShowPrices);
                // Three cases: no 24-carat price yet, prices loaded but not yet revealed (Show
                // Prices is VISIBLE), or prices revealed, which is the only case that opens the
                // calculator.
                if (Global.strCarat24 =="")
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), "Calculator cannot work until gold rates are loaded successfully.\n Unable to fetch gold prices. Please make sure internet is working on device and try after some time. You may refresh using REFRESH OPTION in top bar ", Toast.LENGTH_LONG);
                        toast.show();
                    }
                  else   if(btnShowC.getVisibility() == android.view.View.VISIBLE)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), "Click Show Prices to enable all features!", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                else {
                        Intent intent = new Intent(this,CalculatorActivity.class);
                        try {
                            startActivity(intent);
                        }
                        catch (Exception e)
                        {
                        e.printStackTrace();
                        }
                    }
                return true;

            // Uses the same three-way check as the calculator. The shared text lists 24, 22, 21,
            // 18 and 14 carat, each as the raw Global string followed by Global.strCurrency; 10
            // and 6 carat are left out.
            case R.id.action_share:
                btnShowC = findViewById(R.id.btn_ShowPrices);
                if (Global.strCarat24 =="")
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), " Please wait for Prices to load and then try ", Toast.LENGTH_LONG);
                        toast.show();
                    }
               else if(btnShowC.getVisibility() == android.view.View.VISIBLE)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), "Click Show Prices to enable all features!", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                else {

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Gold/Silver Rates for " + Global.APP_COUNTRY + " on " + Global.strTodayDate);

                        String msgToShare = "Gold/Silver Rates for " + Global.APP_COUNTRY + " on " + Global.strTodayDate + "\n\n";
                        msgToShare = msgToShare + "24 Carat --\n " + Global.strCarat24 + " " + Global.strCurrency + "\n\n";
                        msgToShare = msgToShare + "22 Carat --\n " + Global.strCarat22 + " " + Global.strCurrency + "\n\n";
                        msgToShare = msgToShare + "21 Carat --\n " + Global.strCarat21 + " " + Global.strCurrency + "\n\n";
                        msgToShare = msgToShare + "18 Carat --\n " + Global.strCarat18 + " " + Global.strCurrency + "\n\n";
                        msgToShare = msgToShare + "14 Carat --\n " + Global.strCarat14 + " " + Global.strCurrency + "\n\n";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msgToShare);
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                return true;


            // Clearing both flags lets showAd run again, and lets the next onCreate of this screen
            // request a new interstitial; this screen requests one only in onCreate, so no new
            // request is made here.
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
