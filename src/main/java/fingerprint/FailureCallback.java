/*
 * Failure listener that discards the exception and calls handler.a(null). Modes 0, 1 and any other
 * value all run that same call, so mode has no effect.
 */
package fingerprint;

import com.zalmeza.android.fpjs_pro_internal.q;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureCallback implements OnFailureListener {
    public final int mode;
    public final q handler;

    public FailureCallback(q handler, int i) {
        this.mode = i;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.mode) {
            case 0:
                this.handler.a(null);
                return;
            case 1:
                this.handler.a(null);
                return;
            default:
                this.handler.a(null);
                return;
        }
    }
}
