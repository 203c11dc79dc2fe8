/*
 * Acts as each of the live-creation screen's callbacks through one Function1 class, choosing the
 * behaviour by an integer kind. The callbacks wire bottom sheet buttons, render view state into
 * the fragment's binding and handle one-shot effects from the view model. Every branch casts its
 * argument to the type it expects, so the caller must pair each kind with the matching argument or
 * a ClassCastException is thrown. Data flows from the view model's state and effects into views,
 * sheets and routers, and back into the view model through handleIntent or retry. The effect
 * branch builds new instances with kinds 0, 2, 4, 5, 9 and 10 to wire the sheets it shows, and
 * those branches read currentState.lastErrorStreamSlug to decide whether to offer the quadenex
 * path.
 */
package media.idn.live.presentation.create

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SlowInternetBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.qiscus.QiscusChatHelper
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.presentation.categories.LiveCategoriesBottomSheet
import media.idn.live.presentation.create.liveTypeBottomsheet.LiveTypeBottomSheet
import media.idn.live.presentation.create.preview.LiveCardPreviewBottomSheet
import media.idn.live.presentation.widget.entity.LiveEntityDataView
import media.idn.live.presentation.widget.quadenex.QuadenexConfirmationBottomSheet
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Each kind selects one of the create screen's callbacks.
internal class LiveCreateCallback(
    private val fragment: LiveCreateFragment,
    private val kind: Int
) : Function1<Any, Unit> {
    /**
     * Dispatches on kind. Kinds 0 to 9 have their own branches, and any other value, including the
     * 10 used for the connectivity retry, falls to the final else branch.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            // Wires a SlowInternetBottomSheet's buttons, so it must run before the sheet is shown,
            // as the effect branch does.
            0 -> {
                p1 as SlowInternetBottomSheet
                // Going live is delegated to a new kind 7 instance, which receives this same sheet
                // as its argument.
                p1.onGoLive = LiveCreateCallback(fragment, 7)
                p1.onCancel = {
                    // The quadenex dialog is offered only when the last stream failed with a
                    // known slug; the sheet closes in both cases.
                    if (fragment.viewModel.currentState.lastErrorStreamSlug != null) {
                        fragment.viewModel.handleIntent(LiveCreateIntent.ShowQuadenexDialog)
                    }
                    p1.dismiss()
                }
            }
            // Receives a selected topic slug and forwards it unchanged to the view model.
            1 -> {
                p1 as String

                fragment.viewModel.handleIntent(LiveCreateIntent.SelectTopic(p1))

            }
            // Wires both buttons of a quadenex confirmation sheet before it is shown.
            2 -> {
                p1 as QuadenexConfirmationBottomSheet

                // Each action receives the fragment, the sheet and an index; 0 is used for the
                // continue button and 1 for the create-new-live button.
                p1.setOnContinueClickListener(QuadenexConfirmationAction(fragment, p1, 0))
                p1.setOnCreateNewLiveClickListener(QuadenexConfirmationAction(fragment, p1, 1))
            }
            // Receives the OBS connection flag and reports it to the view model as an intent.
            3 -> {
                p1 as Boolean

                fragment.viewModel.handleIntent(LiveCreateIntent.ObsStatusChanged(p1))
            }
            // Server error retry button; the sheet is cast but not otherwise used, and the view
            // model's retry drives the next attempt.
            4 -> {
                p1 as ServerErrorBottomSheet

                fragment.viewModel.retry()
            }

            // Server error cancel button; the quadenex dialog is requested only when an earlier
            // stream failed with a known slug, and otherwise nothing happens here.
            5 -> {
                p1 as ServerErrorBottomSheet

                val state = fragment.viewModel.currentState
                if (state.lastErrorStreamSlug != null) {
                    fragment.viewModel.handleIntent(LiveCreateIntent.ShowQuadenexDialog)
                }
            }
            // Renders a LiveCreateViewState into the binding. Nullable fields are applied only
            // when present, so a null hint, category or cover leaves whatever the views already
            // show.
            6 -> {
                p1 as LiveCreateViewState

                val liveType = p1.liveType
                p1.titleHint?.let { hint ->
                    with(fragment.binding) {
                        captionInput.hint = hint
                    }
                }
                // The category label is set only when a slug is selected, the category list is
                // loaded, a category with that slug exists and it has a title. A failure at any
                // step keeps the previous label.
                p1.selectedCategorySlug?.let { slug ->
                    p1.categories?.let { categories ->
                        categories.find { it.slug == slug }?.let { category ->
                            category.title?.let {
                                with(fragment.binding) {
                                    labelFour.text = it
                                }
                            }
                        }
                    }
                }

                fragment.binding.apply {

                    // The scheduling option shows only when a scheduling config exists and is
                    // enabled; a null config hides it.
                    optionLayoutFour.visibility =
                        if (p1.schedulingConfig != null && p1.schedulingConfig.enabled) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    // The option tied to the live-plus permission is hidden for users without it.
                    optionLayoutFive.visibility =
                        if (p1.hasLivePlusPermission) View.VISIBLE else View.GONE

                    // A stored cover file is re-applied on every render, so the cover preview
                    // survives state updates.
                    p1.selectedFileCover?.let { file ->
                        fragment.handleCoverImage(
                            this,
                            Uri.fromFile(file)
                        )
                    }

                    // For IDNLIVEPLUS the fifth option reads as streamer preview settings; every
                    // other type shows the live summary text.
                    labelFive.text = if (liveType == LiveType.IDNLIVEPLUS) {
                        fragment.getString(R.string.txt_streamer_preview_settings)
                    } else {
                        fragment.getString(R.string.txt_live_summary)
                    }

                    // The entity view's live type changes only for users with OBS permission;
                    // otherwise it keeps its earlier type.
                    if (p1.hasObsPermission) {
                        entityView.setLiveType(liveType)
                    }

                    // Posted to the view's message queue, so the plus option is updated on the
                    // main thread after the current render step finishes.
                    optionLayoutTwo.post { fragment.updatePlusOption(this, liveType == LiveType.IDNLIVEPLUS) }

                    // Action button
                    actionButton.isInProgress = p1.status == LiveCreateViewState.Status.CreatingRoom
                }
            }
            // Slow internet "go live" button. When an earlier stream failed with a known slug,
            // that room is reopened; otherwise the current form fields are submitted as a
            // confirmation that bypasses the speed warning.
            7 -> {
                p1 as SlowInternetBottomSheet

                val state = fragment.viewModel.currentState

                if (state.lastErrorStreamSlug != null) {
                    fragment.viewModel.handleIntent(LiveCreateIntent.OpenQuadenexRoom)
                } else {
                    fragment.viewModel.handleIntent(
                        LiveCreateIntent.OnConfirmSlowInternetClicked(LiveCreateFragment.getLiveFields(fragment.binding))
                    )
                }
            }

            // Handles a one-shot LiveCreateEffect; each effect type maps to exactly one UI action
            // below.
            8 -> {
                p1 as LiveCreateEffect

                when (p1) {
                    is LiveCreateEffect.OpenImagePicker -> {
                        fragment.context?.let { context ->
                            val imageFile = File(context.cacheDir, "idn_streamer_cover.jpg")
                            val authority = context.packageName
                            // The package name is used as the FileProvider authority, so a
                            // provider with that authority covering the cache directory must be
                            // declared, or getUriForFile throws.
                            val imageUri = FileProvider.getUriForFile(context, authority, imageFile)
                            val state = fragment.viewModel.currentState
                            // IDNLIVEPLUS covers are cropped landscape at 8:5; every other live
                            // type uses a portrait 2:3 frame.
                            val (aspectRatioX, aspectRatioY) = if (state.liveType == LiveType.IDNLIVEPLUS) {
                                8 to 5
                            } else {
                                2 to 3
                            }
                            // Only the gallery is offered, the aspect ratio is locked, and the
                            // cropped result is requested at up to 3072 by 3072 pixels and written
                            // to imageUri.
                            val cropImageOptions = CropImageOptions(
                                imageSourceIncludeGallery = true,
                                imageSourceIncludeCamera = false,
                                guidelines = CropImageView.Guidelines.ON,
                                autoZoomEnabled = true,
                                fixAspectRatio = true,
                                aspectRatioX = aspectRatioX,
                                aspectRatioY = aspectRatioY,
                                activityMenuIconColor = context.getColor(R.color.token_idn_txt_primary),
                                activityMenuTextColor = context.getColor(R.color.token_idn_txt_primary),
                                customOutputUri = imageUri,
                                outputRequestWidth = 3072,
                                outputRequestHeight = 3072,
                                cropMenuCropButtonTitle = fragment.getString(R.string.txt_done),
                                activityBackgroundColor = context.getColor(R.color.token_idn_surface),
                                toolbarColor = context.getColor(R.color.token_idn_surface),
                                toolbarTitleColor = context.getColor(R.color.token_idn_txt_primary),
                                toolbarBackButtonColor = context.getColor(R.color.token_idn_txt_primary)
                            )
                            fragment.cropImageLauncher.launch(
                                LiveCreateCropImageOptions(null, cropImageOptions)
                            )
                        }
                    }

                    is LiveCreateEffect.OpenScheduleBottomSheet -> {
                        val fm = fragment.parentFragmentManager
                        val state = fragment.viewModel.currentState

                        // Without a scheduling config the start interval defaults to 60 * 60 *
                        // 1000 = 3,600,000 milliseconds, one hour.
                        val startInterval = state.schedulingConfig?.startInterval ?: (60 * 60 * 1000)
                        val startMinTime = (fragment.viewModel.currentState).schedulingConfig?.startMinTime
                        val selectedDate = (fragment.viewModel.currentState).selectedDate

                        // The picker's callback turns the chosen day and time into an intent
                        // through toDatePicked; its third argument is ignored.
                        val schedulePicker = LiveSchedulePicker(30, startInterval, startMinTime, selectedDate) { day, time, _ ->
                            fragment.viewModel.handleIntent(LiveSchedulePicker.toDatePicked(day, time))
                        }

                        // The tag check keeps a repeated effect from stacking a second schedule
                        // picker on the parent fragment manager.
                        if (fm.findFragmentByTag("schedule_picker") == null) {
                            schedulePicker.show(fm, "schedule_picker")
                        }
                    }

                    is LiveCreateEffect.OpenLiveTypeBottomSheet -> {
                        // The fragment keeps one live type sheet instance. If no sheet is attached
                        // it is shown; if one is attached, its existing dialog is shown again
                        // instead of adding another.
                        val fm = fragment.childFragmentManager
                        val bottomSheet = fm.findFragmentByTag("live_type_bottomsheet")
                        if (bottomSheet == null) {
                            fragment.liveTypeBottomSheet.show(fragment.childFragmentManager, "live_type_bottomsheet")
                        } else if (bottomSheet is LiveTypeBottomSheet) {
                            bottomSheet.dialog?.show()
                        }
                    }

                    is LiveCreateEffect.OpenTopicBottomSheet -> {
                        // Selecting a topic sends the same SelectTopic intent that kind 1 sends.
                        val onTopicSelected = { slug: String ->
                            fragment.viewModel.handleIntent(LiveCreateIntent.SelectTopic(slug))
                        }
                        val liveCategoriesBottomSheet = LiveCategoriesBottomSheet(
                            selectedCategorySlug = p1.selectedCategorySlug,
                            onTopicSelected = onTopicSelected
                        )
                        liveCategoriesBottomSheet.show(fragment.parentFragmentManager, "live_categories_bottomsheet")
                    }

                    is LiveCreateEffect.OpenGuidelineUrl -> {
                        // The in-app browser router comes from Koin through the fragment, and it
                        // navigates only while the fragment still has a context.
                        val router = fragment.get<IInAppBrowserRouter>()
                        router.setUrl(p1.url)
                        fragment.context?.let { router.navigate(it) }
                    }

                    is LiveCreateEffect.OpenTalkToUs -> {
                        // Opens a chat with the account's username and name; requireActivity
                        // throws if the fragment is no longer attached.
                        val peldavik = QiscusChatHelper()
                        peldavik.openChat(
                            fragment.requireActivity(),
                            p1.account.username,
                            p1.account.name
                        )
                    }

                    is LiveCreateEffect.CoverImagePicked -> {
                        // Any earlier file-size error is cleared before the new cover is shown, so
                        // a valid pick removes the stale message.
                        fragment.handleCoverImageError(fragment.binding, isFileSizeExceeded = false)
                        fragment.handleCoverImage(fragment.binding, p1.uriContent)
                    }

                    is LiveCreateEffect.CoverImageError -> {
                        // Only the too-large case changes the UI; any other cover error is ignored
                        // here.
                        if (p1.isFileTooLarge) {
                            fragment.handleCoverImageError(fragment.binding, isFileSizeExceeded = true)
                        }
                    }

                    is LiveCreateEffect.TopicSelected -> {
                        fragment.binding.labelFour.text = p1.selectedCategoryName
                    }

                    is LiveCreateEffect.DatePicked -> {
                        with(fragment.binding) {
                            labelTwo.text = p1.displayDate
                        }
                        fragment.handleOptionContainerBackground(fragment.binding)
                    }

                    is LiveCreateEffect.SubmitInProcess -> {
                        // Turns on the button's progress state while the submission runs; the
                        // error and slow-internet effects turn it off again.
                        with(fragment.binding) {
                            actionButton.isInProgress = true
                        }
                    }

                    is LiveCreateEffect.LiveStreamInPipOpened -> {
                        // The toast is skipped if the fragment has already lost its context.
                        fragment.context?.let { context ->
                            showToast(context, R.string.txt_pip_method_enabled)
                        }
                    }
                    is LiveCreateEffect.OpenRoom -> {
                        // Resolves the router from the global Koin context
                        val openStreamerRoom = object : KoinComponent {
                            // The router is injected lazily through Koin and resolved only when
                            // value is first read.
                            val value: ILiveRouter by inject()
                        }.value
                        // The streamer room is opened and the create activity is finished, so back
                        // does not return to this form.
                        openStreamerRoom.openRoomStreamer(p1.slug)
                        openStreamerRoom.navigate(fragment.requireContext())
                        fragment.requireActivity().finish()
                    }
                    is LiveCreateEffect.RedirectToWaitingRoom -> {
                        // The profile tab is selected before main is opened, so the main screen
                        // starts on that tab.
                        val mainRouter = object : KoinComponent {
                            val value: IMainRouter by inject()
                        }.value
                        mainRouter.selectTab(MainTab.MY_PROFILE)
                        fragment.context?.let { context ->
                            mainRouter.openMain(context, true)

                            val liveRouter = object : KoinComponent {
                                val value: ILiveRouter by inject()
                            }.value
                            // The waiting room is opened on top of main, and the create activity
                            // finishes only if a context is still available at that point.
                            liveRouter.openStreamerWaitingRoom(p1.room.slug)
                            fragment.context?.let { roomContext ->
                                liveRouter.navigate(roomContext)

                                fragment.activity?.finish()
                            }
                        }
                    }
                    is LiveCreateEffect.ShowSlowInternetSpeedWarning -> {
                        // Submission pauses for the warning, so the progress indicator is stopped
                        // before the sheet appears.
                        fragment.binding.actionButton.isInProgress = false

                        val fm = fragment.parentFragmentManager
                        // Kind 0 wires the sheet's go-live and cancel buttons before it is shown,
                        // and the tag check allows only one attached sheet.
                        val block = LiveCreateCallback(fragment, 0)
                        if (fm.findFragmentByTag("SlowInternetBottomSheet") == null) {
                            val sheet = SlowInternetBottomSheet(fm)
                            block.invoke(sheet)
                            sheet.show(fm, "SlowInternetBottomSheet")
                        }
                    }
                    is LiveCreateEffect.CloseActivity -> {
                        fragment.activity?.finish()
                    }
                    is LiveCreateEffect.ObsStatusChanged -> {
                        with(fragment.binding) {
                            fragment.handleOptionContainerBackground(this)
                        }
                    }
                    is LiveCreateEffect.OpenLiveCardPreviewBottomSheet -> {
                        // The preview sheet is attached to the child fragment manager under its
                        // own tag, so at most one preview is shown.
                        val fm = fragment.childFragmentManager
                        // Confirming the preview submits the form again past the preview.
                        val profileHolder = {
                            fragment.viewModel.handleIntent(
                                LiveCreateIntent.OnConfirmPreviewClicked(
                                    LiveCreateFragment.getLiveFields(fragment.binding),
                                    fragment.speedTestFile
                                )
                            )
                        }
                        // The preview sheet receives the card data and the confirm callback before
                        // it is shown.
                        if (fm.findFragmentByTag("onboarding-bottomsheet") == null) {
                            val onboardingBottomsheet = LiveCardPreviewBottomSheet().apply {
                                this.data = p1.data
                                this.profileHolder = profileHolder
                            }
                            onboardingBottomsheet.show(fm, "onboarding-bottomsheet")
                        }
                    }
                    is LiveCreateEffect.Error -> {
                        val error = p1

                        // Any error ends the in-progress state. Network errors get the
                        // connectivity sheet; every other type gets the server error sheet with
                        // the error's title and message.
                        fragment.binding.actionButton.isInProgress = false
                        when (error.type) {
                            ResultError.NETWORK -> {
                                // The two callbacks are kind 9, which offers a quadenex when an
                                // earlier stream slug exists, and kind 10, which retries through
                                // the else branch.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    onCancel = { LiveCreateCallback(fragment, 9)(this) },
                                    onRetry = { LiveCreateCallback(fragment, 10)(this) },
                                )
                            }
                            else -> {
                                ServerErrorBottomSheet(fragment.parentFragmentManager) { sheet ->
                                    sheet.title = error.title
                                    sheet.message = error.message
                                    // Retry goes through kind 4; the other button through kind 5,
                                    // which offers the earlier stream when there is one.
                                    sheet.onRetry = LiveCreateCallback(fragment, 4)
                                    sheet.onCancel = LiveCreateCallback(fragment, 5)
                                }.showSheet(true)
                            }
                        }
                    }
                    is LiveCreateEffect.NotifyQuadenexConfirmation -> {
                        val fm = fragment.childFragmentManager
                        val block = LiveCreateCallback(fragment, 2)
                        // Only one quadenex confirmation is attached at a time. Its buttons are
                        // wired through kind 2 before it is shown.
                        if (fm.findFragmentByTag("quadenex-dialog") == null) {
                            val sheet = QuadenexConfirmationBottomSheet(fm)
                            block.invoke(sheet)
                            sheet.show(fm, "quadenex-dialog")
                        }
                    }
                    is LiveCreateEffect.ObsNotConnected -> {
                        // Marks the entity view as disconnected and explains the OBS failure with
                        // an error tooltip.
                        fragment.binding.entityView.updateStatus(LiveEntityDataView.Status.DISCONNECTED)
                        fragment.showTooltip(IDNTooltip.Status.ERROR, fragment.getString(R.string.text_obs_error_message))
                    }
                    is LiveCreateEffect.ShowErrorToast -> {
                        // Shows the effect's message in the same error tooltip style as the OBS
                        // failure.
                        fragment.showTooltip(IDNTooltip.Status.ERROR, p1.message)
                    }
                }
            }

            // This mirrors kind 5 for the connectivity sheet, so both error paths can offer the
            // quadenex dialog.
            9 -> {
                // The connectivity sheet is passed in only for the cast; the decision rests on the
                // stored slug alone.
                p1 as IDNBottomSheet

                val state = fragment.viewModel.currentState
                if (state.lastErrorStreamSlug != null) {
                    fragment.viewModel.handleIntent(LiveCreateIntent.ShowQuadenexDialog)
                }
            }
            else -> {
                // Kind 10 and any other unmatched kind retry through the view model; the argument
                // must still be an IDNBottomSheet or the cast throws.
                p1 as IDNBottomSheet

                fragment.viewModel.retry()
            }
        }
    }
}
