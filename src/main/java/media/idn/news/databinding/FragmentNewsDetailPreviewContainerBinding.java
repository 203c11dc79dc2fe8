/*
 * Binds the preview container fragment: a ConstraintLayout holding an empty-state view, a header
 * image, a list, a toolbar and a ViewPager2. inflate creates the tree without a parent. bind looks
 * up the five children in that order and stops with a NullPointerException at the first one
 * absent. Every child it finds is kept as a field, so the fields match the lookups one for one.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class FragmentNewsDetailPreviewContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNEmptyView emptyView;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 pagerView;

  public FragmentNewsDetailPreviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNEmptyView emptyView, @NonNull AppCompatImageView headerImageView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 pagerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headerImageView = headerImageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailPreviewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller decides where the returned root is
    // attached.
    return bind(inflater.inflate(2131558603, null, false));
  }

  @NonNull
  public static FragmentNewsDetailPreviewContainerBinding bind(@NonNull View rootView) {
    // Each lookup casts to the expected class, so a view with the right ID but another type throws
    // ClassCastException before the null check runs.
    IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(rootView, 2131362415);
    if (emptyView == null) {
      int missingId = 2131362415;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    AppCompatImageView headerImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362731);
    if (headerImageView == null) {
      int missingId = 2131362731;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The order of the checks fixes which resource is reported. With the list and toolbar both
    // missing, the message names the list.
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363393);
    if (recyclerView == null) {
      int missingId = 2131363393;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The Toolbar here is the AppCompat class, so a framework android.widget.Toolbar under this ID
    // would fail the cast.
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363809);
    if (toolbar == null) {
      int missingId = 2131363809;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The pager is checked last, so its absence is reported only when the other four children are
    // all present.
    ViewPager2 pagerView = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131364286);
    if (pagerView == null) {
      int missingId = 2131364286;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The constructor receives the children in the same order they were looked up.
    return new FragmentNewsDetailPreviewContainerBinding((ConstraintLayout) rootView, emptyView,
        headerImageView, recyclerView, toolbar, pagerView);
  }
}
