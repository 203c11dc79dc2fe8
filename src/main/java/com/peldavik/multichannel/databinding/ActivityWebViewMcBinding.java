/*
 * Binds the web view screen, a LinearLayout root with an app bar, back button, toolbar, title and
 * URL texts, and a WebView. inflate creates the tree and hands it to bind. bind looks up each
 * required child by id in a fixed order, throws naming the first one absent, and keeps typed
 * references in public fields; the root is also exposed as main.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldavik.multichannel.R;

public final class ActivityWebViewMcBinding implements ViewBinding {
  
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final AppBarLayout appBarLayout;
  
  @NonNull
  public final ImageButton btnBack;
  
  @NonNull
  public final LinearLayout main;
  
  @NonNull
  public final ConstraintLayout toolbar;
  
  @NonNull
  public final TextView tvTitle;
  
  @NonNull
  public final TextView tvUrl;
  
  @NonNull
  public final WebView webview;
  
  private ActivityWebViewMcBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ImageButton btnBack,
      @NonNull final LinearLayout main, @NonNull final ConstraintLayout toolbar,
      @NonNull final TextView tvTitle, @NonNull final TextView tvUrl, @NonNull final WebView webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.main = main;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
    this.webview = webview;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static ActivityWebViewMcBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ActivityWebViewMcBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; attachToParent true with a null
    // parent throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity_web_view_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static ActivityWebViewMcBinding bind(@NonNull final View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order is appBarLayout, btnBack, toolbar, tvTitle, tvUrl, webview; the first null stops
    // the block, so with tvTitle and webview both absent the error names only tvTitle.
    missingId: {
      id = R.id.appBarLayout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.btnBack;
      final ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      // main is the root itself; this cast runs after appBarLayout and btnBack are found and
      // throws ClassCastException if the root is not a LinearLayout.
      final LinearLayout main = (LinearLayout) rootView;
      id = R.id.toolbar;
      // toolbar is typed as a ConstraintLayout, not a Toolbar widget, so the view under this id
      // must be a ConstraintLayout or the cast fails.
      final ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvUrl;
      final TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }
      id = R.id.webview;
      final WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      // Only reached when all six lookups succeed; the same root is passed both as rootView and as
      // main.
      return new ActivityWebViewMcBinding((LinearLayout) rootView, appBarLayout, btnBack, main,
          toolbar, tvTitle, tvUrl, webview);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
