package t2;

import android.view.View;
import android.widget.EditText;

import app.ui.ClickListener;

/**
 * Clear text end icon of field i; ClickListener kind 1 empties the field.
 */
public final class d {
    public final EditText i;
    private final View endIcon;

    public d(EditText field, View icon) {
        i = field;
        endIcon = icon;
        icon.setOnClickListener(new ClickListener(1, this));
    }

    // The icon shows only while the field has text.
    public final void q() {
        endIcon.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
