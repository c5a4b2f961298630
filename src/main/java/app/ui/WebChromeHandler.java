/*
 * Reports web page events back to MainActivity: a page asking for location gets an answer only
 * after the user picks in a dialog, and load progress shows or hides the activity's progress bar.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.gartelix.mypizzaru.MainActivity;

public final class WebChromeHandler extends WebChromeClient {
    public final MainActivity activity;

    public WebChromeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // A finishing activity gets no dialog, and the request is denied at once.
        if (activity.isFinishing()) {
            // The third argument false means the answer is not remembered, so the origin is asked
            // again next time.
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(origin + " запрашивает доступ к местоположению")
                .setPositiveButton("Разрешить", (dialog, which) -> callback.invoke(origin, true, false))
                .setNegativeButton("Запретить", (dialog, which) -> callback.invoke(origin, false, false))
                .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        int visibility;
        // The bar is hidden only at 100 percent.
        if (progress == 100) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        activity.getBinding().progressBar.setVisibility(visibility);
    }
}
