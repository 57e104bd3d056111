/*
 * Tests push messages and start-up routing under Robolectric. Firebase messages and new tokens go
 * straight to the messaging service, and the tests then check the notifications posted, the
 * intents their taps would fire, and the devices registered on the test server. Branch routes and
 * plain launches go to the splash screen, and the tests check the screen it opens next and the
 * configuration it loads. The repository's notification flag and selected district outlive a test,
 * so each test sets the values it needs before acting. The server must be started before each
 * test, because the device check reads its state.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valnelio.pawsket.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.labels.StringTable;

import com.google.firebase.messaging.RemoteMessage;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.service.FirebaseMessageHandling;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.settings.SettingsActivity;
import com.valnelio.pawsket.ui.view.splash.SplashActivity;
import com.valnelio.pawsket.util.CommonUtils;

import io.branch.referral.Branch;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The running server as this sandbox sees it, read from the JVM-wide system property. The
     * class that started it belongs to each sandbox's own copy of TestServer.
     */
    private Object server;

    @Before
    public void startServer() {
        TestServer.start();
        server = System.getProperties().get("pawsket.test.server");
    }

    private static NotificationManager notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static FirebaseMessageHandling service() {
        // Creates a new service instance each call, so no test shares service state with another.
        return Robolectric.buildService(FirebaseMessageHandling.class).create().get();
    }

    private static void selectDistrict() throws InterruptedException {
        // Picks the first district the server offers. The repository needs a selected district
        // before the splash screen will route anywhere.
        AppRepository.getInstance().setSelectedDistrict(Screens.districts().get(0));
    }

    @Test
    public void dataMessageShowsNotificationThatOpensTheProduct() {
        AppRepository.getInstance().setNotificationEnabled(true);
        service().onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "New food").addData("message", "Try it").addData("product_id", "42").build());
        // Runs any work the handler posted to the main looper, so the notification is present
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("PAWSKET_NOTIFICATION_CHANNEL", notification.getChannelId());
        assertEquals("New food", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content PendingIntent keeps the intent it wraps. The shadow returns
        // that intent, so the test can check what a tap would open without tapping.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // A tap goes through the splash screen and carries the product id "42" as an extra.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("product_id"));
    }

    @Test
    public void nothingIsShownWhenNotificationsAreOff() {
        AppRepository.getInstance().setNotificationEnabled(false);
        service().onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("title", "New food").addData("message", "Try it").build());
        shadowOf(Looper.getMainLooper()).idle();

        // With the flag off, the message is dropped and nothing reaches the notification manager.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationMessageIsShownAndItsProductOpensOnTheOpenScreen() throws Exception {
        AppRepository.getInstance().setNotificationEnabled(true);
        // A settings screen is left resumed, so the message can act on whichever screen is in
        // front.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        service().onMessageReceived(new RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Sale").addData("gcm.n.body", "Half price")
                .addData("data_key", "104").build());
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The product also opens on the open screen. The settings screen's next started activity
        // must show the named product with the amount 85 formatted as the app formats amounts.
        assertEquals("Pawtrail Chew Bone " + CommonUtils.formatAmount(85f), HomeTest.shownProduct(shadowOf(screen.get()).getNextStartedActivity()));
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        service().onNewToken("token-123");
        // The server records a device as the token, a slash, and this device's id, for example
        // "token-123/" followed by the id.
        String device = "token-123/" + CommonUtils.getDeviceId();
        // The token is sent in the background, so the test polls the server until the entry
        // appears or 10 s pass.
        waitFor(() -> registeredDevices().contains(device));

        // The list is the failure message, so a failed check prints what the server did hold.
        assertTrue(registeredDevices() + "", registeredDevices().contains(device));
    }

    @SuppressWarnings("unchecked")
    private Collection<String> registeredDevices() {
        try {
            // Reads the server's private "shop" state through reflection, because the server class
            // belongs to another sandbox and has no accessor for it.
            java.lang.reflect.Field shop = server.getClass().getDeclaredField("shop");
            shop.setAccessible(true);
            Object state = shop.get(server);
            java.lang.reflect.Field devices = state.getClass().getDeclaredField("anonymousDevices");
            devices.setAccessible(true);
            // The shop object is the lock the server holds while answering requests. Copying under
            // that lock gives a snapshot that concurrent registrations cannot change mid-copy.
            synchronized (state) {
                return new java.util.ArrayList<>((Collection<String>) devices.get(state));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void branchRouteOpensTheProduct() throws Exception {
        selectDistrict();
        // Only create() runs here, so the Branch result can be fed in before start() and resume()
        // let the splash screen move on.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName("com.valnelio.pawsket", SplashActivity.class.getName())).create();
        // The splash screen keeps its Branch callback in a private field. The test calls it
        // directly, as the Branch SDK would after init.
        java.lang.reflect.Field listener = SplashActivity.class.getDeclaredField("onBranchResultListener");
        listener.setAccessible(true);
        // Builds "/", a segment from the string table, "/7". The 7 is the id the next screen must
        // receive.
        String route = "/" + StringTable.lookup(-10336520184835L) + "/7";
        ((Branch.BranchReferralInitListener) listener.get(splash.get()))
                .onInitFinished(new JSONObject().put("route", route), null);
        splash.start().resume().visible();
        // Routing runs asynchronously, so the test waits until the splash screen has started an
        // activity, without consuming it.
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id arrives as a string extra under a key also read from the string table.
        assertEquals("7", next.getStringExtra(StringTable.lookup(-10156131558403L)));
    }

    @Test
    public void configurationIsLoadedAtStart() throws Exception {
        selectDistrict();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClassName("com.valnelio.pawsket", SplashActivity.class.getName())).setup();
        // setup() runs the full lifecycle. The configuration is fetched from the server in the
        // background, so the test waits until preferences hold it.
        waitFor(() -> AppPreferences.getInstance().getConfiguration2() != null);

        assertNotNull(AppPreferences.getInstance().getConfiguration2());
        List<AutoshipRepetition> repetitions = repetitions(new Await<>());
        // The repetitions come from the test server, which offers three.
        assertEquals(3, repetitions.size());
    }

    private static List<AutoshipRepetition> repetitions(Await<List<AutoshipRepetition>> answer) throws InterruptedException {
        // The resumed owner lets the repository deliver its result. The call to answer.get() waits
        // for that callback, as in the other helpers.
        AppRepository.getInstance().loadAutoshipRepetitions(TestServer.resumedOwner(), answer);
        return answer.get().result;
    }
}
