/*
 * Matches items whose trainDirection equals the stored name exactly and shows that name as its
 * title; equal names give equal instances.
 */
package direction

import android.content.Context
import app.railway.model.PelneTroItem

data class ConcreteDirection(private val directionName: String) : Direction {
  override fun matches(item: PelneTroItem) = item.trainDirection == directionName

  override fun getTitle(context: Context) = directionName
}
