// Stand-in for the Intercom SDK's push client (see ../Intercom.java): a message is Intercom's when
// its "receiver" is "intercom_sdk", as the SDK marks its pushes; such a message is shown on the
// SDK's own channel, and no token goes anywhere.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Map;

public class IntercomPushClient {
    private static final String CHANNEL = "intercom_chat_replies_channel";

    public void sendTokenToIntercom(Application application, String token) {
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Intercom", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(application, CHANNEL);
        } else {
            builder = new Notification.Builder(application);
        }
        String author = message.get("author_name");
        builder.setSmallIcon(application.getApplicationInfo().icon != 0 ? application.getApplicationInfo().icon : android.R.drawable.sym_action_chat)
                .setContentTitle(author != null ? author : application.getPackageManager().getApplicationLabel(application.getApplicationInfo()))
                .setContentText(message.get("message"))
                .setAutoCancel(true);
        manager.notify(CHANNEL, 0, builder.build());
    }
}
