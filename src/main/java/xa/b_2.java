/*
 * Declares one method, c, which turns a v_2<Z> plus i_2 options into a v_2<R>.
 */
package xa;

import ja.i_2;

import la.v_2;

public interface b_2<Z, R> {
    v_2<R> c(v_2<Z> resource, i_2 options);
}
