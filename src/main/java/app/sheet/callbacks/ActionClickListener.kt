/*
 * Routes a click to one of six branches chosen by mode, casting first, second and third to the
 * types that branch expects: a share channel pick, a chat send, a streamer tap in either of two
 * live room fragments, a setting toggle, and a user tier row tap. The caller must pass the slots
 * in exactly those types and order, or the click fails with a ClassCastException. Modes above 4
 * all reach the tier branch.
 */
package app.sheet.callbacks

import android.view.View
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.databinding.BottomsheetShareBinding
import media.idn.core.databinding.ViewChatEditorBinding
import media.idn.core.eventTracker.MainTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.IDNShareBottomSheetLegacy
import media.idn.core.presentation.widget.bottomsheet.IDNShareBottomSheetLegacyTarget
import media.idn.core.presentation.widget.chat.IDNChatEditorView
import media.idn.core.util.IDNShare
import media.idn.live.databinding.ViewLiveSettingItemToggleBinding
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.widget.settings.LiveSettingsAdapter
import media.idn.profile.databinding.ItemDetailTierProgressBarBinding
import media.idn.profile.presentation.usertier.UserTierDataView
import media.idn.profile.presentation.usertier.UserTierProgressBarAdapter

class ActionClickListener(
    val first: Any,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val self = first as IDNShareBottomSheetLegacy
                val item = second as IDNShare.Channel
                val binding = third as BottomsheetShareBinding
                self.onShareStart?.invoke()
                if (item == IDNShare.Channel.INSTAGRAM_STORY) {
                    // The story channel loads storyImage with Coil and delivers it to
                    // IDNShareBottomSheetLegacyTarget, which is built with the sheet in both
                    // arguments. Hardware bitmaps are turned off so the result is a software
                    // bitmap whose pixels can be read and redrawn.
                    val imageLoader = ImageLoader.Builder(self.requireContext()).build()
                    imageLoader.enqueue(
                        ImageRequest.Builder(context = self.requireContext()).apply {
                            data(data = self.storyImage)
                            allowHardware(false)
                            target(IDNShareBottomSheetLegacyTarget(self, self))
                        }.build()
                    )
                } else {
                    // Every other channel shares the sheet's message, URL, title, description and
                    // activity straight away through IDNShare.
                    IDNShare.share(
                        context = binding.root.context,
                        message = self.shareMessage,
                        channel = item,
                        url = self.shareUrl,
                        title = self.shareTitle,
                        description = self.shareDescription,
                        activity = self.shareActivity
                    )
                }
                // Runs on both routes as soon as the share is started. On the story route enqueue
                // does not wait for the image, so the sheet can close before the target receives
                // it.
                self.dismissSheet()
            }

            1 -> {
                val binding = first as ViewChatEditorBinding
                val sendMessage = second as Function3<Any?, Any?, Any?, Unit>
                val sheet = third as IDNChatEditorView
                // Sending is left entirely to submitMessage, which gets the binding, the callback
                // and the editor view.
                IDNChatEditorView.submitMessage(
                    binding = binding,
                    sendMessage = sendMessage,
                    sheet = sheet
                )
            }

            2 -> {
                val self = first as LivePlusRoomAudienceFragment
                val item = second as LiveRoomAudienceDataView.Room.Streamer
                val onClickProfile = third as (String) -> Unit

                val label = item.uuid
                val room = self.viewModel.value.room
                // The MiniProfileClick event is tracked only when the view model already holds a
                // room. It is labelled with the streamer uuid and carries the room identifier and
                // category slug. Without a room the tap goes untracked, but onClickProfile still
                // receives the uuid.
                if (room != null) {
                    val roomId = room.roomIdentifier
                    val category = room.category.slug
                    val contentType = MainTracker.ContentType.LIVE
                    val event = MainTracker.MiniProfileClick(
                        label = label,
                        roomId = roomId,
                        categoryName = category,
                        contentType = contentType
                    )
                    IDNFirebaseAnalytics.trackEvent(event = event)
                }

                onClickProfile(item.uuid)
            }

            3 -> {
                // Same as mode 2, but for LiveRoomAudienceFragment: the tap is tracked only if a
                // room is known, and the profile callback always runs.
                val self = first as LiveRoomAudienceFragment
                val item = second as LiveRoomAudienceDataView.Room.Streamer
                val onClickProfile = third as (String) -> Unit

                val label = item.uuid
                val room = self.viewModel.value.room
                if (room != null) {
                    val roomId = room.roomIdentifier
                    val category = room.category.slug
                    val contentType = MainTracker.ContentType.LIVE
                    val event = MainTracker.MiniProfileClick(
                        label = label,
                        roomId = roomId,
                        categoryName = category,
                        contentType = contentType
                    )
                    IDNFirebaseAnalytics.trackEvent(event = event)
                }

                onClickProfile(item.uuid)
            }

            4 -> {
                val item = first as LiveRoomSettingDataView.Toggle
                val binding = second as ViewLiveSettingItemToggleBinding
                val adapter = third as LiveSettingsAdapter
                // Taps on a disabled toggle do nothing. Otherwise the switch flips, and the
                // adapter receives a copy with the new checked value and enabled = false. For
                // example, an unchecked switch becomes checked and onItemClicked gets checked =
                // true, enabled = false, while item itself is not changed.
                if (item.enabled) {
                    val isChecked = !binding.toggle.isChecked
                    val item1 = item.copy(
                        enabled = false,
                        checked = isChecked,
                    )
                    binding.toggle.isChecked = isChecked
                    adapter.onItemClicked.invoke(item1)
                }
            }

            else -> {
                // The row's content description is formatted from a string resource with the tier
                // name, and then the adapter callback receives that same name.
                val binding = first as ItemDetailTierProgressBarBinding
                val item = second as UserTierDataView
                val adapter = third as UserTierProgressBarAdapter
                // string resource id
                binding.rootLayout.contentDescription =
                    binding.rootLayout.context.getString(
                        2132018170,
                        item.name
                    )
                adapter.onItemClicked.invoke(item.name)
            }
        }
    }
}
