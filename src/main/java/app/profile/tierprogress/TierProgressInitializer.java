/*
 * Supplies lazily requested drawing objects for a BaseTierProgressIndicator, chosen by kind: an
 * inner ProgressBarRect, a track paint, a progress object from createProgress, or a blurred glow
 * paint. Each invoke call builds a new object. A caller that needs one shared instance must keep
 * the first result.
 */
package app.profile.tierprogress;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

import media.idn.profile.presentation.widget.usertierprogress.components.BaseTierProgressIndicator;

public final class TierProgressInitializer implements Function0 {
    public final BaseTierProgressIndicator indicator;
    public final int kind;

    public TierProgressInitializer(BaseTierProgressIndicator baseTierProgressIndicator, int kind) {
        this.kind = kind;
        this.indicator = baseTierProgressIndicator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Paint paint;
        switch (this.kind) {
            case 0:
                // The five zero floats, the mask 31 and the null go straight to the inner class's
                // constructor, bound to this indicator.
                return this.indicator.new ProgressBarRect(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 31, null);
            case 1:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The track color is a resource id, resolved
                // through the indicator's context each time this runs.
                paint = new Paint(1);
                paint.setColor(this.indicator.getContext().getColor(this.indicator.getTrackColor()));
                return paint;
            case 2:
                return BaseTierProgressIndicator.createProgress(this.indicator);
            default:
                paint = new Paint(1);
                paint.setColor(this.indicator.getContext().getColor(BaseTierProgressIndicator.GLOW_COLOR_RES));
                // A NORMAL blur of radius 2 softens the glow on both sides of the shape's edge.
                paint.setMaskFilter(new BlurMaskFilter(2.0f, BlurMaskFilter.Blur.NORMAL));
                return paint;
        }
    }
}
