/*
 * Turns one function-shaped class into every callback this error sheet needs, with kind choosing
 * the behaviour. Kind 0 fills a double-button builder and creates two more instances, kinds 1 and
 * 2, that share the same sheet, so a button click reaches the sheet that built it. Kinds 1 and 2
 * run the sheet's stored cancel or retry action. Every other kind leaves the screen behind the
 * sheet, either by a back press or by finishing the activity.
 */
package app.sheet.callbacks

import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.quiz.presentation.detail.QuizDetailFragment

// One class for the sheet's button callbacks and the screens' error handlers; kind picks which one runs.
class ServerErrorSheetAction(
    val sheet: ServerErrorBottomSheet,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kinds 1 and 2 never read p1. Every other kind casts it first, so an argument of the wrong
     * type throws ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 expects the builder that is handed over while the sheet is being set up. It
            // returns nothing beyond the builder's own changes.
            0 -> (p1 as IDNBottomSheet.DoubleButtonBuilder).run {
                with(ServerErrorBottomSheet.Companion) {
                    setLeftButton(
                        2132017348,
                        onClick = ServerErrorSheetAction(sheet, 1)
                    )
                    setRightButton(
                        2132017422,
                        onClick = ServerErrorSheetAction(sheet, 2)
                    )
                }
            }

            1 -> p1.let {
                with(ServerErrorBottomSheet.Companion) {
                    with(sheet) {
                        // A left click dismisses the sheet before the stored cancel action, which
                        // receives the sheet. A null action skips only that call.
                        dismiss()
                        onCancel?.invoke(this)
                    }
                }
            }

            2 -> p1.let {
                with(ServerErrorBottomSheet.Companion) {
                    with(sheet) {
                        // A right click uses the reverse order: the stored retry action runs
                        // first, then the sheet is dismissed.
                        onRetry?.invoke(this)
                        dismiss()
                    }
                }
            }

            // From this kind on, p1 must be a ServerErrorBottomSheet, but the work is done on the
            // stored sheet. The cast only checks the type.
            3 -> (p1 as ServerErrorBottomSheet).let {
                with(EventCommunityDetailFragment.Companion) {
                    with(sheet) {
                        // The sheet's activity may be null once the fragment is detached, and then
                        // no back press happens. Going through the dispatcher lets registered back
                        // callbacks run before the default behaviour.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }

            4 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            5 -> (p1 as ServerErrorBottomSheet).let {
                with(EventsFragment.Companion) {
                    with(sheet) {
                        // requireActivity throws IllegalStateException when the sheet is not
                        // attached. Kind 10 instead skips the call quietly through activity?.
                        requireActivity().finish()
                    }
                }
            }

            6 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    // The back press goes to whatever scanForActivity finds for the sheet's
                    // context. A null result skips it through the safe calls, but requireContext
                    // still throws if the sheet is detached.
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            7 -> (p1 as ServerErrorBottomSheet).let {
                with(ExploreDetailFragment.Companion) {
                    with(sheet) {
                        requireContext().scanForActivity()
                            ?.onBackPressedDispatcher
                            ?.onBackPressed()
                    }
                }
            }

            8 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            9 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            10 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    // This is the only finishing kind that does nothing on a detached sheet. Kinds
                    // 5, 11 and the fallback throw in that case.
                    activity?.finish()
                }
            }

            11 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireActivity().finish()
                }
            }

            12 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    // This kind has the same effect as kind 4: a back press through the nullable
                    // activity.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            13 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            14 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            15 -> (p1 as ServerErrorBottomSheet).let {
                with(sheet) {
                    requireContext().scanForActivity()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }

            else -> (p1 as ServerErrorBottomSheet).let {
                with(QuizDetailFragment.Companion) {
                    with(sheet) {
                        // The fallback covers kind 16 and above and any negative kind, so an
                        // unknown kind finishes the host activity instead of doing nothing.
                        requireActivity().finish()
                    }
                }
            }
        }
    }

}
