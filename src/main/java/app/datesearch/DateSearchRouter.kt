/*
 * Holds a DatePicker helper alongside the navigation inherited from FragmentNavigator.
 */
package app.datesearch

import app.navigation2.FragmentNavigator
import app.datepicker.DatePicker as DateHelper

class DateSearchRouter(
    val dateHelper: DateHelper
) : FragmentNavigator()
