/*
 * Configures a Coil ImageRequest.Builder, received as the single argument of this Function1, so
 * that the request carries exactly one transformation: a BlurTransformation built from the
 * helper's context.
 */
package media.idn.profile.util;

import coil.request.ImageRequest;
import coil.transform.Transformation;
import coil.util._Collections;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import media.idn.core.util.bitmap.BlurTransformation;

public final class ProfileShareBlurFunction implements Function1 {
    // Both variants apply the same blur to the image request
    public final int variant;
    public final ProfileShareHelper helper;

    public ProfileShareBlurFunction(ProfileShareHelper profileShareHelper, int i) {
        this.variant = i;
        this.helper = profileShareHelper;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        ProfileShareHelper profileShareHelper = this.helper;
        // The argument must be an ImageRequest.Builder. Anything else fails here with a
        // ClassCastException, before either branch runs.
        ImageRequest.Builder builder = (ImageRequest.Builder) obj;
        switch (i) {
            case 0: {
                Transformation[] transformations = {new BlurTransformation(profileShareHelper.context, 10.0f, 0.0f, 4, null)};
                // Assigning builder.m replaces whatever value the field held before rather than
                // adding to it. Unit is returned so the call fits a Kotlin builder lambda.
                builder.m = _Collections.a(ArraysKt.a0(transformations));
                return Unit.INSTANCE;
            }
            default: {
                Transformation[] transformations = {new BlurTransformation(profileShareHelper.context, 10.0f, 0.0f, 4, null)};
                builder.m = _Collections.a(ArraysKt.a0(transformations));
                return Unit.INSTANCE;
            }
        }
    }
}
