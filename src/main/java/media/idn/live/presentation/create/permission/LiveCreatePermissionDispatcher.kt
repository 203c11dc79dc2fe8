/*
 * One callable class whose caseIndex picks among the permission screen's handlers: 0 renders view
 * state, 1 to 3 wire retries on error sheets, 4 reacts to one-shot effects, and 5 or higher store
 * camera or audio grant results. Handlers build further instances with other indices; for example,
 * an error effect creates an index 2 handler, which installs an index 3 handler as the sheet's
 * retry. Control runs from view-model state and effects to UI updates, permission launchers and
 * navigation. It then returns to the view model through handleIntent, retry, setState and
 * validatePermissions.
 */
package media.idn.live.presentation.create.permission

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.View
import media.idn.core.extension.navigateTo
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.qiscus.QiscusChatHelper
import media.idn.domain.model.ResultError
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IInAppBrowserRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// caseIndex selects which of the fragment's callbacks this instance handles
class LiveCreatePermissionDispatcher(
    private val fragment: LiveCreatePermissionFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * p1 is cast to a type fixed by caseIndex, so passing the wrong type for an index throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val state = p1 as LiveCreatePermissionViewState
                // binding!! throws NullPointerException if the fragment's binding is null, so this
                // path needs a live view.
                val binding = fragment.binding!!
                binding.frameLayout.apply {
                    // The checkbox is set from hasReadTerms on every render, whatever the status.
                    binding.checkBox.isChecked = state.hasReadTerms
                    // frameLayout is the loading overlay: Idle hides it and Loading shows it.
                    when (state.status) {
                        LiveCreatePermissionViewState.Status.Idle -> {
                            visibility = View.GONE
                            // Validation runs on each Idle render that has an account; with a null
                            // account nothing is validated.
                            state.account?.let {
                                fragment.viewModel.validatePermissions()
                            }
                        }
                        LiveCreatePermissionViewState.Status.Loading -> {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

            1 -> {
                // The connectivity sheet is only cast and not used; retrying is left to the view
                // model.
                p1 as IDNBottomSheet
                fragment.viewModel.retry()
            }
            2 -> {
                p1 as ServerErrorBottomSheet
                p1.apply {
                    // Retry goes to a new index 3 handler, while cancel only dismisses the sheet
                    // it receives.
                    onRetry = LiveCreatePermissionDispatcher(fragment, 3)
                    onCancel = { it.dismiss() }
                }
            }
            3 -> {
                p1 as ServerErrorBottomSheet
                fragment.viewModel.retry()
            }
            4 -> {
                p1 as LiveCreatePermissionEffect
                val binding = fragment.binding!!
                when (p1) {
                    LiveCreatePermissionEffect.RequestCameraPermission -> {
                        fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }

                    LiveCreatePermissionEffect.RequestAudioRecordPermission -> {
                        fragment.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }

                    LiveCreatePermissionEffect.HasReadPermission -> {
                        fragment.checkPermissionCondition()
                    }

                    LiveCreatePermissionEffect.OpenAuth -> {
                        // The account router is resolved from Koin at the moment the effect
                        // arrives, through a throwaway KoinComponent.
                        val accountRouter = object : KoinComponent {
                            val value: IAccountRouter by inject()
                        }.value
                        // prepareLogin is called before navigate, and the login result comes back
                        // through fragment.authLauncher.
                        accountRouter.prepareLogin()
                        accountRouter.navigate(
                            fragment.requireContext(),
                            fragment.authLauncher
                        )
                    }

                    is LiveCreatePermissionEffect.EnableButtonNext -> {
                        binding.buttonTwo.isEnabled = p1.isEnabled
                    }

                    is LiveCreatePermissionEffect.Error -> {
                        when (p1.error) {
                            ResultError.NETWORK -> {
                                // Network errors show the connectivity sheet on the child fragment
                                // manager, and its retry runs an index 1 handler with the sheet.
                                // Every other error shows the server sheet on the parent fragment
                                // manager, set up by an index 2 handler.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    onRetry = { LiveCreatePermissionDispatcher(fragment, 1)(this) }
                                )
                            }

                            else -> {
                                ServerErrorBottomSheet(
                                    fragment.parentFragmentManager,
                                    LiveCreatePermissionDispatcher(fragment, 2)
                                ).showSheet(true)
                            }
                        }
                    }

                    is LiveCreatePermissionEffect.Exit -> {
                        // If the fragment is detached, activity is null and nothing finishes.
                        fragment.activity?.finish()
                    }

                    is LiveCreatePermissionEffect.CheckCameraPermission -> {
                        // The index 5 callback receives the grant result and writes it into
                        // isCameraGranted.
                        fragment.checkPermissionStatus(
                            Manifest.permission.CAMERA,
                            binding.switchOne,
                            binding.textTwo,
                            LiveCreatePermissionDispatcher(fragment, 5)
                        )
                    }

                    is LiveCreatePermissionEffect.CheckAudioPermission -> {
                        // Index 6 falls into the else branch, which writes isAudioGranted.
                        fragment.checkPermissionStatus(
                            Manifest.permission.RECORD_AUDIO,
                            binding.switchTwo,
                            binding.textThree,
                            LiveCreatePermissionDispatcher(fragment, 6)
                        )
                    }

                    LiveCreatePermissionEffect.OpenCreateLiveStreamPage -> {
                        // The screen is opened under the tag "CREATE" only when an activity is
                        // attached.
                        fragment.activity?.let {
                            it.navigateTo(
                                LiveCreateFragment(),
                                "CREATE",
                                false
                            )
                        }
                    }

                    is LiveCreatePermissionEffect.OpenGuidelineUrl -> {
                        val router = object : KoinComponent {
                            val value: IInAppBrowserRouter by inject()
                        }.value
                        // The URL is set even when there is no context, but navigation then does
                        // not happen.
                        router.setUrl(p1.url)
                        fragment.context?.let {
                            router.navigate(it)
                        }
                    }

                    is LiveCreatePermissionEffect.OpenTalkToUs -> {
                        // The chat opens with the account's username and name only when an
                        // activity is attached.
                        val peldavikHelper = QiscusChatHelper()
                        fragment.activity?.let {
                            peldavikHelper.openChat(
                                it,
                                p1.account.username,
                                p1.account.name
                            )
                        }
                        // Retry is posted on the main looper 3000 ms later, whether or not the
                        // chat opened.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            fragment.viewModel.retry()
                        }, 3000)
                    }

                    is LiveCreatePermissionEffect.ShowHasAccessLivePermission -> {
                        // The two layouts are exclusive: hasAccess true shows rowLayout and hides
                        // containerLayout, and false does the reverse.
                        binding.rowLayout.visibility = if (p1.hasAccess) View.VISIBLE else View.GONE
                        binding.containerLayout.visibility =
                            if (!p1.hasAccess) View.VISIBLE else View.GONE
                    }

                    // This is handled the same way as HasReadPermission.
                    LiveCreatePermissionEffect.CheckPermissionCondition -> {
                        fragment.checkPermissionCondition()
                    }
                }
            }

            5 -> {
                val granted = p1 as Boolean
                val viewModel = fragment.viewModel
                // The grant is stored before validatePermissions runs, so validation sees the new
                // value.
                viewModel.setState { copy(isCameraGranted = granted) }
                viewModel.validatePermissions()
            }

            else -> {
                // This covers index 6 and any index above 6 not matched above.
                val granted = p1 as Boolean
                val viewModel = fragment.viewModel
                viewModel.setState { copy(isAudioGranted = granted) }
                viewModel.validatePermissions()
            }
        }
    }
}
