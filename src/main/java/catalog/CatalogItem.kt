package catalog

/**
 * A value of a filter catalogue (seat features, train types, car types, time slots): the filters
 * and their adapters take any of them.
 */
interface CatalogItem
