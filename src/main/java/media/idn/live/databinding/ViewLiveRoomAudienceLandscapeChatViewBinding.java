/*
 * Binds a landscape chat area of the audience room. It keeps typed references to a pinned chat
 * view, a room user activity view, a RecyclerView, a text view and an unread message view, all
 * found under a plain View root. There is no inflate, so the caller must pass in a tree that is
 * already inflated. bind looks the five IDs up in a fixed order and builds the binding only when
 * every one is found. getRoot returns the passed root unchanged.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.presentation.widget.PinnedChatView;
import media.idn.live.presentation.widget.RoomUserActivityView;
import media.idn.live.presentation.widget.UnreadMessageView;

public final class ViewLiveRoomAudienceLandscapeChatViewBinding implements ViewBinding {

    /**
     * The view given to bind, stored without a cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final PinnedChatView pinnedChatView;

    @NonNull
    public final RoomUserActivityView roomUserActivityView;

    /**
     * Only the RecyclerView instance is bound here; its adapter and layout manager are not set
     * here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final UnreadMessageView unreadMessageView;

    /**
     * Arguments are positional; each has a distinct type, so a misordered call fails to compile.
     */
    public ViewLiveRoomAudienceLandscapeChatViewBinding(@NonNull View view, @NonNull PinnedChatView pinnedChatView, @NonNull RoomUserActivityView roomUserActivityView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull UnreadMessageView unreadMessageView) {
        this.rootView = view;
        this.pinnedChatView = pinnedChatView;
        this.roomUserActivityView = roomUserActivityView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.unreadMessageView = unreadMessageView;
    }

    @NonNull
    public static ViewLiveRoomAudienceLandscapeChatViewBinding bind(@NonNull View view) {
        // i is set before each search so that, if e.g. the pinned chat view is found but
        // 2131363361 is not, the exception names 2131363361.
        int i = 2131363223;
        PinnedChatView pinnedChatView = (PinnedChatView) ViewBindings.findChildViewById(view, 2131363223);
        if (pinnedChatView != null) {
            i = 2131363361;
            RoomUserActivityView roomUserActivityView = (RoomUserActivityView) ViewBindings.findChildViewById(view, 2131363361);
            if (roomUserActivityView != null) {
                i = 2131363379;
                // The cast throws ClassCastException if the view under this ID is not a
                // RecyclerView.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363379);
                if (recyclerView != null) {
                    i = 2131363878;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363878);
                    if (textView != null) {
                        i = 2131364236;
                        UnreadMessageView unreadMessageView = (UnreadMessageView) ViewBindings.findChildViewById(view, 2131364236);
                        if (unreadMessageView != null) {
                            // Reached only after all five lookups return views.
                            return new ViewLiveRoomAudienceLandscapeChatViewBinding(view, pinnedChatView, roomUserActivityView, recyclerView, textView, unreadMessageView);
                        }
                    }
                }
            }
        }
        // Thrown on the first null lookup; IDs after it are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
