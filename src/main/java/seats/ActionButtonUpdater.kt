package seats

import android.widget.TextView

/** Shows the given title on the screen's action button. */
class ActionButtonUpdater(private val button: TextView) : (String) -> Unit {
    override fun invoke(title: String) {
        button.text = title
    }
}
