/*
 * A function object that writes each outcome it gets into StatusViewModel's status.
 */
package profile

import app.railway.model.Outcome

class SetStatusReference(private val receiver: StatusViewModel): (Outcome<Unit>) -> Unit {
    override fun invoke(p1: Outcome<Unit>) {
        receiver.status.value = p1
    }
}
