/*
 * Downloads a JSON rates document on a background thread. Back on the UI thread, it stamps today's
 * date into Global, hides the caller's progress bar and stores one entry's rate in
 * Global.dCurrencyPerUSD. doInBackground returns the whole response as one string, or null on any
 * failure, keeping the exception in a field. onPostExecute walks the "rates" array and stops at
 * the first entry whose upper-cased name is "KUWAIT".
 */
package org.teldeno.GoldOman;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RetreiveFeedTask extends AsyncTask<Activity, Void, String> {

    private Exception exception;
    private Activity mainUI;
    @Override
    protected String doInBackground(Activity...  mainUI)
    {
        try {
            // The caller is stored before any network work, so onPostExecute can hide the progress
            // bar even when the download fails.
            this.mainUI = mainUI[0];

            HttpClient client = new DefaultHttpClient();
            BasicHttpContext localContext = new BasicHttpContext();
            HttpGet httpGet =new HttpGet("https://www.mycurrency.net/US.json");
            HttpResponse response = client.execute(httpGet,localContext);

            String result = "";
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                // A "\n" is added after every line, so the result ends with a newline; the JSON
                // parser skips that whitespace.
                result += line + "\n";
            }
            return result;
        }catch (Exception e) {
            this.exception = e;
               return null;
        }
    }

    /**
     * Returns the text after the first '>', with newlines removed and spaces trimmed; for example,
     * "<b>12.5\n" gives "12.5". When '>' is missing or sits at index 0 or 1, the six-space default
     * is kept and trims to "". A null value throws inside the try and also ends as "".
     */
    private String getCleanedString(String value)
    {
        String temp = "      ";
        try
        {
            int pos = value.indexOf(">");
            if(pos >1)
                temp = value.substring(pos + 1);
            temp = temp.replace("\n","");
        }catch (Exception ex)
        {
            System.out.println(ex.getMessage());
        }

        return temp.trim();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }



    protected void onProgressUpdate() {

    }

    @Override
    protected void onPostExecute(String result)
    {
        SimpleDateFormat s = new SimpleDateFormat("dd MMM, yyyy");
        // The pattern gives a two-digit day, a short month name in the device's default locale and
        // a four-digit year.
        Global.strTodayDate = s.format(new Date());
        // The refresh is over either way, so the bar MainActivity showed goes away.
        mainUI.findViewById(R.id.progressBar1).setVisibility(View.GONE);

        // On a null result only the date and the bar are updated, and Global.dCurrencyPerUSD keeps
        // its old value.
        if (result != null) {

            try {
            // parse the currency rates

                try {
                    JSONObject  resultsObject = new JSONObject(result);
                    JSONArray  items = resultsObject.getJSONArray("rates");

                    int index = 0;
                    for(index = 0;index< items.length();index++)
                    {

                        JSONObject c = items.getJSONObject(index);
                        // The value is discarded, but an entry with no "id" throws JSONException,
                        // which ends the whole scan.
                        c.getString("id");
                        String destName = c.getString("name");
                        System.out.println(destName);

                        if (destName.toUpperCase().equals("KUWAIT"))
                            {
                             // A rate that is not numeric throws NumberFormatException, which the
                             // outer catch swallows, leaving the old value. The return stops at
                             // the first match, so later entries are never read.
                             Global.dCurrencyPerUSD = Double.parseDouble(c.getString("rate"));
                             return;
                            }
                        }
                    // With no matching entry, Global.dCurrencyPerUSD is left unchanged.
                    return;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            catch (Exception ex)
            {
            }
        }
    }
}
