/*
 * Downloads a page of recent daily prices and fills two kinds of shared state: a trend value in
 * `Global.GOLDTREND`, and up to ten rows of `Global.ArrCURRENCYChartsData`. Each row holds a date
 * in column 0 and prices for 24, 22, 21, 18, 14, 10 and 6 carat in columns 1 to 7. The two parses
 * sit in separate try blocks, so if the trend lookup fails the table is still read.
 * `TomorrowPriceActivity` reads row 0 of this table as the previous prices. After parsing, the
 * activity stored in `mainUI` is asked to redraw.
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

class RetreiveFeedTaskLOCALCURRENCYCharts extends AsyncTask<Activity, Void, String> {

	private Exception exception;
	private Activity mainUI;

	/**
	 * Same formatting as the other feed tasks: US decimal point, no grouping, at most two fraction
	 * digits.
	 */
	public String getLocalFreeDecimalValue(Double inDouble) {

		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
				.getNumberInstance(Locale.US);
		decimalFormat.applyPattern("###.##");
		return decimalFormat.format(inDouble);
	}

	@Override
	protected String doInBackground(Activity... params) {
	
		
		String result = "";

		try {
			mainUI = params[0];
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpGet httpGet;
           

            httpGet = new HttpGet("https://www.goldrate24.com/gold-prices/middle-east/oman/");
			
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
	 * Cuts everything up to the first '>' at index 2 or later, then removes newlines, spaces, any
	 * remaining tags and commas. Example: "<td><b>1,234.5</b>" becomes "1234.5".
	 */
	private String getCleanedString(String value) {

		String sRet = "      ";

		try {
			int idxGT = value.indexOf(">");
			if (idxGT > 1) {
				sRet = value.substring(idxGT + 1);
			}
			sRet = sRet.replace("\n", "").replace(" ", "");
			sRet=sRet.replaceAll("\\<.*?\\>", "");
			sRet=sRet.replace(",", "");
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

	protected void onPostExecute(String data) {

		try
		{
			// Third cell of the row that follows the "Yesterday" label, cleaned. Any missing piece
			// throws, and `GOLDTREND` keeps its old value.
			String sYesterdayValue = getCleanedString(data.split("Yesterday")[1].split("</tr>")[0].split("</td>")[2]);
			Global.GOLDTREND = sYesterdayValue;
		}
			catch(Exception ex)
		{}
		
	try {

			// Rows are split on "<tr>", so `sRows[0]` is the text before the first row. The loop
			// reads `sRows[2]` through `sRows[11]`, ten entries. If there are fewer rows it
			// throws, leaving the rows already written in place.
			String sSec = data.split("row section")[1].split("</table>")[0];
			String[] sRows = sSec.split("<tr>");

			int iRow = 0;
			// `iRow` advances only for accepted rows, so skipped rows leave no gaps. The array
			// needs room for ten rows of eight columns.
			for (int i = 2; i <= 11; i++) {
				String sCols = sRows[i];
				String[] sColValues = sCols.split("</td>");

				String sDate = sColValues[0];
				// Cells shorter than four characters after trimming are skipped.
				if (sDate.trim().length() >= 4) {
					sDate = getCleanedString(sDate.split("</th>")[0]);
					// Drops the last two characters of the cleaned date, so "abcde" becomes "abc".
					// A shorter string throws and ends the loop.
					sDate = sDate.substring(0, sDate.length() - 2);
					Global.ArrCURRENCYChartsData[iRow][0] = sDate;

					String sPrice = getCleanedString(sColValues[1]);
					double dCPrice = Double.parseDouble(sPrice);
					// One-carat unit. Multiplying by 24 again only re-formats the page's own
					// 24-carat price.
					dCPrice = dCPrice/24.0;
					Global.ArrCURRENCYChartsData[iRow][1] = getLocalFreeDecimalValue(dCPrice * 24.0);
					
					Global.ArrCURRENCYChartsData[iRow][2] = getLocalFreeDecimalValue(dCPrice * 22.0);
					
					Global.ArrCURRENCYChartsData[iRow][3] = getLocalFreeDecimalValue(dCPrice * 21.0);
					
					Global.ArrCURRENCYChartsData[iRow][4] = getLocalFreeDecimalValue(dCPrice * 18.0);
					
					Global.ArrCURRENCYChartsData[iRow][5] = getLocalFreeDecimalValue(dCPrice * 14.0);
					
					Global.ArrCURRENCYChartsData[iRow][6] = getLocalFreeDecimalValue(dCPrice * 10.0);
					
					Global.ArrCURRENCYChartsData[iRow][7] = getLocalFreeDecimalValue(dCPrice * 6.0);
					
					iRow++;
				}
			}
		} catch (Exception ex) {
		}
		
		((GoldRatesActivity) mainUI).setAllGUIData();

	}
}
