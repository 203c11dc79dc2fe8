/*
 * Binds the view_chat_button layout, a LinearLayoutCompat root holding a text view used as a
 * button and a view named liner. inflate creates the layout and calls bind, which looks up both
 * children and builds the binding. Binding fails with an exception that names the first child not
 * found.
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

import com.peldavik.multichannel.R;

public final class ViewChatButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView button;

  /**
   * Plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View liner;

  private ViewChatButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView button, @NonNull View liner) {
    this.rootView = rootView;
    this.button = button;
    this.liner = liner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_chat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // If button is missing, id is still R.id.button when the block is left, so the message names
    // it; liner is checked only after button is found.
    missingId: {
      id = R.id.button;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.liner;
      View liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      return new ViewChatButtonBinding((LinearLayoutCompat) rootView, button, liner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
