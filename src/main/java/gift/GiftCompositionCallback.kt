/*
 * Casts an untyped value to a nullable LottieComposition and passes it to callback. Every kind
 * does the same thing, and the result is always Unit, whatever callback returns. A non-null value
 * of another type throws ClassCastException.
 */
package gift

import com.airbnb.lottie.LottieComposition

class GiftCompositionCallback(
    val kind: Int,
    val callback: (LottieComposition?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val composition = value as LottieComposition?
        when (kind) {
            0 -> {
                callback(composition)
            }
            1 -> {
                callback(composition)
            }
            2 -> {
                callback(composition)
            }
            else -> {
                callback(composition)
            }
        }
        return Unit
    }
}
