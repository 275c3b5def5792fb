/*
 * Static helpers shared across the app: debug and error logging, a long toast that is also logged,
 * and posting the deal notification. The notification joins two PendingIntents, one that reopens
 * the main activity and one built from Meh_API_v1.buyThisItem, so a tap can either show details or
 * go to the deal.
 */
package com.ixmero.meh1.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.models.Meh_API_v1;

/**
 * Logging, toasts and the deal notification.
 */
public class Utils {

    /**
     * Every notification uses this one id, so posting again replaces the shown deal notification
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 0;

    public static void printToLog_10(String vTag, String vText) {
        Log.d(vTag, vText);
    }

    public static void printToErrorLog_10(String vTag, String vText) {
        Log.e(vTag, vText);
    }

    public static void printToToast(Context vContext, String vTag, String vText) {
        printToLog_10(vTag, vText);
        Toast.makeText(vContext, vText, Toast.LENGTH_LONG).show();
    }

    /**
     * Posts the deal notification: a details action that opens the main screen and a buy action
     * that opens the deal page.
     */
    public static void showNotification(Context vContext, String vTitle_Simple, String vTitle, String vText,
                                        int vIconDetailsResId, int vIconBuyResId, Bitmap vLargeIcon, int vIconResId) {
        Intent vDetails_Intent = new Intent(vContext, Controller_Activity_Main.class);
        // This same PendingIntent serves both as the tap target of the notification body and as
        // the "Details" action.
        PendingIntent vDetails = PendingIntent.getActivity(vContext, 0, vDetails_Intent, 0);
        // Request codes 0 and 1 keep the two activity PendingIntents apart.
        PendingIntent vBuy = PendingIntent.getActivity(vContext, 1, Meh_API_v1.buyThisItem(vContext), 0);

        NotificationCompat.Builder vBuilder = new NotificationCompat.Builder(vContext)
                .setSmallIcon(vIconResId)
                .setLargeIcon(vLargeIcon)
                .setContentTitle(vTitle_Simple)
                .setContentText(vText)
                .setTicker(vTitle)
                .setContentIntent(vDetails)
                .setAutoCancel(true)
                .addAction(vIconDetailsResId, "Details", vDetails)
                .addAction(vIconBuyResId, "Buy", vBuy);

        NotificationManager vManager = (NotificationManager) vContext.getSystemService(Context.NOTIFICATION_SERVICE);
        vManager.notify(NOTIFICATION_ID, vBuilder.build());
    }
}
