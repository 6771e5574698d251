/*
 * An invokable action that saves two empty strings as the basket session in the registrar's
 * settings.
 */
package app.presentation

class SaveBasketSessionAction(val registrar: PushTokenRegistrar) : () -> Unit {
    override fun invoke() {
        registrar.session.saveBasketSession("", "")
    }
}
