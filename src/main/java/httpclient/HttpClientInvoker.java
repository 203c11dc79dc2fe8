/*
 * Wraps a UrlConnectionHttpClient as a Kotlin Function0. invoke forwards to the static c method
 * for kind 0 and to b for any other kind, returning their result unchanged.
 */
package httpclient;

import com.clevertap.android.sdk.network.http.UrlConnectionHttpClient;

import kotlin.jvm.functions.Function0;

public final class HttpClientInvoker implements Function0 {
    public final UrlConnectionHttpClient client;
    public final int kind;

    public HttpClientInvoker(UrlConnectionHttpClient client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UrlConnectionHttpClient.c(this.client);
            default:
                return UrlConnectionHttpClient.b(this.client);
        }
    }
}
