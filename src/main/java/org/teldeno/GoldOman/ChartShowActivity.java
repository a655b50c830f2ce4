/*
 * Shows one USD gold chart image in a zoomable view, chosen by the CHART_SELECTED_1 index sent
 * from the chart options grid. onCreate maps the index to a remote image address and a title
 * label. It then hands the address to DownloadImageTask along with the TouchImageView that fills
 * the screen. The address kept in strImgURL is reused by the share action. onStart and onStop
 * update Global's foreground state the same way the options screen does.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.core.app.NavUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a zoomable USD gold chart image selected in {@link ChartOptionsActivity}.
 */
public class ChartShowActivity extends Activity 
{
	private AlarmManager alarmManager=null;  
	private	String strTimeMaghrib;
	private	String strTimeIsha;
	private	String strTimeAsr;
	private	String strTimeDhuhr;
	private	String strTimeFajr;
	private	String strTimeSunrise;	
	private String strImgURL="";
	int iSelectedChart;
	
	/**
	 * Derives orientation from the default display's width and height rather than from the
	 * configuration. For example, 1080 by 1920 gives portrait, 1920 by 1080 gives landscape, and
	 * equal sides give square.
	 */
	public int getScreenOrientation()
	{
	    Display display = getWindowManager().getDefaultDisplay();
	    int iOrientation = Configuration.ORIENTATION_SQUARE;

	    if(display.getWidth() == display.getHeight())
	        iOrientation = Configuration.ORIENTATION_SQUARE;
	    else
	    {
	        if(display.getWidth() < display.getHeight())
	            iOrientation = Configuration.ORIENTATION_PORTRAIT;
	        else 
	             iOrientation = Configuration.ORIENTATION_LANDSCAPE;
	    }
	    return iOrientation;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Global.globalContextForAD=this;
		Global.isAppRunning=true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (Global.globalContextForAD == this)
			Global.isAppRunning=false;
	}
	

	TouchImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setupActionBar();
		alarmManager= (AlarmManager) getSystemService(ALARM_SERVICE);  
		
		
		Intent intent = getIntent();
		// A missing extra reads as 0, the first, live chart.
		iSelectedChart =  intent.getIntExtra("CHART_SELECTED_1", 0);
		String strTitle="";
		String strBASE="https://www.kitco.com/chart-images/";
		// Each case joins a path to strBASE. An index outside 0 to 6 matches no case, which leaves
		// strImgURL empty and the title as just " - USD".
		switch(iSelectedChart)
		{
		case 0:
			strImgURL=strBASE+"images/live/gold.gif";	
			strTitle =getResources().getString(R.string.ChartOptions_1);
			break;
		case 1:
			strImgURL=strBASE+"LFgif/AU0030lnb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_2);
			break;
			
		case 2:
			strImgURL=strBASE+"LFgif/AU0060lnb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_3);
			break;
			
		case 3:
			strImgURL=strBASE+"LFgif/AU0182nyb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_4);
			break;
			
		case 4:
			strImgURL=strBASE+"LFgif/AU0365nyb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_5);
			break;
			
		case 5:
			strImgURL=strBASE+"LFgif/AU1825nyb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_6);
			break;
			
		case 6:
			strImgURL=strBASE+"LFgif/AU3650nyb.gif";
			strTitle =getResources().getString(R.string.ChartOptions_7);
			break;
			
		}
		
		
		// getTitle() later supplies this text, suffix included, to the share subject and message.
		setTitle(strTitle+" - USD");
		if(img == null)
			img = new TouchImageView(this);
		// The download task is given the view and the chosen address. Zoom is then capped at 4x,
		// and the view becomes the whole content.
		new DownloadImageTask(img).execute(strImgURL);
		img.setMaxZoom(4f);
		setContentView(img);
		
		// The fullscreen flag is applied once, at creation, and only when the display is wider
		// than it is tall.
		if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	
	private void setupActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pray_timings, menu);
		return true;
	}
	
	
	private void decideDisplayLanguage( String strLang)
    {
		if(strLang.equals("AR"))
		{
		}
    }
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		int id = item.getItemId();
		switch (id) 
		{
		case android.R.id.home:
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			// Plays a slide animation for leaving this screen toward its parent.
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			return true;
		case R.id.action_share:
		  
		  	  // The share text names the chart shown and gives its image's address.
		  	  Date d = new Date();
	          // Formats the current date as weekday, day, abbreviated month and year in the
	          // default locale.
	          String s  = new SimpleDateFormat("EEE, d MMM yyyy").format(d);
	          Intent sendIntent = new Intent(Intent.ACTION_SEND);
	          
	          sendIntent.setType("text/plain");
	          // Drops the share target from this task when the task is reset from the launcher.
	          sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	          sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Gold chart "+getTitle());
	          sendIntent.putExtra(Intent.EXTRA_TEXT, "Gold chart "+getTitle()+" on "+	  s+
	        		  "\n"+strImgURL +
	        		  "\n");
	          // A chooser asks the user to pick the target app each time instead of using a
	          // remembered default.
	          startActivity(Intent.createChooser(sendIntent, "Share via"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
}
