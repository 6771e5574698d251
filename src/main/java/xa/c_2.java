/*
 * Keeps a list of source-to-target type entries and, in a synchronized method, answers which
 * target classes can be reached from a source class. A direct assignable match returns only the
 * target. Otherwise each matching entry adds the target again, so the result may repeat it or be
 * empty.
 */
package xa;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<a_2<?, ?>> a = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> a(Class<Z> sourceClass, Class<R> targetClass) {
        ArrayList<Class<R>> out = new ArrayList<>();
        if (targetClass.isAssignableFrom(sourceClass)) {
            out.add(targetClass);
            return out;
        }
        for (a_2<?, ?> entry : a) {
            if (entry.a(sourceClass, targetClass)) {
                out.add(targetClass);
            }
        }
        return out;
    }

    public static final class a_2<Z, R> {
        public final Class<Z> a;
        public final Class<R> b;
        public final b_2<Z, R> c;

        public a_2(Class<Z> sourceClass, Class<R> targetClass, b_2<Z, R> transcoder) {
            a = sourceClass;
            b = targetClass;
            c = transcoder;
        }

        public boolean a(Class<?> sourceClass, Class<?> targetClass) {
            // Matches when the entry's source accepts the given source and the entry's target can
            // be assigned to the requested one.
            return a.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(b);
        }
    }
}
