/*
 * Holds static state shared by the app's screens for the life of the process: ad objects and
 * flags, gold rate tables, and the selected country, currency and carat strings.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class Global {

    public static ProgressDialog progressDialog;
    public static InterstitialAd interstitial;
    /**
     * Equals 30000, written as 1 times 30000.
     */
    public static final int MAX_DELAY_BETWEEN_INTERSTITIAL=(1 * 30000);
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static boolean IS_REWARDED_AD_SHOWN = false;
    /**
     * Each screen sets this flag in onStart and clears it in onStop while it is still
     * globalContextForAD, the screen last started, so it reflects whether one of them is in the
     * foreground.
     */
    public static boolean isAppRunning=false;
    public static boolean adLoaded=false;
	public static double PER_GRAM=0;		
	public static int MAX_COUNTRIES;
    /**
     * Fixed at 10 rows of 8 strings and 400 rows of 7. Both arrays are created once, when the
     * class loads.
     */
    public static String[][] ArrCURRENCYChartsData = new String[10][8];
	public static String[][] ArrGoldRateList = new String[400][7];
    public static boolean IsDataLoaded=false;
	public static String APP_COUNTRY="Oman";
    public static String SELECTED_COUNTRY="";

    /**
     * The screen whose onStart ran last. onStop compares against it, so only that screen clears
     * isAppRunning.
     */
    public static Activity globalContextForAD;

    public static boolean ALREADY_DISPLAYED=false;

    public static int SELECTED_GOLD_TYPE=-1;
    public static String GOLDTREND;
    public static double dUSDRatePerGram;
    public static double dCurrencyPerUSD;
    public static String strCurrency;
    public static String strTodayDate="";
    public static String strCurrencyFull;
	public static String strCarat6;
	public static String strCarat10;
	public static String strCarat14;
	public static String strCarat18;
	public static String strCarat24="";
	public static String strCarat22;
	public static String strCarat21;
    public static String strCountry;
	public static boolean interstitial_isshown=false;
	
	public static boolean interstitial_isInitialized=false;

}
