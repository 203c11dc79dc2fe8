/*
 * Binds the article-detail web view layout, whose root is itself an IDNWebView. inflate loads
 * part_articledetail_webview and passes the root to bind. bind exposes that same object both
 * through getRoot and as webView.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnonia.alnonia.R;
import media.idn.core.presentation.widget.IDNWebView;

public final class PartArticledetailWebviewBinding implements ViewBinding {
  @NonNull
  private final IDNWebView rootView;

  @NonNull
  public final IDNWebView webView;

  private PartArticledetailWebviewBinding(@NonNull IDNWebView rootView,
      @NonNull IDNWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IDNWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params and attaching happens through addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.part_articledetail_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root is the web view. A root of any other type fails
    // this cast with ClassCastException.
    IDNWebView webView = (IDNWebView) rootView;

    return new PartArticledetailWebviewBinding((IDNWebView) rootView, webView);
  }
}
