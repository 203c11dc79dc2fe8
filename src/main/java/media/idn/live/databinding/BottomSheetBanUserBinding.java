/*
 * Binds the ban-user bottom sheet layout. bind requires ten children in a fixed order and throws a
 * NullPointerException naming the first missing one. When all are present it keeps two buttons,
 * three text views and the RelativeLayout root; the other five children only have to exist.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import media.idn.core.presentation.widget.IDNButton;

/**
 * Each field is final and set once, so a binding always reflects the views found at bind time.
 */
public final class BottomSheetBanUserBinding implements ViewBinding {
    public final IDNButton button2;
    public final IDNButton button3;
    public final RelativeLayout rootView;
    public final TextView textView12;
    public final TextView textView2;
    public final TextView textView30;

    /**
     * The parameter order differs from the field declaration order. Fields are assigned by name,
     * so only callers must follow this order.
     */
    public BottomSheetBanUserBinding(RelativeLayout rootView, IDNButton button2, IDNButton button3, TextView textView12, TextView textView2, TextView textView30) {
        this.rootView = rootView;
        this.button2 = button2;
        this.button3 = button3;
        this.textView12 = textView12;
        this.textView2 = textView2;
        this.textView30 = textView30;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetBanUserBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558459, null, false));
    }

    @NonNull
    public static BottomSheetBanUserBinding bind(@NonNull View rootView) {
        // i is updated before each lookup so that the final throw reports the ID that was missing.
        // For example, if both buttons exist but the ConstraintLayout does not, the message names
        // 2131362211's resource.
        int i = 2131362053;
        IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(rootView, i);
        if (iDNButton != null) {
            i = 2131362077;
            IDNButton iDNButton2 = (IDNButton) ViewBindings.findChildViewById(rootView, i);
            if (iDNButton2 != null) {
                i = 2131362211;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (constraintLayout != null) {
                    // The root is cast only after the first three children were found, so a root
                    // of the wrong type shows up here as a ClassCastException rather than as the
                    // NullPointerException below.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    i = 2131362313;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                    if (materialCardView != null) {
                        i = 2131362790;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                        if (appCompatImageView != null) {
                            i = 2131363069;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout != null) {
                                i = 2131363983;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView != null) {
                                    i = 2131363991;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView2 != null) {
                                        i = 2131363992;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView3 != null) {
                                            i = 2131364110;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (appCompatTextView != null) {
                                                // textView, textView2 and textView3 come from three
                                                // consecutive lookups and map, in that order, to the
                                                // fields textView12, textView2 and textView30.
                                                return new BottomSheetBanUserBinding(relativeLayout, iDNButton, iDNButton2, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and i still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
