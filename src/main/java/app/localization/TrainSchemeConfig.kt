package app.localization

import app.events.config.ResourceUtils
import by.rw.client.R

/**
 * Maximum supported width of a train scheme, read from resources.
 */
object TrainSchemeConfig {
	/**
	 * Read once, on first access to the object; it is a var, so later code may overwrite it.
	 */
	var maxSupportedWidth: Int = ResourceUtils.getInteger(R.integer.train_scheme_max_supported_width)
}
