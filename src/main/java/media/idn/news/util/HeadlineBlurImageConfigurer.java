/*
 * Configures a Coil ImageRequest.Builder so the loaded image is blurred. The BlurTransformation is
 * built from the helper's appContext with the value 10.0f, and the builder is changed in place.
 */
package media.idn.news.util;

import coil.request.ImageRequest;
import coil.transform.Transformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import media.idn.core.util.bitmap.BlurTransformation;

public final class HeadlineBlurImageConfigurer implements Function1 {
    public final int kind;
    public final HeadlineShareHelper helper;

    public HeadlineBlurImageConfigurer(HeadlineShareHelper headlineShareHelper, int kind) {
        this.kind = kind;
        this.helper = headlineShareHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be an ImageRequest.Builder, or the cast throws ClassCastException.
        ImageRequest.Builder builder = (ImageRequest.Builder) obj;
        // Sets a blur as the request's only transformation
        switch (this.kind) {
            case 0: {
                Transformation[] transformations = {new BlurTransformation(helper.appContext, 10.0f)};
                // transformations() replaces the builder's list, so any transformation set earlier
                // on this builder is dropped.
                builder.transformations(transformations);
                // Unit.INSTANCE is the Function1 result for a block that changes the builder
                // rather than producing a value.
                return Unit.INSTANCE;
            }
            default: {
                Transformation[] transformations = {new BlurTransformation(helper.appContext, 10.0f)};
                builder.transformations(transformations);
                return Unit.INSTANCE;
            }
        }
    }
}
