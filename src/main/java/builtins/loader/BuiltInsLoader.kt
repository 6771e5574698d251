/*
 * Declares a factory contract that builds a built-ins package fragment from a module name, storage
 * manager, extra class descriptors, platform dependencies and a declaration filter. The
 * implementation is found at run time through java.util.ServiceLoader, searching with the
 * interface's own class loader.
 */
package builtins.loader

import androidx.fragment.app.k0_2
import descriptors.PackageFragment
import descriptors.StorageManager
import declarations.AdditionalClassDescriptor
import declarations.ClassDeclarationFilter
import declarations.PlatformDependencies
import names.ModuleName
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createBuiltIns(
        moduleName: ModuleName,
        storageManager: StorageManager,
        additionalClassDescriptors: Iterable<AdditionalClassDescriptor>,
        platformDependencies: PlatformDependencies,
        classDeclarationFilter: ClassDeclarationFilter,
        isProduction: Boolean
    ): PackageFragment

    class BuiltInsServiceLoader : () -> BuiltInsLoader {
        override fun invoke(): BuiltInsLoader {
            val serviceLoader = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)

            // Only the first registered provider is taken; any further entries listed under
            // META-INF/services are ignored.
            val loadedBuiltInsLoader: BuiltInsLoader? = serviceLoader.firstOrNull()

            // An empty lookup becomes an IllegalStateException, so callers never receive a null
            // loader.
            return loadedBuiltInsLoader
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }

    companion object {
        // Lazily picks the implementation registered through ServiceLoader
        val lazyLoader = k0_2.R(2, BuiltInsServiceLoader())
    }
}
