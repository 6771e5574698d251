/*
 * Pairs a carselection Direction with a flag saying whether bedding is needed.
 */
package bedding

import carselection.Direction

data class BeddingNeeded(val direction: Direction, val isBeddingNeeded: Boolean)
