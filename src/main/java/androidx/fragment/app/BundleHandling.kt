package androidx.fragment.app

import android.os.Bundle

/** Hands the bundle to [handler]; a missing bundle is ignored. */
fun Bundle?.handleWith(handler: (Bundle) -> Unit) {
    if (this != null) handler(this)
}
