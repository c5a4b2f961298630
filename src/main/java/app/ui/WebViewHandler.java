/*
 * Steers the WebView's navigation for MainActivity. Each history update and page start checks the
 * network and switches the activity to its offline state when there is none, and a finished page
 * hides the progress bar. Link loads are routed by prefix: phone, mail, Telegram and VK links go
 * to other apps or are dropped, and anything else is loaded in the same view.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.gartelix.mypizzaru.MainActivity;

public final class WebViewHandler extends WebViewClient {
    public final MainActivity activity;

    public WebViewHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        if (view != null) {
            if (!activity.isNetworkAvailable()) {
                activity.showOfflineState();
            }
        }
    } 

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.getBinding().progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Without a view only the progress bar is shown, and the network check is skipped.
        if (view == null) {
            activity.getBinding().progressBar.setVisibility(View.VISIBLE);
            return;
        }    

        if (!activity.isNetworkAvailable()) {
            activity.showOfflineState();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link passing through here first triggers vibrate with 30.
        activity.vibrate(30L);

        // Phone links open the dialer with the number instead of loading in the WebView.
        // Phone and mail links are consumed also when no app on the device takes them.
        if (url.startsWith("tel:")) {
            // The dial action fills in the number in the dialer without placing the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            // Returning true tells the WebView not to load the URL itself.
            return true;
        }

        if (url.startsWith("mailto:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            return true;
        }

        if (url.startsWith("tg:")) {
            // Links with the tg scheme are swallowed and open nothing.
            return true;
        }

        if (url.startsWith("https://t.me")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }        

        if (url.startsWith("https://vk.com")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;
        }

        // Other URLs are loaded explicitly in this view, which is why true is returned here too.
        view.loadUrl(url);
        return true;
    }
}
