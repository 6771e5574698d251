package app.mapping;

/**
 * Type 0 forwards the throwable to the emitter as an error. Any other type ignores the value and
 * emits Boolean.TRUE.
 */
public final class EmitterCompleter implements ki.e {
    public final int type;
    public final gi.q_2 emitter;

    public EmitterCompleter(gi.q_2 emitter, int i) {
        this.type = i;
        this.emitter = emitter;
    }

    @Override
    public final void g(Object value) {
        if (this.type == 0) {
            gi.q_2 emitter = this.emitter;
            Throwable error = (Throwable) value;
            uj.i_2.e(emitter, "$emitter");
            ((ti.a_2.a_3) emitter).a(error);
            return;
        }
        gi.q_2 emitter2 = this.emitter;
        uj.i_2.e(emitter2, "$emitter");
        Boolean result = Boolean.TRUE;
        ((ti.a_2.a_3) emitter2).b(result);
    }
}
