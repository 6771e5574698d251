/*
 * Picks the station name field that matches the app language's ordinal (0 nameRu, 1 nameBe, 2
 * nameEn), returns null for a null station, and throws for any other ordinal. It also obtains the
 * AlarmManager.
 */
package app.reminders

import android.app.AlarmManager
import android.content.Context
import by.syvetia.railwayclient.domain.model.entities.Station
import language.getAppLanguage

class ReminderAlarmHelper(val context: Context) {

  val alarmManager =
    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  fun pickStationName(station: Station?): String? {
    return when (getAppLanguage().ordinal) {
      0 -> station?.nameRu
      1 -> station?.nameBe
      2 -> station?.nameEn
      else -> throw NoWhenBranchMatchedException()
    }
  }
}
