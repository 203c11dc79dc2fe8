/*
 * Consumer whose accept forwards the received value, together with two captured objects, to one of
 * three handlers picked by mode: a location callback, DefaultPrivmsgListener.a, or StsHandler.a.
 */
package fingerprint;

import android.location.Location;
import android.os.CancellationSignal;

import com.zalmeza.android.fpjs_pro_internal.q;

import java.util.function.Consumer;

import org.kitteh.irc.client.library.defaults.listener.DefaultPrivmsgListener;
import org.kitteh.irc.client.library.element.User;
import org.kitteh.irc.client.library.feature.sts.StsHandler;
import org.kitteh.irc.client.library.feature.sts.StsPolicy;
import org.kitteh.irc.client.library.feature.sts.StsStorageManager;

public final class CallbackConsumer implements Consumer {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallbackConsumer(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The captured objects are cast only when accept runs, so arguments that don't
                // match the mode fail at that point with ClassCastException.
                q callback = (q) this.target;
                CancellationSignal cancellationSignal = (CancellationSignal) this.argument;
                Location location = (Location) obj;
                // A null location is ignored: the callback is not called and the signal is not
                // cancelled. A non-null location is delivered first, and the signal is cancelled
                // afterwards.
                if (location != null) {
                    callback.a(location);
                    cancellationSignal.cancel();
                    return;
                }
                return;
            case 1:
                DefaultPrivmsgListener.a((DefaultPrivmsgListener) this.target, (User) this.argument, (String) obj);
                return;
            default:
                StsHandler.a((StsStorageManager) this.target, (String) this.argument, (StsPolicy) obj);
                return;
        }
    }
}
