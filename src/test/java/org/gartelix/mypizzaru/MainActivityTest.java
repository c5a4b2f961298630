/*
 * Drives MainActivity through Robolectric, one behaviour per test. start builds and resumes the
 * activity from an intent, by default with the extra "menu". The tests then act through the
 * WebView's shadow clients, the views in the binding, and shadow system services for network,
 * vibrator, downloads and dialogs. The main looper is paused, so delayed work runs only when idle
 * advances the clock, and the controller and activity fields hold the latest start.
 */
package org.gartelix.mypizzaru;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each job of the main screen, run from MainActivity's start as the app creates it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The address MainActivity builds its URLs on; every expected URL is made from it.
     */
    private static final String SITE = "https://food-order.example";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void clearPermissionDelegate() {
        // The permission delegate is static in ActivityCompat, so one left set would catch the
        // requests of later tests.
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Drains the started-activity queue, so a later getNextStartedActivity sees only what the
        // test itself causes and the assertNull checks hold.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission requests of onCreate
        }
        return activity;
    }

    private MainActivity start() {
        // The extra "menu" makes the page SITE + "/menu", as the refresh test shows.
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("putExtraUrlPath", "menu"));
    }

    private WebView webView() {
        return activity.getBinding().myWebView;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private long lastVibration() {
        // The shadow keeps only the last duration, so each check sees the latest vibration alone.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The activity reads the same application-wide ConnectivityManager. A connected Wi-Fi info
        // means online, and no active network info means offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The shown view with this text, anywhere in the window, or null. */
    private static TextView shownText(View view, String text) {
        // Searches depth first. A matching text that is not shown returns null at once, so only a
        // visible message counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() ? (TextView) view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The snackbar's layout keeps the tint it was given to itself. */
    private static int backgroundTint(View snackbarLayout) {
        try {
            // The field is declared on the layout's superclass, so getDeclaredField has to start
            // there. Any reflection failure fails the test as an AssertionError.
            Field tint = snackbarLayout.getClass().getSuperclass().getDeclaredField("backgroundTint");
            tint.setAccessible(true);
            return ((ColorStateList) tint.get(snackbarLayout)).getDefaultColor();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensTheSiteFromLinkDataOrExtra() {
        // The intent's data wins over the "menu" extra.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/pizza?id=3")).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("putExtraUrlPath", "menu"));
        assertEquals(SITE + "/pizza?id=3", shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        assertTrue(webView().getSettings().getDomStorageEnabled());

        // A path that starts with "#" is appended without a slash: "#top" gives SITE + "#top",
        // while "menu" gives SITE + "/menu".
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("putExtraUrlPath", "#top"));
        assertEquals(SITE + "#top", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void linksGoToTheirAppsOrLoadInTheWebView() {
        start();
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Each pair is a link and the action it must start. tel opens the dialer and the rest
        // start a view intent, each with a 30 ms vibration.
        String[][] handedOn = {{"tel:+79990001122", Intent.ACTION_DIAL}, {"mailto:shop@food-order.example", Intent.ACTION_VIEW},
                {"https://t.me/pizza", Intent.ACTION_VIEW}, {"https://vk.com/pizza", Intent.ACTION_VIEW}};
        for (String[] link : handedOn) {
            assertTrue(client.shouldOverrideUrlLoading(webView(), link[0]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[1], started.getAction());
            assertEquals(Uri.parse(link[0]), started.getData());
            assertEquals(30, lastVibration());
        }
        // This scheme is consumed but starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "tg://resolve?domain=pizza"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A link on the site returns true, yet it loads in the same WebView and starts no app.
        assertTrue(client.shouldOverrideUrlLoading(webView(), SITE + "/cart"));
        assertEquals(SITE + "/cart", shadowOf(webView()).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no mail or phone app on the device the link is consumed and the app keeps running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities makes Robolectric throw ActivityNotFoundException for an intent that
        // nothing resolves, so these true results show the error stays inside the client.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "mailto:shop@food-order.example"));
        assertTrue(client.shouldOverrideUrlLoading(webView(), "tel:+79990001122"));
    }

    @Test
    public void progressBarFollowsThePageAndHidesAfterTenSeconds() {
        start();
        View bar = activity.getBinding().progressBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Ten seconds after start the bar hides, even with no page event at all.
        idle(10000);
        assertEquals(View.GONE, bar.getVisibility());

        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // onPageStarted shows the bar even when it is given a null view.
        client.onPageStarted(null, SITE, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client.onPageFinished(webView(), SITE);
        assertEquals(View.GONE, bar.getVisibility());

        WebChromeClient chrome = shadowOf(webView()).getWebChromeClient();
        // Progress below 100 shows the bar, and 100 hides it.
        chrome.onProgressChanged(webView(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(webView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void offlineStartShowsTheOfflineScreenUntilTheNetworkReturns() {
        setOnline(false);
        start();
        View decor = activity.getWindow().getDecorView();
        // The network check runs shortly after start. 100 ms later, the offline layout has
        // replaced the WebView and the phone has vibrated for 1000 ms.
        idle(100);
        assertEquals(View.VISIBLE, activity.getBinding().noInternetLayout.getVisibility());
        assertEquals(View.GONE, webView().getVisibility());
        assertEquals(1000, lastVibration());
        idle(10000);
        // After 10 s a snackbar with the offline text is showing. The text's grandparent is the
        // snackbar layout that holds the tint, which is red here.
        TextView offline = shownText(decor, "НЕТ ИНТЕРНЕТ СОЕДИНЕНИЯ");
        assertEquals(Color.RED, backgroundTint((View) offline.getParent().getParent()));

        setOnline(true);
        // The activity registered one callback, and calling it here stands in for the system
        // reporting that the network is back.
        ConnectivityManager.NetworkCallback callback = shadowOf(activity.getSystemService(ConnectivityManager.class))
                .getNetworkCallbacks().iterator().next();
        callback.onAvailable(ShadowNetwork.newInstance(1));
        idle(100);
        // The network's return shows a green snackbar with the restored text.
        TextView restored = shownText(decor, "СОЕДИНЕНИЕ ВОССТАНОВЛЕНО");
        assertEquals(Color.parseColor("#00aa00"), backgroundTint((View) restored.getParent().getParent()));
        idle(5000);
        // A second onAvailable with no loss in between shows no restored message.
        callback.onAvailable(ShadowNetwork.newInstance(1));
        idle(100);
        assertNull(shownText(decor, "СОЕДИНЕНИЕ ВОССТАНОВЛЕНО"));

        controller.destroy();
        // Destroying the activity unregisters its callback.
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void navigatingWithoutNetworkShowsTheOfflineScreen() {
        start();
        View offline = activity.getBinding().noInternetLayout;
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // When online, a history update leaves the offline layout hidden; when offline, it shows
        // it.
        client.doUpdateVisitedHistory(webView(), SITE + "/menu", false);
        assertEquals(View.GONE, offline.getVisibility());

        setOnline(false);
        client.doUpdateVisitedHistory(webView(), SITE + "/menu", false);
        assertEquals(View.VISIBLE, offline.getVisibility());
        offline.setVisibility(View.GONE);
        // onPageStarted checks the network too: after being hidden by hand, the layout comes back
        // as soon as a page starts while offline.
        client.onPageStarted(webView(), SITE + "/cart", null);
        assertEquals(View.VISIBLE, offline.getVisibility());
    }

    @Test
    public void retryReloadsOnlyWithANetwork() {
        setOnline(false);
        start();
        View offline = activity.getBinding().noInternetLayout;
        // Runs whatever is already due after start, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBinding().retryButton.performClick();
        // Retry vibrates for 100 ms whether or not there is a network. While offline, the offline
        // layout is still there 3 s later.
        assertEquals(100, lastVibration());
        idle(3000);
        assertEquals(View.VISIBLE, offline.getVisibility());

        setOnline(true);
        webView().loadUrl("about:blank");
        activity.getBinding().retryButton.performClick();
        assertEquals(100, lastVibration());
        // Right after the click, nothing has gone through loadUrl, since the last URL is still
        // about:blank. 3 s later the WebView is back and the offline layout is gone.
        assertEquals("about:blank", shadowOf(webView()).getLastLoadedUrl());
        idle(3000);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, webView().getVisibility());
    }

    @Test
    public void pullToRefreshStopsTheSpinnerAndReloads() throws Exception {
        start();
        SwipeRefreshLayout swipe = activity.getBinding().swipeRefreshLayout;
        // SwipeRefreshLayout has no getter for its listener, so the listener is read from
        // mListener and called the way a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh stops the spinner, vibrates for 100 ms and reloads the start page built from
        // the extra.
        assertFalse(swipe.isRefreshing());
        assertEquals(100, lastVibration());
        assertEquals(SITE + "/menu", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheWebViewElseAsksTwiceToExit() throws InterruptedException {
        start();
        idle(5000);
        // With history available, the back press goes back in the WebView and the activity stays
        // open.
        shadowOf(webView()).setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView()).setCanGoBack(false);
        // On the first page, the first press only shows the exit toast.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Нажмите еще раз для выхода", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Thread.sleep(2100); // the callback reads the wall clock
        // After more than 2 s the earlier press has lapsed, so this press only warns again. The
        // next press, made right after it, finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsGoToTheDownloadManager() {
        start();
        // An https download becomes one DownloadManager request for the same URI.
        shadowOf(webView()).getDownloadListener().onDownloadStart(SITE + "/menu.pdf", "agent", "", "application/pdf", 10);
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse(SITE + "/menu.pdf"), shadowOf(shadowOf(manager).getRequest(0)).getUri());
        // DownloadManager takes only http and https; a blob download is left alone.
        shadowOf(webView()).getDownloadListener().onDownloadStart("blob:" + SITE + "/1", "agent", "", "application/pdf", 10);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void geolocationIsAskedAndNeverRetained() {
        start();
        WebChromeClient chrome = shadowOf(webView()).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        // Allow, deny, and 0, which stands for cancelling the dialog.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0};
        for (int button : buttons) {
            // Each answer records origin + allow + retain, so SITE + "truefalse" means allowed and
            // not retained.
            chrome.onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> answers.add(origin + allow + retain));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(SITE + " запрашивает доступ к местоположению", shadowOf(dialog).getMessage().toString());
            if (button == 0) {
                dialog.cancel();
            } else {
                dialog.getButton(button).performClick();
            }
            // Idling runs the dialog's queued click or cancel handling.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cancelling counts as a refusal, and no answer is ever retained.
        assertEquals(List.of(SITE + "truefalse", SITE + "falsefalse", SITE + "falsefalse"), answers);

        activity.finish();
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // Once the activity is finishing, a prompt is refused at once: no new dialog appears, and
        // the answer is SITE + "falsefalse".
        chrome.onGeolocationPermissionsShowPrompt(SITE, (origin, allow, retain) -> answers.add(origin + allow + retain));
        assertEquals(SITE + "falsefalse", answers.get(3));
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void asksForNotificationsThroughTheLauncherAndForLocation() {
        List<String[]> requests = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        // The delegate records each request and returns false, which lets ActivityCompat go on
        // with its own request, so the delegate only watches.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(android.app.Activity a, String[] permissions, int requestCode) {
                requests.add(permissions);
                codes.add(requestCode);
                return false;
            }

            @Override
            public boolean onActivityResult(android.app.Activity a, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        // With a rationale due for notifications, start shows its notification toast and still
        // makes the request with a nonzero request code. The location request follows with code 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true);
        start();
        assertEquals(2, requests.size());
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"}, requests.get(0));
        assertNotEquals(0, (int) codes.get(0));
        assertEquals("Для работы приложения нужно разрешение на получение уведомлений", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                requests.get(1));
        assertEquals(0, (int) codes.get(1));
    }

    @Test
    public void rootIsPaddedByTheSystemBars() {
        start();
        View root = activity.findViewById(R.id.disable_view);
        // System-bar insets of 1, 24, 3 and 48 become the left, top, right and bottom padding of
        // the root.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 24, 3, 48)).build());
        assertEquals(1, root.getPaddingLeft());
        assertEquals(24, root.getPaddingTop());
        assertEquals(3, root.getPaddingRight());
        assertEquals(48, root.getPaddingBottom());
    }
}
