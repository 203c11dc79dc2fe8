/*
 * Runnable that delivers its stored AdMetaInfo, together with the W1 target, to W1.b when kind is
 * 0 and to W1.a for every other kind.
 */
package app.di.registry;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1;

public final class MetaInfoTask implements Runnable {
    public final int kind;
    public final W1 target;
    public final AdMetaInfo info;
    public MetaInfoTask(W1 target, AdMetaInfo adMetaInfo, int i) {
        this.kind = i;
        this.target = target;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                W1.b(this.target, this.info);
                return;

            default:
                W1.a(this.target, this.info);
                return;

        }
    }
}
