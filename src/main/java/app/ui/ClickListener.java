/*
 * Handles clicks for several views with one class: kind picks the action and target holds the
 * object it acts on. Kind 0 reloads the page through MainActivity, 1 empties a text field and
 * refreshes its clear icon, 2 toggles a dropdown, and any other value flips a password field
 * between masked and plain text. The target must have the type its kind casts to, or the click
 * throws ClassCastException.
 */
package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.gartelix.mypizzaru.MainActivity;

import app.textfield.ClearTextEndIcon;
import app.textfield.DropdownEndIcon;
import app.textfield.PasswordToggleEndIcon;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object ref = this.target;

        switch (this.kind) {
            case 0:
                ((MainActivity)ref).reloadPage();
                break;
            case 1:
                // The text is cleared and the icon updated only when the field exists.
                ClearTextEndIcon clearText = (ClearTextEndIcon)ref;
                EditText input = clearText.field;
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearText.updateIconVisibility();
                }
                break;
            case 2: 
                ((DropdownEndIcon)ref).toggleDropdown();
                break;
            default:
                PasswordToggleEndIcon passwordToggle = (PasswordToggleEndIcon)ref;
                TextView editText = passwordToggle.field;
                if (editText != null) {
                    // The cursor position is read before the masking changes so it can be put back
                    // afterwards.
                    int selectionEnd = editText.getSelectionEnd();
                    // Toggle between hidden and visible password text
                    passwordToggle.field.setTransformationMethod(passwordToggle.field != null && passwordToggle.field.getTransformationMethod() instanceof PasswordTransformationMethod ? null : PasswordTransformationMethod.getInstance());
                    // getSelectionEnd gives -1 when the field has no selection, so a cursor at 5
                    // is restored to 5 and -1 restores nothing.
                    if (selectionEnd >= 0)
                        passwordToggle.field.setSelection(selectionEnd);
                    passwordToggle.updateIconChecked();   
                }           
                break;
        }
    }
}
