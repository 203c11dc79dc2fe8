/*
 * Binds one item of the trending section on the news home screen, exposing the ConstraintLayout
 * root plus a thumbnail, an icon and three text views. bind looks up six children in a fixed order
 * and jumps to the shared error path at the first absent one. The card found first is checked but
 * not kept. The constructor takes its views in a different order from the field declarations, so
 * callers building it directly must follow the parameter list.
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
 * View Binding class for a news home trending section item layout.
 */
public final class ViewNewsHomeTrendingSectionItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView category;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Parameter order is thumbnail, icon, title, category, time; the three AppCompatTextView
     * arguments share a type, so swapping them still compiles, and the order at the call in bind
     * decides which field gets which view.
     */
    public ViewNewsHomeTrendingSectionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView thumbnail, @NonNull ImageView icon,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView category,
            @NonNull AppCompatTextView time) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.title = title;
        this.category = category;
        this.time = time;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsHomeTrendingSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_home_trending_section_item, null, false));
    }

    @NonNull
    public static ViewNewsHomeTrendingSectionItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362653;
            CardView cvHeadline = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvHeadline == null) {
                break missingId;
            }

            id = 2131362791;
            // The lookup result is cast to the declared type at each step, so a child with the
            // expected id but another class throws ClassCastException rather than breaking to the
            // missing-view message.
            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131362821;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363897;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131364021;
            AppCompatTextView category = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            // This is the last lookup; a null here leaves id at 2131364110 when the break runs, so
            // that resource is the one named even though every earlier child was found.
            id = 2131364110;
            AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the lookup order after the
            // card; every argument is non-null at this point.
            return new ViewNewsHomeTrendingSectionItemBinding((ConstraintLayout) rootView, thumbnail,
                    icon, title, category, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
