/*
 * Result callback whose preview and confirm handlers both do nothing.
 */
package app.passengers2

import app.listeners.ResultCallback

class ValidatingNoOpCallback : ResultCallback<Unit> {
    override fun onPreview(data: Unit) {
        // NO OP
    }

    override fun onConfirm(data: Unit) {
        // NO OP
    }
}
