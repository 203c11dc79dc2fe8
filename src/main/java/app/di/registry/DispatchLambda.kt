/*
 * Routes one argument to one of eight handlers picked by kind, first casting the captured
 * lambdaField and the argument to the types that handler needs. Kinds 0 to 5 hand both values to
 * static helpers. Kind 6 adds a descriptor element, and any kind above 6 starts a share. A value
 * of the wrong type makes its cast throw ClassCastException before any handler runs.
 */
package app.di.registry

import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.Ne
import com.inmobi.media.W
import com.inmobi.media.a6_2
import com.inmobi.media.ci
import com.inmobi.media.hb
import com.inmobi.media.ib
import com.inmobi.media.ja
import com.inmobi.media.r5
import com.inmobi.media.r7
import com.inmobi.media.va
import com.inmobi.media.xc
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import media.idn.core.util.IDNShareHelper
import media.idn.data.PersistentListSerializer
import media.idn.quiz.widget.share.QuizDetailResultShareLayout

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class DispatchLambda(
    val lambdaField: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch yields, and kinds 6 and above yield Unit.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> hb.a(lambdaField as ib, p1 as W)
        1 -> ja.a(lambdaField as ja, p1 as a6_2)
        2 -> r5.a(lambdaField as r5, p1 as Throwable)
        3 -> r7.a(lambdaField as Df, p1 as ci)
        4 -> va.a(lambdaField as va, p1 as Ne)
        5 -> xc.a(lambdaField as IntArray, p1 as I2)
        6 -> run {
            val serializer = lambdaField as PersistentListSerializer
            val builder = p1 as ClassSerialDescriptorBuilder
            // Declares exactly one required, unannotated element named "element", whose descriptor
            // is taken from the list's element serializer.
            builder.element(
                elementName = "element",
                descriptor = serializer.elementSerializer.descriptor,
                annotations = emptyList(),
                isOptional = false,
            )
        }
        else -> run {
            val instance = lambdaField as QuizDetailResultShareLayout
            val channel = p1 as IDNShareHelper.Channel
            // The second argument is built from this same layout instance and the number 14, and
            // the branch then returns Unit.
            instance.shareHelper.share(
                channel,
                com.clevertap.android.sdk.customviews.a_2(instance, 14),
            )
            Unit
        }
    }
}
