/*
 * Lazily produces one of three objects chosen by type when get() is called, using first and second
 * as that case's inputs. Type 0 builds T1.a_2 from a FirebaseApp's key and a context, type 1 hands
 * creation to a Component, and every other type builds N1.h_2 from a context and a name. The casts
 * in get() depend on the constructor having received matching argument types.
 */
package app.core;

import K1.t_2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;

import android.content.Context;

public final class ComponentProvider implements O1.a_2 {

    public final int type;

    public final Object first;

    public final Object second;

    public ComponentProvider(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                FirebaseApp app = (FirebaseApp) this.first;
                String key = app.c();
                // The returned value is discarded, so this call only matters for whatever c does
                // before the T1.a_2 is built.
                app.d.c(M1.a_2.class);
                Context context = (Context) this.second;
                return new T1.a_2(context, key);
            }
            case 1: {
                K1.h_2 component = (K1.h_2) this.first;
                Component runtime = (Component) this.second;
                return runtime.e.a(new t_2(runtime, component));
            }
            // Any type other than 0 or 1 lands here, including the 2 set by the two-argument
            // constructor.
            default: {
                Context context = (Context) this.second;
                String name = (String) this.first;
                return new N1.h_2(context, name);
            }
        }
    }

    /**
     * Matches new ComponentProvider(2, name, context): the name goes into first and the context
     * into second, the reverse of the parameter order.
     */
    public ComponentProvider(Context context, String name) {
        this.type = 2;
        this.second = context;
        this.first = name;
    }
}
