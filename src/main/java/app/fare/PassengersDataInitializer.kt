/*
 * Adds nothing to BaseInitializer.
 */
package app.fare

import base.BaseInitializer

class PassengersDataInitializer : BaseInitializer()
