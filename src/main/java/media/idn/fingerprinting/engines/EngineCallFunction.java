package media.idn.fingerprinting.engines;

import androidx.fragment.app.Fragment;

import com.inmobi.media.Gh;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.FragmentExtKt;

/*
 * Deferred call on the captured target with the captured flag; the type selects which call is made.
 */
public final class EngineCallFunction implements Function0 {
    public final Object target;
    public final boolean flag;
    public final int type;

    /**
     * Note the argument order: type comes before target and flag.
     */
    public EngineCallFunction(int viewType, Object target, boolean flag) {
        this.type = viewType;
        this.target = target;
        this.flag = flag;
    }

    /**
     * The target's class must match the type: 0 needs a ZalmeZaEngine, 1 a Fragment, any
     * other value a Gh. A mismatch throws ClassCastException when invoked.
     */
    @Override
    public Object invoke() {
        if (this.type == 0) {
            return ZalmeZaEngine.evaluate((ZalmeZaEngine) this.target, this.flag);
        } else if (this.type == 1) {
            return FragmentExtKt.a((Fragment) this.target, this.flag);
        } else {
            return com.inmobi.media.Gh.a((Gh) this.target, this.flag);
        }
    }
}
