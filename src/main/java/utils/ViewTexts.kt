package utils

import android.widget.TextView
import androidx.annotation.StringRes

/** Shows the string resource [id]. */
fun TextView.setTextResource(@StringRes id: Int) {
    setText(id)
}
