/*
 * Turns a click on one of the in-app browser's controls into an action on the bound WebView,
 * chosen by the action code fixed at construction. Action 0 hands the current page to another app,
 * 1 steps back, and any other value steps forward. After a back or forward step it calls
 * InAppBrowserFragment.updateNavigationState with the same binding so the fragment can refresh its
 * controls.
 */
package media.idn.inappbrowser.presentation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import media.idn.inappbrowser.databinding.FragmentInappBrowserBinding;

public final class InAppBrowserNavigationListener implements View.OnClickListener {
    public final int action;
    public final FragmentInappBrowserBinding binding;

    /**
     * This one-argument form always yields the external-open action 0.
     */
    public InAppBrowserNavigationListener(FragmentInappBrowserBinding binding) {
        this.action = 0;
        this.binding = binding;
    }

    public InAppBrowserNavigationListener(FragmentInappBrowserBinding binding, InAppBrowserFragment fragment, int action) {
        this.action = action;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        String url;
        // For example, a listener built with action 2 reaches default and moves forward only when
        // the WebView history allows it.
        switch (action) {
            case 0:
                // Open the current page in an external app
                try {
                    binding.webView.getContext().startActivity(new Intent("android.intent.action.VIEW", (url = binding.webView.getUrl()) != null ? Uri.parse(url) : null));
                } catch (ActivityNotFoundException e) {
                    // No app can open the page; stay in the in-app browser.
                }
                return;
            case 1:
                // The canGoBack guard makes a tap at the start of history a no-op, with no
                // navigation-state refresh.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    InAppBrowserFragment.updateNavigationState(binding);
                    return;
                }
                return;
            default:
                if (binding.webView.canGoForward()) {
                    binding.webView.goForward();
                    InAppBrowserFragment.updateNavigationState(binding);
                    return;
                }
                return;
        }
    }
}
