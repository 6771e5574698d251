/*
 * Names the legs of a trip and the string resource that labels each.
 */
package carselection

import android.content.Context
import androidx.annotation.StringRes
import by.rw.client.R

enum class Direction(@StringRes val titleRes: Int) {
    ONE_WAY(R.string.empty),
    THERE(R.string.title_there),
    BACK(R.string.title_back);

    /**
     * ONE_WAY maps to itself and THERE and BACK swap, so two flips return the start.
     */
    fun flip() = when (this) {
        ONE_WAY -> ONE_WAY
        THERE -> BACK
        BACK -> THERE
    }

    /**
     * Lowercases the label and wraps it in guillemets; an empty label gives an empty string, not
     * bare guillemets.
     */
    fun formatTitle(context: Context) = context.getString(titleRes).lowercase()
        .let { trainName ->
            if (trainName.isEmpty()) ""
            else "${'\u00AB'}$trainName${'\u00BB'}"
        }

    companion object {
        /** The outward direction of a round trip. */
        val FORWARD = THERE
    }
}
