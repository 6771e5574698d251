/*
 * Shares a reference to the adapter's selectedDirection property for reuse.
 */
package app.pelnetro

import app.timetable2.PelneTroAdapter

val selectedDirectionProperty = PelneTroAdapter::selectedDirection
