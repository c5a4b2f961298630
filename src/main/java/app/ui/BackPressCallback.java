package app.ui;

import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Ref;

import org.gartelix.mypizzaru.MainActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final MainActivity activity;
    public final Ref.LongRef backPressState;

    public BackPressCallback(MainActivity activity, Ref.LongRef backPressState) {
        super(true);
        this.activity = activity;
        this.backPressState = backPressState;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity context = this.activity;

        // WebView history is used first. The exit logic runs only when there is no page to go back
        // to.
        if (((WebView) context.getBinding().myWebView).canGoBack()) {
            ((WebView) context.getBinding().myWebView).goBack();
        } else {
            // A second press within two seconds closes the app
            Ref.LongRef lastPress = this.backPressState;
            // lastPress.element holds the previous press time in milliseconds. For example, a first
            // press at 10000 stores 10000, and a second at 11500 is before 12000, so
            // finishAffinity is called.
            if (lastPress.element + 2000 > System.currentTimeMillis())
                context.finishAffinity();
            else {
                Toast.makeText(context.getApplicationContext(), "Нажмите еще раз для выхода", 0).show();
                lastPress.element = System.currentTimeMillis();
            }
        } 
    }
}
