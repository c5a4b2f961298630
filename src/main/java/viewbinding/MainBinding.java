/*
 * A plain holder for six views of the main layout. It does no lookup of its own, so every public
 * field stays null until something assigns it.
 */
package viewbinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The views of MainActivity's layout that it keeps; MainActivity looks them up and sets them. */
public final class MainBinding {
    public Button retryButton;
    public ConstraintLayout noInternetLayout;
    public ProgressBar progressBar;
    public WebView myWebView;
    public ConstraintLayout rootLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
}
