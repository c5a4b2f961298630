package R;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.chip.Chip;

/**
 * Forwards node provider calls to helper b. Integer.MIN_VALUE in k or l means no virtual view
 * holds that focus.
 */
public final class a_2 extends AccessibilityNodeProviderCompat {
    public final b_2 b;

    public a_2(b_2 helper) {
        super();
        b = helper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // obtain returns a copy, so the returned node is separate from the one n() built.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(b.n(virtualViewId).unwrap());
        return AccessibilityNodeInfoCompat.wrap(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        b_2 helper = b;
        int focusedId;
        // focusType 2 reads k, which the 64 and 128 actions below maintain. Any other type reads
        // l.
        if (focusType == 2) {
            focusedId = helper.k;
        } else {
            focusedId = helper.l;
        }
        // Null is returned when nothing holds the requested focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedId);
    }

    // Actions: 1 focus, 2 clear focus, 64 accessibility focus, 128 clear accessibility focus, 16 click
    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        b_2 helper = b;
        View hostView = helper.i;
        boolean handled;
        // -1 targets the host view itself, so the action goes to ViewCompat with hostView and the
        // original arguments.
        if (virtualViewId != -1) {
            boolean result = true;
            if (action != 1) {
                if (action != 2) {
                    handled = false;
                    if (action != 64) {
                        if (action != 128) {
                            f2.d chipHelper = (f2.d) helper;
                            if (action == 16) {
                                Chip chip = chipHelper.q;
                                // Id 0 performs the chip's own click. Id 1 plays the click sound
                                // and runs the close icon listener.
                                if (virtualViewId == 0) {
                                    return chip.performClick();
                                }
                                if (virtualViewId == 1) {
                                    // The result reflects only whether a listener ran.
                                    return chip.performCloseIconClick();
                                }
                            }
                            return handled;
                        }
                        // Clearing succeeds only for the id that holds focus. Otherwise the result
                        // is false and no event is sent.
                        if (helper.k == virtualViewId) {
                            helper.k = Integer.MIN_VALUE;
                            hostView.invalidate();
                            // 65536: accessibility focus cleared
                            helper.q(virtualViewId, 65536);
                        } else {
                            result = false;
                        }
                    } else {
                        AccessibilityManager manager = helper.h;
                        // Focus is given only while touch exploration is on. The previous holder
                        // is cleared first, with its own 65536 event, so at most one id holds
                        // focus.
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            int previousId = helper.k;
                            if (previousId != virtualViewId) {
                                if (previousId != Integer.MIN_VALUE) {
                                    helper.k = Integer.MIN_VALUE;
                                    helper.i.invalidate();
                                    helper.q(previousId, 65536);
                                }
                                helper.k = virtualViewId;
                                hostView.invalidate();
                                // 32768: accessibility focus gained
                                helper.q(virtualViewId, 32768);
                            } else {
                                // The id is already focused, so the result is false and no event
                                // is sent.
                                result = false;
                            }
                        } else {
                            result = false;
                        }
                    }
                    handled = result;
                } else {
                    handled = helper.j(virtualViewId);
                }
            } else {
                handled = helper.p(virtualViewId);
            }
        } else {
            handled = ViewCompat.performAccessibilityAction(hostView, action, arguments);
        }
        return handled;
    }
}
