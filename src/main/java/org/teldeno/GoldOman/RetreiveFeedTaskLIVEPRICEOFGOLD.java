/*
 * Downloads a fixed web page on a background thread and turns one price found in its HTML into
 * per-carat prices kept in static `Global` fields. `doInBackground` keeps the passed activity in
 * `mainUI`. `onPostExecute` later casts it to `GoldRatesActivity`, so `execute` must get that
 * activity as its first argument. The extracted 24-carat figure is divided by 24 to get a
 * one-carat unit, which is then multiplied by 22, 21, 18, 14, 10 and 6. The screen is refreshed
 * whether parsing succeeds or not.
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

class RetreiveFeedTaskLIVEPRICEOFGOLD extends AsyncTask<Activity, Void, String> {

	private Exception exception;
	private Activity mainUI;
	@Override
	protected String doInBackground(Activity... params) {
	
		
		// Lines are joined with "\n" into one string. Returning null instead marks a failed
		// download, which makes the first `split` in `onPostExecute` throw.
		String result = "";

		try {
			// Read first so that `onPostExecute`, which `AsyncTask` runs after this method, can
			// reach the activity.
			mainUI = params[0];
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpGet httpGet;
           

            httpGet = new HttpGet("http://www.livepriceofgold.com/kuwait-gold-price.html");
			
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
	 * Keeps the text after the first '>' only when that '>' is at index 2 or later; otherwise the
	 * six spaces remain and `trim` turns them into "". Example: "<td>12.5\n" becomes "12.5".
	 */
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

	/**
	 * `Locale.US` forces '.' as the decimal separator. "###.##" gives no grouping and at most two
	 * fraction digits, so 18.7549 gives "18.75" and 20.0 gives "20".
	 */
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
			
			// Takes the text after the marker, then the second row piece, then the third cell. If
			// any piece is missing, an index exception goes to the catch below and the `Global`
			// values are left unchanged.
			String sValue = data
					.split("data-table-price")[1]
					.split("</tr>")[1]
					.split("</td>")[2];
			
			// Strips tags, commas and all whitespace. Example: "<b>1,234.50 </b>" becomes
			// "1234.50", which `parseDouble` accepts.
			String sPrice = sValue.replaceAll("\\<[^>]*>", "").replace(",", "").replaceAll("\\s+", "") ;
			double dCPrice = Double.parseDouble(sPrice);
			// One-carat unit. A 24-carat price of 24.0 gives 1.0, so 22 carat becomes "22".
			Double dValue = dCPrice/24.0;
			Global.PER_GRAM=dValue;
			
			
			String strCarat24 = getLocalFreeDecimalValue(dValue * 24.0);
			String strCarat22 = getLocalFreeDecimalValue(dValue * 22.0);
			String strCarat21 = getLocalFreeDecimalValue(dValue * 21.0);
			String strCarat18 = getLocalFreeDecimalValue(dValue * 18.0);
			String strCarat14 = getLocalFreeDecimalValue(dValue * 14.0);
			String strCarat10 = getLocalFreeDecimalValue(dValue * 10.0);
			String strCarat6 = getLocalFreeDecimalValue(dValue * 6.0);
			
			
			Global.strCountry = "Kuwait";
			Global.strCurrency = "KWD";
			Global.strCurrencyFull = "Kuwaiti Dinar (KWD)";

			Global.strCarat24 = strCarat24;
			Global.strCarat22 = strCarat22;
			Global.strCarat21 = strCarat21;
			Global.strCarat18 = strCarat18;
			Global.strCarat14 = strCarat14;
			Global.strCarat10 = strCarat10;
			Global.strCarat6 = strCarat6;
			
			// Reached only if every step above succeeded. The `setAllGUIData` call after the catch
			// still runs on failure.
			Global.IsDataLoaded = true;
		} catch (Exception ex) {
			
		}

		((GoldRatesActivity) mainUI).setAllGUIData();

	}
}
