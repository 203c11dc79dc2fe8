/*
 * Binds the news detail preview fragment, whose FrameLayout root holds two included layouts: the
 * detail content and its shimmer placeholder. bind finds the root of each include and passes it to
 * that layout's own binding class. Both nested bindings are kept, so callers reach inner views
 * through detailBinding and shimmerBinding.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewsDetailPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentNewsDetailBinding detailBinding;

  @NonNull
  public final ShimmerNewsDetailPreviewBinding shimmerBinding;

  public FragmentNewsDetailPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentNewsDetailBinding detailBinding,
      @NonNull ShimmerNewsDetailPreviewBinding shimmerBinding) {
    this.rootView = rootView;
    this.detailBinding = detailBinding;
    this.shimmerBinding = shimmerBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558602, null, false));
  }

  @NonNull
  public static FragmentNewsDetailPreviewBinding bind(@NonNull View rootView) {
    // The detail include is checked and bound before the shimmer include is looked up, so a
    // missing detail include is reported even when the shimmer include is missing too.
    View detailId = ViewBindings.findChildViewById(rootView, 2131362691);
    if (detailId == null) {
      int missingId = 2131362691;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
    // The found subtree is handed to FragmentNewsDetailBinding.bind, and its result becomes the
    // detailBinding field.
    FragmentNewsDetailBinding bindingDetailId = FragmentNewsDetailBinding.bind(detailId);

    View shimmerId = ViewBindings.findChildViewById(rootView, 2131363512);
    if (shimmerId == null) {
      int missingId = 2131363512;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
    // The shimmer subtree gets its own binding in the same way, and that binding becomes
    // shimmerBinding.
    ShimmerNewsDetailPreviewBinding bindingShimmerId = ShimmerNewsDetailPreviewBinding.bind(shimmerId);

    // The root cast to FrameLayout comes after both nested bindings are built.
    return new FragmentNewsDetailPreviewBinding((FrameLayout) rootView, bindingDetailId,
        bindingShimmerId);
  }
}
