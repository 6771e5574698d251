package app.datesearch

import app.navigation2.FragmentNavigator

/**
 * FragmentNavigator that also carries a DateHelper; it adds no navigation of its own.
 */
class DateSearchRouter(
    val dateHelper: DateHelper
) : FragmentNavigator()
