package app.callbacks

import analytics.events.ParamEvent

/** Analytics labels of the welcome screen's buttons. */
object LabelResources {

    fun getAuthLabel(button: Int): String = when (button) {
        ParamEvent.WelcomeButtonEvent.CONTINUE_WITHOUT_MODE -> "Continue Without Registration"
        ParamEvent.WelcomeButtonEvent.LOGIN_MODE -> "Login"
        ParamEvent.WelcomeButtonEvent.REGISTRATION_MODE -> "Registration"
        else -> throw IllegalArgumentException("Unknown welcome button $button")
    }
}
