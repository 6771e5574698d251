/*
 * Wraps one basket repository so it can be passed as a single value.
 */
package app.callbacks

import app.mapping.BasketRepository

class BasketApiHolder(val api: BasketRepository)
