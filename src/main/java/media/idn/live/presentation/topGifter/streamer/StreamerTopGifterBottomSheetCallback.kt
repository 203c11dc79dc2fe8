/*
 * Routes one value to a top-gifter bottom sheet according to the type fixed at construction. Type
 * 0 renders a StreamerTopGifterViewState into both adapters and switches between the main layout
 * and the two empty views. Type 1 handles a StreamerTopGifterEffect by calling into the parent
 * fragment, which must be a LiveRoomStreamerFragment or the cast throws. Any other type asks the
 * sheet's view model to load top gifters again. Both typed paths read the bindings with !!, so
 * they must run while the views exist.
 */
package media.idn.live.presentation.topGifter.streamer

import android.view.View
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.live.R
import media.idn.live.presentation.loveLetter.LoveLetterFormBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerIntent
import media.idn.live.presentation.room.streamer.OpenLoveLetterFormListener

internal class StreamerTopGifterBottomSheetCallback(
    private val sheet: StreamerTopGifterBottomSheet,
    private val type: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                // With type 0, any argument that is not a StreamerTopGifterViewState makes this
                // cast throw ClassCastException.
                it as StreamerTopGifterViewState
                // Only a non-null top-three list reveals the main layout and hides both empty
                // views. A null list leaves visibility as an earlier state set it.
                it.top3?.let { gifters ->
                    sheet.topGifterAdapter?.submitList(gifters)
                    with(sheet.binding!!) {
                        layout.visibility = View.VISIBLE
                        emptyView.visibility = View.GONE
                        emptyViewRecipient.visibility = View.GONE
                    }
                }
                // A null regular-rank list leaves the adapter's previous list in place.
                it.regularRanks?.let { ranks ->
                    sheet.regularRanksAdapter?.submitList(ranks)
                }
                val binding = sheet.binding!!
                // The recipient indicator and list show only for a non-empty regular-rank list.
                // Null or zero ranks hide both.
                binding.indicatorRecipient.visibility =
                    if (it.regularRanks?.isNotEmpty() == true) View.VISIBLE else View.GONE
                binding.recyclerViewRecipient.visibility =
                    if (it.regularRanks?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // Idle and Loading only switch the loading indicator; layout and empty-view
                // visibility stay as set above.
                when (it.status) {
                    StreamerTopGifterViewState.Status.Idle -> sheet.setLoading(false)
                    StreamerTopGifterViewState.Status.Loading -> sheet.setLoading(true)
                    // Empty leaves only the no-gifter view visible, with its description cleared
                    // so only the title and image show.
                    StreamerTopGifterViewState.Status.Empty -> {
                        sheet.setLoading(false)
                        with(binding.emptyView) {
                            visibility = View.VISIBLE
                            description = null
                            title = sheet.getString(R.string.description_no_top_gifter)
                            setImageResource(R.drawable.ic_no_top_gifter)
                        }
                        with(binding) {
                            layout.visibility = View.GONE
                            emptyViewRecipient.visibility = View.GONE
                        }
                    }

                    // Error leaves only the recipient empty view visible, offering a retry.
                    StreamerTopGifterViewState.Status.Error -> {
                        sheet.setLoading(false)
                        with(binding.emptyViewRecipient) {
                            visibility = View.VISIBLE
                            setTitle(R.string.enable_get_top_gifter_list_title)
                            setDescription(R.string.enable_get_top_gifter_list_description)
                            setImageResource(R.drawable.ic_empty_view)
                            configureButton(
                                IDNEmptyView.ButtonStyle.FILL,
                                sheet.getString(R.string.try_again)
                            ) {
                                // Retry sends the same LoadTopGifters intent that the callback's
                                // default type sends.
                                sheet.viewModel.handleIntent(StreamerTopGifterIntent.LoadTopGifters)
                            }
                        }
                        with(binding) {
                            layout.visibility = View.GONE
                            emptyView.visibility = View.GONE
                        }
                    }
                }
            }

            1 -> {
                // With type 1, any argument that is not a StreamerTopGifterEffect makes this cast
                // throw.
                it as StreamerTopGifterEffect
                when (it) {
                    StreamerTopGifterEffect.TriggerOnImpressed -> {
                        (sheet.requireParentFragment() as LiveRoomStreamerFragment).run {
                            // Reports an impression to the parent's view model, passing the
                            // parent's current top-gifter button text.
                            viewModel.handleIntent(
                                LiveRoomStreamerIntent.ImpressTopGifter(
                                    binding!!.viewTopGifterButton.buttonText
                                )
                            )
                        }
                    }

                    is StreamerTopGifterEffect.OpenLoveLetterForm -> {
                        (sheet.requireParentFragment() as LiveRoomStreamerFragment).run {
                            // The gifter is captured here because inside the let below, it refers
                            // to the room data rather than the effect.
                            val gifter = it.gifter
                            val dataView = viewModel.currentState.data
                            // Without room data no form opens, but the top-gifter sheet is still
                            // dismissed below.
                            dataView?.let {
                                val listener = OpenLoveLetterFormListener(
                                    this,
                                    it,
                                    gifter
                                )
                                val roomSlug = it.slug
                                val streamerName = it.streamer.name
                                val chatSession = viewModel.chatSession
                                // The form gets the room slug, streamer name, gifter, chat session
                                // and a listener tied to the parent fragment.
                                val bottomSheet = LoveLetterFormBottomSheet()
                                bottomSheet.roomSlug = roomSlug
                                bottomSheet.streamerName = streamerName
                                bottomSheet.gifter = gifter
                                bottomSheet.chatSession = chatSession
                                bottomSheet.listener = listener
                                val tag = "streamer_love_letter_form"
                                // The tag is looked up in the parent's child fragment manager, so
                                // a second form is not shown while one with this tag exists.
                                val fragment = childFragmentManager.findFragmentByTag(tag)
                                if (fragment == null) {
                                    bottomSheet.show(childFragmentManager, tag)
                                }
                            }
                        }
                        // Runs after the parent block, so the sheet closes whether or not the form
                        // was shown.
                        sheet.dismiss()
                    }
                }
            }

            else -> {
                // Any type other than 0 or 1 ignores its argument and reloads the top gifters.
                sheet.viewModel.handleIntent(StreamerTopGifterIntent.LoadTopGifters)
            }
        }
    }
}
