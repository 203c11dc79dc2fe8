/*
 * Binds the event-data layout. inflate loads part_event_data and passes its root to bind. bind
 * requires an eventPicture image view under the root and stores it beside the root LinearLayout.
 * If that id is missing, bind throws instead of returning a partial binding.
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

public final class PartEventDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView eventPicture;

  private PartEventDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView eventPicture) {
    this.rootView = rootView;
    this.eventPicture = eventPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartEventDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartEventDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is always the inflated root, which bind
    // expects. Attaching, when asked for, is a separate addView on the parent.
    View root = inflater.inflate(R.layout.part_event_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartEventDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the message below can name the view that was missing.
    missingId: {
      id = R.id.eventPicture;
      AppCompatImageView eventPicture = ViewBindings.findChildViewById(rootView, id);
      if (eventPicture == null) {
        break missingId;
      }

      return new PartEventDataBinding((LinearLayout) rootView, eventPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
