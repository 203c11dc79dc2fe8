package media.idn.live.presentation.room.audience.container

import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import coil.load
import media.idn.core.extension.dpToPx
import media.idn.domain.model.quest.Mission

/**
 * The room container's quest widget: the mission's image floating over the rooms (its state's
 * image: in progress, then complete) and the timer of the watching mission. A tap and the
 * finished timer go to [onClick] and [onMissionComplete].
 */
class TimerQuestFloatingManager(
    private val onClick: () -> Unit,
    private val onMissionComplete: () -> Unit,
) {
    var stateImages: Map<Mission.Image.Key, Mission.Image>? = null
    var missionTimer: MissionTimer? = null
    var imageView: ImageView? = null
        private set

    /** Puts the widget over [fragment]'s view (once). */
    fun attachTo(fragment: Fragment) {
        val root = fragment.view as? ViewGroup ?: return
        if (imageView?.parent === root) return
        imageView = ImageView(root.context).apply {
            layoutParams = RelativeLayout.LayoutParams(SIZE_DP.dpToPx(), SIZE_DP.dpToPx()).apply {
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setOnClickListener { onClick() }
        }
        root.addView(imageView)
    }

    fun updateImage(key: Mission.Image.Key) {
        val image = stateImages?.get(key) ?: return
        imageView?.tag = key
        imageView?.load(image.url)
    }

    /** Starts (or resumes) the mission's countdown; at its end the mission is complete. */
    fun startTimer() {
        val timer = missionTimer ?: MissionTimer(MISSION_DURATION_MILLIS).also { missionTimer = it }
        if (timer.isRunning || timer.remainingMillis <= 0) return
        timer.countDownTimer = object : CountDownTimer(timer.remainingMillis, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                timer.remainingMillis = millisUntilFinished
            }

            override fun onFinish() {
                timer.remainingMillis = 0
                timer.isRunning = false
                updateImage(Mission.Image.Key.MISSION_COMPLETE)
                onMissionComplete()
            }
        }.start()
        timer.isRunning = true
    }

    /** The countdown of a watching mission: [remainingMillis] of [durationMillis] left. */
    class MissionTimer(val durationMillis: Long) {
        var remainingMillis: Long = durationMillis
        var isRunning: Boolean = false
        var countDownTimer: CountDownTimer? = null
    }

    companion object {
        /** The watching the mission asks for (the mission itself gives no duration). */
        const val MISSION_DURATION_MILLIS = 60_000L
        private const val TICK_MILLIS = 1_000L
        private const val SIZE_DP = 56
    }
}
