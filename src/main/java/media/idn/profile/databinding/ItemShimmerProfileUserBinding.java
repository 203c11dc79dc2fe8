/*
 * Binds a RelativeLayout root after confirming that it holds a ShapeableImageView and a TextView
 * under two fixed IDs. Neither child is stored, so the RelativeLayout from getRoot is all callers
 * receive. Both inflate and bind end in the one-argument constructor.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemShimmerProfileUserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ItemShimmerProfileUserBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemShimmerProfileUserBinding bind(@NonNull View view) {
        // The image is checked before the text. The TextView ID here has the same value that
        // ShimmerBasicInformationPublicBinding requires as an AppCompatTextView, which is a
        // TextView subclass.
        if (((ShapeableImageView) ViewBindings.findChildViewById(view, 2131362728)) != null) {
            if (((TextView) ViewBindings.findChildViewById(view, 2131363994)) != null) {
                return new ItemShimmerProfileUserBinding((RelativeLayout) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363994)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362728)));
    }

    @NonNull
    public static ItemShimmerProfileUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false gives a detached tree, so the caller must attach
        // getRoot() to a container itself.
        return bind(layoutInflater.inflate(2131558702, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
