/*
 * A clickable text span that, when clicked, performs its stored action on an accessibility node
 * and passes the span's id in the argument bundle.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
  public final int spanId;
  public final AccessibilityNodeInfoCompat owner;
  public final int actionId;

  public AccessibilityClickableSpan(final int spanId, final AccessibilityNodeInfoCompat owner, final int actionId) {
    this.spanId = spanId;
    this.owner = owner;
    this.actionId = actionId;
  }

  @Override
  public void onClick(final View widget) {
    Bundle arguments = new Bundle();
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    // unwrap() yields the platform node info, and the action runs on it with the bundle.
    owner.unwrap().performAction(actionId, arguments);
  }
}
