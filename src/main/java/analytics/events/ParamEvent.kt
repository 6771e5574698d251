/*
 * Defines analytics events that carry exactly one named property. Each subclass fixes the event
 * name and property name, and derives the property value from its constructor argument.
 * AmplitudeTracker.track puts that name and value into a one-entry JSON object.
 */
package analytics.events

import app.callbacks.LabelResources
import app.model.Region
import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem

sealed class ParamEvent(
    val eventName: String,
    val propertyName: String,
    val propertyValue: String,
) {

    class ChangedRegionEvent(region: Region) :
        ParamEvent("Changed Region", "region", region.apiName)

    /**
     * The logged value is whatever LabelResources.getAuthLabel returns for button. The companion
     * re-exports the three LabelResources mode constants that button is compared against.
     */
    class WelcomeButtonEvent(button: Int) :
        ParamEvent("Clicked Button On Welcome Screen", "button", LabelResources.getAuthLabel(button)) {
        companion object {
            const val CONTINUE_WITHOUT_MODE = LabelResources.CONTINUE_WITHOUT_MODE
            const val LOGIN_MODE = LabelResources.LOGIN_MODE
            const val REGISTRATION_MODE = LabelResources.REGISTRATION_MODE
        }
    }

    class SocialLoginEvent(sn: SN) :
        ParamEvent("Login Via Social Network", "social network", sn.value)

    class SocialRegistrationEvent(sn: SN) :
        ParamEvent("Registration Via Social Network", "social network", sn.value)

    class PaymentSystemEvent(paymentSystem: PaymentSystem) :
        ParamEvent("Chosen payment system", "payment system", paymentSystem.analyticsName)
}
