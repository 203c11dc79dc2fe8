/*
 * Handles a load result for a small gift view the same way the large gift handler does, but with
 * the kinds swapped. The constructor taking onEnd first gives kind 1 (Lottie), and the other gives
 * kind 0 (Rive). Both constructors store the view, the gift and onEnd in that order, and onHidden
 * receives the end callback.
 */
package gift

import android.view.View
import com.airbnb.lottie.LottieComposition
import java.io.File
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.widget.gift.SmallGiftView

// kind 0 plays a downloaded Rive file, any other kind a loaded Lottie composition
internal class SmallGiftLoadHandler : Function1<Any?, Any?> {
	val kind: Int
	val args: Array<Any?>

	/**
	 * onEnd must be non-null here, since the Lottie branch calls it when no composition arrives.
	 */
	constructor(onEnd: Function0<Unit>, view: SmallGiftView, gift: LiveRoomGiftDataView) {
		this.kind = 1
		this.args = arrayOf(view, gift, onEnd)
	}

	constructor(view: SmallGiftView, gift: LiveRoomGiftDataView, onEnd: Function0<Unit>?) {
		this.kind = 0
		this.args = arrayOf(view, gift, onEnd)
	}

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val receiver = args[0] as SmallGiftView
				val gift = args[1] as LiveRoomGiftDataView
				val onEnd = args[2] as Function0<Unit>?
				val file = value as File
				receiver.bindGift(gift)
				// Reading the whole file has no catch, so an I/O failure propagates after bindGift
				// has already run.
				val riveFile = app.rive.runtime.kotlin.core.File(file.readBytes())
				val binding = receiver.binding
				binding.lottieAnimationView.visibility = View.GONE
				val riveView = binding.riveView
				riveView.setRiveFile(riveFile)
				riveView.visibility = View.VISIBLE
				riveView.play()
				// When onEnd is null, onHidden keeps whatever it held before.
				if (onEnd != null) {
					receiver.onHidden = onEnd
				}
			}
			else -> {
				val receiver = args[0] as SmallGiftView
				val gift = args[1] as LiveRoomGiftDataView
				val onEnd = args[2] as Function0<Unit>
				val composition = value as LottieComposition?
				if (composition != null) {
					receiver.bindGift(gift)
					val binding = receiver.binding
					try {
						binding.riveView.visibility = View.GONE
						val lottie = binding.lottieAnimationView
						lottie.visibility = View.VISIBLE
						lottie.setComposition(composition)
						lottie.playAnimation()
					} catch (ignore: Exception) {
						// On an Exception the whole view starts its hide animation, whereas the
						// large view animates only its info container.
						receiver.startAnimation(receiver.hideAnimation)
					}
					receiver.onHidden = onEnd
				} else onEnd.invoke()
			}
		}
		return Unit
	}
}
