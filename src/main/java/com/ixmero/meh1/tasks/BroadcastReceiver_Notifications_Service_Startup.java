/*
 * Reacts to a broadcast by re-arming or cancelling the daily poll alarm to match the on/off flag
 * the poll service last saved in default shared preferences.
 */
package com.ixmero.meh1.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class BroadcastReceiver_Notifications_Service_Startup extends BroadcastReceiver {
    private static final String TAG="BroadcastReceiver_Notifications_Service_Startup";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Restart the alarm to poll service for notifications 
        final boolean isAlarmOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IntentService_Notifications_Poll_Service.EXTRA_NOTIFICATION_IS_ALARM_ON, false);
        // A missing flag reads as false, which cancels any alarm; setServiceAlarm then writes the
        // same value back.
        IntentService_Notifications_Poll_Service.setServiceAlarm(context, isAlarmOn);
        
    }
}
