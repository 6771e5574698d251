/*
 * Aliases app.guide.GuideRouter as GuideRouter in this package; no new type is declared.
 */
package guide

typealias GuideRouter = app.guide.GuideRouter
