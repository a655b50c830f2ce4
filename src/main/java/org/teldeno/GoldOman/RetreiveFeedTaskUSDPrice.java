/*
 * Downloads a page, reads one price from a fixed cell, and converts it to a local one-carat unit
 * using `Global.dCurrencyPerUSD`. From that unit it fills the 24-, 22-, 21-, 18- and 14-carat
 * strings; the 10- and 6-carat fields keep whatever they held before. Afterwards it hides the
 * activity's progress bar and asks the stored `GoldRatesActivity` to redraw, whether or not
 * parsing succeeded.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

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

class RetreiveFeedTaskUSDPrice extends AsyncTask<Activity, Void, String> {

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
           

            httpGet = new HttpGet("http://khaleejtimes.com/gold-forex");
			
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

	private String getCleanedString(String value) {

		String sRet = "      ";

		try {
			int idxGT = value.indexOf(">");
			if (idxGT > 1) {
				sRet = value.substring(idxGT + 1);
			}
			sRet = sRet.replace("\n", "");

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
			
			// Text after both markers, limited to the first row, then its second cell. Any missing
			// piece throws into the catch below.
			String sUSDValue = data.split("red_head1")[1].split("oil_r1")[1].split("</tr>")[0].split("</td>")[1];
			// Whitespace runs become one space rather than being removed. `parseDouble` ignores
			// leading and trailing spaces, so " 1950.25 " still parses.
			String sPrice=sUSDValue.replaceAll("\\<[^>]*>", "").replace(",", "").replaceAll("\\s+", " ");
			// Example: 1866.0 / (31.1 × 24 = 746.4) gives 2.5.
			Double dUSDValue=Double.parseDouble(sPrice)/(31.1*24);
			Global.dUSDRatePerGram=dUSDValue;
			// `dCurrencyPerUSD` must be set before this runs; if it is 0, every price is formatted
			// as "0".
			dUSDValue=Global.dUSDRatePerGram*Global.dCurrencyPerUSD;
			Global.PER_GRAM=dUSDValue;
			
			String strCarat24 = getLocalFreeDecimalValue(dUSDValue*24);
			String strCarat22 = getLocalFreeDecimalValue(dUSDValue*22);
			String strCarat21 = getLocalFreeDecimalValue(dUSDValue*21);
			String strCarat18 = getLocalFreeDecimalValue(dUSDValue*18);
			String strCarat14 = getLocalFreeDecimalValue(dUSDValue*14);
			
			
			Global.strCountry = "Oman";
			Global.strCurrency = "OMR";
			Global.strCurrencyFull = "Omani Riyal (OMR)";

			// `strCarat10` and `strCarat6` are not assigned here.
			Global.strCarat24 = strCarat24;
			Global.strCarat22 = strCarat22;
			Global.strCarat21 = strCarat21;
			Global.strCarat18 = strCarat18;
			Global.strCarat14 = strCarat14;
			
			// Set only when the parse and conversion above completed.
			Global.IsDataLoaded = true;
		} catch (Exception ex) {

		}
		
		
		// Runs after the catch, so the bar is hidden even on failure. The layout of `mainUI` must
		// contain `progressBar1`, otherwise `pg` is null.
		ProgressBar pg= mainUI.findViewById(R.id.progressBar1);
		pg.setVisibility(View.GONE);
		
		((GoldRatesActivity) mainUI).setAllGUIData();

	}
}
