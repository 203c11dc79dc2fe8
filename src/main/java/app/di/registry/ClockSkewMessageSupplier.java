/*
 * Supplier with two modes, fixed by which constructor ran. Kind 0 defers to q.a with an m9, a
 * Context and a long, and kind 1 builds a text message describing a client clock skew. The shared
 * Object fields hold different types in each mode, so invoke casts them back according to kind.
 */
package app.di.registry;

import android.content.Context;

import aws.smithy.kotlin.runtime.awsprotocol.ClockSkewInterceptor;
import aws.smithy.kotlin.runtime.time.Instant;

import com.inmobi.media.m9;
import com.inmobi.media.q;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

public final class ClockSkewMessageSupplier implements Function0 {
    public final int kind;
    public final Object primary;
    public final long amount;
    public final Object secondary;
    /**
     * Mode 0 stores the m9 in primary and the Context in secondary; mode 1 stores the two Instants
     * there instead.
     */
    public ClockSkewMessageSupplier(m9 source, Context context, long j) {
        this.kind = 0;
        this.primary = source;
        this.secondary = context;
        this.amount = j;
    }

    public ClockSkewMessageSupplier(Instant clientTime, long skew, Instant serverTime) {
        this.kind = 1;
        this.primary = clientTime;
        this.amount = skew;
        this.secondary = serverTime;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object secondary = this.secondary;
        long j = this.amount;
        Object primary = this.primary;
        switch (i) {
            case 0:
                return q.a((m9) primary, (Context) secondary, j);
            default:
                Instant clientTime = (Instant) primary;
                Instant serverTime = (Instant) secondary;
                ClockSkewInterceptor.Companion companion = ClockSkewInterceptor.b;
                // The skew is rendered from the raw long through Duration.o and the two Instants
                // through their string forms, giving text of the form: client clock (A) is skewed
                // D from the server (B), applying correction.
                return "client clock (" + clientTime + ") is skewed " + Duration.o(j) + " from the server (" + serverTime + "), applying correction";
        }
    }
}
