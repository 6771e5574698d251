package railway.codes

import app.catalog.CarType

/**
 * Adds one more layer of indirection between user-facing name of code,
 * and the its contents.
 */
interface RailwayCode {

   val displayName: String
   val code: String

   companion object CodeRegistry {
      /** The registry itself, as callers spell it (RailwayCode.REGISTRY). */
      val REGISTRY: CodeRegistry get() = this

      val codes: List<RailwayCode>

      val displayNameToCode: Map<String, String>

      /**
       * CarType entries come first, then RicCode. If two codes share a display name, associateBy
       * keeps the later one.
       */
      init {
         // ADD MORE CODE VENDORS HERE
         val types = enumValues<CarType>().map { it.railwayCode } +
             enumValues<RicCode>().toList()

         codes = types

         displayNameToCode = codes.associateBy(RailwayCode::displayName, RailwayCode::code)
      }
   }
}
