package app.sorting

/**
 * Built by TripleServiceProvider (kind 0); has no members, only the type itself can be used.
 */
class ItemCountParamsManager
