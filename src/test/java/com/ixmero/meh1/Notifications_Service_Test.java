/*
 * Tests the daily alarm, the poll service the alarm starts, and the boot receiver. The alarm is
 * inspected through Robolectric's AlarmManager shadow. runAlarm takes the Intent saved in the
 * alarm's PendingIntent and runs IntentService_Notifications_Poll_Service with it. It then waits
 * for the service's show-notification broadcast as the sign that the work is done. The stored
 * EXTRA_NOTIFICATION_IS_ALARM_ON preference ties these together: launching sets it, and boot reads
 * it back to decide whether to schedule again.
 */
package com.ixmero.meh1;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixmero.meh1.controllers.Controller_Activity_Main;
import com.ixmero.meh1.tasks.IntentService_Notifications_Poll_Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nightly alarm, the poll service it starts, and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class Notifications_Service_Test {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private Deal_Server mServer;

    @Before
    public void startServer() throws Exception {
        mServer = new Deal_Server(null);
        // The deal embeds one photo served by this server, so the notification can get a large
        // icon.
        mServer.json = Deal_Server.deal("\"" + mServer.photoURL() + "\"", Deal_Server.ITEM, "#fff", "#000");
    }

    @After
    public void stopServer() {
        // The server is stopped after each test to free its fixed port.
        mServer.server.stop(0);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * The stored alarm choice defaults to false when the key is absent.
     */
    private boolean storedAlarmOn() {
        return PreferenceManager.getDefaultSharedPreferences(mApp)
                .getBoolean(IntentService_Notifications_Poll_Service.EXTRA_NOTIFICATION_IS_ALARM_ON, false);
    }

    /** Runs what the alarm's PendingIntent starts, on the service's worker thread. */
    private void runAlarm() throws Exception {
        // Uses only the first scheduled alarm, so the tests expect exactly one.
        Intent intent = shadowOf(alarms().get(0).operation).getSavedIntent();
        // create followed by startCommand hands the Intent to the service, which does its work on
        // its own worker thread.
        Robolectric.buildService(IntentService_Notifications_Poll_Service.class, intent).create().startCommand(0, 1);
        // Polls every 10 ms for up to about 10 s until the service's first broadcast is recorded.
        for (int i = 0; i < 1000 && shadowOf(mApp).getBroadcastIntents().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The first broadcast must be the show-notification action, even when the service posted
        // nothing.
        assertEquals(IntentService_Notifications_Poll_Service.EXTRA_ACTION_SHOW_NOTIFICATION,
                shadowOf(mApp).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void firstLaunch_schedulesOneDailyAlarmAt2304() throws Exception {
        // Launching twice still leaves one alarm, so scheduling on each launch does not add
        // duplicates.
        Deal_Server.launch();
        Deal_Server.launch();
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        // An RTC alarm repeats every INTERVAL_DAY, with its first trigger at hour 23, minute 4 in
        // the default time zone.
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(4, at.get(Calendar.MINUTE));
        assertEquals(IntentService_Notifications_Poll_Service.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Scheduling also stores the choice in the default SharedPreferences.
        assertTrue(storedAlarmOn());
    }

    @Test
    public void pollService_postsTheDealNotification() throws Exception {
        IntentService_Notifications_Poll_Service.setServiceAlarm(mApp, true);
        runAlarm();
        List<Notification> posted = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The title is the app prefix plus the deal title "Lamp". The text "New - $19.00" joins
        // the condition and the price.
        assertEquals("Meh.com Update - Lamp", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New - $19.00",
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.logo_32_x_32_2, n.icon);
        // A large icon is present, which shows that the photo from this server was fetched and
        // decoded.
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_LARGE_ICON));

        assertEquals(2, n.actions.length);
        // Action 0 is Details, which opens the main activity. Action 1 is Buy, which opens
        // goto_URL_meh.
        assertEquals(R.drawable.ic_next, n.actions[0].icon);
        assertEquals(Controller_Activity_Main.class.getName(),
                shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(R.drawable.logo_32_x_32_2, n.actions[1].icon);
        assertEquals(mApp.getString(R.string.goto_URL_meh), shadowOf(n.actions[1].actionIntent).getSavedIntent().getDataString());
    }

    @Test
    public void pollService_withoutNetworkPostsNothingButStillBroadcasts() throws Exception {
        // With no active network the service posts no notification and makes no request, not even
        // for the photo, yet runAlarm still sees its broadcast.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        IntentService_Notifications_Poll_Service.setServiceAlarm(mApp, true);
        runAlarm();
        assertEquals(0, shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, mServer.requests.get());
    }

    @Test
    public void boot_reappliesTheStoredAlarmChoice() {
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putBoolean(IntentService_Notifications_Poll_Service.EXTRA_NOTIFICATION_IS_ALARM_ON, true).commit();
        // A boot broadcast with the stored choice set to true must schedule the alarm again.
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().size());

        // With the preference cleared, boot must cancel the alarm.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().clear().commit();
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarms().size());
        assertFalse(IntentService_Notifications_Poll_Service.isServiceAlarmOn(mApp));
        // After the cleared boot, the key exists again with value false, so boot wrote the choice
        // back.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mApp)
                .contains(IntentService_Notifications_Poll_Service.EXTRA_NOTIFICATION_IS_ALARM_ON));
        assertFalse(storedAlarmOn());
    }
}
