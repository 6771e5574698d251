/*
 * Holds a trips table repository and a settings repository, exposed to Java as public fields.
 */
package app.order.model

import app.mapping.SettingsRepository
import app.mapping.TableRepository

class ResultPair(@JvmField val trips: TableRepository, @JvmField val settings: SettingsRepository)
