package app.filter2

/** A row of a filter list ([FilterList]): a text, checkbox or toggle filter, or an order. */
interface FilterItem
