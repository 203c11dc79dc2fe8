/*
 * Checks that the latest-article layout of the news home screen contains all of its expected
 * children, then wraps its root ConstraintLayout. bind walks twelve ids in a fixed order, casting
 * each found view to its expected type, and stops at the first one that is absent. Only after
 * every lookup succeeds does it build the holder. The holder exposes only the root as a field, so
 * any child must be reached through getRoot().
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

/**
 * View Binding class for the news home latest article layout.
 */
public final class ViewNewsHomeLatestBinding implements ViewBinding {

    /**
     * The only view this binding retains; the child views checked in bind are not stored.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public ViewNewsHomeLatestBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeLatestBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_latest, null, false));
    }

    @NonNull
    public static ViewNewsHomeLatestBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362653;
            // Each found child is cast to its expected type, so a view with the right id but a
            // different class throws ClassCastException before the next lookup runs.
            CardView cvArticle = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvArticle == null) {
                break missingId;
            }

            // The order of the lookups decides which id is reported when several are missing: if
            // both this view and the title are absent, the break happens here with id 2131362791,
            // and the later ids are never checked.
            id = 2131362791;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362821;
            ImageView playOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playOverlay == null) {
                break missingId;
            }

            id = 2131362836;
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131363295;
            ConstraintLayout topSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topSection == null) {
                break missingId;
            }

            id = 2131363876;
            AppCompatTextView txtCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCategory == null) {
                break missingId;
            }

            id = 2131363897;
            AppCompatTextView txtLatestNewsLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtLatestNewsLabel == null) {
                break missingId;
            }

            id = 2131363987;
            AppCompatTextView txtTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = 2131364021;
            AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = 2131364110;
            AppCompatTextView txtUsername = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUsername == null) {
                break missingId;
            }

            id = 2131364154;
            AppCompatTextView txtDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDetail == null) {
                break missingId;
            }

            id = 2131364157;
            AppCompatTextView txtSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the found children are not
            // passed on, and the root is cast unchecked to ConstraintLayout.
            return new ViewNewsHomeLatestBinding((ConstraintLayout) rootView);
        }
        // id holds the value set just before the failing lookup; e.g. a layout lacking only the
        // username text leaves id at 2131364110, so that name is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
