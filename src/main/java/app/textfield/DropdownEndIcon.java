/*
 * Lets a view open and close an AutoCompleteTextView's list: the constructor wires the click, and
 * toggleDropdown dismisses the list when it is showing and shows it otherwise.
 */
package app.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.ui.ClickListener;

/**
 * Dropdown end icon of an AutoCompleteTextView; ClickListener kind 2 toggles its list.
 */
public final class DropdownEndIcon {
    private final AutoCompleteTextView field;

    public DropdownEndIcon(AutoCompleteTextView view, View icon) {
        field = view;
        icon.setOnClickListener(new ClickListener(2, this));
    }

    public final void toggleDropdown() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
