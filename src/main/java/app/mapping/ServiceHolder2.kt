/*
 * Wraps one RouteMultiApi instance, exposed as the service property.
 */
package app.mapping

import app.api.RouteMultiApi

public class ServiceHolder2(public val service: RouteMultiApi)
