/*
 * Validates the swipe suggestion layout of the news module, a ConstraintLayout root containing a
 * Lottie animation view and two text views, and wraps the root. bind checks the three children in
 * order and reports the first one that is absent. The holder stores only the root, so the
 * animation and the texts are reached through getRoot().
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.news.R;

/**
 * View Binding class for the news swipe suggestion layout.
 */
public final class ViewNewsSwipeSuggestionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public ViewNewsSwipeSuggestionBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsSwipeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_news_swipe_suggestion, null, false));
    }

    @NonNull
    public static ViewNewsSwipeSuggestionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131363020;
            // Casting to LottieAnimationView means the layout must place that class under this id;
            // any other view type throws ClassCastException here.
            LottieAnimationView swipeLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (swipeLottieView == null) {
                break missingId;
            }

            id = 2131364078;
            AppCompatTextView txtSwipeSuggestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSwipeSuggestion == null) {
                break missingId;
            }

            id = 2131364110;
            AppCompatTextView txtUsername = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUsername == null) {
                break missingId;
            }

            // Built only after all three children are confirmed; the root is cast unchecked to
            // ConstraintLayout.
            return new ViewNewsSwipeSuggestionBinding((ConstraintLayout) rootView);
        }
        // If only the last text is absent, id is 2131364110 at the break and that resource's name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
