/*
 * Describes a dialog by its title and message string resources and whether it can be closed.
 */
package preorder

interface PreOrderInfo {
    val titleRes: Int
    val messageRes: Int
    val isClosable: Boolean
}
