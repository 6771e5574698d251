/*
 * Keeps encoders in registration order and returns the first one whose data class is the requested
 * class or a supertype of it.
 */
package app.registry;

import app.codec.ResultEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> entries = new ArrayList();

    public static final class EncoderEntry<T> {
        public final Class<T> dataClass;
        public final ResultEncoder<T> encoder;

        public EncoderEntry(Class<T> dataClass, ResultEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }

    /**
     * The scan is linear and synchronized, and earlier entries win. An entry for Number registered
     * before one for Integer is returned when Integer is asked for. Returns null when nothing
     * matches.
     */
    public synchronized <Z> ResultEncoder<Z> getEncoder(Class<Z> resourceClass) {
		Iterator iterator = this.entries.iterator();
		EncoderEntry entry;
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			entry = (EncoderEntry)iterator.next();
		} while(!entry.dataClass.isAssignableFrom(resourceClass));
		return entry.encoder;
	}


}
