/*
 * Lets the streamer pick, edit and send a love letter to a top gifter. The view model is built
 * from the fields set before showing and holds the templates and the shown one.
 * LoveLetterFormEventHandler draws its state (kind 0) and runs its effects (kind 1). The three
 * images and the button each get a LoveLetterFormClickListener whose kind, 0 to 3, picks the
 * action. A tap on a page sends ClickMessage with that page's position. When editing is saved,
 * RenderEffectListener returns the text as OnMessageEdited for the same position.
 */
package media.idn.live.presentation.loveLetter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.core.presentation.widget.recyclerView.BindingViewHolder
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.live.databinding.BottomSheetStreamerLoveLetterBinding
import media.idn.live.databinding.ViewStreamerLoveLetterTemplateBinding
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.room.streamer.OpenLoveLetterFormListener
import media.idn.live.presentation.topGifter.TopGifterDataView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The streamer's love letter to a top gifter of the live ([roomSlug], [streamerName], [gifter],
 * the room's [chatSession] and [listener], all set before showing): the message templates one
 * page at a time (previous / next), a tap on a message edits it, send sends the shown one.
 */
class LoveLetterFormBottomSheet : BottomSheetDialogFragment() {

    var roomSlug: String? = null
    var streamerName: String? = null
    var gifter: TopGifterDataView.Gifter? = null
    var chatSession: LiveChatSession? = null
    /**
     * It must be set before anything reads it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OpenLoveLetterFormListener

    /**
     * The view model is created lazily on first use. roomSlug, streamerName, gifter and
     * chatSession must be set before the view is created, and later changes do not reach it.
     */
    internal val viewModel: LoveLetterFormViewModel by viewModel {
        parametersOf(streamerName, roomSlug, gifter, chatSession)
    }

    var binding: BottomSheetStreamerLoveLetterBinding? = null

    var adapter: TemplateAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetStreamerLoveLetterBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        adapter = TemplateAdapter().also { binding.viewPager2.adapter = it }
        // The arrows move between the messages, so the state keeps the shown one.
        binding.viewPager2.isUserInputEnabled = false
        binding.imageOne.setOnClickListener(LoveLetterFormClickListener(this, 0))
        binding.imageTwo.setOnClickListener(LoveLetterFormClickListener(this, 1))
        binding.imageThree.setOnClickListener(LoveLetterFormClickListener(this, 2))
        binding.button.setOnClickListener(LoveLetterFormClickListener(this, 3))
        // A new handler is made for each state and each effect; its kind number chooses between
        // drawing and acting.
        viewModel.viewState.observe(viewLifecycleOwner) { LoveLetterFormEventHandler(this, 0)(it) }
        viewModel.effect.observe(viewLifecycleOwner) { LoveLetterFormEventHandler(this, 1)(it) }
    }

    /**
     * Both references are cleared so the sheet holds no destroyed view while it is kept.
     */
    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    /** Puts the edited message back in the form in place of the one opened. */
    internal inner class RenderEffectListener(
        private val sheet: LoveLetterFormBottomSheet,
        private val effect: LoveLetterFormEffect.OpenLoveLetterMessage,
    ) : LoveLetterEditBottomSheet.Listener {
        /**
         * effect.position is the template opened for editing, so the saved text replaces that one.
         */
        override fun onSaveMessage(message: String) =
            sheet.viewModel.handleIntent(LoveLetterFormIntent.OnMessageEdited(effect.position, message))
    }

    /** The message templates, one page each; a tap opens the message's editor. */
    inner class TemplateAdapter :
        ListAdapter<String, BindingViewHolder<ViewStreamerLoveLetterTemplateBinding>>(MessageDiff) {

        /**
         * The factory builds the page holder, and its type is narrowed to the template binding
         * with an unchecked cast.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            @Suppress("UNCHECKED_CAST")
            (LoveLetterItemViewHolderFactory()(parent, viewType) as BindingViewHolder<ViewStreamerLoveLetterTemplateBinding>)

        override fun onBindViewHolder(holder: BindingViewHolder<ViewStreamerLoveLetterTemplateBinding>, position: Int) {
            holder.binding.textView.text = getItem(position)
            holder.binding.root.setOnClickListener {
                // The position is read at click time, so it stays right after the list changes. It
                // is -1 (NO_POSITION) if the holder was removed.
                viewModel.handleIntent(LoveLetterFormIntent.ClickMessage(holder.bindingAdapterPosition))
            }
        }
    }

    /**
     * Messages are compared by text alone. Two identical templates count as the same item, and an
     * edited one shows as a replaced item, not a changed one.
     */
    private object MessageDiff : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    companion object {
        /**
         * The fragment tag the sheet is shown under.
         */
        const val TAG = "streamer_love_letter_form"
    }
}
