/*
 * Binds an error variant of the pinned chat layout, keeping a button, an image view, a shapeable
 * image view and two text views under a plain View root. It has no inflate, so the caller must
 * pass in a view tree that is already inflated. bind searches five IDs in a fixed order and
 * constructs the binding only when all of them are found. Like the pinned chat binding, it
 * searches IDs 2131362752 and 2131363983.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewLivePinnedChatErrorBinding implements ViewBinding {

    /**
     * Held as a plain View and never cast, so the root may be any view type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final IDNButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the views as passed; bind is what ensures that none of them is null.
     */
    public ViewLivePinnedChatErrorBinding(@NonNull View view, @NonNull IDNButton iDNButton, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.button = iDNButton;
        this.imageView = appCompatImageView;
        this.shapeableImageView = shapeableImageView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @NonNull
    public static ViewLivePinnedChatErrorBinding bind(@NonNull View view) {
        // i records the ID being searched, so that if e.g. the button is found but 2131362752 is
        // not, the exception names 2131362752.
        int i = 2131362089;
        IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362089);
        if (iDNButton != null) {
            i = 2131362752;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362752);
            if (appCompatImageView != null) {
                i = 2131362848;
                // Cast to ShapeableImageView, so a plain image view under this ID throws
                // ClassCastException instead of returning null.
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362848);
                if (shapeableImageView != null) {
                    i = 2131363983;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363983);
                    if (textView != null) {
                        i = 2131364110;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                        if (textView2 != null) {
                            // Reached only when all five lookups succeed.
                            return new ViewLivePinnedChatErrorBinding(view, iDNButton, appCompatImageView, shapeableImageView, textView, textView2);
                        }
                    }
                }
            }
        }
        // Thrown on the first missing child, naming its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
