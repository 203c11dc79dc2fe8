/*
 * Collects the views of the in-app browser fragment layout into typed fields: a ConstraintLayout
 * root and thirteen child views, including seven image buttons, a title text, a ProgressBar, a
 * FrameLayout and an InAppWebView. inflate creates the layout with no parent and passes it to
 * bind, and bind can also take a root inflated elsewhere. bind looks up every id below the root in
 * a fixed order and throws NullPointerException naming the first id it cannot find. Only after
 * that does it build the binding, so a binding from bind has no null field.
 */
package media.idn.inappbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.inappbrowser.R;
import media.idn.inappbrowser.presentation.InAppWebView;

public final class FragmentInappBrowserBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to ConstraintLayout. It is never one of the looked-up
     * children, because the child search skips the root itself.
     */
    public final ConstraintLayout rootView;
    public final LinearLayout containerLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView icon;
    public final ConstraintLayout bottomBar;
    public final AppCompatImageView menuButton;
    public final ProgressBar loadingBar;
    public final AppCompatImageView refreshButton;
    public final AppCompatImageView shareButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageView stopButton;
    public final FrameLayout webContainer;
    public final InAppWebView webView;

    /**
     * The constructor stores its arguments without checks. Only bind guarantees non-null fields,
     * so direct construction is for callers that have already found each view.
     */
    public FragmentInappBrowserBinding(
            ConstraintLayout rootView,
            LinearLayout containerLayout,
            AppCompatImageView backButton,
            AppCompatImageView closeButton,
            AppCompatImageView icon,
            ConstraintLayout bottomBar,
            AppCompatImageView menuButton,
            ProgressBar loadingBar,
            AppCompatImageView refreshButton,
            AppCompatImageView shareButton,
            AppCompatTextView titleText,
            AppCompatImageView stopButton,
            FrameLayout webContainer,
            InAppWebView webView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.icon = icon;
        this.bottomBar = bottomBar;
        this.menuButton = menuButton;
        this.loadingBar = loadingBar;
        this.refreshButton = refreshButton;
        this.shareButton = shareButton;
        this.titleText = titleText;
        this.stopButton = stopButton;
        this.webContainer = webContainer;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInappBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_inapp_browser, null, false));
    }

    @NonNull
    public static FragmentInappBrowserBinding bind(@NonNull View rootView) {
        // findChildViewById returns null both when no descendant has the id and when the root is
        // not a ViewGroup. Either case ends here with containerLayout's name, since it is the
        // first id checked.
        LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerLayout);
        if (containerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.containerLayout)));
        }

        // The checks run one after another. Reordering them changes only which id is reported when
        // several are missing, because any single missing id aborts the bind.
        AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.backButton)));
        }

        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.closeButton)));
        }

        // Every image view, this one included, is cast to AppCompatImageView. A plain ImageView
        // under the id throws ClassCastException rather than the NullPointerException below.
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.icon)));
        }

        // bottomBar is a ConstraintLayout like the root, but it is found by id below the root, so
        // it is always a different view.
        ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.bottomBar)));
        }

        AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.menuButton);
        if (menuButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.menuButton)));
        }

        // The cast to ProgressBar also accepts any ProgressBar subclass, such as a SeekBar.
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loadingBar);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.loadingBar)));
        }

        AppCompatImageView refreshButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.refreshButton);
        if (refreshButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.refreshButton)));
        }

        AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.shareButton);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.shareButton)));
        }

        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.toolbar)));
        }

        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.titleText)));
        }

        AppCompatImageView stopButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.stopButton);
        if (stopButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.stopButton)));
        }

        FrameLayout webContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.webContainer);
        if (webContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.webContainer)));
        }

        // The view under the webView id must be an InAppWebView or a subclass of it. A plain
        // WebView there throws ClassCastException.
        InAppWebView webView = (InAppWebView) ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.webView)));
        }

        // Arguments follow the constructor's parameter order. Seven of them are
        // AppCompatImageView, so swapping two of those still compiles but puts a button in the
        // wrong field. The root is cast here, after every lookup, so a wrong root class fails only
        // once all children were found.
        return new FragmentInappBrowserBinding(
                (ConstraintLayout) rootView,
                containerLayout,
                backButton,
                closeButton,
                icon,
                bottomBar,
                menuButton,
                loadingBar,
                refreshButton,
                shareButton,
                titleText,
                stopButton,
                webContainer,
                webView);
    }
}
