/*
 * On each call, fetches the owner from ownerProvider and returns its ViewModelStore. The owner
 * must implement ViewModelStoreOwner, or the cast throws.
 */
package seatselection

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProvider: () -> Any
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerProvider() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
