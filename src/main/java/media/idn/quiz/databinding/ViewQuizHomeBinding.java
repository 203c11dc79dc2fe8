/*
 * Binds the home card layout: a ConstraintLayout root with a button, a shapeable cover image and
 * three text views. Both inflate overloads create the tree, and one can also attach it to a
 * parent. Both then go through bind, which finds each child by ID and throws, naming the first one
 * missing. The constructor takes its arguments in a different order from the fields, so each field
 * gets its view through the parameter names.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view quiz home
 */
public final class ViewQuizHomeBinding implements ViewBinding {

  /**
   * The root layout view
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The button view
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * The image view
   */
  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * The title text view
   */
  @NonNull
  public final TextView titleText;

  /**
   * The subtitle text view
   */
  @NonNull
  public final TextView tvPlayCount;

  /**
   * The description text view
   */
  @NonNull
  public final TextView descriptionText;

  /**
   * The text views come first, then the button, the root and the image. ivCover receives imageView
   * and tvPlayCount receives subtitleText. The three TextView parameters share one type, so
   * swapping them would still compile but would bind the wrong views.
   */
  public ViewQuizHomeBinding(@NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.ivCover = imageView;
    this.titleText = titleText;
    this.tvPlayCount = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent; attaching is then done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_quiz_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same as the three-argument form with no parent, so the root stays detached.
   */
  public static ViewQuizHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_quiz_home, null, false));
  }

  @NonNull
  public static ViewQuizHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in this order: button, image, then the three text views. The first one that
    // returns null is the one reported.
    missingId: {
      id = 2131362118;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362760;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363876;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364025;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The view found under this ID becomes descriptionText. The same ID fills shareTitle and
      // tvTitle in the result-share and title bindings.
      id = 2131364110;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order.
      return new ViewQuizHomeBinding(titleText, subtitleText, descriptionText, button,
          (ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
