/*
 * Wraps a PaymentRepository instance in one read-only property named cache.
 */
package app.geocode

import app.mapping.PaymentRepository

internal class CacheHolder(val cache: PaymentRepository)
