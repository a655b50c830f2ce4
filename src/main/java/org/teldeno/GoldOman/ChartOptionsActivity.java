/*
 * Lets the user pick a gold chart from a grid and opens the screen that shows it, while also
 * loading one native ad into the layout's template view. Two buttons each refill the shared
 * chart_names list with seven labels, attach a fresh adapter to the grid and replace its item
 * listener. The tapped position, 0 to 6, is passed as the CHART_SELECTED_1 extra to either the USD
 * chart screen or the currency chart screen. The currency list appears first because onCreate
 * triggers that button itself. onStart and onStop keep Global's foreground flag and current-screen
 * reference in step.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class ChartOptionsActivity extends Activity {
	GridView gridView;
    ArrayList<String> chart_names= new ArrayList<String>();// names shown in the chart grid
    private NativeAd nativeAd;// the native ad shown, destroyed with the screen
    @Override
    protected void onStop() {
    	super.onStop();
    	// The next activity's onStart runs before this stop, so the flag is cleared only while this
    	// is still the screen last started; it stays true while another screen is showing.
    	if (Global.globalContextForAD == this)
    		Global.isAppRunning=false;
    }
    
   	@Override
   	protected void onStart() {
   		super.onStart();
   		// Records this screen before raising the flag, so the previous screen's later onStop sees
   		// a different globalContextForAD and leaves isAppRunning true.
   		Global.globalContextForAD=this;
   		Global.isAppRunning=true;
   	}

   	@Override
   	protected void onDestroy() {
   		// nativeAd is set only when an ad loaded while the screen was alive, so it is still null
   		// here if loading failed or has not finished.
   		if (nativeAd != null)
   			nativeAd.destroy();
   		super.onDestroy();
   	}

   	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_options);
		
		// The ad unit id comes from a string resource. Loading is asynchronous, so onCreate
		// carries on at once and the template is filled only when the callback fires.
		AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.ADMOB_NATIVEAD))
		        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
		            @Override
		            public void onNativeAdLoaded(NativeAd nativeAd) {
		                TemplateView template = findViewById(R.id.my_template);
		                template.setNativeAd(nativeAd);
		                // If this callback occurs after the activity is destroyed, the ad
		                // must be destroyed or it may leak memory.
		                if (ChartOptionsActivity.this.isDestroyed()) 
		                {
		                    nativeAd.destroy();
		                }
		                else
		                    ChartOptionsActivity.this.nativeAd = nativeAd;
		            }
		        })
		        .withAdListener(new AdListener() {
		            // A failed load sets nothing, so nativeAd stays null and onDestroy has nothing
		            // to release.
		            @Override
		            public void onAdFailedToLoad(LoadAdError adError) {
		            }
		        })
		        .withNativeAdOptions(new NativeAdOptions.Builder()
		                .build())
		        .build();

		adLoader.loadAd(new AdRequest.Builder().build());
		setTitle(getResources().getString(R.string.title_activity_chart_options));
		
		Button UsdChartsButton = findViewById(R.id.buttonChartsUSD);
		UsdChartsButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				// Both buttons share this list, so clearing first keeps it at exactly seven
				// entries however many times either button is pressed.
				chart_names.clear();
				chart_names.add(getResources().getString(R.string.ChartOptions_1));
				chart_names.add(getResources().getString(R.string.ChartOptions_2));
				chart_names.add(getResources().getString(R.string.ChartOptions_3));
				chart_names.add(getResources().getString(R.string.ChartOptions_4));
				chart_names.add(getResources().getString(R.string.ChartOptions_5));
				chart_names.add(getResources().getString(R.string.ChartOptions_6));
				chart_names.add(getResources().getString(R.string.ChartOptions_7));
				gridView = findViewById(R.id.gridView1);
		        gridView.setVerticalSpacing(10);
		        gridView.setHorizontalSpacing(10);
		       
		        // Each press builds a new adapter over the refilled list, replacing whatever the
		        // other button set, so the grid shows only the current set of labels.
		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChartOptionsActivity.this,R.layout.custom_style, chart_names);

		        gridView.setAdapter(adapter);

		        // The item listener is replaced on each press as well. Positions map one to one to
		        // the seven labels, so tapping the third cell sends 2.
		        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		        {
		        	
		            public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
		            {
		            	
		            	  System.out.print(position);
		            	  
		            	  Intent showCharts = new Intent(ChartOptionsActivity.this, ChartShowActivity.class);
		            	  // ChartShowActivity reads this key to choose its image address and
		            	  // title, so the order of the labels above must match its case order.
		            	  showCharts.putExtra("CHART_SELECTED_1",position);
		  				 			 
		           		// A failure to start the chart screen is only printed, and the user stays
		           		// on this grid.
		           		try
		           		{
		           			startActivity(showCharts);		           			
		           	    } catch (Exception e)
		           	    {
		           			e.printStackTrace();
		           		}            		
		            }
		        });
			}
		});
		
		Button CurrencyChartsButton = findViewById(R.id.buttonChartsCurrency);
		CurrencyChartsButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				// Same steps as the USD button, but with the currency labels, and taps open
				// ChartCURRENCYShowActivity under the same extra key.
				chart_names.clear();
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_1));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_2));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_3));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_4));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_5));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_6));
				chart_names.add(getResources().getString(R.string.ChartOptionsAED_7));
				
				gridView = findViewById(R.id.gridView1);
		        gridView.setVerticalSpacing(10);
		        gridView.setHorizontalSpacing(10);
		      
		        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChartOptionsActivity.this,R.layout.custom_style, chart_names);
		        // Set The Adapter
		        gridView.setAdapter(adapter);

		        // register onClickListener to handle click events on each item
		        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		        {
		         		        	
		            public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
		            {		            	
		            	  System.out.print(position);		            	  
		            	  Intent showCharts = new Intent(ChartOptionsActivity.this, ChartCURRENCYShowActivity.class);
		            	  showCharts.putExtra("CHART_SELECTED_1",position);
		  				 
		           		try
		           		{
		           			startActivity(showCharts);		           			
		           	    } catch (Exception e)
		           	    {
		           			e.printStackTrace();
		           		}            		
		            }
		        });
		        
			}
		});
		
		// Runs the currency handler at once so the grid is filled on first display instead of
		// staying empty until a button is pressed.
		CurrencyChartsButton.callOnClick();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chart_options, menu);
		// Returning true shows the inflated chart_options menu.
		return true;
	}

}
