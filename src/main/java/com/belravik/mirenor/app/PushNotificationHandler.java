/*
 * Builds the system notification for each incoming push message, installed by MireNorApp as the
 * push agent's message handler. A message whose builder_id is 1 gets the custom notification
 * layout, filled with its title, text and large and small icons; any other id falls back to the
 * notification that UmengMessageHandler builds by default.
 */
package com.belravik.mirenor.app;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.belravik.mirenor.R;

class PushNotificationHandler extends UmengMessageHandler {
    final MireNorApp app;

    PushNotificationHandler(MireNorApp app) {
        super();
        this.app = app;
    }

    /**
     * 重写这个方法，实现你自己的自定义通知行为，把默认的通知替换成你自己的通知
     * @param context 应用程序的上下文
     * @param msg 友盟消息对象
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification notification;
        switch (msg.builder_id) {
            case 1:
                //自定义通知内容
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews notificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                notificationView.setTextViewText(R.id.notification_title, msg.title);
                notificationView.setTextViewText(R.id.notification_text, msg.text);
                notificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                notificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));
                builder.setContent(notificationView);
                builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setAutoCancel(true);
                notification = builder.getNotification();
                // The same layout is set directly on the built notification as well as through
                // setContent.
                notification.contentView = notificationView;
                break;
            // Every builder_id other than 1, including an unset one, uses the library's default
            // notification.
            default:
                notification = super.getNotification(context, msg);
                break;
        }

        return notification;
    }
}
