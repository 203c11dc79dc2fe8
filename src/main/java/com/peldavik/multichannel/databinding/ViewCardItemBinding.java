/*
 * Binds the view_card_item layout, a LinearLayoutCompat root with a buttons container, description
 * and title text views, and a shaped thumbnail image. The inflate overloads create the layout and
 * defer to bind. bind looks up four children, takes the background container from the root itself,
 * and passes all of them to the private constructor.
 */
package com.peldavik.multichannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.peldavik.multichannel.R;

public final class ViewCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  /**
   * This is the same object as rootView, set from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayoutCompat containerBackground;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  private ViewCardItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonsContainer,
      @NonNull LinearLayoutCompat containerBackground, @NonNull AppCompatTextView description,
      @NonNull ShapeableImageView thumbnail, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.containerBackground = containerBackground;
    this.description = description;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the branch below adds the view to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup skip the return and reach the throw, with id
    // naming that child.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayoutCompat buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // There is no lookup and no id update here, so this step can never trigger the missing-view
      // exception; a root that is not a LinearLayoutCompat throws ClassCastException instead. If
      // description is missing next, id changes from R.id.buttonsContainer to R.id.description
      // before the failure.
      LinearLayoutCompat containerBackground = (LinearLayoutCompat) rootView;

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewCardItemBinding((LinearLayoutCompat) rootView, buttonsContainer,
          containerBackground, description, thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
