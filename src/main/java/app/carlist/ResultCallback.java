package app.carlist;

import androidx.lifecycle.z_2;

import ki.b_2;
import ki.e;
import app.railway.model.Outcome;
import uj.i_2;

import java.util.List;
import java.util.Map;

/**
 * Posts results into owner, with kind picking the casts. In c, 0 is a Map and anything else a
 * String. In g, 0 is an Outcome, 1 a Map, and anything else a List.
 */
public final class ResultCallback implements e, b_2 {
    public final int kind;
    public final z_2 owner;

    public ResultCallback(z_2 liveData, int kind) {
        this.kind = kind;
        this.owner = liveData;
    }

    @Override
    public void c(Object value, Object error) {
        switch (kind) {
            case 0: {
                final z_2 target = owner;
                final Map map = (Map) value;
                final Throwable throwable = (Throwable) error;
                i_2.e(target, "$this_apply");
                // The map is posted whether or not an error was passed.
                target.j(map);
                break;
            }
            default: {
                final z_2 target2 = owner;
                final String name = (String) value;
                final Throwable throwable2 = (Throwable) error;
                i_2.e(target2, "$countryName");
                // A null name is posted as an empty string, so observers never get null here.
                if (name == null) {
                    target2.j("");
                } else {
                    target2.j(name);
                }
                break;
            }
        }
    }

    @Override
    public void g(Object value) {
        switch (kind) {
            case 0: {
                final z_2 target = owner;
                final Outcome outcome = (Outcome) value;
                i_2.e(target, "$this_apply");
                target.j(outcome);
                break;
            }
            case 1: {
                final z_2 target2 = owner;
                final Map map = (Map) value;
                i_2.e(target2, "$this_apply");
                target2.j(map);
                break;
            }
            default: {
                final z_2 target3 = owner;
                final List list = (List) value;
                i_2.e(target3, "$this_apply");
                target3.l(list);
                break;
            }
        }
    }
}
