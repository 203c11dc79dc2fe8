/*
 * One-argument function bound to a View. It casts the argument to ki and returns Gn.b for kind 0
 * or Gn.a for any other kind, each receiving the view first.
 */
package app.di.registry;

import android.view.View;

import com.inmobi.media.Gn;
import com.inmobi.media.ki;

import kotlin.jvm.functions.Function1;

public final class ViewFunction implements Function1 {
    public final int kind;
    public final View view;
    public ViewFunction(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Gn.b(this.view, (ki) obj);

            default:
                return Gn.a(this.view, (ki) obj);

        }
    }
}
