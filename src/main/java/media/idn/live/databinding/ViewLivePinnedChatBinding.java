/*
 * Binds a pinned chat layout whose root is a ConstraintLayout. It keeps typed references to a
 * shapeable image, an image view, an AppCompatTextView and two plain text views. inflate builds
 * the tree with no parent and passes it to bind. bind searches the IDs in a fixed nested order and
 * constructs the binding only when every search succeeds. A missing view ends bind with a
 * NullPointerException naming its resource, and getRoot returns the root that bind received.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewLivePinnedChatBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout when the binding is built.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Arguments are positional, and the two TextView parameters sit on either side of the
     * AppCompatTextView, so their order decides which field gets which view.
     */
    public ViewLivePinnedChatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.shapeableImageView = shapeableImageView;
        this.imageView = appCompatImageView;
        this.firstTextView = textView;
        this.appCompatTextView = appCompatTextView;
        this.secondTextView = textView2;
    }

    @NonNull
    public static ViewLivePinnedChatBinding bind(@NonNull View view) {
        // i is reassigned before each search; e.g. if lookups succeed up to 2131363983 but
        // 2131363994 returns null, i is 2131363994 and the message names it.
        int i = 2131361986;
        if (((Barrier) ViewBindings.findChildViewById(view, 2131361986)) != null) {
            i = 2131362728;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362728);
            if (shapeableImageView != null) {
                i = 2131362752;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362752);
                if (appCompatImageView != null) {
                    i = 2131363983;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363983);
                    if (textView != null) {
                        i = 2131363994;
                        // Cast to AppCompatTextView rather than TextView, so a view of another
                        // type under this ID throws ClassCastException.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363994);
                        if (appCompatTextView != null) {
                            i = 2131364042;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364042);
                            if (textView2 != null) {
                                // The root cast happens only after every child is found, so a root
                                // of the wrong type fails here with ClassCastException, not a
                                // missing-view error.
                                return new ViewLivePinnedChatBinding((ConstraintLayout) view, shapeableImageView, appCompatImageView, textView, appCompatTextView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Thrown on the first failed lookup; later IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLivePinnedChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attach set to false leaves the tree detached; the caller must add
        // getRoot() to a container.
        return bind(layoutInflater.inflate(2131558942, null, false));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
