/*
 * Downloads one JSON document from the fetch URL in resources. Gson turns its deal, poll and video
 * objects into model classes, which the getters then return. The call order is: construct with a
 * Context, call callAPI, then use the getters. Before callAPI the getters return null. callAPI
 * makes the HTTP request and parses the result on the calling thread. The static helpers do not
 * use that state; they build Intents for opening links, sharing and rating, and for checking
 * connectivity.
 */
package com.ixmero.meh1.models;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmero.meh1.R;
import com.ixmero.meh1.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Meh_API_v1 {
    /**
     * Top-level keys of the fetched JSON; callAPI reads one object under each.
     */
    public static final String JSON_STRING_DEAL  = "deal";
    public static final String JSON_STRING_POLL  = "poll";
    public static final String JSON_STRING_VIDEO = "video";
    private static final String TAG = "Meh_API_v1";
    /**
     * Raw body from the last callAPI; "" when the request failed or the status was not 200.
     */
    private String                 mJSON_Returned_String;
    private String                 mURL;
    private Model_Meh_Deal         mDeal;
    private Model_Meh_Poll         mPolls;
    private Model_Meh_Video        mVideo;
    private Context                mContext;

    /**
     * Opens the site link from resources in a viewer. It returns null if building the Intent
     * throws, so callers must check before starting it.
     */
    public static Intent buyThisItem(Context vContext) {
        Intent intent = null;
        try {
            String url = vContext.getResources()
                                 .getString(R.string.goto_URL_meh);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

        } catch (Exception e) {
            Utils.printToErrorLog_10(TAG, "ERROR " + e.getMessage());
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Returns null if building the Intent throws.
     */
    public static Intent viewTheVideo(String vURL) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(vURL));
        } catch (Exception e) {
            Utils.printToErrorLog_10(TAG, "ERROR " + e.getMessage());
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * The Intent is wrapped in a chooser, so the user picks the sending app. Like the helpers
     * above, it returns null on any exception.
     */
    public static Intent shareApp(Context vContext) {
        Intent intent = null;
        try {
            String pSubject = "Check out the Meh.com app";
            String pMessage = vContext.getString(R.string.appURL);
            Intent vIntent  = new Intent(android.content.Intent.ACTION_SEND);
            vIntent.setType("text/plain");
            vIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            vIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, pSubject);
            vIntent.putExtra(android.content.Intent.EXTRA_TEXT, pMessage);
            // open share app chooser
            intent = Intent.createChooser(vIntent, "Share This App ");
        } catch (Exception e) {
            Utils.printToLog_10(TAG, "ERROR " + e.getMessage());
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Uses the same app link as shareApp, but with no try block, so exceptions reach the caller.
     */
    public static Intent rateApp(Context vContext) {
        Intent pIntent = new Intent(Intent.ACTION_VIEW);
        pIntent.setData(Uri.parse(vContext.getString(R.string.appURL)));
        return pIntent;
    }

    /**
     * Reads the fetch URL at construction, so a Context that cannot resolve resources fails here,
     * before any request.
     */
    public Meh_API_v1(Context vContext) {
        this.mContext = vContext;
        this.mURL = mContext.getResources()
                            .getString(R.string.fetch_URL_meh);
    }

    /**
     * False when there is no active network as well as when the active one is not connected.
     */
    public static boolean isConnected_To_Network(Context vContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) vContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo         networkInfo         = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Nothing here catches exceptions. A parse failure, or a null theme or theme colour, goes
     * straight to the caller, and the models set before the failure stay set.
     */
    public void callAPI() {
        Gson vGSON = new Gson();

        mJSON_Returned_String = getJSON_Data_String();

        // The body is parsed as a tree first, so each of the three objects can be mapped to its
        // own class.
        JsonElement vGSON_JsonElement      = new JsonParser().parse(mJSON_Returned_String);
        JsonObject  vGSON_JsonObject       = vGSON_JsonElement.getAsJsonObject();
        // A missing key gives null here, and Gson then leaves the matching model null.
        JsonObject  vDeal_GSON_JsonObject  = vGSON_JsonObject.getAsJsonObject(JSON_STRING_DEAL);
        JsonObject  vPoll_GSON_JsonObject  = vGSON_JsonObject.getAsJsonObject(JSON_STRING_POLL);
        JsonObject  vVideo_GSON_JsonObject = vGSON_JsonObject.getAsJsonObject(JSON_STRING_VIDEO);

        mDeal = vGSON.fromJson(vDeal_GSON_JsonObject, Model_Meh_Deal.class);
        mPolls = vGSON.fromJson(vPoll_GSON_JsonObject, Model_Meh_Poll.class);
        mVideo = vGSON.fromJson(vVideo_GSON_JsonObject, Model_Meh_Video.class);
        // Expand three-digit colour codes to their six-digit form
        if (mDeal.getmTheme()
                 .getmAccentColor()
                 .equals("#fff")) {
            // Only the exact strings "#fff" and "#000" are widened. For example, "#fff" becomes
            // "#ffffff", while "#abc" or "#FFF" are left as they are.
            mDeal.getmTheme()
                 .setmAccentColor("#ffffff");
        }
        if (mDeal.getmTheme()
                 .getmBackgroundColor()
                 .equals("#fff")) {
            mDeal.getmTheme()
                 .setmBackgroundColor("#ffffff");
        }
        // Accent and background are checked separately, so both can be changed in one call.
        if (mDeal.getmTheme()
                 .getmAccentColor()
                 .equals("#000")) {
            mDeal.getmTheme()
                 .setmAccentColor("#000000");
        }
        if (mDeal.getmTheme()
                 .getmBackgroundColor()
                 .equals("#000")) {
            mDeal.getmTheme()
                 .setmBackgroundColor("#000000");
        }
    }

    /**
     * Runs a blocking GET and returns the body with line breaks removed. It returns "" for any
     * non-200 status and, after a caught exception, whatever was read so far.
     */
    private String getJSON_Data_String() {
        String                 vReturn_String               = "";
        DefaultHttpClient      httpClient;
        HttpGet                httpGet;
        HttpResponse           response;
        StatusLine             statusLine;
        BufferedReader         vBuffer_Reader;
        String                 vString;
        InputStream            inputStream;
        try {
            httpClient = new DefaultHttpClient();
            httpGet = new HttpGet(mURL);
            response = httpClient.execute(httpGet);
            statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            // Only status 200 is read. Any other status, including other 2xx codes, is logged and
            // leaves the result empty.
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                inputStream = entity.getContent();
                vBuffer_Reader = new BufferedReader(new InputStreamReader(inputStream));
                // The lines are joined, so a body spread over several lines is read whole.
                while ((vString = vBuffer_Reader.readLine()) != null) {
                    vReturn_String += vString;
                }
            } else {
                Utils.printToLog_10(TAG, "error: Server responded with status code: " + statusCode);
            }
            // Reached only when no exception was thrown above.
            httpClient.getConnectionManager().shutdown();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return vReturn_String;
    }

    /**
     * Null until callAPI has run.
     */
    public String getJSON_Returned_String() {
        return mJSON_Returned_String;
    }

    public String getFetch_URL() {
        return mURL;
    }

    /**
     * Null until callAPI runs, and also when the JSON has no deal object.
     */
    public Model_Meh_Deal getDeal_Details() {
        return mDeal;
    }

    public Model_Meh_Poll getPolls_Details() {
        return mPolls;
    }

    public Model_Meh_Video getVideo_Details() {
        return mVideo;
    }
}
