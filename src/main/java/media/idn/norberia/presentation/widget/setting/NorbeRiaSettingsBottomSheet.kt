/*
 * Builds a bottom sheet with up to three chip groups, for audio, video quality and subtitles, and
 * reports a new pick to the matching listener. newInstance stores the options and current choices
 * in fields. onViewCreated then fills each group whose list is non-null and shows its container.
 * The shared setupChipGroup adds one chip per item, checks the one equal to the current choice and
 * maps a check back to its item through the chip tag. Each callback stores the new choice before
 * it calls the listener.
 */
package media.idn.norberia.presentation.widget.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.core.view.isVisible
import media.idn.norberia.R
import media.idn.norberia.databinding.BottomsheetNorbeRiaSettingsBinding
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

class NorbeRiaSettingsBottomSheet : BottomSheetDialogFragment() {
    private var binding: BottomsheetNorbeRiaSettingsBinding? = null
    private var resolutionOptions: List<NorbeRiaVideoQualityDataView>? = null
    private var audioOptions: List<NorbeRiaAudioDataView>? = null
    private var subtitleOptions: List<NorbeRiaSubtitleDataView>? = null
    /**
     * Set by the caller after newInstance and cleared in onDestroy, so the sheet drops these
     * callbacks once it is destroyed.
     */
    internal var audioListener: ((NorbeRiaAudioDataView) -> Unit)? = null
    internal var resolutionListener: ((NorbeRiaVideoQualityDataView) -> Unit)? = null
    internal var subtitleListener: ((NorbeRiaSubtitleDataView) -> Unit)? = null
    internal var selectedAudio: NorbeRiaAudioDataView = NorbeRiaAudioDataView.DEFAULT
    private var selectedResolution: NorbeRiaVideoQualityDataView = NorbeRiaVideoQualityDataView.DEFAULT
    private var selectedSubtitle: NorbeRiaSubtitleDataView = NorbeRiaSubtitleDataView.DEFAULT

    /**
     * Items are typed Any? so one routine serves all three option types; selectListener gets the
     * item back from the chip tag and casts it itself.
     */
    private fun setupChipGroup(
        chipGroup: ChipGroup,
        items: List<Any?>,
        selectedItem: Any?,
        labelResId: Int,
        selectListener: (Any) -> Unit
    ) {
        val binding = binding!!
        val groupLabel = binding.root.context.getString(labelResId)

        items.forEachIndexed { index, item ->
            val chipDown = layoutInflater.inflate(
                R.layout.item_norberia_setting_menu,
                chipGroup,
                false
            ) as Chip

            chipDown.text = item.toString()
            chipDown.tag = item
            // Uses the data views' equals, so a quality with the same resolution but another label
            // stays unchecked.
            chipDown.isChecked = item == selectedItem
            // Gives each chip the group's label plus a 1-based position, so the first chip reads
            // as the label followed by _1.
            chipDown.contentDescription = "${groupLabel}_${index + 1}"
            chipGroup.addView(chipDown)
        }

        // Registered only after all chips are added, so the checks set above are not reported as
        // selections.
        chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            val checkedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            val selectedItem = chipGroup.findViewById<Chip>(checkedId).tag ?: return@setOnCheckedStateChangeListener
            selectListener(selectedItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = BottomsheetNorbeRiaSettingsBinding.inflate(inflater)
        .also { binding = it }.root

    override fun onDestroy() {
        super.onDestroy()
        audioListener = null
        resolutionListener = null
        subtitleListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list leaves this section and its container as the layout sets them; a non-null
        // empty list still shows the container, with no chips.
        audioOptions?.let {
            binding!!.run {
                setupChipGroup(
                    chipGroup = speedIdnChipGroup,
                    items = it,
                    selectedItem = selectedAudio,
                    labelResId = R.string.norberia_label_audio
                ) { item ->
                    val code = item as NorbeRiaAudioDataView
                    // Compares language only, so options that share a language but have different
                    // labels count as one choice and do not reach the listener.
                    if (selectedAudio.language != code.language) {
                        selectedAudio = code
                        audioListener?.invoke(code)
                    }
                }
                speedContainer.isVisible = true
            }
        }
        resolutionOptions?.let {
            binding!!.run {
                setupChipGroup(
                    chipGroup = resolutionIdnChipGroup,
                    items = it,
                    selectedItem = selectedResolution,
                    labelResId = R.string.norberia_label_quality
                ) { item ->
                    val code = item as NorbeRiaVideoQualityDataView
                    // Compares only the resolution number, so a chip with the same number as the
                    // current quality is ignored.
                    if (selectedResolution.resolution != code.resolution) {
                        selectedResolution = code
                        resolutionListener?.invoke(code)
                    }
                }
                resolutionContainer.isVisible = true
            }
        }
        subtitleOptions?.let {
            binding!!.run {
                setupChipGroup(
                    chipGroup = qualityChipGroup,
                    items = it,
                    selectedItem = selectedSubtitle,
                    labelResId = R.string.norberia_label_subtitle
                ) { item ->
                    val code = item as NorbeRiaSubtitleDataView
                    // Uses full equality, so a subtitle that differs only in label still counts as
                    // a new choice.
                    if (selectedSubtitle != code) {
                        selectedSubtitle = code
                        subtitleListener?.invoke(code)
                    }
                }
                subtitleContainer.isVisible = true
            }
        }
    }

    companion object {

        const val defaultCode = 0

        /** A sheet offering these options, with the current setting's ones checked. */
        fun newInstance(
            setting: NorbeRiaPlayerViewState.NorbeRiaDetailSettingDataView,
            qualities: List<NorbeRiaVideoQualityDataView>,
            audios: List<NorbeRiaAudioDataView>,
            subtitles: List<NorbeRiaSubtitleDataView>,
        ) = NorbeRiaSettingsBottomSheet().apply {
            resolutionOptions = qualities
            audioOptions = audios
            subtitleOptions = subtitles
            selectedResolution = setting.quality
            selectedAudio = setting.audio
            selectedSubtitle = setting.subtitle
        }
    }
}
