/*
 * Exposes the adapter's selectedPrivilege as a mutable property reference. Writing through it
 * stores the privilege and calls notifyDataSetChanged, so every row rebinds, including the
 * PREFERENTIAL hint and its increment gating.
 */
package app.passengers3

import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege

class SelectedPrivilegeProperty(
   private val adapter: PassengersAdapter,
) : kotlin.jvm.internal.MutablePropertyReference0Impl(adapter, PassengersAdapter::class.java, "selectedPrivilege", "getSelectedPrivilege()Lby/syvetia/railwayclient/domain/model/entities/timetable/Privilege;", 0) {

   /** Read as the property reference LiveDataObserver writes through. */
   override fun get(): Any? = value

   override fun set(value: Any?) {
      // A non-null value that is not a Privilege throws ClassCastException.
      this.value = value as Privilege?
   }

   var value: Privilege?
      get() {
         return adapter.selectedPrivilege
      }

      set(value) {
         adapter.selectedPrivilege = value
         adapter.notifyDataSetChanged()
      }
}
