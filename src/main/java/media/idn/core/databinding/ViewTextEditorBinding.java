/*
 * Gives typed access to the text editor layout: an edit field with title and hint texts under a
 * LinearLayout root. bind checks four children plus the root cast and builds the binding only if
 * all of them succeed. inflate supplies a detached root for bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.editText.KeyboardEditText;

public final class ViewTextEditorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KeyboardEditText editText;

  @NonNull
  public final TextView titleText;

  /**
   * Comes from the captionText ID in the layout.
   */
  @NonNull
  public final TextView hintText;

  public ViewTextEditorBinding(@NonNull LinearLayout rootView, @NonNull KeyboardEditText editText,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.editText = editText;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root unattached, so the caller must add it to
    // a container.
    return bind(inflater.inflate(R.layout.view_text_editor, null, false));
  }

  @NonNull
  public static ViewTextEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break leaves id naming the failed lookup and jumps to the throw.
    missingId: {
      id = R.id.editText;
      KeyboardEditText editText = (KeyboardEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root itself is the container; a root that is not a LinearLayout throws
      // ClassCastException here, after editText has already been found.
      LinearLayout containerEdit = (LinearLayout) rootView;

      // Required but not kept: a layout without this view makes bind throw.
      id = R.id.line;
      RelativeLayout line = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Stored as hintText even though it is looked up by the captionText ID.
      id = R.id.captionText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ViewTextEditorBinding(containerEdit, editText, titleText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
