/*
 * Describes the mandatory registration dialog as a closable PreOrderInfo with fixed title and
 * message resources.
 */
package preorder

import by.rw.client.R

class MandatoryRegistrationInfo : PreOrderInfo {
    override val titleRes: Int
        get() = R.string.registration_mandatory_dialog_title
    override val isClosable: Boolean
        get() = true
    override val messageRes: Int
        get() = R.string.registration_mandatory_dialog_message
}
