/*
 * A full-screen dialog that cannot be cancelled plays a Lottie intro, then switches to a main
 * animation and fades in the letter. onViewCreated fills the text, rank image, title gradient and
 * background from the view model's love letter and theme. It also starts loading the theme's
 * animation for the current orientation from a URL and stores the composition in the view model.
 * When the intro ends, the main view uses that composition if it has arrived, or else a bundled
 * asset chosen by theme variant. The binding exists only between onCreateView and onDestroyView.
 */
package media.idn.live.presentation.loveLetter

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import media.idn.core.extension.AnimatorListener
import media.idn.core.extension.hideSystemBars
import media.idn.core.extension.loadFromUrl
import media.idn.core.extension.parseColors
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.live.R
import media.idn.live.databinding.DialogLoveLetterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class LoveLetterDialog : DialogFragment() {

    var loveLetter: LoveLetterDataView.LoveLetter? = null

    var listener: Listener? = null

    private var binding: DialogLoveLetterBinding? = null

    private val viewModel by viewModel<LoveLetterViewModel> { LoveLetterDialogLazyProvider(this, 0)() as ParametersHolder }

    /**
     * Fades from transparent to opaque over 800 ms, and fillAfter keeps the content fully visible
     * once the fade ends.
     */
    private val contentAnimation by lazy {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 800
        animation.fillAfter = true
        animation
    }

    /**
     * Lazy, so the theme variant is read only the first time the intro ends without a downloaded
     * composition. For example, variant 1 gives "love_letter_anim_2.json", and 0 or any value
     * other than 1 or 2 falls back to "love_letter_anim_1.json".
     */
    private val mainAnimationPath by lazy {
        val themeId = viewModel.theme.variant.value

        when (themeId) {
            1 -> "love_letter_anim_2.json"
            2 -> "love_letter_anim_3.json"
            else -> "love_letter_anim_1.json"
        }
    }

    /**
     * The style has to be set here, before the dialog is built. With isCancelable false, back
     * presses and outside taps are ignored, so the close button is the only way to dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Widget_Idn_Dialog_FullScreen)
        isCancelable = false
    }

    /**
     * Hides the system bars and lets the window draw into display-cutout areas on short edges, so
     * the animation fills the whole screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            val decorView = it.decorView
            it.hideSystemBars(decorView)
            it.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogLoveLetterBinding
            .bind(inflater.inflate(R.layout.dialog_love_letter, container, false))
        this.binding = binding
        return binding.root
    }

    /**
     * Clearing the binding here is what lets the intro-end callback detect that the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
    }

    /**
     * Tells the listener only if it is still set at this point.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onCreateView having just stored the binding.
        val binding = binding!!
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.lottieIntro.addAnimatorListener(object : AnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // This reads the fragment's current binding, and does nothing if the view is
                // already gone when the intro ends.
                val binding = this@LoveLetterDialog.binding ?: return
                val content = binding.contentContainer
                val intro = binding.lottieIntro
                intro.isVisible = false
                val main = binding.lottieMain
                main.isVisible = true
                // This holds a value only if the URL load in this method finished before the intro
                // ended.
                val composition = viewModel.lottieComposition
                if (composition != null) {
                    main.setComposition(composition)
                } else {
                    main.setAnimation(mainAnimationPath)
                }

                main.playAnimation()

                content.isVisible = true
                content.startAnimation(contentAnimation)
            }
        })

        // Any orientation other than portrait, including a null orientation when there is no
        // activity, uses the landscape animation.
        val currentOrientation = activity?.resources?.configuration?.orientation
        val animationPath = if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.theme.portraitAnimation.value.getData()
        } else {
            viewModel.theme.landscapeAnimation.value.getData()
        }

        // Without a theme URL, nothing is cached, so the intro-end handler falls back to the
        // bundled asset.
        if (animationPath != null) {
            context?.let {
                binding.lottieMain.loadFromUrl(
                    it,
                    animationPath,
                    animationPath,
                    { composition -> viewModel.lottieComposition = composition }
                )
            }
        }

        val loveLetter = viewModel.loveLetter
        // For a recipient named "X", the greeting reads "Dear X,".
        binding.tvDear.text = String.format("Dear %s,", loveLetter.recipient.name)
        binding.tvMessage.text = loveLetter.message
        binding.tvFrom.text = String.format("From, %s", loveLetter.sender.name)

        // A null type or a type outside the three ranks leaves ivRank with whatever image the
        // layout gives it.
        val imageRes = when (loveLetter.type) {
            LiveLoveLetterEvent.Type.RANK_1 -> R.drawable.live_love_letter_title_t3_1
            LiveLoveLetterEvent.Type.RANK_2 -> R.drawable.live_love_letter_title_t3_2
            LiveLoveLetterEvent.Type.RANK_3 -> R.drawable.live_love_letter_title_t3_3
            else -> null
        }

        if (imageRes != null) {
            binding.ivRank.setImageResource(imageRes)
        }

        binding.tvTitle.apply {
            text = loveLetter.title

            // Inside apply, context is the title view's own context. A null or unranked type
            // yields no colour array, so the shadow and gradient are left unchanged.
            context?.let {
                val resId = when (loveLetter.type) {
                    LiveLoveLetterEvent.Type.RANK_1 -> R.array.live_love_letter_gradient_color_1
                    LiveLoveLetterEvent.Type.RANK_2 -> R.array.live_love_letter_gradient_color_2
                    LiveLoveLetterEvent.Type.RANK_3 -> R.array.live_love_letter_gradient_color_3
                    else -> null
                }
                val colorShadowText = resId?.let { res -> it.resources.getStringArray(res) }?.toList()
                colorShadowText?.let { colors ->
                    shadowColor = Color.BLACK
                    gradientColors = colors.parseColors().toIntArray()
                }
            }
        }

        // The theme's colour strings are parsed into a top-to-bottom linear gradient. If there are
        // no colours, the container keeps its layout background.
        val gradientColors = viewModel.theme.backgroundColors.value.getData()
        if (gradientColors != null) {
            val drawable = GradientDrawable().apply {
                colors = gradientColors.parseColors().toIntArray()
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }

            binding.contentContainer.background = drawable
        }
    }

    /**
     * Called from onDismiss whenever the dialog is dismissed while a listener is set.
     */
    interface Listener {
        fun onDismissed()
    }

    companion object {

    }
}
