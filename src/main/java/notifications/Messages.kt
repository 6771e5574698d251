package notifications

import android.content.Context
import android.widget.Toast

/** Shows [text] briefly as a toast. */
fun Context.showMessage(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
