/*
 * Wraps the inflated news detail web view layout, whose root is a ConstraintLayout, and holds
 * direct references to that root and its IDNWebView child. inflate builds the view tree and hands
 * it to bind. bind finds the web view and fails fast with a named error if it is absent.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNWebView;
import media.idn.news.R;

/**
 * View Binding class for the news detail web view layout.
 */
public final class ViewNewsDetailWebviewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IDNWebView webView;

    public ViewNewsDetailWebviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull IDNWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNewsDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent and attachToRoot false leaves the tree detached, so the caller
        // must add getRoot() to a container itself; layout attributes on the root tag are not
        // applied without a parent.
        return bind(inflater.inflate(R.layout.view_news_detail_webview, null, false));
    }

    @NonNull
    public static ViewNewsDetailWebviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131364293;
            IDNWebView webView = (IDNWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ViewNewsDetailWebviewBinding((ConstraintLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
