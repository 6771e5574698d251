/*
 * Pairs data classes with their encoders in a list kept in the order added, which callers read and
 * extend through the public entries field.
 */
package app.registry;

import app.codec.DataEncoder;

import java.util.ArrayList;
import java.util.List;

public class ModelLoaderRegistry {
    public final List<ModelLoaderEntry<?>> entries = new ArrayList();

    public static final class ModelLoaderEntry<T> {
        public final Class<T> dataClass;
        public final DataEncoder<T> encoder;

        public ModelLoaderEntry(Class<T> dataClass, DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
