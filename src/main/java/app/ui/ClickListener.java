package app.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.gartelix.mypizzaru.MainActivity;

import t2.j_2;
import t2.u_2;

/**
 * Dispatches a click by kind. target must match the type that kind casts to, or onClick throws
 * ClassCastException.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object ref = this.target;

        switch (this.kind) {
            case 0:
                int startCount = MainActivity.startCount;

                ((MainActivity)ref).reloadPage();
                break;
            case 1:
                // The text is cleared and q() is called only when the field exists.
                t2.d fragment1 = (t2.d)ref;
                EditText input = fragment1.i;
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    fragment1.q();
                }
                break;
            case 2: 
                ((j_2)ref).u();
                break;
            default:
                u_2 fragment2 = (u_2)ref;
                TextView editText = fragment2.f;
                if (editText != null) {
                    // The cursor position is saved before the transformation swap and put back
                    // afterwards. -1 (no selection) is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // Toggle between hidden and visible password text
                    fragment2.f.setTransformationMethod(fragment2.f != null && fragment2.f.getTransformationMethod() instanceof PasswordTransformationMethod ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0)
                        fragment2.f.setSelection(selectionEnd);
                    fragment2.q();   
                }           
                break;
        }
    }
}
