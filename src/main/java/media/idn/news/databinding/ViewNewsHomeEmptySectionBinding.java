/*
 * Binds the empty-state section of the news home screen: a LinearLayoutCompat root with an
 * ImageView child and a TextView child. inflate produces a detached tree that bind validates. The
 * resulting holder exposes all three views as final fields that stay tied to that one tree.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

/**
 * View Binding class for the news home empty section layout.
 */
public final class ViewNewsHomeEmptySectionBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyMessage;

    public ViewNewsHomeEmptySectionBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView emptyIcon, @NonNull TextView emptyMessage) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyMessage = emptyMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeEmptySectionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_empty_section, null, false));
    }

    @NonNull
    public static ViewNewsHomeEmptySectionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362791;
            ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that, whichever check breaks, it holds the id
            // that was not found; e.g. if the icon exists but this lookup returns null, the break
            // leaves id at 2131364110 and the message names that resource.
            id = 2131364110;
            TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            // Built only after both children are found, so neither field is ever null.
            return new ViewNewsHomeEmptySectionBinding((LinearLayoutCompat) rootView, emptyIcon,
                    emptyMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
