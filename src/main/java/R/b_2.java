package R;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * Touch helper of host view i, whose virtual views a_2 serves. k holds the accessibility focused
 * id and l the keyboard focused one, Integer.MIN_VALUE when none.
 */
public class b_2 extends AccessibilityDelegateCompat {
    public int k = Integer.MIN_VALUE;
    public int l = Integer.MIN_VALUE;
    public final AccessibilityManager h;
    public final View i;

    public b_2(View host) {
        super();
        i = host;
        h = (AccessibilityManager) host.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
        return new a_2(this);
    }

    // Id -1 is the host's own node; other ids get the actions their focus state allows.
    public final AccessibilityNodeInfoCompat n(int virtualViewId) {
        if (virtualViewId == -1) {
            AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain(i));
            ViewCompat.onInitializeAccessibilityNodeInfo(i, node);
            return node;
        }
        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        node.setSource(i, virtualViewId);
        node.setParent(i);
        node.setPackageName(i.getContext().getPackageName());
        node.setEnabled(true);
        node.setFocusable(true);
        boolean accessibilityFocused = k == virtualViewId;
        node.setAccessibilityFocused(accessibilityFocused);
        node.addAction(accessibilityFocused ? 128 : 64);
        boolean focused = l == virtualViewId;
        node.setFocused(focused);
        node.addAction(focused ? 2 : 1);
        node.addAction(16);
        return node;
    }

    // Sent through the host's parent, and only while accessibility is on.
    public final void q(int virtualViewId, int eventType) {
        ViewParent parent = i.getParent();
        if (parent == null || !h.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(i, virtualViewId);
        event.setPackageName(i.getContext().getPackageName());
        event.setEnabled(true);
        parent.requestSendAccessibilityEvent(i, event);
    }

    // Clears keyboard focus; false when the id did not hold it.
    public final boolean j(int virtualViewId) {
        if (l != virtualViewId) {
            return false;
        }
        l = Integer.MIN_VALUE;
        // 8: TYPE_VIEW_FOCUSED
        q(virtualViewId, 8);
        return true;
    }

    // Moves keyboard focus to the id, which needs the host focused; false when nothing changed.
    public final boolean p(int virtualViewId) {
        if ((!i.isFocused() && !i.requestFocus()) || l == virtualViewId) {
            return false;
        }
        if (l != Integer.MIN_VALUE) {
            j(l);
        }
        l = virtualViewId;
        q(virtualViewId, 8);
        return true;
    }
}
