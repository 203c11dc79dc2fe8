/*
 * Binds the item_article_editorial layout to typed fields: a LinearLayout root holding an author
 * avatar, an author name and a status line. inflate creates the view tree and passes it to bind.
 * bind finds the avatar, name and status views in that order and throws on the first one that is
 * absent. The root itself is exposed both through getRoot and as itemEditorial.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArticleEditorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView authorName;

  /**
   * Same LinearLayout as rootView. bind fills it by casting the root, so it never triggers the
   * missing-ID path.
   */
  @NonNull
  public final LinearLayout itemEditorial;

  @NonNull
  public final TextView statusWriter;

  private ItemArticleEditorialBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView authorAvatar, @NonNull TextView authorName,
      @NonNull LinearLayout itemEditorial, @NonNull TextView statusWriter) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.itemEditorial = itemEditorial;
    this.statusWriter = statusWriter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleEditorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleEditorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when attachToParent is true, so attaching happens once, in
    // the branch below.
    View root = inflater.inflate(R.layout.item_article_editorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleEditorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.authorAvatar;
      // The avatar is a CircleImageView, so a view with this ID of any other class fails here with
      // ClassCastException.
      CircleImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // This step sits between the lookups but cannot fail a null check. It throws only if the
      // root is not a LinearLayout.
      LinearLayout itemEditorial = (LinearLayout) rootView;

      id = R.id.statusWriter;
      TextView statusWriter = ViewBindings.findChildViewById(rootView, id);
      if (statusWriter == null) {
        break missingId;
      }

      return new ItemArticleEditorialBinding((LinearLayout) rootView, authorAvatar, authorName,
          itemEditorial, statusWriter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
