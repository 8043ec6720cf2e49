package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK, which is not served: there is no push service. It keeps the
 * message handler the app gives it, and dispatch() hands a message to that handler and posts the
 * notification it builds, as a push arriving would.
 */
public class PushAgent {

    private static PushAgent instance;

    private Context context;
    private UmengMessageHandler handler = new UmengMessageHandler();
    private int lastNotificationId;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.handler = handler;
    }

    /** Delivers msg: the handler builds the notification, which is posted under a new id. */
    public void dispatch(UMessage msg) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++lastNotificationId, handler.getNotification(context, msg));
    }
}
