/*
 * Robolectric tests start MainActivity with a "menu" path extra and check what its start leads to.
 * Without Play services no push token is requested, and the status message says so. A
 * TaskCompleteListener in mode 2 adds the token to the site URL only when the token task succeeds.
 * A delayed review request fires once, after about a minute. In mode 1, a successful review
 * request launches the review flow on the activity.
 */
package org.gartelix.mypizzaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.ActivityTask;
import app.ui.TaskCompleteListener;

/** The push token request and the in-app review, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class TokenAndReviewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * FirebaseApp instances live for the whole process, so the default app created in
     * withoutPlayServicesNoTokenIsAsked is cleared here and cannot carry into later tests.
     */
    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    private MainActivity start() {
        // setup() drives the activity through create, start and resume; the "menu" path extra
        // decides which page is loaded when no token arrives.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("putExtraUrlPath", "menu")).setup().get();
    }

    @Test
    public void withoutPlayServicesNoTokenIsAsked() {
        MainActivity activity = start();
        // Under Robolectric the services check fails, so start sets this status and never
        // initializes Firebase.
        assertEquals("Not support GMS or HMS", activity.getStatusMessage());
        assertTrue(FirebaseApp.getApps(context).isEmpty());

        // The Firebase entries of the manifest and resources let FirebaseApp start on a device.
        FirebaseApp app = FirebaseApp.initializeApp(context);
        // The application id must match the generated google_app_id string resource.
        assertEquals(context.getString(R.string.google_app_id), app.getOptions().getApplicationId());
        assertNotNull(FirebaseMessaging.getInstance());
    }

    @Test
    public void tokenIsAddedToTheSiteUrlOnlyOnSuccess() {
        MainActivity activity = start();
        String url = "https://food-order.example?ismobile=android";
        // With a failed token task the given url is not used: the site root plus the path from the
        // start intent is loaded.
        new TaskCompleteListener<String>(activity, 2, url).onComplete(Tasks.forException(new Exception("no token")));
        assertEquals("https://food-order.example/menu", shadowOf(activity.getBinding().myWebView).getLastLoadedUrl());

        // On success the given url is loaded unchanged except for "&token=" and the token appended
        // to its existing query.
        new TaskCompleteListener<String>(activity, 2, url).onComplete(Tasks.forResult("tok123"));
        assertEquals(url + "&token=tok123", shadowOf(activity.getBinding().myWebView).getLastLoadedUrl());
    }

    @Test
    public void reviewIsRequestedOnceAMinuteAfterStart() {
        MainActivity activity = start();
        // Draining the queue of started activities means the later null check sees only what the
        // review could launch.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission requests of onCreate
        }
        // At 59 seconds of virtual time the delayed request has not run, so the flag is false and
        // the review library has logged nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(activity.reviewRequested);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty());
        // Two more seconds bring the clock to 61 s, past the one-minute delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.reviewRequested);
        // The review library logs its failed request: no Play Store here, and nothing is launched.
        int logged = ShadowLog.getLogsForTag("PlayCore").size();
        assertTrue(logged > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Another mode-2 ActivityTask run, idled through, adds no PlayCore log, which is what
        // "once" means here.
        new ActivityTask(activity, 2).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logged, ShadowLog.getLogsForTag("PlayCore").size());
    }

    @Test
    public void successfulReviewRequestLaunchesTheFlow() {
        MainActivity activity = start();
        List<ReviewInfo> launched = new ArrayList<>();
        // Subclassing the fake records every launch and checks that it targets the activity passed
        // to the listener.
        FakeReviewManager manager = new FakeReviewManager(activity) {
            @Override
            public Task<Void> launchReviewFlow(Activity a, ReviewInfo info) {
                assertSame(activity, a);
                launched.add(info);
                return super.launchReviewFlow(a, info);
            }
        };
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // In mode 1, a successful request makes the listener call launchReviewFlow with the
        // request's ReviewInfo.
        new TaskCompleteListener<ReviewInfo>(manager, 1, activity).onComplete(request);
        assertEquals(List.of(request.getResult()), launched);

        // A failed request launches nothing, so the list keeps its single entry.
        new TaskCompleteListener<ReviewInfo>(manager, 1, activity).onComplete(Tasks.forException(new Exception("no Play Store")));
        assertEquals(1, launched.size());
    }
}
