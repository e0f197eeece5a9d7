/*
 * Runs as a foreground service with a notification so the process keeps a higher priority during
 * long subtitle work; it offers no binding and does no processing of its own. Each start command
 * that carries an intent posts the same notification, and the sticky return lets the system
 * restart the service after it is killed.
 */
package com.hq.subtitleplayer.audio

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.NotificationUtils
import com.hq.subtitleplayer.R

/**
 * 字幕前台服务
 * 只是起到提高进程优先级，方便长时间运行的作用
 */
class SubtitleService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart can deliver a null intent, in which case nothing is posted.
        intent?.let {
            val modelPath = it.getStringExtra("modelPath").toString()
            showNotification("准备中...")
        }
        return START_STICKY;
    }

    /**
     * 通知栏提示 用户怎么办，了解情况
     */
    private fun showNotification(title: String) {
        val notification: Notification = NotificationUtils.getNotification(
            NotificationUtils.ChannelConfig(
                "Subtitle", "Subtitle", NotificationManager.IMPORTANCE_DEFAULT
            )
        ) { builder: NotificationCompat.Builder ->
            builder.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setOngoing(true)
                .setContentTitle("").setContentText(title).setCategory("call")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
        }
        // Both branches use id 1001, so repeated calls replace one notification instead of
        // stacking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1001, notification)
        } else {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(1001, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
