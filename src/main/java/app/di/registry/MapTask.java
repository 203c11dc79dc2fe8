/*
 * Runnable that passes its Dk target and a map supplied at construction to Dk.a for kind 0, or to
 * Dk.b otherwise.
 */
package app.di.registry;

import com.inmobi.media.Dk;

import java.util.HashMap;
import java.util.Map;

public final class MapTask implements Runnable {
    public final int kind;
    public final Dk target;
    public final Map map;
    /**
     * The parameter must be a HashMap, although the field only exposes it as a Map.
     */
    public MapTask(Dk target, HashMap hashMap, int i) {
        this.kind = i;
        this.target = target;
        this.map = hashMap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Dk.a(this.target, this.map);
                return;

            default:
                Dk.b(this.target, this.map);
                return;

        }
    }
}
