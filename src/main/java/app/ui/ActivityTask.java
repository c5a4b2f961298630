package app.ui;

import V1.p_2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import org.gartelix.mypizzaru.MainActivity;

import u1.l_2;

import w1.j_2;

/**
 * Runs one UI action on the activity, chosen by kind. 0 stops the pull-to-refresh spinner and
 * reloads, 1 hides the layout and shows the WebView, 2 requests the in-app review once, and any
 * other value hides the progress bar.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int startCount = MainActivity.startCount;
                MainActivity mainActivity = this.activity;
                ((SwipeRefreshLayout) mainActivity.getBinding().swipeRefreshLayout).setRefreshing(false);
                mainActivity.reloadPage();
                break;
            }
            case 1: {
                int startCount = MainActivity.startCount;
                MainActivity mainActivity = this.activity;

                ((ConstraintLayout) mainActivity.getBinding().constraintLayout).setVisibility(View.GONE);
                ((WebView) mainActivity.getBinding().webView).setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                int startCount = MainActivity.startCount;

                // Request the in-app review flow only once
                if (!mainActivity.connectionRestored) {
                    // The flag is set before the request is built, so later runs never start
                    // another request, whatever this one's outcome.
                    mainActivity.connectionRestored = true;

                    // Falls back to the activity itself when no application context is returned.
                    Context context = mainActivity.getApplicationContext();
                    if (context == null) {
                        context = mainActivity;
                    }

                    p_2 requestTask;

                    l_2 manager = new l_2(new w2.f_2(context));
                    w2.f_2 managerInstance = (w2.f_2) manager.a;
                    N3.c_2 logger = w2.f_2.c;

                    logger.a("requestInAppReview (%s)", new Object[]{managerInstance.b});

                    // Without a Play Store client nothing is sent. A Status with code -1 and a
                    // formatted review error is built instead and wrapped into the task that gets
                    // the listener below.
                    if (managerInstance.a == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", N3.c_2.b(logger.b,
                                    "Play Store app is either not installed or not the official version", new Object[0]));
                        }

                        Locale loc = Locale.getDefault();
                        HashMap errorMessages = y2.a_2.a;

                        // The message stays empty when the error table has no entry for -1.
                        String errMsg = !errorMessages.containsKey(-1) ? ""
                                : (String) errorMessages.get(-1) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + ((String) y2.a_2.b.get(-1)) + ")";

                        String formattedErrMsg = String.format(loc, "Review Error(%d): %s", -1, errMsg);

                        int apiExceptionStatusCode = -1;

                        Status status = new Status(apiExceptionStatusCode, formattedErrMsg);
                        j_2 failTask = new j_2(status);

                        requestTask = G1.h_2.x(failTask);
                    } else {
                        V1.i_2 taskCompletionSource = new V1.i_2();
                        x2.i_2 dummyClient = managerInstance.a;

                        w2.d task1 = new w2.d(managerInstance, taskCompletionSource, taskCompletionSource, 0);

                        // Both blocks hold the client's lock f, so registering the pending source
                        // and bumping the connection count each run as one step.
                        synchronized (dummyClient.f) {
                            dummyClient.e.add(taskCompletionSource);
                            taskCompletionSource.a.h(new l_2(dummyClient, taskCompletionSource));
                        }

                        synchronized (dummyClient.f) {
                            // getAndIncrement returns the old count, so the debug line is logged
                            // only when a connection was already counted.
                            if (dummyClient.k.getAndIncrement() > 0) {
                                N3.c_2 clientLogger = dummyClient.b;
                                Object[] noArgs = new Object[0];
                                clientLogger.getClass();
                                if (Log.isLoggable("PlayCore", 3)) {
                                    Log.d("PlayCore", N3.c_2.b(clientLogger.b, "Already connected to the service.", noArgs));
                                }
                            }
                        }

                        w2.d slave1 = new w2.d(dummyClient, taskCompletionSource, task1, 1);

                        // The work is posted through a() instead of running here, so run() returns
                        // before the request completes.
                        dummyClient.a().post(slave1);

                        requestTask = taskCompletionSource.a;
                    }

                    // The same listener is attached whichever branch produced the task.
                    requestTask.h(new N2.p_2(manager, 1, mainActivity));
                }
                break;
            }
            default: {
                int startCount = MainActivity.startCount;
                MainActivity mainActivity = this.activity;
                ((ProgressBar) mainActivity.getBinding().progressBar).setVisibility(View.GONE);
                break;
            }
        }
    }
}
