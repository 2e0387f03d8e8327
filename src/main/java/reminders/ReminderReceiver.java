/*
 * schedule() arms or cancels one reminder alarm, whose broadcast comes back to this receiver.
 * onReceive makes sure the channel exists and posts a notification with the title and text carried
 * in the intent; tapping it opens LoadingActivity. The id links the steps: as the request code it
 * gives each reminder its own alarm, and as the notification id it makes a later firing replace an
 * earlier notification.
 */
package reminders;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.LoadingActivity;

/**
 * The app's two reminders: each is an alarm set some hours ahead, which posts a notification that
 * opens the app.
 */
public final class ReminderReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "reminders";

    public static void schedule(Context context, int id, boolean enabled, String title, String text, int hours) {
        Intent intent = new Intent(context, ReminderReceiver.class)
                .putExtra("id", id).putExtra("title", title).putExtra("text", text);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent per id and refreshes its extras. Scheduling
        // the same id again therefore replaces the earlier alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (enabled) {
            // hours is multiplied by 3600000L, so the product is computed as a long. For example,
            // 24 hours sets the alarm 86,400,000 ms ahead. RTC does not wake the device, so a
            // sleeping device gets the broadcast once it wakes.
            alarms.set(AlarmManager.RTC, System.currentTimeMillis() + hours * 3600000L, pending);
        } else {
            // Cancelling matches on the request code and the component, not on the extras, so the
            // title and text passed here do not matter.
            alarms.cancel(pending);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with the same id changes nothing, so repeating
        // this on every alarm is allowed.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, LoadingActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // An intent without an id extra posts under id 0.
        manager.notify(intent.getIntExtra("id", 0), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("text"))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
