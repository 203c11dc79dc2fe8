/*
 * Hosts the top-gifter ranking inside a bottom sheet with a fixed peek height and a single-page
 * ViewPager2 of ranking fragments. Those page fragments report back through fragment results on
 * this sheet's `childFragmentManager`. The impression key calls `listener`, and the gift-catalog
 * key calls `ctaListener` with the room slug. `show` is the entry point and must set `roomSlug`
 * before the sheet attaches, because `onViewCreated` reads it. After recreation the slug comes
 * back from saved state instead.
 */
package media.idn.live.presentation.topGifter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.FragmentManager
import media.idn.live.R
import media.idn.live.databinding.BottomSheetTopGifterBinding

class AudienceTopGifterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`, so the sheet does not keep a
     * destroyed view.
     */
    private var binding: BottomSheetTopGifterBinding? = null
    /**
     * The listeners are plain properties and are not saved. A recreated instance has them null
     * until they are set again, and until then the result callbacks do nothing.
     */
    var listener: AudienceTopGifterListener.Listener? = null
    var ctaListener: AudienceTopGifterListener.CtaListener? = null
    lateinit var roomSlug: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        val peekHeight = bottomSheetDialog.context.resources.getDimension(
            R.dimen.bottom_sheet_peek_height
        ).toInt()
        // The sheet opens at a fixed height
        bottomSheetDialog.behavior.peekHeight = peekHeight

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.StyleGiraTopGifterBottomSheetDialog)
        // Restores the slug on recreation. A fresh instance instead gets it from `show`.
        savedInstanceState?.getString(KEY_ROOM_SLUG)?.let { roomSlug = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because reading an unset lateinit property throws.
        if (::roomSlug.isInitialized) outState.putString(KEY_ROOM_SLUG, roomSlug)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return BottomSheetTopGifterBinding.bind(
            inflater.inflate(
                R.layout.bottom_sheet_top_gifter,
                container,
                false
            )
        ).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results that page fragments post on their `parentFragmentManager` arrive here, because
        // `FragmentStateAdapter(this)` makes them children of this sheet. Tying the listeners to
        // `viewLifecycleOwner` drops them along with the view.
        childFragmentManager.setFragmentResultListener(
            KEY_TOP_GIFTER_IMPRESSION,
            viewLifecycleOwner,
        ) { _, _ ->
            listener?.onClicked()
        }
        childFragmentManager.setFragmentResultListener(
            KEY_TOP_GIFTER_GIFT_CATALOG,
            viewLifecycleOwner,
        ) { _, _ ->
            ctaListener?.onCtaClicked(roomSlug)
        }

        val binding = binding!!
        val adapter = AudienceTopGifterPagerAdapter(this, roomSlug)
        // Swiping is disabled, and the adapter has only one page anyway.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
    }

    companion object {

        const val KEY_TOP_GIFTER_IMPRESSION = "top-gifter-impression-key"
        const val KEY_TOP_GIFTER_GIFT_CATALOG = "top-gifter-gift-catalog-key"
        private const val KEY_ROOM_SLUG = "top-gifter-room-slug-key"

        /** Shows the ranking of [roomSlug] in a room; its call to action closes it and runs [onCta]. */
        fun show(fragmentManager: FragmentManager, roomSlug: String, onCta: () -> Unit) =
            AudienceTopGifterBottomSheet().also { sheet ->
                sheet.roomSlug = roomSlug
                // The sheet is dismissed before the caller's `onCta` runs.
                sheet.ctaListener = AudienceTopGifterListener.CtaListener {
                    sheet.dismiss()
                    onCta()
                }
            }.show(fragmentManager, "top_gifter_bottom_sheet")
    }
}
