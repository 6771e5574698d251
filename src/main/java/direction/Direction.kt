/*
 * A filter over PelneTroItem rows, paired with a title resolved against a Context.
 */
package direction

import android.content.Context
import app.railway.model.PelneTroItem

interface Direction {
  fun matches(item: PelneTroItem): Boolean

  fun getTitle(context: Context): String
}
