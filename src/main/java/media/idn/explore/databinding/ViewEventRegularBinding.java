/*
 * Binds a regular event card: a ConstraintLayout root holding a cover image, an icon and five text
 * views. inflate creates the tree with no parent, and bind fetches the seven children one by one,
 * nesting each lookup inside the success of the previous one. Only when all seven are found does
 * it build the binding. Otherwise it throws a NullPointerException naming the resource of the
 * first absent view.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewEventRegularBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView cover;
    public final AppCompatImageView icon;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;

    public ViewEventRegularBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5) {
        this.rootView = rootView;
        this.cover = cover;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @NonNull
    public static ViewEventRegularBinding bind(@NonNull View rootView) {
        // missingId tracks the lookup in progress: it is set before every search, so after the
        // first null it holds that view's id. For example, if cover, icon, text1 and text2 are
        // found but text3 is not, the message names text3's id, and text4 and text5 are never
        // searched.
        int missingId = 2131362760;
        // Each result is cast to its field's type. A view with the matching id but another class
        // throws ClassCastException rather than the missing-view error.
        ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362760);
        if (cover != null)
        {
            missingId = 2131362836;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362836);
            if (icon != null)
            {
                missingId = 2131363877;
                AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363877);
                if (text1 != null)
                {
                    missingId = 2131363927;
                    AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363927);
                    if (text2 != null)
                    {
                        missingId = 2131364076;
                        AppCompatTextView text3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364076);
                        if (text3 != null)
                        {
                            missingId = 2131364109;
                            AppCompatTextView text4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364109);
                            if (text4 != null)
                            {
                                missingId = 2131364110;
                                AppCompatTextView text5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
                                if (text5 != null)
                                {
                                    // The root is cast to ConstraintLayout only here, after every
                                    // child has been found.
                                    return new ViewEventRegularBinding((ConstraintLayout) rootView, cover, icon, text1, text2, text3, text4, text5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewEventRegularBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558902, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
