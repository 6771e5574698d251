/*
 * Callable that returns the list it was built with after a non-null check on it. Both kind
 * branches do the same thing, so kind never changes the result.
 */
package app.mapping;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class ListCallable implements Callable {
    public final int kind;
    public final List orders;

    public ListCallable(List list, int i) {
        this.kind = i;
        this.orders = list;
    }

    @Override
    public final Object call() {
        List list = this.orders;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "$orders");
                return list;
            default:
                Intrinsics.checkNotNullParameter(list, "$orders");
                return list;
        }
    }
}
