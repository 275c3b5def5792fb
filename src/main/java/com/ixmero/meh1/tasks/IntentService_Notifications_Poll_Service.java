/*
 * Runs the daily deal check on an IntentService worker thread. It fetches the deal, builds a
 * notification from the first item and first photo, then always broadcasts a completion action.
 * The static helpers arm or cancel a daily alarm for the service and persist the on/off flag that
 * the startup receiver reads.
 */
package com.ixmero.meh1.tasks;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.ixmero.meh1.R;
import com.ixmero.meh1.models.Meh_API_v1;
import com.ixmero.meh1.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class IntentService_Notifications_Poll_Service extends IntentService {
	private static final int EXTRA_NOTIFICATION_POLL_INTERVAL = 15*1000;
    private static final String TAG="IntentService_Notifications_Poll_Service";
	/**
	 * Preference key holding the last isOn passed to setServiceAlarm.
	 */
	public static final String EXTRA_NOTIFICATION_IS_ALARM_ON = "isAlarmOn";
	public static final String EXTRA_ACTION_SHOW_NOTIFICATION = "com.ixmero.meh1.SHOW_NOTIFICATION";

	public IntentService_Notifications_Poll_Service() {
		super("IntentService_Notifications_Poll_Service");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// With no network it only logs, but the completion broadcast below still goes out.
		if (Meh_API_v1.isConnected_To_Network(this)) {
			try {
				final Meh_API_v1 meh_API_v1 = new Meh_API_v1(this);
                meh_API_v1.callAPI();

				// For a title "X" this gives "Meh.com Update - X".
				String title_simple = "Meh.com Update - " + meh_API_v1.getDeal_Details().getmTitle();
				String title = meh_API_v1.getDeal_Details().getmTitle();
				// Only the first item is shown, with its price in US dollars.
				String text = meh_API_v1.getDeal_Details().getmItems().get(0).getmCondition()
						+ " - " + NumberFormat.getCurrencyInstance(Locale.US).format(meh_API_v1.getDeal_Details().getmItems().get(0).getmPrice());
				int iconResId = R.drawable.logo_32_x_32_2;
				int iconDetailsResId = R.drawable.ic_next;
				int iconBuyResId = R.drawable.logo_32_x_32_2;

				// Fallback icon: the 512-pixel logo scaled to 96x96 with filtering.
				Bitmap mLargeIcon = BitmapFactory.decodeResource(
						this.getResources(), R.drawable.logo_512_x_512_2);
				mLargeIcon = Bitmap.createScaledBitmap(mLargeIcon, 96, 96, true);
                // If the download throws, the logo above stays the large icon.
                try {
                    // Picasso's get() blocks until the download ends, which is allowed here
                    // because onHandleIntent runs off the main thread.
                    mLargeIcon = Picasso.with(this).load(meh_API_v1.getDeal_Details().getmPhotos().get(0))
                            .placeholder(R.drawable.logo_32_x_32_2)
                            .error(R.drawable.logo_32_x_32_2)
                            .get();
                } catch (IOException e) {
                    Utils.printToErrorLog_10(TAG,"onHandleIntent");
                }

                Utils.showNotification(this, title_simple, title, text,
						iconDetailsResId, iconBuyResId, mLargeIcon, iconResId);

			} catch (Exception e) {
				// Any failure, such as an empty item or photo list, skips the notification
				// entirely.
				Utils.printToErrorLog_10(TAG,"onHandleIntent");
			}
		} else {
			Utils.printToLog_10(TAG, "Error no internet connection - onHandleIntnet ");
		}

        // Sent on every path, whether or not a notification was shown.
        sendBroadcast(new Intent(EXTRA_ACTION_SHOW_NOTIFICATION));
    }

	public static boolean isServiceAlarmOn(Context context) {
		Intent i = new Intent(context, IntentService_Notifications_Poll_Service.class);
		// FLAG_NO_CREATE returns null unless a matching PendingIntent with request code 0 exists;
		// once setServiceAlarm cancels it, this returns false.
		PendingIntent pi = PendingIntent.getService(context, 0, i,
                PendingIntent.FLAG_NO_CREATE);
		return pi != null;
	}
	

	@SuppressWarnings("deprecation")
	public static void setServiceAlarm(Context context, boolean isOn) {
		// Today at 23:04:00.000 local time; if that has passed, the start lies in the past, so
		// AlarmManager fires at once and then repeats every 24 hours.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Set the alarm time to 11:04 pm
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 4);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		final Intent i = new Intent(context, IntentService_Notifications_Poll_Service.class);
		// Same intent and request code as isServiceAlarmOn, so both refer to one PendingIntent.
		final PendingIntent pi = PendingIntent.getService(context, 0, i, 0);
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		
		if (isOn) {
			// RTC does not wake the device; a due alarm fires when the device is next awake.
			alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, pi);
		} else {
			alarmManager.cancel(pi);
			// Cancelling the PendingIntent itself is what makes isServiceAlarmOn report false.
			pi.cancel();
            Utils.printToLog_10(TAG,"setServiceAlarm = False ");
		}

        // commit() writes synchronously, so the flag is stored before this method returns.
        PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putBoolean(EXTRA_NOTIFICATION_IS_ALARM_ON, isOn)
        .commit();
    }
}
