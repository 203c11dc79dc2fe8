/*
 * Binds the tag item layout: a LinearLayout root, exposed again as tagItem, containing one
 * TextView with the id text. inflate builds the view without attaching it and optionally adds it
 * to the parent. bind then casts the root and looks up text, throwing with the resource name when
 * text is absent.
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

public final class ItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, filled by a cast in bind and not by an id lookup.
   */
  @NonNull
  public final LinearLayout tagItem;

  @NonNull
  public final TextView text;

  private ItemTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagItem,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.tagItem = tagItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, never with the missing-view message.
      LinearLayout tagItem = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemTagBinding((LinearLayout) rootView, tagItem, text);
    }
    // With a single lookup, this is reached only when no descendant carries the text id, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
