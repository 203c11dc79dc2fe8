/*
 * Binds a quiz-share layout whose root is a ConstraintLayout and exposes its image and title
 * views. inflate builds the view tree with no parent and hands it to bind. bind looks up each
 * required child in a fixed order. It either returns a binding holding the found views or throws a
 * NullPointerException naming the first one that is absent.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StorySearchQuizShareBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView image;
    public final AppCompatTextView title;

    public StorySearchQuizShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public static StorySearchQuizShareBinding bind(@NonNull View rootView) {
        // This cast throws ClassCastException when the root is not a ConstraintLayout, before any
        // child is searched.
        ConstraintLayout rl = (ConstraintLayout) rootView;
        // missingId is reassigned just before each lookup, so after a null result it names that
        // view. For example, if the image is found but the LinearLayout is not, the message names
        // the second id.
        int missingId = 2131362734;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362734);
        if (image != null)
        {
            missingId = 2131362941;
            // This LinearLayout has to be present for bind to succeed, but no field keeps it.
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362941) != null)
            {
                missingId = 2131364110;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
                if (title != null)
                {
                    return new StorySearchQuizShareBinding(rl, image, title);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static StorySearchQuizShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558852, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
