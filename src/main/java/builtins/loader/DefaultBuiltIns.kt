/*
 * Built-ins named DefaultBuiltIns, with a shared production instance.
 */
package builtins.loader

import names.Name

class DefaultBuiltIns(isProduction: Boolean = true) :
    BuiltInsBase(Name("DefaultBuiltIns")) {

    init {
        // Non-production instances skip initialize here.
        if (isProduction) {
            initialize(false)
        }
    }

    companion object {
        val DEFAULT = DefaultBuiltIns()
    }
}
