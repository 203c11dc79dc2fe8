/*
 * Wraps a layout whose root is a material card view, with no child lookups; bind only checks the
 * root and casts it, and inflate builds the layout without a parent before binding.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewNewsDetailPreviewContainerIndicatorBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ViewNewsDetailPreviewContainerIndicatorBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailPreviewContainerIndicatorBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException; there are no children to check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new ViewNewsDetailPreviewContainerIndicatorBinding((MaterialCardView) rootView);
  }

  @NonNull
  public static ViewNewsDetailPreviewContainerIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558973, null, false));
  }
}
