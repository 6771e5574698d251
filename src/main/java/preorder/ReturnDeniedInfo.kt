/*
 * Describes the return-denied dialog as a closable PreOrderInfo with fixed title and message
 * resources.
 */
package preorder

import by.rw.client.R

class ReturnDeniedInfo : PreOrderInfo {
    override val titleRes: Int
        get() = R.string.return_denied_dialog_title
    override val isClosable: Boolean
        get() = true
    override val messageRes: Int
        get() = R.string.return_denied_dialog_message
}
