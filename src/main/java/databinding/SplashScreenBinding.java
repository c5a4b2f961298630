/*
 * Inflates the splash layout and keeps both its root and its progress bar, so a caller can set the
 * root as content and use the bar without a lookup of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import org.gartelix.mypizzaru.R;

/** View binding of the splash layout, as the build's view binding would generate it. */
public final class SplashScreenBinding implements ViewBinding {
    private final View rootView;
    public final ProgressBar progressBar;

    private SplashScreenBinding(View rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SplashScreenBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so it gets no layout params
        // from a parent. The bar field holds whatever findViewById returns, which is null if the
        // layout lacks that id.
        View root = inflater.inflate(R.layout.splash_screen, null, false);
        return new SplashScreenBinding(root, root.findViewById(R.id.splash_progress));
    }
}
