package app.search

import app.pelnetro.PelneTroType
import app.railway.model.PelneTroItem
import java.util.Comparator

/**
 * Orders items by the text that the formatter produces for each of them.
 */
class StationNameComparator<T : PelneTroItem>(
  val stationNameFormatter: PelneTroType
) : Comparator<T> {

  /**
   * compareValues gives 0 for equal texts and puts a null text before any non-null one.
   */
  override fun compare(t1: T, t2: T) =
    compareValues(stationNameFormatter.getTimeText(t1), stationNameFormatter.getTimeText(t2))
}
