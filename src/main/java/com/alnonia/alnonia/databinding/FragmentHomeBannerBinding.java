/*
 * Wraps the fragment_home_banner layout, whose LinearLayout root contains one AppCompatImageView
 * for banner media. inflate builds the tree, and bind returns it as a typed field or throws naming
 * the missing ID.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class FragmentHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bannerMedia;

  private FragmentHomeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bannerMedia) {
    this.rootView = rootView;
    this.bannerMedia = bannerMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but attaching by hand keeps the root's layout params.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerMedia;
      AppCompatImageView bannerMedia = ViewBindings.findChildViewById(rootView, id);
      if (bannerMedia == null) {
        break missingId;
      }

      // The root is cast only after bannerMedia is found, so a missing image is reported by name
      // before any ClassCastException on a wrong root type.
      return new FragmentHomeBannerBinding((LinearLayout) rootView, bannerMedia);
    }
    // Reachable only through the break above, so id here is R.id.bannerMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
