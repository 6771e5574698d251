/*
 * Three levels, R0 to R2, with no data or behaviour of their own.
 */
package app.types2

enum class RankLevel {
    R0, R1, R2
}
