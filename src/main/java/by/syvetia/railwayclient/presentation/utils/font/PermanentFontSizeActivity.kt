/*
 * Base activity that wraps its base context in a configuration whose font scale never goes above
 * 1.1, so every subclass lays out text with at most that scale.
 */
package by.syvetia.railwayclient.presentation.utils.font

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
abstract class PermanentFontSizeActivity : AppCompatActivity {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Final so that subclasses cannot skip the cap; it runs before onCreate, when the base context
     * is first attached.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base?.let(::updateConfiguration) as Context)
    }

    // Caps the system font scale at 1.1
    private fun updateConfiguration(context: Context): Context {
        val configuration = context.resources.configuration
        // Smaller scales pass through unchanged: 1.3 becomes 1.1, while 0.9 stays 0.9.
        configuration.fontScale = if (configuration.fontScale < 1.1f) configuration.fontScale else 1.1f
        return context.createConfigurationContext(configuration)
    }

    companion object{
        const val DEFAULT_VALUE: Int =0
    }
}
