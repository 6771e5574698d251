/*
 * Final dialog whose title resource is the password reset instruction string.
 */
package by.syvetia.railwayclient.presentation.signup

import androidx.annotation.StringRes
import by.rw.client.R

class EmailFinalDialog : BaseFinalDialog()
{
	@StringRes
	override fun getTitleRes() = R.string.password_reset_instruction
}
