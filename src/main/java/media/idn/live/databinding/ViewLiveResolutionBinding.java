/*
 * Binds a layout whose root is itself a Chip and which has no child views, so bind only casts the
 * root. inflate builds that Chip with no parent and passes it to bind.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ViewLiveResolutionBinding implements ViewBinding {

    @NonNull
    public final Chip rootView;

    public ViewLiveResolutionBinding(@NonNull Chip chip) {
        this.rootView = chip;
    }

    @NonNull
    public static ViewLiveResolutionBinding bind(@NonNull View view) {
        // Guard for a null view; it throws with the message "rootView" instead of failing in the
        // cast.
        if (view != null) {
            // Throws ClassCastException if the view is not a Chip.
            return new ViewLiveResolutionBinding((Chip) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewLiveResolutionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the Chip stays detached; the caller must add it to a container.
        return bind(layoutInflater.inflate(2131558946, null, false));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
