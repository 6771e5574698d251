/*
 * Wraps a list of filter items as a MutableList and adds one placeholder item when that list
 * starts empty. It also carries the error message and the loading and show-all flags. map turns a
 * LoadState of orders into a FilterList and decides which errors are shown. The init placeholder
 * logic then runs on the copied order list. The items list passed to the constructor is used and
 * mutated directly, not copied, and every read goes straight through to it.
 */
package app.filter2

import app.railway.model.LoadState
import app.orders.errors.OrderConstraintException
import orders.OrderBase

class FilterList (
    val items: MutableList<FilterItem> = ArrayList(),
    val errorMessage: String? = null,
    val loading: Boolean = false,
    val showAll: Boolean = true,
    isAdded: Boolean = false
) : AbstractMutableList<FilterItem>() {

    /**
     * At most one placeholder is added: once loading adds a ToggleFilter, the list is no longer
     * empty, so the error and checkbox branches are skipped. For example, loading=false with an
     * error set and no items gives just a TextFilter, and nothing set gives
     * CheckboxFilter(isAdded).
     */
    init {
        if (loading && items.isEmpty()) {
            items.add(ToggleFilter(isAdded))
        }
        if (errorMessage != null && items.isEmpty()) {
            items.add(TextFilter(errorMessage))
        } else if (items.isEmpty()) {
            items.add(CheckboxFilter(isAdded))
        }
    }

    override val size: Int
        get() = items.size

    // Always appends; the index is ignored.
    override fun add(index: Int, element: FilterItem) {
        items.add(element)
    }

    override fun removeAt(index: Int): FilterItem = items.removeAt(index)

    override fun get(index: Int): FilterItem = items[index]

    override fun set(index: Int, element: FilterItem): FilterItem = items.set(index, element)

    /**
     * True when the first item is one of the three placeholder types; throws
     * NoSuchElementException if items has been emptied since construction.
     */
    fun hasPetOrConditionerFilter(): Boolean {
        return items.first() is CheckboxFilter || items.first() is TextFilter || items.first() is ToggleFilter
    }

    /**
     * Returns a new list of the items that are OrderBase, kept in list order.
     */
    fun getArchiveFilters(): List<OrderBase> {
        val some = ArrayList<OrderBase>()
        for (item in items) {
            if (item is OrderBase) {
                some.add(item)
            }
        }
        return some
    }

    fun getItem(index: Int): FilterItem {
        return items[index]
    }

    companion object {
        /**
         * When isAdded is false, a NoOrdersException's message is dropped. That exception, or
         * isAdded, turns showAll off, and a null error leaves showAll equal to !isAdded.
         */
        fun map(data: LoadState<out List<OrderBase>>, isAdded: Boolean): FilterList {
            val services = data.data ?: listOf()
            val errMessage: String? = if (isAdded) {
                data.error?.message
            } else {
                if (data.error !is OrderConstraintException.NoOrdersException) {
                    data.error?.message
                } else {
                    null
                }
            }
            val loading = data.state == LoadState.Status.LOADING

            return FilterList(
                items = services.toMutableList(),
                errorMessage = errMessage,
                loading = loading,
                showAll = (data.error !is OrderConstraintException.NoOrdersException
                        && !isAdded),
                isAdded = isAdded
            )
        }
    }

}
