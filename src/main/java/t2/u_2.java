package t2;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.ui.ClickListener;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Password toggle end icon of field f; ClickListener kind 3 swaps the transformation.
 */
public final class u_2 {
    public final EditText f;
    private final CheckableImageButton endIcon;

    public u_2(EditText field, CheckableImageButton icon) {
        f = field;
        endIcon = icon;
        icon.setOnClickListener(new ClickListener(3, this));
    }

    // Checked while the password shows.
    public final void q() {
        endIcon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
