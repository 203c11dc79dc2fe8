/*
 * Binds the views of the item_article_compact layout to typed fields, so callers can reach the
 * cover card, category, date, marker images and labels, and title without repeated lookups. Both
 * inflate overloads end in bind. bind looks up each required child by ID under the root and passes
 * them all to the private constructor. A binding is built only when every lookup succeeds. The
 * first missing ID ends bind with an exception that names it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnonia.alnonia.R;

public final class ItemArticleCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under its layout ID. bind gets it by casting the root instead
   * of looking up a child, so it needs no null check.
   */
  @NonNull
  public final ConstraintLayout articleCompact;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final ImageView img18plus;

  @NonNull
  public final ImageView img1Quiz;

  @NonNull
  public final TextView text18plus;

  @NonNull
  public final TextView textQuiz;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private ItemArticleCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleCompact, @NonNull CardView cardCover,
      @NonNull TextView category, @NonNull LinearLayout categoryContainer,
      @NonNull ImageView cover, @NonNull TextView date, @NonNull LinearLayout dateContainer,
      @NonNull ImageView img18plus, @NonNull ImageView img1Quiz, @NonNull TextView text18plus,
      @NonNull TextView textQuiz, @NonNull TextView title) {
    this.rootView = rootView;
    this.articleCompact = articleCompact;
    this.cardCover = cardCover;
    this.category = category;
    this.categoryContainer = categoryContainer;
    this.cover = cover;
    this.date = date;
    this.dateContainer = dateContainer;
    this.img18plus = img18plus;
    this.img1Quiz = img1Quiz;
    this.text18plus = text18plus;
    this.textQuiz = textQuiz;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then attaching by hand lets parent supply layout
    // parameters for the root, while the caller's flag alone decides attachment.
    View root = inflater.inflate(R.layout.item_article_compact, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCompactBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it names the exact view that is missing.
    int id;
    // A break leaves this labeled block and skips the constructor for the error path below. The
    // lookups run in a fixed order, so only the first missing ID is reported.
    missingId: {
      // Throws ClassCastException if rootView is not a ConstraintLayout, before any child is
      // looked up.
      ConstraintLayout articleCompact = (ConstraintLayout) rootView;

      id = R.id.cardCover;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails here with ClassCastException.
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.img18plus;
      ImageView img18plus = ViewBindings.findChildViewById(rootView, id);
      if (img18plus == null) {
        break missingId;
      }

      id = R.id.img1Quiz;
      ImageView img1Quiz = ViewBindings.findChildViewById(rootView, id);
      if (img1Quiz == null) {
        break missingId;
      }

      id = R.id.text18plus;
      TextView text18plus = ViewBindings.findChildViewById(rootView, id);
      if (text18plus == null) {
        break missingId;
      }

      id = R.id.textQuiz;
      TextView textQuiz = ViewBindings.findChildViewById(rootView, id);
      if (textQuiz == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemArticleCompactBinding((ConstraintLayout) rootView, articleCompact, cardCover,
          category, categoryContainer, cover, date, dateContainer, img18plus, img1Quiz, text18plus,
          textQuiz, title);
    }
    // The full resource name, in the form package:type/entry, lets the message name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
