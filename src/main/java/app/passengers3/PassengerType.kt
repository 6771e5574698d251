/*
 * Lists the kinds of counter rows. Each constant carries a header string resource and overrides
 * getDescription to build its description from UTicketAges. ADULT and FREE format freeTicketAge,
 * HAND_LUGGAGE formats maxFreeBaggageWeight and BICYCLE formats maxFreeBaggageSize. ANIMALS and
 * PREFERENTIAL take no values from ages. PassengersAdapter shows headerRes as the row title and
 * getDescription as the row text.
 */
package app.passengers3

import android.content.Context
import androidx.annotation.StringRes
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UTicketAges
import by.rw.client.R

enum class PassengerType(
   @StringRes
   val headerRes: Int,
) {

   ADULT(R.string.u_adult_header) {
      override fun getDescription(
         context: Context,
         ages: UTicketAges,
      ): String {
         return context.getString(R.string.u_adult_description, ages.freeTicketAge)
      }
   },

   FREE(R.string.u_free_header) {
      override fun getDescription(
         context: Context,
         ages: UTicketAges,
      ): String {
         // FREE formats the same freeTicketAge value as ADULT, so both descriptions change
         // together when that age changes.
         return context.getString(R.string.u_free_description, ages.freeTicketAge)
      }
   },

   PREFERENTIAL(R.string.u_preferential_header) {
      override fun getDescription(context: Context, ages: UTicketAges): String {
         return context.getString(R.string.empty)
      }
   },


   HAND_LUGGAGE(R.string.u_hand_luggage_header) {
      override fun getDescription(context: Context, ages: UTicketAges): String {
         return context.getString(R.string.u_hand_luggage_description, ages.maxFreeBaggageWeight)
      }
   },

   BICYCLE(R.string.u_bicycle_header) {
      override fun getDescription(context: Context, ages: UTicketAges): String {
         return context.getString(R.string.u_bicycle_description, ages.maxFreeBaggageSize)
      }
   },

   ANIMALS(R.string.u_animals_header) {
      override fun getDescription(context: Context, ages: UTicketAges): String {
         return context.getString(R.string.u_animals_description)
      }
   };

   /**
    * Each constant must implement this. Adding a constant without a body is a compile error.
    */
   abstract fun getDescription(context: Context, ages: UTicketAges): String
}
