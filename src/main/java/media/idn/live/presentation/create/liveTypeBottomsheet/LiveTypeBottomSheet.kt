/*
 * Hosts the live type picker. The radio group and the three Plus fields send intents to
 * LiveTypeViewModel, whose state and effects flow back to redraw the fields, focus or flag one, or
 * hand a saved choice to onSaved. The view model holds the typed values; the sheet keeps only view
 * references so effects can name a field.
 */
package media.idn.live.presentation.create.liveTypeBottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.presentation.create.LiveCreateDataView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Chooses between a personal live and an IDN Live Plus live; for Plus the ticket price, quota and
 * description are typed here. Saving hands the choice to onSaved and closes the sheet.
 */
class LiveTypeBottomSheet(
    private val onSaved: ((LiveType, LiveCreateDataView.LivePlus?) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    val viewModel: LiveTypeViewModel by viewModel()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so no field reference outlives its
     * layout.
     */
    private var priceInput: EditText? = null
    private var quotaInput: EditText? = null
    private var descriptionInput: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet restored by the system has no onSaved to hand the choice to.
        if (savedInstanceState != null && onSaved == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottomsheet_live_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val typeGroup = view.findViewById<RadioGroup>(R.id.live_type_group)
        val plusOptions = view.findViewById<View>(R.id.live_plus_options)
        val price = view.findViewById<EditText>(R.id.live_plus_price).also { priceInput = it }
        val quota = view.findViewById<EditText>(R.id.live_plus_quota).also { quotaInput = it }
        val description = view.findViewById<EditText>(R.id.live_plus_description).also { descriptionInput = it }

        // Any checked id other than the Plus button counts as a personal live.
        typeGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = if (checkedId == R.id.live_type_plus) LiveType.IDNLIVEPLUS else LiveType.PERSONAL
            viewModel.handleIntent(LiveTypeIntent.SelectType(type))
        }
        // Each change sends all three texts, so the view model always holds a complete, current
        // set of inputs for save.
        val inputChanged = {
            viewModel.handleIntent(
                LiveTypeIntent.InputChanged(
                    price.text.toString(),
                    quota.text.toString(),
                    description.text.toString()
                )
            )
        }
        price.doAfterTextChanged { inputChanged() }
        quota.doAfterTextChanged { inputChanged() }
        description.doAfterTextChanged { inputChanged() }

        // The labels and the save button share one listener type, told apart by the number passed.
        view.findViewById<View>(R.id.live_plus_price_label).setOnClickListener(LiveTypeBottomSheetClickListener(this, 0))
        view.findViewById<View>(R.id.live_plus_quota_label).setOnClickListener(LiveTypeBottomSheetClickListener(this, 1))
        view.findViewById<View>(R.id.live_plus_description_label).setOnClickListener(LiveTypeBottomSheetClickListener(this, 2))
        view.findViewById<View>(R.id.live_type_save).setOnClickListener(LiveTypeBottomSheetClickListener(this, 3))

        // The radio check follows the stored type, the Plus fields show only for a Plus live, and
        // the hints come from the config placeholders. Checking the already-checked button does
        // not fire the change listener again.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val isPlus = state.liveType == LiveType.IDNLIVEPLUS
            typeGroup.check(if (isPlus) R.id.live_type_plus else R.id.live_type_personal)
            plusOptions.isVisible = isPlus
            price.hint = state.pricePlaceholder
            quota.hint = state.quotaPlaceholder
            description.hint = state.descriptionPlaceholder
        }
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is LiveTypeEffect.FocusField -> fieldOf(effect.field)?.requestFocus()
                is LiveTypeEffect.ShowError -> fieldOf(effect.field)?.error = getString(R.string.live_plus_input_invalid)
                is LiveTypeEffect.Saved -> {
                    // With no onSaved, the sheet still closes and the choice is dropped.
                    onSaved?.invoke(effect.liveType, effect.livePlus)
                    dismiss()
                }
            }
        }
    }

    private fun fieldOf(field: LiveTypeEffect.Field): EditText? = when (field) {
        LiveTypeEffect.Field.PRICE -> priceInput
        LiveTypeEffect.Field.QUOTA -> quotaInput
        LiveTypeEffect.Field.DESCRIPTION -> descriptionInput
    }

    override fun onDestroyView() {
        priceInput = null
        quotaInput = null
        descriptionInput = null
        super.onDestroyView()
    }
}
