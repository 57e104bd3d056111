/*
 * Receives Firebase Cloud Messaging events and turns them into local notifications.
 * onMessageReceived drops every message when the user preference disables notifications. Data-only
 * messages go to the Intercom push client if it claims them; otherwise showPushNotification maps
 * their fields. Notification messages are also sent out as an app broadcast. Both paths end in
 * showNotification, which may fetch an image through Glide before postNotification makes sure the
 * channel exists and posts. onNewToken forwards each refreshed token to the app repository and to
 * Intercom.
 */
package com.valnelio.pawsket.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.labels.StringTable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.helpers.RxCallbacks;
import com.valnelio.pawsket.ui.base.BaseApplication;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.splash.SplashActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.EventLogger;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class FirebaseMessageHandling extends FirebaseMessagingService {

    /**
     * One push client per service instance, used to recognise Intercom pushes, to handle them, and
     * to register tokens.
     */
    private final IntercomPushClient intercomClient = new IntercomPushClient();

    /**
     * Channel id shared by the builder in showNotification and the channel created in
     * postNotification; on Android 8+ they must match for the notification to be shown.
     */
    private static final String FIREBASE_CHANNEL_ID = "PAWSKET_NOTIFICATION_CHANNEL";
    private static final String FIREBASE_CHANNEL_DESC = "Pawsket Notification Channel";


    private void showNotification(String title, String description, String imageUrl, PendingIntent pendingIntent) {

        // The builder is final because the Glide listener captures it and may post it after this
        // method has returned.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, FIREBASE_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(2131230972)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // With an image, posting waits until Glide either delivers the bitmap or fails; without
        // one it posts at once.
        if (!TextUtils.isEmpty(imageUrl)) {

            RequestBuilder<Bitmap> builder2 = Glide.with(BaseApplication.getAppContext()).asBitmap();
            builder2.load(imageUrl);
            builder2.listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                 boolean isFirstResource) {
                    // A failed image load still posts the text-only notification, so a bad URL
                    // never suppresses the message.
                    postNotification(builder);
                    // Returning false lets Glide continue its normal handling of the failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                 boolean isFirstResource) {
                    // Replaces the BigTextStyle set earlier, so the expanded view shows the
                    // picture instead of the long text.
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(resource));
                    postNotification(builder);
                    return false;
                }
            });
            // submit() starts the load without a view target, so the listener is what consumes the
            // result.
            builder2.submit();
        }

        else {
            postNotification(builder);
        }
    }

    /**
     * Default tap target, used when the payload names no deep link or product.
     */
    private PendingIntent getMainPendingIntent() {

        Intent notificationIntent = new Intent(this, MainActivity.class);
        return  buildPendingIntent(notificationIntent);
    }

    private PendingIntent buildPendingIntent(Intent notificationIntent) {
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
        // replaces any existing task so a tap opens a fresh stack.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal apart from
        // their extras share one PendingIntent, and the newest extras overwrite the older ones.
        return PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showPushNotification(Map<String, String> payload){

        // Title falls back to a resource string, and each field prefers its mp_ key over the plain
        // key, with empty values counting as absent; for example {"mp_title":"","title":"Hi"}
        // gives "Hi".
        String title = CommonUtils.getResourceString(2131951674);
        if(!TextUtils.isEmpty(payload.get("mp_title")))
            title = payload.get("mp_title");
        else if(!TextUtils.isEmpty(payload.get("title")))
            title = payload.get("title");

        // Message stays null when neither key holds text.
        String message = null;
        if(!TextUtils.isEmpty(payload.get("mp_message")))
            message = payload.get("mp_message");
        else if(!TextUtils.isEmpty(payload.get("message")))
            message = payload.get("message");

        // Image key priority is mp_img, then attachment-url, then img_url.
        String imageUrl = null;
        if(!TextUtils.isEmpty(payload.get("mp_img")))
            imageUrl = payload.get("mp_img");
        else if(!TextUtils.isEmpty(payload.get("attachment-url")))
            imageUrl = payload.get("attachment-url");
        else if(!TextUtils.isEmpty(payload.get("img_url")))
            imageUrl = payload.get("img_url");

        PendingIntent pendingIntent = null;

        // deep_link_url wins over product_id; both open SplashActivity, the first as ACTION_VIEW
        // with the URL as data, the second with the id as an extra.
        if(!TextUtils.isEmpty(payload.get("deep_link_url"))) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(payload.get("deep_link_url")));
            pendingIntent = buildPendingIntent(intent);
        }
        else  if(!TextUtils.isEmpty(payload.get("product_id"))) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("product_id", payload.get("product_id"));
            pendingIntent = buildPendingIntent(intent);
        }

        // Title and message are unescaped as Java string literals, so a backslash followed by n in
        // the payload becomes a real line break.
        showNotification(StringEscapeUtils.unescapeJava(title), StringEscapeUtils.unescapeJava(message), imageUrl,
                pendingIntent == null?getMainPendingIntent(): pendingIntent);

    }

    private void broadcastNotification(String title, String body , String productId) {

        // Implicit broadcast carrying the notification text to in-app receivers; the product id
        // extra is added only when it is non-null.
        Intent notificationIntent = new Intent();
        notificationIntent.setAction(StringTable.lookup(-23560724489219L));
        notificationIntent.putExtra("notification_title", title);
        notificationIntent.putExtra("notification_body", body);
        if(productId != null)
            notificationIntent.putExtra(StringTable.lookup(-23440465404931L), productId);
        sendBroadcast(notificationIntent);
    }

    private void registerToken(String token) {

        // The device id is passed where the repository method takes an email, together with the
        // new token.
        String userEmail = CommonUtils.getDeviceId();
        AppRepository.getInstance().updateEmail(userEmail,token, RxCallbacks.emptyCallback());
        intercomClient.sendTokenToIntercom(getApplication(),token);
    }

    private void postNotification(NotificationCompat.Builder builder) {
        // The channel is created before every post; on Android 8+ creating a channel whose id
        // already exists does not reset the user's settings for it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(FIREBASE_CHANNEL_ID, "Pawsket channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(FIREBASE_CHANNEL_DESC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if(notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Fixed id 0 makes each new notification replace the previous one instead of stacking.
        NotificationManagerCompat.from(this).notify(0, builder.build());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // This check runs before any branching, so Intercom pushes are dropped too while
        // notifications are disabled.
        if(!AppPreferences.getInstance().isNotificationEnabled()) {
            //Don't Show notifications.. Dismiss
            return;
        }

        //Data message
        if(remoteMessage.getData().size() > 0 && remoteMessage.getNotification() == null){

            // Only data messages without a notification block reach here; pushes that Intercom
            // recognises are handed to it and not shown by this class.
            Map<String,String> extras = remoteMessage.getData();
            if(intercomClient.isIntercomPush(extras)){
                intercomClient.handlePush(getApplication(),extras);
                return;
            }

            showPushNotification(extras);
            return;
        }

        //Notification message
        if(remoteMessage.getNotification() == null) {

            // Reached when the data map is empty and there is no notification block, so nothing is
            // shown.
            return;
        }

        // Title defaults to an empty string, while the body may stay null.
        String title = "";
        if(remoteMessage.getNotification().getTitle() != null)
            title = remoteMessage.getNotification().getTitle();
        String description = remoteMessage.getNotification().getBody();

        String imageURL = null;
        if (remoteMessage.getNotification().getImageUrl() != null) {
            imageURL = remoteMessage.getNotification().getImageUrl().toString();
        }

        String productId = null;
        // For notification messages the product id comes only from the data_key entry.
        if(remoteMessage.getData().containsKey("data_key"))
            productId = remoteMessage.getData().get("data_key");

        broadcastNotification(title, description, productId);

        // Notification messages always open MainActivity and ignore the deep link and product
        // fields used for data messages.
        showNotification(title, description, imageURL, getMainPendingIntent());

    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // The token is logged before it is registered.
        EventLogger.getInstance().logEvent("On New Token", token);
        registerToken(token);
    }

}
