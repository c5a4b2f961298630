/*
 * Checks the three end-icon classes. Each one's constructor attaches it to a text field and an
 * icon view, so that clicking the icon acts on the field: it clears the text, toggles a dropdown,
 * or toggles whether a password is shown.
 */
package app.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndIconTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void clearTextIconEmptiesFieldAndHides() {
        // The empty case checks that the icon still hides when there is nothing to clear.
        for (String text : new String[] {"pizza", ""}) {
            EditText field = new EditText(activity);
            View icon = new View(activity);
            new ClearTextEndIcon(field, icon);
            field.setText(text);
            icon.performClick();
            assertEquals(0, field.length());
            assertEquals(View.GONE, icon.getVisibility());
        }
    }

    @Test
    public void dropdownIconTogglesList() {
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"Margherita", "Pepperoni"}));
        // The field has to be in the activity's window, because an AutoCompleteTextView needs a
        // window to show its popup.
        activity.setContentView(field);
        View icon = new View(activity);
        new DropdownEndIcon(field, icon);
        // The first click opens the list of the adapter's two items, and the second click closes
        // it.
        icon.performClick();
        assertTrue(field.isPopupShowing());
        icon.performClick();
        assertFalse(field.isPopupShowing());
    }

    @Test
    public void passwordIconTogglesShownText() {
        EditText field = new EditText(activity);
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setText("secret");
        // The cursor placed at 3 must stay at 3 through both toggles.
        field.setSelection(3);
        CheckableImageButton icon = new CheckableImageButton(activity);
        new PasswordToggleEndIcon(field, icon);
        icon.performClick();
        // A null transformation method shows the text in plain form, and the icon becomes checked.
        // The second click puts a password transformation back and unchecks the icon.
        assertNull(field.getTransformationMethod());
        assertTrue(icon.isChecked());
        assertEquals(3, field.getSelectionEnd());
        icon.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isChecked());
        assertEquals(3, field.getSelectionEnd());
    }
}
