/*
 * Takes two activity events in one object: a permission result, which changes nothing, and a swipe
 * refresh, which builds ActivityTask kind 0 and runs it at once on the calling thread.
 */
package app.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.gartelix.mypizzaru.MainActivity;

/** MainActivity's answer to its notification permission request and to a pull to refresh. */
public final class ActivityCallbacks implements ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The app goes on either way: nothing depends on the answer.
    }

    @Override
    public void onRefresh() {
        new ActivityTask(activity, 0).run();
    }
}
