/*
 * Turns an IDNBottomSheetConfig into a ButtonConfig and applies it to the sheet's bottom row of
 * buttons. createButtonConfig maps the ButtonType to left and right styles, texts and content
 * descriptions. setupButtons then applies that config to the left slot, then the right slot. Each
 * slot holds a filled and an outlined IDNButton; the style picks which one is shown, and a null
 * style hides both. Clicks go through handleButtonClick, which can show progress, runs the
 * listener in the sheet's lifecycle scope and dismisses afterwards when autoDismiss is set.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.button

import android.content.Context

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListener
import media.idn.core.presentation.widget.bottomsheet_v2.extension.resolveText
import media.idn.core.presentation.widget.bottomsheet_v2.extension.setButtonText

/**
 * Resolves both texts first, then picks the slots by ButtonType. The positive action is always
 * FILLED and the negative always OUTLINED. Single types put their one button in the left slot and
 * leave the right style null.
 */
internal fun IDNBottomSheetConfig.createButtonConfig(
    context: Context
): ButtonConfig {
    // Either resolved text may be null; each branch then falls back to "OK" for the positive
    // button or "Cancel" for the negative one.
    val positiveText = context
        .resolveText(positiveButtonTextRes, positiveButtonText)
    val negativeText = context
        .resolveText(negativeButtonTextRes, negativeButtonText)
    val positiveDescription = positiveButtonContentDescription
    val negativeDescription = negativeButtonContentDescription

    return when (buttonType) {
        ButtonType.POSITIVE_RIGHT -> ButtonConfig(
            leftButtonStyle = ButtonStyle.OUTLINED,
            rightButtonStyle = ButtonStyle.FILLED,
            leftButtonText = negativeText ?: "Cancel",
            rightButtonText = positiveText ?: "OK",
            leftButtonContentDescription = negativeDescription,
            rightButtonContentDescription = positiveDescription
        )

        ButtonType.POSITIVE_LEFT -> ButtonConfig(
            leftButtonStyle = ButtonStyle.FILLED,
            rightButtonStyle = ButtonStyle.OUTLINED,
            leftButtonText = positiveText ?: "OK",
            rightButtonText = negativeText ?: "Cancel",
            leftButtonContentDescription = positiveDescription,
            rightButtonContentDescription = negativeDescription

        )

        // The right text stays at its null default; singleButton = true later makes setupButtons
        // stretch the left container across the row.
        ButtonType.SINGLE_POSITIVE -> ButtonConfig(
            leftButtonStyle = ButtonStyle.FILLED,
            rightButtonStyle = null,
            leftButtonText = positiveText ?: "OK",
            singleButton = true,
            leftButtonContentDescription = positiveButtonContentDescription,
            rightButtonContentDescription = null
        )

        ButtonType.SINGLE_NEGATIVE -> ButtonConfig(
            leftButtonStyle = ButtonStyle.OUTLINED,
            rightButtonStyle = null,
            leftButtonText = negativeText ?: "Cancel",
            singleButton = true,
            leftButtonContentDescription = negativeButtonContentDescription,
            rightButtonContentDescription = null
        )
    }
}

/**
 * The right container is hidden only after both slots are set up, and only when the right style is
 * null.
 */
internal fun IDNBottomSheet.setupButtons(
    binding: BottomsheetIdnBinding,
    config: ButtonConfig,
    listener: IDNBottomSheetListener?,
    autoDismiss: Boolean,
) {
    setupButton(
        listener = listener,
        binding = binding,
        sheet = this,
        autoDismiss = autoDismiss,
        buttonStyle = config.leftButtonStyle,
        filledButton = binding.btnFilledLeft,
        outlinedButton = binding.btnOutlinedLeft,
        text = config.leftButtonText,
        showProgress = config.showLeftButtonProgress,
        buttonIdentifier = when (config.leftButtonStyle) {
            // The identifier follows the style, not the slot. FILLED reports POSITIVE, so with
            // POSITIVE_LEFT a left click reports POSITIVE, and with POSITIVE_RIGHT it reports
            // NEGATIVE.
            ButtonStyle.FILLED -> ButtonIdentifier.POSITIVE
            ButtonStyle.OUTLINED -> ButtonIdentifier.NEGATIVE
            null -> null
        },
        contentDescription = config.leftButtonContentDescription
    )

    setupButton(
        listener = listener,
        binding = binding,
        sheet = this,
        autoDismiss = autoDismiss,
        buttonStyle = config.rightButtonStyle,
        filledButton = binding.btnFilledRight,
        outlinedButton = binding.btnOutlinedRight,
        text = config.rightButtonText,
        showProgress = config.showRightButtonProgress,
        buttonIdentifier = when (config.rightButtonStyle) {
            ButtonStyle.FILLED -> ButtonIdentifier.POSITIVE
            ButtonStyle.OUTLINED -> ButtonIdentifier.NEGATIVE
            null -> null
        },
        contentDescription = config.rightButtonContentDescription
    )

    // Setup container visibility
    binding.rightButtonContainer.isGone = config.rightButtonStyle == null

    // Apply constraints for single-button layout
    if (config.singleButton) {
        // With the right container gone, the left container is anchored to both edges of
        // buttonContainer so it takes the whole row.
        constrainLeftButtonContainer(binding)
    }
}

