/*
 * Acts as a zero-argument supplier whose result is chosen by the integer given at construction:
 * invoke() switches on kind and either builds an object, returns a constant or a log message
 * string, or throws. One class thus serves many unrelated lazily requested values, such as a
 * content processor, a reflection-based input method cleaner, a request code, empty creation
 * extras and message texts for credential and metadata lookups. No state is kept between calls
 * beyond the final kind field, so each invoke() recomputes its value and object-building cases
 * return a new instance every time.
 */
package app.provider;

import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import aws.sdk.kotlin.runtime.auth.credentials.EnvironmentCredentialsProviderKt;
import aws.sdk.kotlin.runtime.auth.credentials.StsWebIdentityCredentialsProvider;
import aws.sdk.kotlin.runtime.auth.credentials.SystemPropertyCredentialsProviderKt;
import aws.sdk.kotlin.runtime.config.imds.ImdsClient;
import aws.sdk.kotlin.runtime.http.interceptors.IgnoreCompositeFlexibleChecksumResponseInterceptor;
import aws.smithy.kotlin.runtime.http.engine.okhttp.ConnectionMonitoringEventListener;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import media.idn.news.framework.mapper.detail.ContentMapper;
import media.idn.news.framework.util.ContentProcessor;

import org.koin.viewmodel.BundleExtKt;

public final class ServiceSupplier implements Function0 {
    // Selects which supplier body invoke() runs
    public final int kind;

    /**
     * Any int is accepted; values other than 0 to 28 fall through to the default branch of
     * invoke().
     */
    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object  invoke() {
        switch (kind) {
            case 0:
                    // Reading the static field forces ContentMapper's class initialization first;
                    // the returned ContentProcessor is a fresh instance built on each call.
                    Lazy lazy = ContentMapper.lazyContentProcessor;
                    return new ContentProcessor();
            case 1:
                return BundleExtKt.a();
            case 2:
                ImmLeaksCleaner.Companion companion = ImmLeaksCleaner.Companion;
                    try {
                        // Looks up three private InputMethodManager fields by name; if any lookup
                        // fails, the failed marker is returned, so a partly set up cleaner is
                        // never handed out. Only NoSuchFieldException is caught, so other
                        // reflection errors propagate to the caller.
                        Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                        declaredField.setAccessible(true);
                        Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                        declaredField2.setAccessible(true);
                        Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                        declaredField3.setAccessible(true);
                        // The handler field is passed first, ahead of the two view fields, so the
                        // argument order differs from the lookup order above.
                        return new ImmLeaksCleaner.ValidCleaner(declaredField3, declaredField, declaredField2);
                    } catch (NoSuchFieldException unused) {
                        return ImmLeaksCleaner.FailedInitialization.INSTANCE;
                    }
            case 3:
                    int i = ActivityResultRegistry.h;
                    Random.Default.getClass();
                    // Random request code in the range above 0xFFFF
                    return Random.b.j(2147418112) + 65536;
            case 4:
                // Cases 4 to 6 read a composition local only so that its owning class initializes,
                // then return null.
                StaticProvidableCompositionLocal staticProvidableCompositionLocal = SaveableStateRegistryKt.LocalSaveableStateRegistry;
                return null;
            case 5:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = CompositionErrorContextKt.a;
                return null;
            case 6:
                StaticProvidableCompositionLocal staticProvidableCompositionLocal3 = InspectionTablesKt.LocalInspectionTables;
                return null;
            case 7:
                return CreationExtras.Empty.c;
            case 8:
                ProvidableCompositionLocal providableCompositionLocal = LocalLifecycleOwnerKt.LocalLifecycleOwner;
                // This case never returns, so any caller that reaches it gets an exception instead
                // of a lifecycle owner.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 9:
                TriggerBasedInvalidationTracker.Companion companion2=TriggerBasedInvalidationTracker.Companion;
                // Touching Companion initializes the tracker class before the supplier yields
                // true.
                return Boolean.TRUE;
            case 10:
                int i2 = SavedStateRegistryImpl.i;
                // Reads a static int for its class initialization side effect and returns Unit,
                // Kotlin's no-value result.
                return Unit.INSTANCE;
            case 11:
                // Cases 11 to 28, apart from 14, 25 and 26, produce log message text; cases 13 and
                // 22 build theirs from three static name constants joined with slashes.
                return "retrieving container credentials";
            case 12:
                return "failed to obtain credentials from container metadata service";
            case 13:
                return "Attempting to load credentials from env vars " + EnvironmentCredentialsProviderKt.a + '/' + EnvironmentCredentialsProviderKt.b + '/' + EnvironmentCredentialsProviderKt.c;
            case 14:
                // Cases 14, 25 and 26 each build a separate new ImdsClient, so callers never share
                // a client through this supplier.
                return new ImdsClient();
            case 15:
                return "Received 404 when loading profile name. This instance may not have an associated profile.";
            case 16:
                return "Attempting to load token from file using legacy format";
            case 17:
                return "token refresh failed";
            case 18:
                return "retrieving assumed credentials";
            case 19:
                return "sts refused to grant assumed role credentials";
            case 20:
                StsWebIdentityCredentialsProvider.Companion companion3 = StsWebIdentityCredentialsProvider.Companion;
                return "retrieving assumed credentials via web identity";
            case 21:
                StsWebIdentityCredentialsProvider.Companion companion4 = StsWebIdentityCredentialsProvider.Companion;
                return "sts refused to grant assumed role credentials from web identity";
            case 22:
                return "Attempting to load credentials from system properties " + SystemPropertyCredentialsProviderKt.a + '/' + SystemPropertyCredentialsProviderKt.b + '/' + SystemPropertyCredentialsProviderKt.c;
            case 23:
                return "refreshing IMDS token";
            case 24:
                int i3 = IgnoreCompositeFlexibleChecksumResponseInterceptor.d;
                return "Checksum validation was skipped because it was a composite checksum";
            case 25:
                return new ImdsClient();
            case 26:
                return new ImdsClient();
            case 27:
                return "refreshing credentials cache";
            case 28:
                return "cancelling in-flight call";
            default:
                // Covers kind 29 and any other unlisted value, including negatives.
                int i4 = ConnectionMonitoringEventListener.d;
                return "Monitoring coroutine has been cancelled. Ending polling loop.";
        }
    }

}
