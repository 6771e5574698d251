/*
 * Groups converters under string keys and remembers the keys in first-use order, so searches scan
 * the buckets in a stable priority. getConverters creates buckets lazily, and findResourceClasses
 * searches them.
 */
package app.registry;

import app.codec.ResourceConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TranscoderRegistry {
    public final List<String> keys = new ArrayList();
    public final Map<String, List<TranscoderEntry<?, ?>>> convertersByKey = new HashMap();

    public static class TranscoderEntry<T, Z> {
        public final Class<T> sourceClass;
        public final Class<Z> resourceClass;
        public final ResourceConverter<T, Z> converter;

        public TranscoderEntry(Class<T> sourceClass, Class<Z> resourceClass, ResourceConverter<T, Z> converter) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }

        /**
         * True when the entry's source accepts fromClass and its output fits toClass. An entry
         * converting Object to String handles (Integer, CharSequence).
         */
        public boolean handles(Class<?> fromClass, Class<?> toClass) {
            return this.sourceClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.resourceClass);
        }
    }

	/**
	 * Returns the live bucket, creating and storing an empty one on first use, so callers append
	 * entries to it directly. Each key is recorded only once.
	 */
	public final synchronized List<TranscoderEntry<?, ?>> getConverters(String key) {
		List converters;
		if (!this.keys.contains(key)) {
			this.keys.add(key);
		}

		List<TranscoderEntry<?, ?>> existing = (List)this.convertersByKey.get(key);
		converters = existing;
		if (existing == null) {
			converters = new ArrayList();
			this.convertersByKey.put(key, converters);
		}

		return converters;
	}

	/**
	 * Collects each distinct output class of the matching entries, in key order and then entry
	 * order. A key without a bucket is skipped, and an empty list means no match.
	 */
	public synchronized <T, R> List<Class<R>> findResourceClasses(Class<T> fromClass, Class<R> toClass) {
		ArrayList result = new ArrayList();
		Iterator keyIterator = this.keys.iterator();
		while(true) {
			List entries;
			do {
				if (!keyIterator.hasNext()) {
					return result;
				}
				entries = (List)this.convertersByKey.get((String)keyIterator.next());
			} while(entries == null);

			Iterator entryIterator = entries.iterator();

			while(entryIterator.hasNext()) {
				TranscoderEntry<?, ?> entry = (TranscoderEntry)entryIterator.next();
				if (entry.handles(fromClass, toClass) && !result.contains(entry.resourceClass)) {
					result.add(entry.resourceClass);
				}
			}
		}
	}
}
