package app.ui;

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
        // WebView history is used first. The exit logic runs only when there is no page to go back
        // to.
        if (activity.getBinding().myWebView.canGoBack()) {
            activity.getBinding().myWebView.goBack();
        } else {
            // A second press within two seconds closes the app
            Ref.LongRef lastPress = this.backPressState;
            // lastPress.element holds the previous press time in milliseconds. For example, a first
            // press at 10000 stores 10000, and a second at 11500 is before 12000, so
            // finishAffinity is called.
            if (lastPress.element + 2000 > System.currentTimeMillis())
                activity.finishAffinity();
            else {
                Toast.makeText(activity.getApplicationContext(), "Нажмите еще раз для выхода", Toast.LENGTH_SHORT).show();
                lastPress.element = System.currentTimeMillis();
            }
        } 
    }
}
