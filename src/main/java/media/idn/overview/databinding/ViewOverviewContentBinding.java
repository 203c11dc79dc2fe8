/*
 * Wraps an already inflated content view, holding a container LinearLayout and three TextViews for
 * title, description and page count. bind checks the four children in a fixed order and keeps the
 * root as a plain View without casting it. It has no inflate method, so callers must inflate the
 * layout elsewhere and pass the result in.
 */
package media.idn.overview.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewOverviewContentBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout contentContainer;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView pageCountText;

    public ViewOverviewContentBinding(View view, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.contentContainer = linearLayout;
        this.titleText = textView;
        this.descriptionText = textView2;
        this.pageCountText = textView3;
    }

    @NonNull
    public static ViewOverviewContentBinding bind(@NonNull View view) {

        // id is updated before each lookup, so when a lookup returns null and control falls
        // through, the exception names exactly that child. For example, if the container is found
        // but the title is missing, id is left at the title ID.
        int id = -2147221492;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, -2147221492);
        if (linearLayout != null) {
            id = -2147221486;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, -2147221486);
            if (textView != null) {
                id = -2147221485;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, -2147221485);
                if (textView2 != null) {
                    id = -2147221484;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, -2147221484);
                    if (textView3 != null) {
                        return new ViewOverviewContentBinding(view, linearLayout, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the view passed to bind, not the container.
        return rootView;
    }
}
