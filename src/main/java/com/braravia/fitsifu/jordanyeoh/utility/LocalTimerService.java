/*
 * Bound service that runs a caller-supplied TimerTask every 10 ms on a java.util.Timer thread and
 * can keep itself in the foreground with a notification. Clients bind, get the instance through
 * LocalBinder, call setTimerTask and then startTimer; goToForeground and goToBackground toggle the
 * ongoing notification, which opens MainHomeActivity. onDestroy cancels both timer and task.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.activity.home.MainHomeActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LocalTimerService extends Service {

    private static final String SERVICE_ID = "my_service";
    private static final String SERVICE_NAME = "My Background Service";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Period in milliseconds between task runs.
     */
    private static final long TIMER_INTERVAL = 10L;

    private final IBinder iBinder = new LocalBinder();

    private Timer timer;

    private TimerTask timerTask;

    public LocalTimerService() {
        // Replaced on every startTimer, because a cancelled Timer cannot schedule again.
        timer = new Timer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancel the task
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        super.onDestroy();
    }

    public void setTimerTask(TimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public void startTimer() {
        if (timer != null) {
            // Cancelling first stops any earlier schedule, so the old and new timers do not both
            // run the task.
            timer.cancel();
        }
        timer = new Timer();
        // Runs first with no delay. setTimerTask must have been called first, and a TimerTask
        // already scheduled once cannot be scheduled again, so after stopTimer a new task must be
        // set before restarting.
        timer.scheduleAtFixedRate(timerTask, 0, TIMER_INTERVAL);
    }

    public void stopTimer() {
        if (timer != null) {
            // The task reference is kept; the cancelled timer is only replaced by the next
            // startTimer.
            timer.cancel();
        }
    }

    public void goToForeground() {
        Notification notification = createNotification();
        startForeground(NOTIFICATION_ID, notification);
    }

    public void goToBackground() {
        // Passing true also removes the notification.
        stopForeground(true);
    }

    public class LocalBinder extends Binder {
        public LocalTimerService getInstance() {
            return LocalTimerService.this;
        }
    }

    /**
     *  Notification
     */
    private String createNotificationChannel() {
        // NotificationChannel exists only from API 26, hence the version check in
        // createNotification.
        NotificationChannel chan = new NotificationChannel(
                SERVICE_ID,
                SERVICE_NAME,
                NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(chan);
        }
        return SERVICE_ID;
    }

    private Notification createNotification() {
        // Below API 26 the empty channel id is passed on, since channels do not exist there.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.tap_return_app))
                .setSmallIcon(R.drawable.ic_notification);
        Intent notificationIntent = new Intent(this, MainHomeActivity.class);
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent's extras instead of
        // creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        return notificationBuilder.build();
    }

}
