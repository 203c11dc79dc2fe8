/*
 * Runs action on the calling thread after publishing that thread in threadRef and, when flag is
 * true, setting the h9.a thread-local to TRUE. The thread-local is removed in finally, on both
 * normal return and exception.
 */
package fingerprint;

import com.zalmeza.android.fpjs_pro_internal.h9;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

public final class ThreadLocalCallable implements Callable {
    public final boolean flag;
    public final AtomicReference threadRef;
    public final Function0 action;

    public ThreadLocalCallable(boolean z, AtomicReference atomicReference, Function0 function0) {
        this.flag = z;
        this.threadRef = atomicReference;
        this.action = function0;
    }

    @Override
    public final Object call() {
        Function0 function0 = this.action;
        if (this.flag) {
            h9.a.set(Boolean.TRUE);
        }
        this.threadRef.set(Thread.currentThread());
        try {
            return function0.invoke();
        } finally {
            ThreadLocal threadLocal = h9.a;
            // Removal also happens when flag is false, dropping any value set earlier on this
            // thread.
            h9.a.remove();
        }
    }
}
