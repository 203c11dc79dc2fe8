/*
 * Binds a bottom sheet with a LinearLayout root, keeping one RelativeLayout row and one TextView
 * as fields. bind checks five children in order: two ImageViews, the row, the TextView and an
 * AppCompatTextView. Only the row and the TextView are stored. Each failed check throws its own
 * NullPointerException naming that child's ID, so the first missing child in this order is
 * reported.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetSettingsCsBinding implements ViewBinding {
    public final RelativeLayout contactRow;
    public final TextView contactText;
    public final LinearLayout rootLayout;

    public BottomsheetSettingsCsBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.contactRow = relativeLayout;
        this.contactText = textView;
    }

    @NonNull
    public static BottomsheetSettingsCsBinding bind(@NonNull View view) {

        // Both ImageViews must exist for binding to succeed, though neither is kept.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362723);
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362747);
            if (imageView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363340);
                if (relativeLayout != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363902);
                    if (textView != null) {
                        // Required but not kept; only its presence is checked.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364111);
                        if (appCompatTextView != null) {
                            // The root is cast to LinearLayout, so a different root type throws
                            // ClassCastException here rather than the missing-view error.
                            return new BottomsheetSettingsCsBinding((LinearLayout) view, relativeLayout, textView);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364111)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363902)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363340)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362747)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362723)));
    }

    @NonNull
    public static BottomsheetSettingsCsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent; the caller attaches getRoot().
        return bind(layoutInflater.inflate(2131558485, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
