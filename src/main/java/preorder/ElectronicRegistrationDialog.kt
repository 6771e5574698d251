/*
 * Lists the electronic registration dialog variants as PreOrderInfo constants. Each constant gives
 * a title string resource, a message string resource and whether the user may close the dialog.
 */
package preorder

import androidx.annotation.StringRes
import by.rw.client.R

/**
 * The constructor parameters override PreOrderInfo's properties directly, so each constant passes
 * them in the order title, message, closable.
 */
enum class ElectronicRegistrationDialog(
    @StringRes override val titleRes: Int,
    @StringRes override val messageRes: Int,
    override val isClosable: Boolean
) : PreOrderInfo {
    M1(
        R.string.electronic_registration_dialog_title_m1,
        R.string.electronic_registration_dialog_message_m1,
        true
    ),
    M2(
        R.string.electronic_registration_dialog_title_m2,
        R.string.electronic_registration_dialog_message_m2,
        true
    ),
    M3(
        R.string.electronic_registration_dialog_title_m3,
        R.string.electronic_registration_dialog_message_m3,
        true
    ),
    /**
     * M4, M5 and M7 are the only variants with isClosable false.
     */
    M4(
        R.string.electronic_registration_dialog_title_m4,
        R.string.electronic_registration_dialog_message_m4,
        false
    ),
    M5(
        R.string.electronic_registration_dialog_title_m5,
        R.string.electronic_registration_dialog_message_m5,
        false
    ),
    M6(
        R.string.electronic_registration_dialog_title_m6,
        R.string.electronic_registration_dialog_message_m6,
        true
    ),
    M7(
        R.string.electronic_registration_dialog_title_m7,
        R.string.electronic_registration_dialog_message_m7,
        false
    )
}
