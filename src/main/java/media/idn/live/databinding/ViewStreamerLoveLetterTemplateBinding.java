/*
 * Wraps a layout whose root is a CardView with one required text view, either by inflating the
 * layout itself through inflate or by binding a view that is already inflated through bind.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewStreamerLoveLetterTemplateBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView textView;

    public ViewStreamerLoveLetterTemplateBinding(@NonNull CardView root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static ViewStreamerLoveLetterTemplateBinding bind(@NonNull View view) {
        // The only lookup, so no missingId tracking is needed; the throw below names this same ID
        // directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363983);
        if (textView != null) {
            // The root is cast only after the text view is found, so a root that is not a CardView
            // fails here with ClassCastException.
            return new ViewStreamerLoveLetterTemplateBinding((CardView) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363983)));
    }

    @NonNull
    public static ViewStreamerLoveLetterTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached; the
        // caller must add getRoot() to a container itself.
        return bind(layoutInflater.inflate(2131559066, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
