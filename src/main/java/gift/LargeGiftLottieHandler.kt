/*
 * Receives a load result for a large gift view and shows it with one of two animation players,
 * storing the end callback on the view. The constructor's parameter order picks the kind, while
 * args always holds the view, the gift and onEnd in that order.
 */
package gift

import android.view.View
import com.airbnb.lottie.LottieComposition
import java.io.File
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.widget.gift.LargeGiftView

// kind 0 plays a loaded Lottie composition, any other kind a downloaded Rive file
class LargeGiftLottieHandler : Function1<Any?, Any?> {
	val kind: Int
	val args: Array<Any?>

	/**
	 * onEnd is non-null here because a missing composition invokes it at once.
	 */
	constructor(onEnd: Function0<Unit>, view: LargeGiftView, gift: LiveRoomGiftDataView) {
		this.kind = 0
		this.args = arrayOf(view, gift, onEnd)
	}

	constructor(view: LargeGiftView, gift: LiveRoomGiftDataView, onEnd: Function0<Unit>?) {
		this.kind = 1
		this.args = arrayOf(view, gift, onEnd)
	}

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val receiver = args[0] as LargeGiftView
				val gift = args[1] as LiveRoomGiftDataView
				val onEnd = args[2] as Function0<Unit>
				val binding = receiver.binding
				val composition = value as LottieComposition?
				if (composition != null) {
					receiver.bindGift(gift)
					try {
						binding.riveView.visibility = View.GONE
						val lottie = binding.lottie
						lottie.visibility = View.VISIBLE
						lottie.setComposition(composition)
						lottie.playAnimation()
					} catch (ignore: Exception) {
						// If showing the Lottie fails with an Exception, the info container plays
						// the exit animation instead, and onFinished is still set below.
						binding.infoContainer.startAnimation(receiver.exitAnimation)
					}
					receiver.onFinished = onEnd
				} else onEnd.invoke()
			}
			else -> {
				val receiver = args[0] as LargeGiftView
				val gift = args[1] as LiveRoomGiftDataView
				val onEnd = args[2] as Function0<Unit>?
				val file = value as File
				receiver.bindGift(gift)
				// The whole file is read into memory. A null value has already failed the File
				// cast, and I/O errors propagate after bindGift has run, because this branch has
				// no catch.
				val riveFile = app.rive.runtime.kotlin.core.File(file.readBytes())
				val binding = receiver.binding
				binding.lottie.visibility = View.GONE
				val riveView = binding.riveView
				riveView.setRiveFile(riveFile)
				riveView.visibility = View.VISIBLE
				riveView.play()
				// A null onEnd leaves any earlier onFinished in place.
				if (onEnd != null) {
					receiver.onFinished = onEnd
				}
			}
		}
		return Unit
	}
}
