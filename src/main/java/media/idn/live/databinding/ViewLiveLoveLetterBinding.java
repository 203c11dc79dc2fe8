/*
 * Binds a love letter layout, keeping a LinearLayout and two text views found under a plain View
 * root. Only bind creates it, and bind builds the binding only when every ID it searches for is
 * present. If one is missing, bind throws a NullPointerException naming the first absent resource.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLiveLoveLetterBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Stores the given views without checks; the root is not cast, so any View type works.
     */
    public ViewLiveLoveLetterBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.linearLayout = linearLayout;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @NonNull
    public static ViewLiveLoveLetterBinding bind(@NonNull View view) {
        // i holds the ID most recently searched, so the final exception can name the view that was
        // missing.
        int i = 2131361971;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361971);
        if (linearLayout != null) {
            i = 2131362262;
            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362262)) != null) {
                i = 2131363875;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363875);
                if (textView != null) {
                    i = 2131363983;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363983);
                    if (textView2 != null) {
                        // Reached only after every lookup above returned a view.
                        return new ViewLiveLoveLetterBinding(view, linearLayout, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the failed ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
