/*
 * Click listener whose untyped target is cast according to kind. Kind 0 forwards to nm.a with an
 * om, 1 forwards to y3.a, 2 passes the click on to a GiftItemView, and any other kind toggles a
 * SmoothCheckBox, then calls e or f on it depending on s.
 */
package app.di.registry;

import android.view.View;

import com.inmobi.media.nm;
import com.inmobi.media.om;
import com.inmobi.media.y3;
import com.peldavik.jupuk.view.SmoothCheckBox;

import media.idn.live.presentation.widget.gift.GiftItemView;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public ViewClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                nm.a((om) this.target, view);
                return;

            case 1:
                y3.a((y3) this.target, view);
                return;

            case 2:
                View view1 = (GiftItemView) this.target;
                int i = GiftItemView.$stable;
                // performClick runs the gift view's own click handling, so a click on the wrapped
                // view is handled as a click on the gift item.
                view1.performClick();
                return;

            default:
                SmoothCheckBox box = (SmoothCheckBox) this.target;
                int i2 = SmoothCheckBox.v;
                box.toggle();
                // Reset the check animation state before redrawing.
                box.t = false;
                box.i = 0.0f;
                // The toggle and the reset of t and i above must come before this branch, because
                // e and f run on the updated state.
                if (box.s) {
                    box.e();
                    return;
                } else {
                    box.f();
                    return;
                }
        }
    }
}
