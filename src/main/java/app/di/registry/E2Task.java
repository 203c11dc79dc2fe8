/*
 * Runnable that passes its e2_2 target and a stored AdMetaInfo to e2_2.a when kind is 0 and to
 * e2_2.b for any other kind. The metadata captured at construction is what reaches the later call.
 */
package app.di.registry;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.e2_2;

public final class E2Task implements Runnable {
    public final int kind;
    public final e2_2 target;
    public final AdMetaInfo info;
    public E2Task(e2_2 target, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                e2_2.a(this.target, this.info);
                return;

            default:
                e2_2.b(this.target, this.info);
                return;

        }
    }
}
