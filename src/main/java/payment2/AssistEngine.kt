package payment2

import ru.assisttech.sdk.engine.AssistPayEngine

/** The payment SDK's engine for the app's context together with the settings it pays with (AppServiceFactory kind 0). */
class AssistEngine(
    val payEngine: AssistPayEngine,
    val settings: AssistSettings
)
