/*
 * Wraps one CarPlacesApi instance, exposed as the api property.
 */
package app.mapping

import app.api.CarPlacesApi

public class ApiHolder(public val api: CarPlacesApi)
