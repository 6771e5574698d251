package by.syvetia.railwayclient.presentation.signup

import by.rw.client.R
import java.util.regex.Pattern

class RegistrationFinalDialog : BaseFinalDialog() {
    override fun getTitleRes(): Int = R.string.complete_registration_message

    override fun getDialogTitle(): String? {
        val title = getString(getTitleRes())

        // Keeps the first three characters before '@' and masks the rest of them with '*'
        val stringTo = arguments?.getString("email")
            ?.let {
                Pattern.compile("(^[^@]{3}|(?!^)\\G)[^@]").matcher(it)
                    .replaceAll("$1*")
            }.orEmpty()

        return String.format(title, stringTo)

    }
}
