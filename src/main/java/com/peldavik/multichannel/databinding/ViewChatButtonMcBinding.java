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

/**
 * Binding class for view: res/layout/view_chat_button_mc.xml
 * Fields instantiated with content of view.
 */
public final class ViewChatButtonMcBinding implements ViewBinding {
  /**
   * The root must be a LinearLayoutCompat, because bind casts to it after both children are found.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /** Field instantiated with content of view with ID "button" */
  @NonNull
  public final AppCompatTextView button;

  /** Field instantiated with content of view with ID "liner" */
  @NonNull
  public final View liner;

  /**
   * liner is typed as a plain View, so the layout may use any view class for that ID.
   */
  private ViewChatButtonMcBinding(@NonNull LinearLayoutCompat rootView,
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

  /** Convenience inflater */
  @NonNull
  public static ViewChatButtonMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout using the provided inflater. If attachToParent is true, attaches the inflated layout as a child of parent. */
  @NonNull
  public static ViewChatButtonMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives this layout's root. A requested attach
    // then goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_button_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided view to binding class. */
  @NonNull
  public static ViewChatButtonMcBinding bind(@NonNull View rootView) {
    // After a break, id holds the ID that failed. button is checked first and wins when both views
    // are missing.
    int id;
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

      // The root is cast only once both children are present.
      return new ViewChatButtonMcBinding((LinearLayoutCompat) rootView, button, liner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
