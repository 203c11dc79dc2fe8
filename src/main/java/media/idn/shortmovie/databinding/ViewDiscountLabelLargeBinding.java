/*
 * Binds the large discount label: a RelativeLayout root whose layout must contain two guidelines,
 * a DiscountLabel, four text views and two ConstraintLayouts. bind looks each one up in a fixed
 * order and throws a NullPointerException naming the first missing ID. Only the text views and the
 * two ConstraintLayouts go to the constructor and are kept in fields; the guidelines and the
 * DiscountLabel must exist for bind to succeed but are not stored. Three item bindings call bind
 * directly on an included view, so it also runs nested inside their bind.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;
import media.idn.shortmovie.presentation.widget.DiscountLabel;

public final class ViewDiscountLabelLargeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView price;

    @NonNull
    public final AppCompatTextView tvDiscount;

    @NonNull
    public final AppCompatTextView tvPeriod;

    /**
     * clContent and clDiscount are the two ConstraintLayout containers, found by the IDs clContent
     * and cl_discount.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clDiscount;

    public ViewDiscountLabelLargeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView price, @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvPeriod, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDiscount) {
        this.rootView = rootView;
        this.title = title;
        this.price = price;
        this.tvDiscount = tvDiscount;
        this.tvPeriod = tvPeriod;
        this.clContent = clContent;
        this.clDiscount = clDiscount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDiscountLabelLargeBinding bind(@NonNull View rootView) {
        // The guidelines are checked first, so a layout missing a guideline fails before any
        // visible view is looked up.
        Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline1);
        if (guideline1 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guideline1)));
        }

        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
        if (guideline2 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guideline2)));
        }

        // The view must be a DiscountLabel or the cast throws. It is required here but not exposed
        // by this binding.
        DiscountLabel viewDiscountRectangle = (DiscountLabel) ViewBindings.findChildViewById(rootView, R.id.view_discount_rectangle);
        if (viewDiscountRectangle == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_discount_rectangle)));
        }

        // Each lookup below follows the same pattern: a null result throws with the resource name,
        // so each call reports at most one missing view.
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
        }

        AppCompatTextView price = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.price);
        if (price == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price)));
        }

        AppCompatTextView tvDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_discount);
        if (tvDiscount == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_discount)));
        }

        AppCompatTextView tvPeriod = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_period);
        if (tvPeriod == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_period)));
        }

        // The ID styles differ, clContent in camelCase and cl_discount in snake_case, and the
        // field names do not show this.
        ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clContent);
        if (clContent == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clContent)));
        }

        ConstraintLayout clDiscount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_discount);
        if (clDiscount == null){
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cl_discount)));
        }

        // The root must be a RelativeLayout. When a parent binding calls this bind, its included
        // view_discount view is the one that must be.
        return new ViewDiscountLabelLargeBinding((RelativeLayout) rootView, title, price, tvDiscount, tvPeriod, clContent, clDiscount);
    }

    @NonNull
    public static ViewDiscountLabelLargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Standalone inflation is detached, unlike the nested use, where the label is already part
        // of a parent layout.
        return bind(layoutInflater.inflate(R.layout.view_discount_label_large, null, false));
    }
}
