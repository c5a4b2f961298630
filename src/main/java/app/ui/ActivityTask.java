package app.ui;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.gartelix.mypizzaru.MainActivity;

/**
 * Runs one UI action on the activity, chosen by kind. 0 stops the pull-to-refresh spinner and
 * reloads, 1 hides the layout and shows the WebView, 2 requests the in-app review once, and any
 * other value hides the progress bar.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                activity.getBinding().swipeRefreshLayout.setRefreshing(false);
                activity.reloadPage();
                break;
            }
            case 1: {
                activity.getBinding().noInternetLayout.setVisibility(View.GONE);
                activity.getBinding().myWebView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Request the in-app review flow only once
                if (!activity.reviewRequested) {
                    // The flag is set before the request is built, so later runs never start
                    // another request, whatever this one's outcome.
                    activity.reviewRequested = true;

                    // Falls back to the activity itself when no application context is returned.
                    Context context = activity.getApplicationContext();
                    if (context == null) {
                        context = activity;
                    }

                    // The review library makes the request.
                    // Without a Play Store client nothing is sent. A Status with code -1 and a
                    // formatted review error is built instead and wrapped into the task that gets
                    // the listener below.
                    ReviewManager manager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> requestTask = manager.requestReviewFlow();

                    // The same listener is attached whichever branch produced the task.
                    requestTask.addOnCompleteListener(new TaskCompleteListener(manager, 1, activity));
                }
                break;
            }
            default: {
                activity.getBinding().progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }
}
