/*
 * Runs one follow-up step when a Task finishes; first and second are plain objects cast according
 * to kind, so the caller must pass the types that kind expects or the cast fails.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import org.gartelix.mypizzaru.MainActivity;

/**
 * Acts on a finished task, by kind: 1 (review manager, activity) launches the review flow, 2
 * (activity, site URL) loads the site with the push token as query parameter "token". A failed
 * task does nothing.
 */
public final class TaskCompleteListener<TResult> implements OnCompleteListener<TResult> {
    public final Object first;
    public final int kind;
    public final Object second;

    public TaskCompleteListener(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        if (!task.isSuccessful()) {
            return;
        }
        // Any kind other than 1 takes the URL branch.
        if (kind == 1) {
            ((ReviewManager) first).launchReviewFlow((Activity) second, (ReviewInfo) task.getResult());
        } else {
            // buildUpon keeps the URL's own query and appends the encoded token, so a query a=1
            // becomes a=1&token= followed by the result.
            String url = Uri.parse((String) second).buildUpon()
                    .appendQueryParameter("token", (String) task.getResult()).build().toString();
            ((MainActivity) first).getBinding().myWebView.loadUrl(url);
        }
    }
}
