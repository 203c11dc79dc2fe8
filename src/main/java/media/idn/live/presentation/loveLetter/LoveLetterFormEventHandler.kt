/*
 * Applies the love letter form's view model output to its bottom sheet: kind 0 renders a
 * LoveLetterFormViewState, and any other kind reacts to a LoveLetterFormEffect. Rendering fills in
 * the greeting and signature and gives the message templates to the pager adapter. It passes along
 * a LoveLetterFormTask that moves the pager once the list is applied, then dims the two images at
 * the ends of the list and sets the button's progress. Effects dismiss the sheet, move the pager,
 * report results to the streamer room fragment, show snackbars or open the edit sheet. Both paths
 * read sheet.binding with !!, so they must run only while the sheet's view exists.
 */
package media.idn.live.presentation.loveLetter

import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.live.R
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerIntent

// kind 0 renders a view state, any other kind handles a one-off effect
class LoveLetterFormEventHandler(
    val sheet: LoveLetterFormBottomSheet,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val state = value as LoveLetterFormViewState
                // Destructuring takes the state's first two components in declaration order, which
                // are the streamer's name and the gifter.
                val (streamerName, gifter) = state
                val binding = sheet.binding!!
                // The letter is addressed to the gifter and signed with the streamer's name, each
                // filling the single %s of its format.
                binding.secondaryText.text =
                    String.format("Dear %s,", gifter.name)
                binding.primaryText.text =
                    String.format("From, %s", streamerName)

                val messageTemplates = state.messageTemplates
                val currentMessagePosition = state.currentMessagePosition

                // True when the pager already shows the state's position. LoveLetterFormTask
                // scrolls the pager smoothly to that position either way.
                val animate = binding.viewPager2.currentItem == currentMessagePosition
                val adapter = sheet.adapter
                // With no adapter yet, the templates are not shown and no task is queued to move
                // the pager.
                if (adapter != null) {
                    adapter.submitList(
                        messageTemplates,
                        LoveLetterFormTask(sheet, animate, currentMessagePosition)
                    )
                }

                // imageTwo fades to 0.3 on the first template and imageThree fades on the last
                // one. With three templates, position 0 dims imageTwo and position 2 dims
                // imageThree, and a single template dims both. With an empty list, lastIndex is
                // -1, so at position 0 only imageTwo is dimmed.
                binding.imageTwo.alpha = if (currentMessagePosition != 0) 1.0f else 0.3f
                binding.imageThree.alpha =
                    if (currentMessagePosition != messageTemplates.lastIndex) 1.0f else 0.3f

                // The button shows progress only while the status is Submitting, the status that
                // LoveLetterFormStateReducer kind 0 sets.
                when (state.status) {
                    LoveLetterFormViewState.Status.Idle -> {
                        val binding = sheet.binding!!
                        binding.button.isInProgress = false
                    }
                    LoveLetterFormViewState.Status.Submitting -> {
                        val binding = sheet.binding!!
                        binding.button.isInProgress = true
                    }
                }
                Unit
            }
            else -> {
                val effect = value as LoveLetterFormEffect
                when {
                    // Close, unlike Dismiss, also tells the room fragment that the form was
                    // closed, passing the slug of the target room.
                    effect == LoveLetterFormEffect.Close -> {
                        sheet.dismiss()
                        val listener = sheet.listener
                        val fragment = listener.fragment
                        val roomSlug = listener.target.slug
                        fragment.onLoveLetterFormClosed(roomSlug)
                    }
                    effect == LoveLetterFormEffect.Dismiss -> sheet.dismiss()
                    effect is LoveLetterFormEffect.MoveToMessage -> {
                        val viewPager = sheet.binding!!.viewPager2
                        val position = effect.position
                        // Moving via an effect scrolls smoothly, as LoveLetterFormTask does.
                        viewPager.setCurrentItem(
                            position,
                            true
                        )
                    }
                    effect is LoveLetterFormEffect.OnLoveLetterSent -> {
                        val listener = sheet.listener
                        val fragment = listener.fragment
                        // The room view model hears about the sent letter before the success
                        // snackbar appears.
                        fragment.viewModel.handleIntent(
                            LiveRoomStreamerIntent.OnLoveLetterSent(listener.gifter)
                        )
                        // The success snackbar is anchored to the activity's window rather than to
                        // the sheet's dialog window that the error snackbars below use. If the
                        // activity, window or decor view is missing, nothing is shown.
                        val activity = sheet.activity
                        if (activity != null) {
                            val window = activity.window
                            if (window != null) {
                                val decorView = window.decorView
                                if (decorView != null) {
                                    val status = IDNTooltip.Status.SUCCESS
                                    val message = effect.message
                                    IDNSnackBar.makeSnackBarWithDefaults(
                                        decorView,
                                        status,
                                        message,
                                        snackBarConfig(null)
                                    ).show()
                                }
                            }
                        }
                    }
                    effect == LoveLetterFormEffect.ShowConnectionError -> {
                        val dialog = sheet.dialog
                        if (dialog != null) {
                            val window = dialog.window
                            if (window != null) {
                                val decorView = window.decorView
                                if (decorView != null) {
                                    val error = IDNTooltip.Status.ERROR
                                    val message =
                                        sheet.getString(R.string.no_internet_connection_message)
                                    IDNSnackBar.makeSnackBarWithDefaults(
                                        decorView,
                                        error,
                                        message,
                                        snackBarConfig(null)
                                    ).show()
                                }
                            }
                        }
                    }
                    effect is LoveLetterFormEffect.OnLoveLetterError -> {
                        val dialog = sheet.dialog
                        if (dialog != null) {
                            val window = dialog.window
                            if (window != null) {
                                val decorView = window.decorView
                                if (decorView != null) {
                                    val error = IDNTooltip.Status.ERROR
                                    val title = effect.title
                                    val message = effect.message

                                    // An error without a message shows nothing, even when it has a
                                    // title.
                                    if (message != null) {
                                        IDNSnackBar.makeSnackBarWithDefaults(
                                            decorView,
                                            error,
                                            message,
                                            snackBarConfig(title)
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                    effect is LoveLetterFormEffect.OpenLoveLetterMessage -> {
                        // The edit sheet reports back through a RenderEffectListener built from
                        // this sheet and the effect.
                        val renderEffectListener = sheet.RenderEffectListener(sheet, effect)
                        val message = effect.message
                        val editBottomSheet = LoveLetterEditBottomSheet()
                        editBottomSheet.message = message
                        editBottomSheet.listener = renderEffectListener

                        val fragmentManager = sheet.childFragmentManager
                        // Checking the tag first stops repeated effects from stacking a second
                        // edit sheet. An edit sheet that is already showing stays as it is, and
                        // the new instance is never shown.
                        val existingSheet =
                            fragmentManager.findFragmentByTag("streamer_love_letter_edit_form")
                        if (existingSheet == null) {
                            editBottomSheet.show(
                                fragmentManager,
                                "streamer_love_letter_edit_form"
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Both branches return Unit to satisfy the Any return type.
                Unit
            }
        }
    }

    /** The love letter snackbars: [title] over the message when given, dismissible, at the bottom. */
    private fun snackBarConfig(title: String?): IDNSnackBar.() -> Unit = {
        if (title != null) setTitle(title)
        setDismissible(true)
        resetBottomMargin()
    }
}
