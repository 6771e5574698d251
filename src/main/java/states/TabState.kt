package states

/**
 * The state of a passenger form field's hint: [ALLOW_EMPTY] is a field left empty or wrong where
 * a value is needed (the hint turns to the error color), [NOT_ALLOW_EMPTY] a field that holds a
 * valid value (gray hint).
 */
enum class TabState {
    ALLOW_EMPTY,
    NOT_ALLOW_EMPTY
}
