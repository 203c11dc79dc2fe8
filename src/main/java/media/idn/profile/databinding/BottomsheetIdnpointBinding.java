/*
 * Binds a bottom sheet whose LinearLayout root holds two required LinearLayout sections. inflate
 * creates the view detached and passes it to bind. bind looks up the first section and then the
 * second, failing with a NullPointerException that names the missing one.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetIdnpointBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;

    public BottomsheetIdnpointBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.rootLayout = linearLayout;
        this.firstSection = linearLayout2;
        this.secondSection = linearLayout3;
    }

    @NonNull
    public static BottomsheetIdnpointBinding bind(@NonNull View view) {

        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362958);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362979);
            if (linearLayout2 != null) {
                return new BottomsheetIdnpointBinding((LinearLayout) view, linearLayout, linearLayout2);
            }
        }
        // A non-null first section means the second lookup failed, so the second ID is reported.
        // Otherwise the first ID is reported, even if both are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(linearLayout != null ? 2131362979 : 2131362958)));
    }

    @NonNull
    public static BottomsheetIdnpointBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558478, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
