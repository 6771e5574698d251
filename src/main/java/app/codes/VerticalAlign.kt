/*
 * Lists three vertical positions; no data is attached to them.
 */
package app.codes

enum class VerticalAlign {
    TOP,
    DOWN,
    MIDDLE
}
