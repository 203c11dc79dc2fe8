/*
 * Binds the bottomsheet_editorials layout, a LinearLayout root with a TextView, an ImageView and a
 * RecyclerView beneath it, to typed final fields. Both inflate methods end in bind, which looks up
 * the three ids in order. It throws a NullPointerException naming the first one absent, so a
 * returned binding always holds all three views.
 */
package com.alnonia.alnonia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class BottomsheetEditorialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editorialTeam;

  @NonNull
  public final ImageView imgDown;

  /**
   * Only referenced here; the binding sets no adapter or layout manager, so the caller must supply
   * them before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewEditorial;

  private BottomsheetEditorialsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editorialTeam, @NonNull ImageView imgDown,
      @NonNull RecyclerView recyclerViewEditorial) {
    this.rootView = rootView;
    this.editorialTeam = editorialTeam;
    this.imgDown = imgDown;
    this.recyclerViewEditorial = recyclerViewEditorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout root that bind casts; attaching to
    // parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_editorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditorialsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, reported below.
    int id;
    // The ids are checked in declaration order. If editorialTeam is present but imgDown is
    // missing, the break happens at imgDown, and recyclerViewEditorial is never looked up.
    missingId: {
      id = R.id.editorialTeam;
      TextView editorialTeam = ViewBindings.findChildViewById(rootView, id);
      if (editorialTeam == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.recyclerViewEditorial;
      RecyclerView recyclerViewEditorial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEditorial == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new BottomsheetEditorialsBinding((LinearLayout) rootView, editorialTeam, imgDown,
          recyclerViewEditorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
