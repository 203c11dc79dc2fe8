/*
 * Binds a single tag item of the news home tag section, a FrameLayout root holding one
 * AppCompatTextView label. inflate gives bind a freshly inflated, unattached tree. bind finds the
 * label among the root's children and returns a holder whose two fields point into that same tree.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

/**
 * View Binding class for a news home tag section item layout.
 */
public final class ViewNewsHomeTagSectionItemBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tagLabel;

    public ViewNewsHomeTagSectionItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView tagLabel) {
        this.rootView = rootView;
        this.tagLabel = tagLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeTagSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_tag_section_item, null, false));
    }

    @NonNull
    public static ViewNewsHomeTagSectionItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131363739;
            AppCompatTextView tagLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tagLabel == null) {
                break missingId;
            }

            // The FrameLayout cast is unchecked, so a layout rooted in any other view type fails
            // here with ClassCastException; a missing label instead falls through to the
            // NullPointerException below.
            return new ViewNewsHomeTagSectionItemBinding((FrameLayout) rootView, tagLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