/**
 * Shows exactly one of the slot's two buttons, or neither for a null style, and gives text and a
 * click listener only to the shown button.
 */
private fun setupButton(
    listener: IDNBottomSheetListener?,
    binding: BottomsheetIdnBinding,
    sheet: IDNBottomSheet,
    autoDismiss: Boolean,
    buttonStyle: ButtonStyle?,
    filledButton: IDNButton,
    outlinedButton: IDNButton,
    text: CharSequence?,
    showProgress: Boolean,
    buttonIdentifier: ButtonIdentifier?,
    contentDescription: String?,
) {
    val button = when (buttonStyle) {
        ButtonStyle.FILLED -> {
            filledButton.isVisible = true
            outlinedButton.isGone = true
            filledButton
        }

        ButtonStyle.OUTLINED -> {
            filledButton.isGone = true
            outlinedButton.isVisible = true
            outlinedButton
        }

        // No button is returned, so no click handler is attached. A null identifier therefore
        // never reaches handleButtonClick through this path.
        null -> {
            filledButton.isGone = true
            outlinedButton.isGone = true
            null
        }
    }

    button?.apply {
        this.contentDescription = contentDescription

        setButtonText(text, true)

        // The handler captures showProgress, the identifier and autoDismiss when setup runs, so a
        // new ButtonConfig takes effect only if setupButtons runs again.
        setOnClickListener {
            handleButtonClick(
                showProgress = showProgress,
                button = this,
                listener = listener,
                binding = binding,
                sheet = sheet,
                buttonIdentifier = buttonIdentifier,
                autoDismiss = autoDismiss,
            )
        }
    }
}

/**
 * Progress and disabling happen before the listener starts, so the button cannot be clicked again
 * while the launched callback is still pending.
 */
private fun handleButtonClick(
    showProgress: Boolean,
    button: IDNButton,
    listener: IDNBottomSheetListener?,
    binding: BottomsheetIdnBinding,
    sheet: IDNBottomSheet,
    buttonIdentifier: ButtonIdentifier?,
    autoDismiss: Boolean,
) {
    if (showProgress) {
        button.isInProgress = true
        button.isEnabled = false
    }

    // Invoke external callbacks
    if (listener != null) {
        // The coroutine is tied to the sheet's lifecycle. If the sheet is destroyed before the
        // callback returns, the coroutine is cancelled and the dismiss after it is skipped.
        sheet.lifecycleScope.launch {
            // The identifier is non-null here because only a styled button receives this click
            // handler.
            listener.onButtonClick(sheet, buttonIdentifier!!)
            if (autoDismiss) {
                sheet.dismiss()
            }
        }
        // if listener is not null, we will auto dismiss when callback completes
        return // auto dismiss handled in listener callback
    }

    // Without a listener there is nothing to wait for, so the sheet dismisses as soon as the
    // button is clicked.
    if (autoDismiss) {
        sheet.dismiss()
    }
}

private fun constrainLeftButtonContainer(binding: BottomsheetIdnBinding) {
    // Cloning copies buttonContainer's current constraints, so only the two horizontal connections below
    // change.
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.buttonContainer)

    // Both connections have zero margin, so the container is anchored flush to the start and end
    // of its parent.
    constraintSet.connect(
        binding.leftButtonContainer.id,
        ConstraintSet.START,
        binding.buttonContainer.id,
        ConstraintSet.START,
        0
    )
    constraintSet.connect(
        binding.leftButtonContainer.id,
        ConstraintSet.END,
        binding.buttonContainer.id,
        ConstraintSet.END,
        0
    )

    // The modified copy changes nothing on screen until it is applied back to buttonContainer.
    constraintSet.applyTo(binding.buttonContainer)
}
