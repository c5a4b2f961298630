/*
 * Keeps a checkable icon in step with whether a field hides its text: the constructor wires the
 * click, and updateIconChecked reads the field's transformation method to set the checked state.
 */
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.ui.ClickListener;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Password toggle end icon of a field; ClickListener kind 3 swaps the transformation.
 */
public final class PasswordToggleEndIcon {
    public final EditText field;
    private final CheckableImageButton endIcon;

    public PasswordToggleEndIcon(EditText field, CheckableImageButton icon) {
        this.field = field;
        endIcon = icon;
        icon.setOnClickListener(new ClickListener(3, this));
    }

    // Checked while the password shows.
    public final void updateIconChecked() {
        // A null method or any other transformation counts as shown, so the icon is checked.
        endIcon.setChecked(!(field.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
