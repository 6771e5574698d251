package app.passengers3

import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

class SelectedPrivilegeProperty(
   private val adapter: PassengersAdapter,
) {

   var value: Privilege?
      get() {
         return adapter.selectedPrivilege
      }

      set(value) {
         adapter.selectedPrivilege = value
         // Every row is rebound, because the preferential row's hint and plus button depend on
         // this value.
         adapter.notifyDataSetChanged()
      }
}
