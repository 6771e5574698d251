/*
 * Extracts the full field from a RouteTariffWrapper and returns it untyped as Any?.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.RouteTariffWrapper

public object TariffMapper : (RouteTariffWrapper) -> Any? {
    public override fun invoke(wrapper: RouteTariffWrapper): Any? {
        return wrapper.full
    }
}
