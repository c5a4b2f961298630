/*
 * Makes a view act as a clear button for a text field: the constructor wires the click, and
 * updateIconVisibility shows or hides the button from the field's current length.
 */
package app.textfield;

import android.view.View;
import android.widget.EditText;

import app.ui.ClickListener;

/**
 * Clear text end icon of a field; ClickListener kind 1 empties the field.
 */
public final class ClearTextEndIcon {
    public final EditText field;
    private final View endIcon;

    public ClearTextEndIcon(EditText field, View icon) {
        this.field = field;
        endIcon = icon;
        icon.setOnClickListener(new ClickListener(1, this));
    }

    // The icon shows only while the field has text.
    public final void updateIconVisibility() {
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        endIcon.setVisibility(field.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
