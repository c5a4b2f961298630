package t2;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.ui.ClickListener;

/**
 * Dropdown end icon of an AutoCompleteTextView; ClickListener kind 2 toggles its list.
 */
public final class j_2 {
    private final AutoCompleteTextView field;

    public j_2(AutoCompleteTextView view, View icon) {
        field = view;
        icon.setOnClickListener(new ClickListener(2, this));
    }

    public final void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
