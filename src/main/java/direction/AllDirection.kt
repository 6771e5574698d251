/*
 * Direction that matches every item and takes its title from a string resource, serving as the
 * unfiltered choice.
 */
package direction

import android.content.Context
import app.railway.model.PelneTroItem
import by.rw.client.R

object AllDirection : Direction {
  override fun matches(item: PelneTroItem) = true

  override fun getTitle(context: Context): String {
    return context.getString(R.string.title_all_directions)
  }
}
