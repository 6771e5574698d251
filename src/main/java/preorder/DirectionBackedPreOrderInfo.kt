/*
 * Tags a pre-order dialog description with the trip direction it applies to.
 */
package preorder

import carselection.Direction

data class DirectionBackedPreOrderInfo(val preOrderInfo: PreOrderInfo, val direction: Direction)
