/*
 * Downloads a store page that lists several countries, finds the section whose first cell reads
 * OMAN, and takes its 22- and 24-carat prices as shown. The 21-, 18-, 14-, 10- and 6-carat prices
 * are derived from the 24-carat value through a one-carat unit. All results go into static
 * `Global` fields. The activity saved in `mainUI` is then asked to redraw, even if no Oman row was
 * found.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

class RetreiveFeedTaskMalabar extends AsyncTask<Activity, Void, String> {

	private Exception exception;
	private Activity mainUI;
	@Override
	protected String doInBackground(Activity... params) {
	
		
		String result = "";

		try {
			mainUI = params[0];
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpGet httpGet;
           

            httpGet = new HttpGet("https://www.malabargoldanddiamonds.com/ae/stores/saudi-arabia");
			
			HttpResponse response = httpClient.execute(httpGet, localContext);
			String text = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			while ((text = reader.readLine()) != null) {
				result += text + "\n";
			}

		} catch (Exception e) {
			this.exception = e;

			return null;
		}

		return result;
		
	}

	/**
	 * Besides cutting up to the first '>' at index 2 or later, this also removes newlines and any
	 * remaining tags. Example: "<td><span>OMR 24.1</span>" becomes "OMR 24.1".
	 */
	private String getCleanedString(String value) {

		String sRet = "      ";

		try {
			int idxGT = value.indexOf(">");
			if (idxGT > 1) {
				sRet = value.substring(idxGT + 1);
			}
			sRet = sRet.replace("\n", "");
			sRet = sRet.replaceAll("\\<[^>]*>", "");

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		return sRet.trim();
	}

	protected void onProgressUpdate() {
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	public String getLocalFreeDecimalValue(Double inDouble) {

		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		decimalFormat.applyPattern("###.##");
		return decimalFormat.format(inDouble);
	}

	
	
	
	
	
	protected void onPostExecute(String data) {

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
			Global.strTodayDate = sdf.format(new Date());
			
			// Element 0 is the text before the first marker, so the loop starts at 1.
			String[] aCountrySections = data.split("other_country_span");

			// Every section is examined, so if several match, the last one's values stay. A
			// section without the expected row throws and ends the loop, so later sections are
			// never checked.
			for (int i = 1; i < aCountrySections.length; i++) {
			// Look for the Oman row among the country rows
			String[] aOmanValues = aCountrySections[i]
					.split("</tr>")[1]
					.split("</td>");
			String sCountry = getCleanedString(aOmanValues[0]);
			// Upper-casing lets "Oman" or "oman" match as well.
			if(sCountry.toUpperCase().equals("OMAN"))
			{
				String strCarat22 = getCleanedString(aOmanValues[1]);
                
                // Removes the currency code, so "OMR 22.80" becomes "22.80".
                strCarat22 = strCarat22.replace("OMR", "").trim();
                String sPrice = getCleanedString(aOmanValues[2]);
               
                String strCarat24 = sPrice.replace("OMR", "").trim();
				// Unlike the derived carats, these two keep the page's own text rather than being
				// re-formatted.
				Global.strCarat24 = strCarat24;
				Global.strCarat22 = strCarat22;
                Global.strCountry = "Oman";
                Global.strCurrency = "OMR";
                Global.strCurrencyFull = "Omani Riyal (OMR)";
                
                
				// After the code is removed the text must be a plain decimal; otherwise
				// `parseDouble` throws and the derived prices are not set.
				double dCPrice = Double.parseDouble(strCarat24);
				// Example: 24.0 gives 1.0 per carat, so 21 carat becomes "21".
				Double dValue = dCPrice/24.0;
				Global.PER_GRAM=dValue;
				
				
				String strCarat21 = getLocalFreeDecimalValue(dValue * 21.0);
				String strCarat18 = getLocalFreeDecimalValue(dValue * 18.0);
				String strCarat14 = getLocalFreeDecimalValue(dValue * 14.0);
				String strCarat10 = getLocalFreeDecimalValue(dValue * 10.0);
				String strCarat6 = getLocalFreeDecimalValue(dValue * 6.0);
				
				
			

				
				Global.strCarat21 = strCarat21;
				Global.strCarat18 = strCarat18;
				Global.strCarat14 = strCarat14;
				Global.strCarat10 = strCarat10;
				Global.strCarat6 = strCarat6;
				
				// Set only when an Oman section was fully processed.
				Global.IsDataLoaded = true;
			}
			}
			
		} catch (Exception ex) {

		}

		((GoldRatesActivity) mainUI).setAllGUIData();

	}
}
