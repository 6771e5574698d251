/*
 * Holds a ServiceRepository in a public field and has no behaviour of its own.
 */
package app.holder

import app.mapping.ServiceRepository

class ValueHolder(@JvmField val source: ServiceRepository)
