/*
 * Click listener that forwards each click and its View to one of two static methods on its ae
 * target. Kind 0 calls a, and every other kind calls b.
 */
package app.di.registry;

import android.view.View;

import com.inmobi.media.ae;

public final class AeClickListener implements View.OnClickListener {
    public final int kind;
    public final ae target;
    public AeClickListener(ae target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ae.a(this.target, view);
                return;

            default:
                ae.b(this.target, view);
                return;

        }
    }
}
