/*
 * Supplies the app language's locale from the application context; DateUtils reads it once through
 * a lazy value.
 */
package datetime

import app.di.AppComponent
import app.localization.LanguageUtils
import by.syvetia.railwayclient.Application
import java.util.Locale
import kotlin.jvm.functions.Function0

internal object LocaleHolder : Function0<Locale> {
    override fun invoke(): Locale {
        return LanguageUtils.getLocale((Application.appComponent as AppComponent).context)
    }
}
