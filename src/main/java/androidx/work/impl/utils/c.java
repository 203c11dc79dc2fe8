/*
 * Issues the next job scheduler id, kept in the IdGenerator's database under the preference key
 * "next_job_scheduler_id", and returns ids within [0, b].
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class c implements Callable {
    public final IdGenerator a;
    public final int b;

    public c(IdGenerator idGenerator, int i) {
        this.a = idGenerator;
        this.b = i;
    }

    @Override
    public final Object call() {
        WorkDatabase database = this.a.a;
        Long stored = database.x().b("next_job_scheduler_id");
        int longValue = stored != null ? (int) stored.longValue() : 0;
        // Integer.MAX_VALUE wraps to 0, so the stored next value cannot overflow. With no stored
        // value the first call returns 0 and stores 1.
        int i = longValue == Integer.MAX_VALUE ? 0 : longValue + 1;
        database.x().a(new Preference("next_job_scheduler_id", Long.valueOf(i)));
        // An id outside [0, b] restarts the sequence
        if (longValue < 0 || longValue > this.b) {
            // With b = 100 and a stored 101, 1 is stored and 0 returned.
            database.x().a(new Preference("next_job_scheduler_id", 1L));
            return 0;
        }
        return longValue;
    }
}
