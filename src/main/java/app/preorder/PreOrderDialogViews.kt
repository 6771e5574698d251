package app.preorder

import by.rw.client.databinding.DialogActionCopyBinding
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog
import preorder.PreOrderInfo

// The pre-order dialog's views (dialog_action_copy) under the names its setup uses.

internal fun PreOrderDialog.getBinding(): DialogActionCopyBinding = binding

internal val DialogActionCopyBinding.titleText get() = textTitle

internal val DialogActionCopyBinding.messageText get() = textInfo

/** Marks the notice read and shows the next one. */
internal val DialogActionCopyBinding.nextButton get() = buttonYes

/** Goes on to the order without the remaining notices. */
internal val DialogActionCopyBinding.skipButton get() = buttonNo

internal val PreOrderInfo.titleId: Int get() = titleRes

internal val PreOrderInfo.messageId: Int get() = messageRes
