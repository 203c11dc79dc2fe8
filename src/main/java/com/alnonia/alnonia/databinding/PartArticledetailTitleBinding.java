/*
 * Binds the article-detail title layout. inflate loads part_articledetail_title and passes its
 * root to bind. bind looks up five views by id under the root and keeps them in final fields, next
 * to the root LinearLayout that getRoot returns. Callers can inflate a fresh layout, or call bind
 * on a root that is already inflated.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class PartArticledetailTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateAndSubCategory;

  @NonNull
  public final TextView excerpt;

  @NonNull
  public final TextView title;

  private PartArticledetailTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull TextView date, @NonNull LinearLayout dateAndSubCategory,
      @NonNull TextView excerpt, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.date = date;
    this.dateAndSubCategory = dateAndSubCategory;
    this.excerpt = excerpt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartArticledetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartArticledetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching is
    // left to the addView below. For that reason, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.part_articledetail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartArticledetailTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found. Views after it are never searched.
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateAndSubCategory;
      LinearLayout dateAndSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (dateAndSubCategory == null) {
        break missingId;
      }

      id = R.id.excerpt;
      TextView excerpt = ViewBindings.findChildViewById(rootView, id);
      if (excerpt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PartArticledetailTitleBinding((LinearLayout) rootView, category, date,
          dateAndSubCategory, excerpt, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
