/*
 * Shows a tier level-change notice as a dialog fragment and picks the level-down or level-up
 * layout from the change's type. The title first shows a generic level text with the tier number,
 * then switches to the name the view model's state supplies. onViewCreated sends the change to the
 * view model after onCreateView has set up the observer, so the observer sees the result. Closing
 * can first route to the profile badge page for the tier reached.
 */
package media.idn.core.presentation.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import media.idn.core.R
import media.idn.core.databinding.ViewLevelDownContentBinding
import media.idn.core.databinding.ViewLevelUpContentBinding
import media.idn.core.presentation.widget.tier.UserTierLevelChangeBuilder
import media.idn.core.presentation.widget.tier.UserTierLevelChangeIntent
import media.idn.core.presentation.widget.tier.UserTierLevelChangeViewModel
import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.navigation.IProfileRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The level-change notice shown as a dialog while the screen is in landscape.
 */
class UserTierLevelChangeDialog(
    builder: UserTierLevelChangeBuilder = UserTierLevelChangeBuilder(),
) : DialogFragment() {

    /**
     * This is null when the builder carries no change, as with the default builder. The layout
     * then falls to level-up and the title shows tier 0.
     */
    val levelChange: UserTierLevelChange? = builder.levelChange

    /** The builder that asked for this dialog. */
    val levelChangeRequest: UserTierLevelChangeBuilder? = builder

    private val profileRouter: IProfileRouter by inject()

    /**
     * The view model gets the tier number, possibly null, as its creation parameter.
     */
    private val viewModel: UserTierLevelChangeViewModel by viewModel {
        parametersOf(levelChange?.levelTier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored by the system has no level change to show.
        if (savedInstanceState != null && levelChange == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return if (levelChange?.type == UserTierLevelChange.LevelChangeType.DOWN) {
            val binding = ViewLevelDownContentBinding.inflate(inflater)
            binding.button.text = getString(R.string.tier_level_change_down_button)
            // Closes with dismiss(), not the state-loss variant, and first routes to the tier
            // page.
            binding.button.setOnClickListener { dismissDialog(false, true) }
            observeTitle(binding.titleText, R.string.tier_level_change_down_title)
            binding.root
        } else {
            val binding = ViewLevelUpContentBinding.inflate(inflater)
            binding.button.text = getString(R.string.tier_level_change_up_button)
            binding.button.setOnClickListener(UserTierLevelChangeDialogClickListener(this, 0))
            observeTitle(binding.titleText, R.string.tier_level_change_up_title)
            binding.root
        }
    }

    private fun observeTitle(title: TextView, format: Int) {
        // Example: tier 3 puts the tier_level text for 3 into the format, until a data view from
        // the view model supplies a name.
        title.text = getString(format, getString(R.string.tier_level, levelChange?.levelTier ?: 0))
        // The fragment itself is the owner, so updates keep coming for the fragment's lifetime,
        // not the view's.
        viewModel.viewState.observe(this) { state ->
            state.dataView?.let { title.text = getString(format, it.name) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.handleIntent(UserTierLevelChangeIntent.OnLevelChanged(levelChange))
    }

    /**
     * Closes the dialog; [openTierLevel] first opens the benefit page of the level reached.
     */
    fun dismissDialog(allowingStateLoss: Boolean, openTierLevel: Boolean) {
        val context = context
        val level = levelChange?.levelTier
        // Routing needs an attached context and a known tier. If either is missing, the dialog
        // only closes.
        if (openTierLevel && context != null && level != null) {
            profileRouter.openBadge(level)
            profileRouter.navigate(context, null, null)
        }
        if (allowingStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
