/*
 * Kotlin function object that hands a Ktor configuration block and a stored Kermit logger to one
 * of two HttpClientFactory methods, chosen by kind, and returns whatever that method returns.
 */
package link.idn.lifestream.di;

import co.touchlab.kermit.Logger;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.logging.LoggingConfig;

import kotlin.jvm.functions.Function1;

public final class HttpConfigurer implements Function1 {
    public final int kind;
    public final Logger logger;

    public HttpConfigurer(Logger logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }

    @Override
    public final Object invoke(Object config) {
        // kind 0 configures the client itself, anything else its logging
        switch (this.kind) {
            case 0:
                return HttpClientFactory.configureHttpClient(this.logger, (HttpClientConfig) config);
            default:
                // Any kind except 0 treats the argument as a LoggingConfig, so passing an
                // HttpClientConfig here throws ClassCastException.
                return HttpClientFactory.configureLogging(this.logger, (LoggingConfig) config);
        }
    }
}
