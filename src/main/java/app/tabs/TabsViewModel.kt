/*
 * Keeps tab-screen state in LiveData, next to the injected routers and settings; push-token
 * verification starts when the view model is built, and onCleared detaches the stations-cache
 * observer if its work state was set.
 */
package app.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionRequester
import preferences.AppSettings
import app.presentation.PushTokenRegistrar
import app.railway.model.LoadState
import androidx.work.WorkInfo

class TabsViewModel(
        val tabsRouter: TabsRouter,
        val tabsDeepLinkRouter: TabsDeepLinkRouter,
        val preferenceManager: AppSettings,
        val permissionsManager: PermissionRequester,
        verifyTokenUseCase: PushTokenRegistrar
) : ViewModel() {

    /**
     * Assigned from outside after construction; reading it before then throws.
     */
    lateinit var stationsCacheWorkState: LiveData<WorkInfo.State>
    val tabSelection = MutableLiveData<TabType>()
    val permissionsResult = MutableLiveData<LoadState.Status>()
    /**
     * Starts true so the tabs show before any update arrives.
     */
    val tabsVisible = MutableLiveData<Boolean>().apply { setValue(true) }
    var tokenStatus: LiveData<Int> = verifyTokenUseCase.execute()
    /**
     * Kept as one instance so that onCleared can remove it by identity.
     */
    val stationsCacheObserver = Observer<WorkInfo.State?> {}

    override fun onCleared() {
        // The lateinit guard: if the state was never assigned, there is nothing to detach.
        if (this::stationsCacheWorkState.isInitialized) {
            stationsCacheWorkState.removeObserver(stationsCacheObserver)
        }
    }

    /**
     * Whether the bottom navigation shows the current tab's button as selected: cleared while the
     * soft keyboard covers it, set again when the keyboard hides.
     */
    val drawerButtonSelected = MutableLiveData<Boolean>().apply { setValue(true) }

    fun selectDrawerButton() {
        drawerButtonSelected.value = true
    }
}
