/*
 * Tracks which virtual child of a host view holds accessibility focus and which holds keyboard
 * focus, builds each child's node, and announces changes as events sent through the host's parent.
 * A new TouchNodeProvider is made on every getAccessibilityNodeProvider call, but each one reads
 * and writes the ids kept here, so all of them share one focus state. requestKeyboardFocus clears
 * the old holder through clearKeyboardFocus before taking focus, and both report through
 * sendEvent.
 */
package app.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Touch helper of a host view, whose virtual views TouchNodeProvider serves. accessibilityFocusedId
 * holds the accessibility focused id and keyboardFocusedId the keyboard focused one,
 * Integer.MIN_VALUE when none.
 */
public class TouchHelper extends AccessibilityDelegateCompat {
    /**
     * Integer.MIN_VALUE cannot clash with HOST_VIEW_ID, which is -1, or with the child ids 0 and 1
     * that the chip helper uses.
     */
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;
    public final AccessibilityManager accessibilityManager;
    public final View host;

    public TouchHelper(View host) {
        super();
        this.host = host;
        accessibilityManager = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
        return new TouchNodeProvider(this);
    }

    // Id -1 is the host's own node; other ids get the actions their focus state allows.
    public final AccessibilityNodeInfoCompat createNode(int virtualViewId) {
        if (virtualViewId == AccessibilityNodeProvider.HOST_VIEW_ID) {
            AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain(host));
            ViewCompat.onInitializeAccessibilityNodeInfo(host, node);
            return node;
        }
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        // Source and parent bind the node to this host and id, so an action a service performs on
        // it comes back to the provider with the same id.
        node.setSource(host, virtualViewId);
        node.setParent(host);
        node.setPackageName(host.getContext().getPackageName());
        node.setEnabled(true);
        node.setFocusable(true);
        // Each node offers the focus action it can use next: with accessibilityFocusedId 1, node 1
        // offers clear and node 0 offers focus.
        boolean accessibilityFocused = accessibilityFocusedId == virtualViewId;
        node.setAccessibilityFocused(accessibilityFocused);
        node.addAction(accessibilityFocused
                ? AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS
                : AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS);
        boolean focused = keyboardFocusedId == virtualViewId;
        node.setFocused(focused);
        node.addAction(focused ? AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS : AccessibilityNodeInfoCompat.ACTION_FOCUS);
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        return node;
    }

    // Sent through the host's parent, and only while accessibility is on.
    public final void sendEvent(int virtualViewId, int eventType) {
        ViewParent parent = host.getParent();
        // A host without a parent is not attached, so there is nowhere to send the event.
        if (parent == null || !accessibilityManager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(host, virtualViewId);
        event.setPackageName(host.getContext().getPackageName());
        event.setEnabled(true);
        parent.requestSendAccessibilityEvent(host, event);
    }

    // Clears keyboard focus; false when the id did not hold it.
    public final boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    // Moves keyboard focus to the id, which needs the host focused; false when nothing changed.
    public final boolean requestKeyboardFocus(int virtualViewId) {
        // When the host is not focused, its requestFocus runs before the id check, so the host can
        // gain focus even when false comes back for an id that already held it.
        if ((!host.isFocused() && !host.requestFocus()) || keyboardFocusedId == virtualViewId) {
            return false;
        }
        // Clearing the old holder first gives it its own event and leaves at most one id with
        // keyboard focus.
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }
}
