/*
 * Stateless function that turns a Privilege into display text with privilegeText. The language
 * comes from detectLanguageOrDefault on each call.
 */
package app.passengers3

import app.localization.detectLanguageOrDefault
import app.localization.privilegeText
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

object PrivilegeMapper : (Privilege) -> String {
   override fun invoke(p1: Privilege): String {
      return p1.privilegeText(detectLanguageOrDefault())
   }
}
