package app.ui;

import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.j_2;

import org.gartelix.mypizzaru.MainActivity;

public final class BackPressCallback extends j_2 {
    public final MainActivity activity;
    public final F4.j_2 backPressState;

    public BackPressCallback(MainActivity activity, F4.j_2 backPressState) {
        super(true);
        this.activity = activity;
        this.backPressState = backPressState;
    }

    @Override
    public final void a() {
        MainActivity context = this.activity;

        // WebView history is used first. The exit logic runs only when there is no page to go back
        // to.
        if (((WebView) context.getBinding().webView).canGoBack()) {
            ((WebView) context.getBinding().webView).goBack();
        } else {
            // A second press within two seconds closes the app
            F4.j_2 lastPress = this.backPressState;
            // lastPress.a holds the previous press time in milliseconds. For example, a first
            // press at 10000 stores 10000, and a second at 11500 is before 12000, so
            // finishAffinity is called.
            if (lastPress.a + 2000 > System.currentTimeMillis())
                context.finishAffinity();
            else {
                Toast.makeText(context.getApplicationContext(), "Нажмите еще раз для выхода", 0).show();
                lastPress.a = System.currentTimeMillis();
            }
        } 
    }
}
