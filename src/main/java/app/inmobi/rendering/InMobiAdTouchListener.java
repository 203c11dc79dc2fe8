/*
 * Routes touch events for an InMobiAdActivity to one of four static handlers on that activity,
 * chosen once by the kind given at construction. The handler's boolean result is returned
 * unchanged as the touch listener's result, so the handler decides whether the event counts as
 * consumed.
 */
package app.inmobi.rendering;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class InMobiAdTouchListener implements View.OnTouchListener {
    public final InMobiAdActivity activity;
    public final int kind;

    public InMobiAdTouchListener(InMobiAdActivity inMobiAdActivity, int kind) {
        this.kind = kind;
        this.activity = inMobiAdActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any kind other than 0, 1 or 2, negative values included, falls through to the d handler.
        switch (this.kind) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
