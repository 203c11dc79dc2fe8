/*
 * Binds a claim-item row with a check box, an icon and three text views under a ConstraintLayout
 * root. bind checks six children in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource. One inflate overload takes a parent and the other
 * passes null; both return whatever bind produces.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewEventCommunityDetailClaimItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCheckBox checkBox;
    public final AppCompatImageView icon;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;

    public ViewEventCommunityDetailClaimItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkBox, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @NonNull
    public static ViewEventCommunityDetailClaimItemBinding bind(@NonNull View rootView) {
        // missingId follows the lookup in progress: each branch stores the next id before
        // searching, so a failure at any depth leaves the id of the view that was not found. For
        // example, with the check box and icon present but text1 absent, the message names text1's
        // id.
        int missingId = 2131362155;
        MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, 2131362155);
        if (checkbox != null)
        {
            missingId = 2131362827;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362827);
            if (icon != null)
            {
                missingId = 2131363295;
                // This inner ConstraintLayout has to exist for bind to succeed, though the binding
                // keeps no field for it.
                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363295)) != null)
                {
                    missingId = 2131363876;
                    AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363876);
                    if (text1 != null)
                    {
                        missingId = 2131363897;
                        AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363897);
                        if (text2 != null)
                        {
                            missingId = 2131364110;
                            AppCompatTextView text3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
                            if (text3 != null)
                            {
                                // The root is cast only here, after all lookups succeed. A root of
                                // the wrong type therefore fails with ClassCastException rather
                                // than with the missing-view message.
                                return new ViewEventCommunityDetailClaimItemBinding((ConstraintLayout) rootView, checkbox, icon, text1, text2, text3);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewEventCommunityDetailClaimItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // With a non-null parent the inflater builds the root's layout parameters from that
        // parent. Because attachToRoot is false, the view is not added to the parent, so the
        // caller must add it.
        View inflate = layoutInflater.inflate(2131558898, parent, false);
        return bind(inflate);
    }

    @NonNull
    public static ViewEventCommunityDetailClaimItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters.
        return inflate(layoutInflater, null);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
