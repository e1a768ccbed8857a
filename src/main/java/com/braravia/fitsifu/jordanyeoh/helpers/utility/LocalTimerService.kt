/*
 * Runs a caller-supplied TimerTask every 10 ms on a java.util.Timer thread inside a bound service.
 * A client binds, gets the instance through LocalBinder, calls setTimerTask and then startTimer.
 * It may call goToForeground to keep the service running under a notification that opens
 * MainHomeActivity. onDestroy cancels both the timer and the task.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.views.activity.home.MainHomeActivity
import java.util.Timer
import java.util.TimerTask

class LocalTimerService : Service() {
    private val iBinder: IBinder = LocalBinder()
    private var timer: Timer? = Timer()
    private var timerTask: TimerTask? = null

    override fun onBind(intent: Intent?): IBinder {
        return iBinder
    }

    override fun onDestroy() {
        timer?.let {
            it.cancel()
            timer = null
        }
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
        super.onDestroy()
    }

    /**
     * Only stores the task; it takes effect at the next startTimer call.
     */
    fun setTimerTask(timerTask: TimerTask?) {
        this.timerTask = timerTask
    }

    /**
     * setTimerTask must have supplied a non-null task first, or the !! throws. The task runs
     * immediately and then every 10 ms at a fixed rate, catching up on late runs. A TimerTask can
     * be scheduled only once, so a fresh one must be set before each restart.
     */
    fun startTimer() {
        timer?.cancel()
        timer = Timer()
        timer!!.scheduleAtFixedRate(timerTask!!, 0, 10)
    }



    /**
     * A cancelled Timer cannot schedule again; the next startTimer replaces it with a new one.
     */
    fun stopTimer() {
        if (timer != null) {
            timer?.cancel()
        }
    }

    inner class LocalBinder : Binder() {
        /**
         * Returns the service object itself, which works only for clients in the same process.
         */
        fun getInstance(): LocalTimerService {
            return this@LocalTimerService
        }
    }

    fun goToForeground() {
        // Notification id 1 is fixed, so repeated calls update the same notification.
        startForeground(1, createNotification())
    }

    private fun createNotificationChannel(): String {
        val channelId = "my_service"
        val channelName = "My Background Service"
        // IMPORTANCE_NONE keeps the notification silent. This is called only on O and above, where
        // NotificationChannel exists.
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    private fun createNotification(): Notification {
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
        builder
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.tap_return_app))
            .setSmallIcon(R.drawable.ic_notification)

        val pendingIntent: PendingIntent
        val notificationIntent = Intent(this, MainHomeActivity::class.java)

        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with request code 0 instead
            // of creating another one.
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        builder.setContentIntent(pendingIntent)

        return builder.build()
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
