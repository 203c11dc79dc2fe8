/*
 * Gives typed access to the chat message editor's views: the text field, its input layout and
 * container, attach buttons, hint text and character counter. Unlike the list item bindings there
 * is no inflate method, so the caller must inflate or include the layout and pass its root to
 * bind. bind looks up seven required children and throws naming the first missing id; the root is
 * kept as a plain View without a cast, so any root view type is accepted.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import media.idn.core.presentation.widget.editText.KeyboardEditText;

public final class ViewChatEditorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final KeyboardEditText editor;

  @NonNull
  public final AppCompatImageView editorAttachButton;

  @NonNull
  public final TextView editorHintText;

  @NonNull
  public final AppCompatImageView editorImageAttachIcon;

  @NonNull
  public final ConstraintLayout editorInputContainer;

  @NonNull
  public final TextInputLayout editorInputLayout;

  @NonNull
  public final TextView editorTextCounter;

  /**
   * Parameters follow the lookup order in bind, with the root first; this differs from the field
   * order, so positions must match when adding a view.
   */
  public ViewChatEditorBinding(@NonNull View rootView, @NonNull KeyboardEditText editor,
      @NonNull AppCompatImageView editorAttachButton,
      @NonNull AppCompatImageView editorImageAttachIcon,
      @NonNull ConstraintLayout editorInputContainer, @NonNull TextInputLayout editorInputLayout,
      @NonNull TextView editorHintText, @NonNull TextView editorTextCounter) {
    this.rootView = rootView;
    this.editor = editor;
    this.editorAttachButton = editorAttachButton;
    this.editorHintText = editorHintText;
    this.editorImageAttachIcon = editorImageAttachIcon;
    this.editorInputContainer = editorInputContainer;
    this.editorInputLayout = editorInputLayout;
    this.editorTextCounter = editorTextCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; the editor container field is a separate child found by id,
    // not this root.
    return rootView;
  }

  @NonNull
  public static ViewChatEditorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    missingId: {
      id = 2131362423;
      // The result is assigned to KeyboardEditText, so if the view under this id has another type
      // the assignment fails with ClassCastException.
      KeyboardEditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = 2131362742;
      AppCompatImageView editorAttachButton = ViewBindings.findChildViewById(rootView, id);
      if (editorAttachButton == null) {
        break missingId;
      }

      id = 2131362813;
      AppCompatImageView editorImageAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorImageAttachIcon == null) {
        break missingId;
      }

      id = 2131363302;
      ConstraintLayout editorInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorInputContainer == null) {
        break missingId;
      }

      id = 2131363770;
      TextInputLayout editorInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorInputLayout == null) {
        break missingId;
      }

      id = 2131363890;
      TextView editorHintText = ViewBindings.findChildViewById(rootView, id);
      if (editorHintText == null) {
        break missingId;
      }

      id = 2131363958;
      TextView editorTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (editorTextCounter == null) {
        break missingId;
      }

      // rootView is passed through as a View, so bind works whatever type the layout's root is.
      return new ViewChatEditorBinding(rootView, editor, editorAttachButton,
          editorImageAttachIcon, editorInputContainer, editorInputLayout, editorHintText,
          editorTextCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
