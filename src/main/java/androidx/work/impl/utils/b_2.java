/*
 * Cancels a group of work items by reading a list of id strings from the database's B() accessor,
 * keyed by the stored tag string, and passing each id with the manager to CancelWorkRunnable.a.
 * Mode 0 uses query d and any other mode uses query h.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

public final class b_2 implements Runnable {
    public final int a;
    public final WorkDatabase b;
    public final String c;
    public final WorkManagerImpl d;

    public b_2(WorkDatabase database, String tag, WorkManagerImpl manager, int mode) {
        this.a = mode;
        this.b = database;
        this.c = tag;
        this.d = manager;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                // Ids are cancelled one at a time in list order, and an empty list cancels
                // nothing.
                for (String str : (List<String>) this.b.B().d(this.c)) {
                    CancelWorkRunnable.a(this.d, str);
                }
                return;
            default:
                for (String str2 : (List<String>) this.b.B().h(this.c)) {
                    CancelWorkRunnable.a(this.d, str2);
                }
                return;
        }
    }
}
