/*
 * Builds a floating widget, the mission image above a progress label, into a fragment's root view
 * and updates it as progress arrives. attach must run first: until then the view fields are null
 * and every update does nothing. updateProgress goes through a main-thread handler, so only the
 * last of a quick burst of updates is shown, and hide cancels any update still pending.
 */
package media.idn.core.util.quest

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import media.idn.core.R
import media.idn.core.extension.dpToPx
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress

/**
 * The quest widget of a mission counted in steps: the mission's image with its progress ("2/3")
 * floating at the bottom end of a screen; a completed mission shows its complete image. A tap goes
 * to [onClick].
 */
class ProgressQuestFloatingManager(private val onClick: () -> Unit) {

    /**
     * Set by the caller. showCompleted loads the MISSION_COMPLETE entry, and nothing loads if the
     * map or that entry is null.
     */
    var images: Map<Mission.Image.Key, Mission.Image>? = null
    var progressCount: Int = 0
    var progressGoal: Int = 0

    var view: LinearLayout? = null
        private set
    var progressText: TextView? = null
        private set
    private var imageView: ImageView? = null
    private val handler = Handler(Looper.getMainLooper())

    /** Puts the widget over [fragment]'s view, whose root is a ConstraintLayout (once). */
    fun attach(fragment: Fragment) {
        val root = fragment.view as? ViewGroup ?: return
        // Skips rebuilding when the widget already sits in this root. Attaching to a new fragment
        // view builds a fresh widget and replaces the references to the old one.
        if (view?.parent === root) return
        val context = root.context
        imageView = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(SIZE_DP.dpToPx(), SIZE_DP.dpToPx())
            // A plain badge under the mission's image, shown until (or unless) the image loads.
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FFB300"))
            }
        }
        progressText = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            setPadding(8.dpToPx(), 2.dpToPx(), 8.dpToPx(), 2.dpToPx())
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC1F1F1F"))
                cornerRadius = 10.dpToPx().toFloat()
            }
        }
        view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            contentDescription = context.getString(R.string.quest_floating_description)
            addView(imageView)
            addView(progressText)
            setOnClickListener { onClick() }
        }
        // Pins the widget to the parent's bottom end with a 16 dp margin on both sides. These
        // constraints only place it when the root is a ConstraintLayout.
        root.addView(view, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginEnd = MARGIN_DP.dpToPx()
            bottomMargin = MARGIN_DP.dpToPx()
        })
    }

    fun setProgressText(text: String) {
        progressText?.text = text
        // Any new text makes the widget visible, so a call after hide shows it again.
        view?.isVisible = true
    }

    fun loadImage(url: String) {
        imageView?.load(url)
    }

    fun showCompleted() {
        setProgressText(view?.context?.getString(R.string.quest_floating_completed).orEmpty())
        images?.get(Mission.Image.Key.MISSION_COMPLETE)?.let { loadImage(it.url) }
    }

    /** Shows [progress] once no newer one has come for [debounceInMs]. */
    fun updateProgress(debounceInMs: Long, progress: MissionProgress) {
        // Drops the pending update, along with any other message on this handler, so rapid calls
        // leave only the newest one to run after debounceInMs.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            progressCount = progress.progressCount
            progressGoal = progress.progressGoal
            // A mission counts as completed when flagged or when the count reaches the goal. Count
            // 3 with goal 3 shows the completed text, while count 2 with goal 3 shows "2/3". A
            // goal of 0 also counts as completed.
            if (progress.isCompleted || progressCount >= progressGoal) showCompleted() else setProgressText("$progressCount/$progressGoal")
        }, debounceInMs)
    }

    fun hide() {
        handler.removeCallbacksAndMessages(null)
        view?.isVisible = false
    }

    private companion object {
        const val SIZE_DP = 56
        const val MARGIN_DP = 16
    }
}
