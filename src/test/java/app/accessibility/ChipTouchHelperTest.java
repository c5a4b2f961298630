/*
 * Checks the node provider that ChipTouchHelper gives a chip. Virtual view 0 acts as the chip, 1
 * as its close icon and -1 as the host, and each either accepts or refuses click, accessibility
 * focus and input focus. The parent records the type of every accessibility event the chip asks to
 * send, which lets focus moves be checked as events.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipTouchHelperTest {
    private final List<Integer> events = new ArrayList<>();

    @Test
    public void providerActsOnVirtualViews() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                events.add(event.getEventType());
                return true;
            }
        };
        Chip chip = new Chip(activity);
        parent.addView(chip);
        activity.setContentView(parent);
        int[] clicks = new int[2];
        chip.setOnClickListener(v -> clicks[0]++);
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(v -> clicks[1]++);
        ChipTouchHelper helper = new ChipTouchHelper(chip);
        ViewCompat.setAccessibilityDelegate(chip, helper);
        AccessibilityNodeProviderCompat provider = helper.getAccessibilityNodeProvider(chip);

        // 16: click; -1 is the host itself.
        assertTrue(provider.performAction(0, 16, null));
        assertTrue(provider.performAction(1, 16, null));
        assertTrue(provider.performAction(-1, 16, null));
        // The host and virtual view 0 both run the chip's click listener, while view 1 runs the
        // close icon's listener, which gives [2, 1].
        assertEquals("[2, 1]", Arrays.toString(clicks));

        // 64/128: accessibility focus, only with touch exploration.
        assertFalse(provider.performAction(0, 64, null));
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Activity.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setEnabled(true);
        shadowOf(manager).setTouchExplorationEnabled(true);
        // Once exploration is on, asking for focus on a view that already has it fails, and moving
        // focus to view 1 first clears it from view 0.
        assertTrue(provider.performAction(0, 64, null));
        assertFalse(provider.performAction(0, 64, null));
        assertTrue(provider.performAction(1, 64, null));
        // findFocus takes a focus type: 2 asks for accessibility focus, and 1 further down asks
        // for input focus.
        assertTrue(provider.findFocus(2).isAccessibilityFocused());
        assertFalse(provider.performAction(0, 128, null));
        assertTrue(provider.performAction(1, 128, null));
        assertNull(provider.findFocus(2));
        // No click events appear in the list. 32768 is the accessibility-focused type and 65536 is
        // focus cleared. They come from focus on 0, the clearing of 0 as view 1 takes over, focus
        // on 1, and the clear on 1. The clear on 0 failed and sent nothing.
        assertEquals(Arrays.asList(32768, 65536, 32768, 65536), events);

        // 1/2: keyboard focus.
        assertTrue(provider.performAction(0, 1, null));
        assertFalse(provider.performAction(0, 1, null));
        assertTrue(provider.findFocus(1).isFocused());
        // Clearing input focus fails on a view that does not have it.
        assertFalse(provider.performAction(1, 2, null));
        assertTrue(provider.performAction(0, 2, null));
        assertNull(provider.findFocus(1));

        chip.setOnCloseIconClickListener(null);
        // With no close-icon listener, a click on virtual view 1 is refused.
        assertFalse(provider.performAction(1, 16, null));
    }
}
