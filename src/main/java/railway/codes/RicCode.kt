/*
 * RailwayCode enum with a single constant. RailwayCode's registry lists its entries after the
 * car-type codes.
 */
package railway.codes

enum class RicCode(
   override val displayName: String,
   override val code: String,
) : RailwayCode {
   RIC("РИЦ", "Ц")
}
