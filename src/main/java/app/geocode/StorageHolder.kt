/*
 * Wraps a PaymentRepository instance in one public read-only property named storage.
 */
package app.geocode

import app.mapping.PaymentRepository

class StorageHolder(val storage: PaymentRepository)
