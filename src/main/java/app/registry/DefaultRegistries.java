/*
 * Holds a per-instance cache of conversion paths keyed by ClassKey plus a pending-key reference,
 * and one EMPTY_PATH shared by all instances that goes from Object to Object through a single step
 * built with an empty list.
 */
package app.registry;

import app.arraymap.CompactMap;
import app.key.ClassKey;
import app.path.ConversionPath;
import app.path.ConversionStep;
import app.ui.SnackbarUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultRegistries {
    public static final ConversionPath<?, ?, ?> EMPTY_PATH;
    public final CompactMap<ClassKey, ConversionPath<?, ?, ?>> loaderCache = new CompactMap();
    public final AtomicReference<ClassKey> pending = new AtomicReference();

    static {
        EMPTY_PATH = new ConversionPath(Object.class, Object.class, Object.class, Collections.singletonList(new ConversionStep(Object.class, Object.class, Object.class, Collections.emptyList(), new SnackbarUtils(), null)), null);
    }
}
