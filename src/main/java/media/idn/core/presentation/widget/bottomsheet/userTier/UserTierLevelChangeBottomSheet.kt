/*
 * Tells the user of a tier level change, picking the level-down layout for a DOWN change and the
 * level-up layout otherwise. The view model is created with the tier level and sent the change in
 * onViewCreated. Its data turns the title from a level number into the tier's name. The level-up
 * button closes the sheet; the level-down button goes to UserTierLevelChangeClickListener.
 */
package media.idn.core.presentation.widget.bottomsheet.userTier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.R
import media.idn.core.databinding.ViewLevelDownContentBinding
import media.idn.core.databinding.ViewLevelUpContentBinding
import media.idn.core.presentation.widget.tier.UserTierLevelChangeBuilder
import media.idn.core.presentation.widget.tier.UserTierLevelChangeIntent
import media.idn.core.presentation.widget.tier.UserTierLevelChangeViewModel
import media.idn.domain.model.user.tier.UserTierLevelChange
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Tells the signed-in user their tier level went up or down (portrait; landscape uses
 * UserTierLevelChangeDialog). A level down offers the tier's benefit page.
 */
class UserTierLevelChangeBottomSheet(
    builder: UserTierLevelChangeBuilder = UserTierLevelChangeBuilder(),
) : BottomSheetDialogFragment() {

    val levelChange: UserTierLevelChange? = builder.levelChange

    /** The builder that asked for this sheet. */
    val levelChangeRequest: UserTierLevelChangeBuilder? = builder

    /**
     * With no level change, the view model gets a null tier parameter.
     */
    private val viewModel: UserTierLevelChangeViewModel by viewModel {
        parametersOf(levelChange?.levelTier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no level change to show.
        if (savedInstanceState != null && levelChange == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val change = levelChange
        // A null change also gets the level-up layout.
        return if (change?.type == UserTierLevelChange.LevelChangeType.DOWN) {
            renderLevelDown(ViewLevelDownContentBinding.inflate(inflater))
        } else {
            renderLevelUp(ViewLevelUpContentBinding.inflate(inflater))
        }
    }

    private fun renderLevelUp(binding: ViewLevelUpContentBinding): View {
        binding.button.text = getString(R.string.tier_level_change_up_button)
        binding.button.setOnClickListener { dismiss() }
        observeTitle(binding.titleText, R.string.tier_level_change_up_title)
        return binding.root
    }

    private fun renderLevelDown(binding: ViewLevelDownContentBinding): View {
        binding.button.text = getString(R.string.tier_level_change_down_button)
        // Kind 0 of the listener handles this button.
        binding.button.setOnClickListener(UserTierLevelChangeClickListener(this, 0))
        observeTitle(binding.titleText, R.string.tier_level_change_down_title)
        return binding.root
    }

    /** The title names the tier reached once it is known, else its level. */
    private fun observeTitle(title: TextView, format: Int) {
        // Example: a change to tier 3 reads the tier_level string with 3 inside the title format;
        // with no change it uses 0.
        title.text = getString(format, getString(R.string.tier_level, levelChange?.levelTier ?: 0))
        // Observed with the fragment as owner, since this runs in onCreateView; state without a
        // dataView leaves the level text.
        viewModel.viewState.observe(this) { state ->
            state.dataView?.let { title.text = getString(format, it.name) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title observer is already attached from onCreateView when the change is sent.
        viewModel.handleIntent(UserTierLevelChangeIntent.OnLevelChanged(levelChange))
    }
}
