package app.repository

import app.mapping.SettingsRepository

/** The server-side settings (app.mapping.SettingsRepository), under the names the order screens use. */
object RemoteConfig {
    /** The setting keys. */
    object Key {
        /** The age up to which a child rides free on an unnumbered ticket. */
        val UFREE_TICKET_AGE = SettingsRepository.SettingKey.UFREE_TICKET_AGE
    }
}
