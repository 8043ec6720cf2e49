/*
 * Downloads an update package and starts its installation, showing progress in its own
 * notification. onStartCommand builds that notification on the "update" channel, creates
 * progressHandler on the looper of the calling thread, draws an empty bar and starts
 * ApkDownloadThread with the DOWNLOAD_URL extra. The thread writes the package-private apkFile and
 * progress fields, checks cancelled, and posts messages to progressHandler: 3 redraws the bar, 2
 * removes the notification, opens the installer and stops the service, and 4 removes the
 * notification. Message 0 shows its text as a toast.
 */
package com.belravik.mirenor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.PackageUtils;

import java.io.File;

public class UpdateService extends Service {
    /**
     * Milliseconds, used by the download thread for both the connect timeout and the socket read
     * timeout.
     */
    public static final int DEFAULT_TIMEOUT = 50000;
    /**
     * File name inside the cache directory; each download replaces the previous file of this name.
     */
    public static final String APK_FILE_NAME = "app-update.apk";
    private NotificationManager notificationManager;// 状态栏通知
    private Notification notification;// 通知的实体类，在notificationManager的notify方法中使用
    // 下载更新文件
    File apkFile = null;
    // 若为true则中断下载
    boolean cancelled = false;
    /**
     * Last percentage shown; the download thread raises it, and message 3 draws this field rather
     * than the message payload.
     */
    int progress = 0;
    /**
     * The same id is used to post, update and cancel the one download notification.
     */
    private int notificationId = 1234;
    private RemoteViews notificationViews;
    private int logoResId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, so no download url.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Called on every start; Android keeps an existing channel with the same id instead of
        // creating another.
        notificationManager.createNotificationChannel(new NotificationChannel("update", "版本更新", NotificationManager.IMPORTANCE_LOW));
        notification = new Notification.Builder(this, "update").build();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = "版本更新";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;//自动配置灯光

        notificationViews = new RemoteViews(getPackageName(), R.layout.update);
        notification.contentView = notificationViews;

        // Wraps an empty Intent; FLAG_IMMUTABLE is set because newer platforms require a
        // mutability flag on pending intents.
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pi;
        notificationManager.notify(notificationId, notification);

        // onStartCommand runs on the service's main thread, so the notification and toast work
        // happens there while the download runs on its own thread; the handler must exist before
        // startDownload because that thread posts only to it.
        progressHandler = new UpdateProgressHandler(Looper.myLooper(), this);
        // The payload 0 is not read; this message draws the bar at the current progress, which is
        // 0 at this point.
        Message msg = progressHandler.obtainMessage(3, 0);
        progressHandler.sendMessage(msg);
        startDownload(intent.getStringExtra("DOWNLOAD_URL"));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }

    /**
     * 开启一个下载新版本APK线程
     */
    private void startDownload(String downloadUrl) {
        // Results come back only as messages to progressHandler, never as a return value.
        new ApkDownloadThread(this, downloadUrl).start();
    }

    /**
     * 安装APK
     *
     * @param apkFile
     */
    private void installApk(File apkFile, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // A file Uri with the package-archive MIME type opens the system installer;
        // FLAG_ACTIVITY_NEW_TASK is needed because a service context has no task to start the
        // activity in.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 更新UI控件的Handler
     */
    UpdateProgressHandler progressHandler;

    class UpdateProgressHandler extends Handler {

        private Context context;

        /**
         * Also stores the app icon resource id in the service's logoResId, which every progress
         * redraw uses.
         */
        public UpdateProgressHandler(Looper myLooper, Context context) {
            super(myLooper);
            this.context = context;
            logoResId = new PackageUtils(context).getAppIconResId();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 3: // 下载进度
                        notificationViews.setImageViewResource(R.id.ivLogo, logoResId);
                        // Text and bar both come from the service's progress field, so a burst of
                        // messages 3 always shows the latest value.
                        notificationViews.setTextViewText(R.id.tvProcess, "已下载" + progress + "%");
                        notificationViews.setProgressBar(R.id.pbDownload, 100, progress, false);
                        notification.contentView = notificationViews;
                        notificationManager.notify(notificationId, notification);
                        break;
                    case 2: // 下载完成
                        // Resetting to 0 lets a later start count from zero; the notification is
                        // cancelled before the installer opens, and the service stops afterwards.
                        progress = 0;
                        notificationManager.cancel(notificationId);
                        installApk((File) msg.obj, context);
                        stopSelf();
                        break;
                    case 4: // 下载失败
                        // Only the notification is removed; the failure text carried in msg.obj is
                        // not shown here.
                        notificationManager.cancel(notificationId);
                        break;
                    case 0: // 提示消息
                        // Message 0 needs a non-null obj, whose toString becomes the toast text.
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
