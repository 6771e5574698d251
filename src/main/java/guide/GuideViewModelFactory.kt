/*
 * Creates GuideViewModel instances for a given guide key. create gets the network monitor from the
 * application component and gets a storage holder and a router from freshly built providers
 * wrapped in DoubleCheck. It stores these in the lateinit fields and then calls the requested
 * class's four-argument constructor by reflection. The fields are set only inside create, so
 * reading them before the first create throws UninitializedPropertyAccessException.
 */
package guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.factory2.AppServiceFactory
import app.geocode.StorageHolder
import app.injection2.ComponentProvider
import app.injection2.InjectionModule as ServiceModule
import app.network.NetworkMonitor
import by.syvetia.railwayclient.Application
import inject.InstanceProvider
import dagger.internal.DoubleCheck

class GuideViewModelFactory(val guideKey: String?) : ViewModelProvider.NewInstanceFactory() {

    lateinit var monitor: NetworkMonitor

    lateinit var loadPassengerGuideUseCase: StorageHolder

    lateinit var guideRouter: GuideRouter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val businessComponent = (Application.appComponent as AppComponent)
        val serviceModule = ServiceModule(3)
        // Each factory is wrapped so that it hands out a single cached instance.
        val storageFactory: InstanceProvider<*> =
            AppServiceFactory(serviceModule, businessComponent.screenNavigationStorageProvider, 7)
        // The wrappers are rebuilt on every create call, so their caching lasts only for that
        // call.
        val storageService = if (storageFactory !is DoubleCheck<*>) DoubleCheck.provider(storageFactory) else storageFactory
        val componentFactory: InstanceProvider<*> = ComponentProvider(app.injection2.ProviderModule(0), 1)
        val fragmentComponent = if (componentFactory !is DoubleCheck<*>) DoubleCheck.provider(componentFactory) else componentFactory
        monitor = businessComponent.monitorProvider.get()
        // These casts throw ClassCastException if a provider yields another type.
        loadPassengerGuideUseCase = storageService.get() as StorageHolder
        guideRouter = fragmentComponent.get() as GuideRouter
        try {
            // Requires a public constructor taking exactly String, GuideRouter, StorageHolder and
            // NetworkMonitor; without one, NoSuchMethodException propagates uncaught.
            @Suppress("UNCHECKED_CAST")
            return modelClass.getConstructor(String::class.java, GuideRouter::class.java, StorageHolder::class.java, NetworkMonitor::class.java)
                .newInstance(guideKey, guideRouter, loadPassengerGuideUseCase, monitor) as T
        } catch (e: InstantiationException) {
            throw InstantiationException("Cannot create an instance of $modelClass")
        } catch (e: IllegalAccessException) {
            throw IllegalAccessException("Cannot create an instance of $modelClass")
        }
    }
}
