/*
 * Binds a small gift layout whose root is a ConstraintLayout. It keeps typed references to an
 * inner ConstraintLayout, a Lottie animation view, a LiveRiveView and two text views, so callers
 * look each one up only once. inflate builds the view tree without a parent and passes it to bind.
 * bind resolves the five children by resource ID in a fixed order and builds the binding only when
 * every one of them is found. getRoot returns the view that bind received.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.live.presentation.widget.LiveRiveView;

public final class ViewLiveGiftSmallBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LiveRiveView riveView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the references as given and checks none of them; bind is the path that ensures each
     * one was found.
     */
    public ViewLiveGiftSmallBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull LiveRiveView liveRiveView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.innerLayout = constraintLayout2;
        this.lottieAnimationView = lottieAnimationView;
        this.riveView = liveRiveView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @NonNull
    public static ViewLiveGiftSmallBinding bind(@NonNull View view) {
        // i is set before every lookup, so on failure it holds the ID that came back null; e.g. if
        // the inner layout is found but the Lottie lookup fails, i is 2131363010 and the exception
        // names that resource.
        int i = 2131361970;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361970);
        if (constraintLayout != null) {
            i = 2131363010;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363010);
            if (lottieAnimationView != null) {
                i = 2131363301;
                LiveRiveView liveRiveView = (LiveRiveView) ViewBindings.findChildViewById(view, 2131363301);
                if (liveRiveView != null) {
                    i = 2131363942;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363942);
                    if (textView != null) {
                        i = 2131363983;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363983);
                        if (textView2 != null) {
                            // The root cast throws ClassCastException if the passed view is not a
                            // ConstraintLayout, even when every child was found.
                            return new ViewLiveGiftSmallBinding((ConstraintLayout) view, constraintLayout, lottieAnimationView, liveRiveView, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the nested checks stop there, so later IDs are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLiveGiftSmallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attach set to false the tree stays detached, so the caller must
        // add getRoot() to a container itself.
        return bind(layoutInflater.inflate(2131558939, null, false));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
