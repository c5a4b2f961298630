/*
 * Answers the accessibility framework's queries about a host's virtual children by delegating to a
 * TouchHelper. Nodes come from createNode, and findFocus turns one of the helper's focus ids into
 * a node. performAction routes each action: the host id goes to the view itself, keyboard focus
 * actions go to the helper's methods, and accessibility focus actions change
 * accessibilityFocusedId here with an invalidate and an event. Any other action is treated as a
 * chip action. The helper is shared, so state set by one call is what the next query sees.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.google.android.material.chip.Chip;

/**
 * Forwards node provider calls to its helper. Integer.MIN_VALUE in accessibilityFocusedId or
 * keyboardFocusedId means no virtual view holds that focus.
 */
public final class TouchNodeProvider extends AccessibilityNodeProviderCompat {
    /**
     * Holds no focus state of its own; all reads and writes go to this helper's fields.
     */
    public final TouchHelper helper;

    public TouchNodeProvider(TouchHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // obtain returns a copy, so the returned node is separate from the one createNode() built.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(helper.createNode(virtualViewId).unwrap());
        return AccessibilityNodeInfoCompat.wrap(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focusType) {
        int focusedId;
        // FOCUS_ACCESSIBILITY reads accessibilityFocusedId, which the accessibility focus actions
        // below maintain. Any other type reads keyboardFocusedId.
        if (focusType == AccessibilityNodeInfoCompat.FOCUS_ACCESSIBILITY) {
            focusedId = helper.accessibilityFocusedId;
        } else {
            focusedId = helper.keyboardFocusedId;
        }
        // Null is returned when nothing holds the requested focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        // The node is rebuilt from the current ids, so its focus flags match the focus just looked
        // up.
        return createAccessibilityNodeInfo(focusedId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        View hostView = helper.host;
        boolean handled;
        // -1 targets the host view itself, so the action goes to ViewCompat with hostView and the
        // original arguments.
        if (virtualViewId != AccessibilityNodeProvider.HOST_VIEW_ID) {
            // result is cleared by whichever accessibility focus branch fails, and it becomes
            // handled only on those branches.
            boolean result = true;
            if (action != AccessibilityNodeInfoCompat.ACTION_FOCUS) {
                if (action != AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS) {
                    // Presetting false makes unknown actions, and click on ids other than 0 and 1,
                    // return false.
                    handled = false;
                    if (action != AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
                        if (action != AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                            // Every action outside the four focus ones casts the helper, so this
                            // provider expects a ChipTouchHelper for them.
                            ChipTouchHelper chipHelper = (ChipTouchHelper) helper;
                            if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                                Chip chip = chipHelper.chip;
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
                        if (helper.accessibilityFocusedId == virtualViewId) {
                            helper.accessibilityFocusedId = Integer.MIN_VALUE;
                            // The host redraws now that the holder changed, and the event goes out
                            // after the id is reset, so a node built in response already shows
                            // focus cleared.
                            hostView.invalidate();
                            helper.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                        } else {
                            result = false;
                        }
                    } else {
                        AccessibilityManager manager = helper.accessibilityManager;
                        // Focus is given only while touch exploration is on. The previous holder
                        // is cleared first, with its own cleared event, so at most one id holds
                        // focus.
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            // For example, with id 1 focused and the action on id 0: 1 is reset
                            // and gets a cleared event, then 0 is stored and gets a focused event,
                            // and true is returned.
                            int previousId = helper.accessibilityFocusedId;
                            if (previousId != virtualViewId) {
                                if (previousId != Integer.MIN_VALUE) {
                                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                                    helper.host.invalidate();
                                    helper.sendEvent(previousId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                                }
                                helper.accessibilityFocusedId = virtualViewId;
                                hostView.invalidate();
                                helper.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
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
                    // Keyboard focus actions return the helper's own answer, which is false when
                    // nothing changed.
                    handled = helper.clearKeyboardFocus(virtualViewId);
                }
            } else {
                handled = helper.requestKeyboardFocus(virtualViewId);
            }
        } else {
            handled = ViewCompat.performAccessibilityAction(hostView, action, arguments);
        }
        return handled;
    }
}
