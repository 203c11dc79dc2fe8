/*
 * Supplier that holds one untyped target and, on invoke, casts it to the type its kind expects and
 * produces a value from it. Kinds 0, 1, 2 and 4 defer to static helpers, 3 and 6 create a
 * LifecycleRegistry and a HomeQuizDao_Impl, 5 and 7 build message text, 8 builds a LinearGradient,
 * and any other kind builds a two-item list of tab titles.
 */
package app.di.registry;

import android.app.Service;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.lifecycle.LifecycleRegistry;

import aws.smithy.kotlin.runtime.awsprotocol.ClockSkewInterceptor;
import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric;

import com.faltenreich.skeletonlayout.mask.SkeletonMaskShimmer;
import com.inmobi.media.S2;
import com.inmobi.media.i3;
import com.inmobi.media.ja;
import com.inmobi.media.y2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

import media.idn.core.util.sidesheet.SideSheetLifecycleOwner;
import media.idn.database.IDNDatabase_Impl;
import media.idn.database.dao.HomeQuizDao_Impl;
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter;

import org.koin.android.scope.ServiceExtKt;

public final class MultiSupplier implements Function0 {
    public final int kind;
    /**
     * A target whose type does not match its kind throws ClassCastException only when invoke runs,
     * not at construction.
     */
    public final Object target;
    public MultiSupplier(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return i3.b((S2) target);
            case 1:
                return ja.d((ja) target);
            case 2:
                return y2.a((y2) target);
            case 3:
                return new LifecycleRegistry((SideSheetLifecycleOwner) target);
            case 4:
                return ServiceExtKt.a((Service) target);
            case 5:
                return "Business metric '" + ((BusinessMetric) target).getIdentifier() + "' will be skipped due to length being > 2. This is likely a bug. Please raise an issue at https://github.com/awslabs/aws-sdk-kotlin/issues/new/choose";
            case 6:
                IDNDatabase_Impl database = (IDNDatabase_Impl) target;
                int i2 = IDNDatabase_Impl.$stable;
                return new HomeQuizDao_Impl(database);
            case 7:
                Duration duration = (Duration) target;
                ClockSkewInterceptor.Companion companion = ClockSkewInterceptor.b;
                return "applying clock skew " + duration + " to client";
            case 8:
                SkeletonMaskShimmer shimmer = (SkeletonMaskShimmer) target;
                // i is treated as degrees and converted to radians. The gradient ends at (cos
                // times k, sin times k), so i = 0 with k = 100 ends it at (100, 0), and i = 90
                // ends it near (0, 100).
                double radians = Math.toRadians((double) shimmer.i);
                float f = (float) radians;
                // Colour b sits at both ends and f in the middle. The null positions spread the
                // three stops evenly, and CLAMP extends the end colours past the line.
                return new LinearGradient(0.0f, 0.0f, ((float) Math.cos((double) f)) * shimmer.k, ((float) Math.sin((double) f)) * shimmer.k, new int[]{shimmer.b, shimmer.f, shimmer.b}, (float[]) null, Shader.TileMode.CLAMP);
            default:
                NorbeRiaInfoAdapter adapter = (NorbeRiaInfoAdapter) target;
                // The synopsis tab title comes first and the episode tab title second, each
                // resolved through the fragment's string resources.
                return CollectionsKt.O(new String[]{adapter.fragment.getString(NorbeRiaInfoAdapter.Tab.SYNOPSIS.getTitle()), adapter.fragment.getString(NorbeRiaInfoAdapter.Tab.EPISODE.getTitle())});
        }
    }
}
