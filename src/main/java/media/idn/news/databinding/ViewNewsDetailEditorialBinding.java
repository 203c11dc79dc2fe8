/*
 * Holds direct references to the views of an editorial block: a constraint container, three
 * guidelines, four circular images, an image and two text views. bind looks up each required child
 * by ID under a given root in a fixed order, checks each result for null before the next lookup,
 * and builds the binding only when every one is found; otherwise it throws with the resource name
 * of the first missing ID. inflate creates the layout with no parent and passes its root to bind,
 * so both entry points end in the same checks.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are immutable holders: every field is final and set once by the constructor.
 */
public final class ViewNewsDetailEditorialBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot hands it out so callers can add it to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editor;

  @NonNull
  public final Guideline leftGuidline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CircleImageView topLeftEditorImage;

  @NonNull
  public final CircleImageView topRightEditorImage;

  @NonNull
  public final CircleImageView bottomLeftEditorImage;

  @NonNull
  public final CircleImageView bottomRightEditorImage;

  @NonNull
  public final AppCompatImageView editorialImage;

  @NonNull
  public final AppCompatTextView editorialName;

  @NonNull
  public final AppCompatTextView editorText;

  /**
   * Stores the given references without checking them, so a caller other than bind must pass views
   * that belong to the same tree.
   */
  public ViewNewsDetailEditorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout editor, @NonNull Guideline leftGuidline,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline,
      @NonNull CircleImageView topLeftEditorImage, @NonNull CircleImageView topRightEditorImage,
      @NonNull CircleImageView bottomLeftEditorImage,
      @NonNull CircleImageView bottomRightEditorImage,
      @NonNull AppCompatImageView editorialImage, @NonNull AppCompatTextView editorialName,
      @NonNull AppCompatTextView editorText) {
    this.rootView = rootView;
    this.editor = editor;
    this.leftGuidline = leftGuidline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.topLeftEditorImage = topLeftEditorImage;
    this.topRightEditorImage = topRightEditorImage;
    this.bottomLeftEditorImage = bottomLeftEditorImage;
    this.bottomRightEditorImage = bottomRightEditorImage;
    this.editorialImage = editorialImage;
    this.editorialName = editorialName;
    this.editorText = editorText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailEditorialBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a check fails, id is still set to that ID,
    // which the error message then names.
    int id;
    id = 2131362213;
    // findChildViewById searches the views under rootView and yields null when none has the ID,
    // which is what each nested check tests.
    ConstraintLayout editor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362213);
    if (editor != null) {
      id = 2131362571;
      Guideline leftGuidline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362571);
      if (leftGuidline != null) {
        id = 2131362572;
        Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362572);
        if (rightGuideline != null) {
          id = 2131362573;
          Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362573);
          if (topGuideline != null) {
            id = 2131362768;
            CircleImageView topLeftEditorImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362768);
            if (topLeftEditorImage != null) {
              id = 2131362769;
              CircleImageView topRightEditorImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362769);
              if (topRightEditorImage != null) {
                id = 2131362770;
                CircleImageView bottomLeftEditorImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362770);
                if (bottomLeftEditorImage != null) {
                  id = 2131362771;
                  CircleImageView bottomRightEditorImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362771);
                  if (bottomRightEditorImage != null) {
                    id = 2131362854;
                    AppCompatImageView editorialImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362854);
                    if (editorialImage != null) {
                      id = 2131363911;
                      AppCompatTextView editorialName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363911);
                      if (editorialName != null) {
                        id = 2131364049;
                        AppCompatTextView editorialLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364049);
                        if (editorialLabel != null) {
                          id = 2131364139;
                          AppCompatTextView editorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364139);
                          if (editorText != null) {
                            // Reached only when all lookups succeed; the root is cast to
                            // ConstraintLayout, so a root of another type fails here with a
                            // ClassCastException.
                            return new ViewNewsDetailEditorialBinding((ConstraintLayout) rootView,
                                editor, leftGuidline, rightGuideline, topGuideline,
                                topLeftEditorImage, topRightEditorImage, bottomLeftEditorImage,
                                bottomRightEditorImage, editorialImage, editorialName, editorText);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if editor is found but the first guideline is not, id still holds the second value
    // set above, and getResourceName turns it into the readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailEditorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params
    // here; the caller must add getRoot() to a container itself.
    return bind(inflater.inflate(2131558966, null, false));
  }
}
