/*
 * On every inset pass the view's whole padding is replaced by the system bar insets, so any
 * padding set earlier is lost; the insets are returned unconsumed, so children still see them.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Pads its view by the system bars' insets, so content drawn edge to edge stays clear of them. */
public final class SystemBarsPadding implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
