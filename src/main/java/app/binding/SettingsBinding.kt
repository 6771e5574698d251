package app.binding

/** The settings screen's binding, generated from activity_settings. */
typealias SettingsBinding = by.rw.client.databinding.ActivitySettingsBinding
