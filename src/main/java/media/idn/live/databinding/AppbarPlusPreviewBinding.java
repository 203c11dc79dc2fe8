/*
 * Gives typed access to the views of the app-bar preview layout. bind looks up twelve required
 * children in a fixed order and stops at the first absent one, throwing a NullPointerException
 * with its resource name. Otherwise it passes the found views, together with the AppBarLayout
 * root, to the constructor. The toolbar lookup acts only as a presence check, and the other eleven
 * children become fields.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances are immutable holders, since every field is final and set once by the constructor.
 */
public final class AppbarPlusPreviewBinding implements ViewBinding {
    /**
     * This is the AppBarLayout that the whole layout hangs from and that getRoot returns.
     */
    public final AppBarLayout rootView;
    public final AppCompatImageView imageView;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    /**
     * ll1 and ll2 receive the first and second LinearLayout found during bind, in that order.
     */
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final TextView textView;
    public final AppCompatTextView appCompatTextView;
    public final AppCompatTextView appCompatTextView2;
    public final TextView textView2;
    public final AppCompatTextView appCompatTextView3;

    /**
     * Stores the references without checking them; bind is the path that guarantees each argument
     * is non-null.
     */
    public AppbarPlusPreviewBinding(AppBarLayout rootView, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4, LinearLayout ll1, LinearLayout ll2, TextView textView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, TextView textView2, AppCompatTextView appCompatTextView3) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.textView = textView;
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextView2 = appCompatTextView2;
        this.textView2 = textView2;
        this.appCompatTextView3 = appCompatTextView3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppbarPlusPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Because bind runs right after inflation, a layout missing any required child fails here
        // rather than later at first use.
        return bind(inflater.inflate(2131558450, null, false));
    }

    @NonNull
    public static AppbarPlusPreviewBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so at the throw it holds the ID whose lookup
        // returned null. For example, if all four image views are found but the first LinearLayout
        // is not, i is 2131362931 and the message carries that resource's name.
        int i = 2131362730;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = 2131362785;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
            if (appCompatImageView2 != null) {
                i = 2131362835;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (appCompatImageView3 != null) {
                    i = 2131362844;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (appCompatImageView4 != null) {
                        i = 2131362931;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout != null) {
                            i = 2131363360;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout2 != null) {
                                // The Toolbar is found and null-checked but not passed to the
                                // constructor, yet it must still exist for bind to succeed.
                                i = 2131363809;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, i);
                                if (toolbar != null) {
                                    i = 2131363930;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = 2131364033;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (appCompatTextView != null) {
                                            i = 2131364047;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (appCompatTextView2 != null) {
                                                i = 2131364103;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView2 != null) {
                                                    i = 2131364154;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (appCompatTextView3 != null) {
                                                        // The argument order must match the constructor's
                                                        // parameter order, because several parameters share
                                                        // a type and a swap would still compile.
                                                        return new AppbarPlusPreviewBinding((AppBarLayout) rootView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, linearLayout, linearLayout2, textView, appCompatTextView, appCompatTextView2, textView2, appCompatTextView3);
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
            }
        }
        // getResourceName turns the integer ID into its resource name for the message, and it
        // throws Resources.NotFoundException if the ID has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
