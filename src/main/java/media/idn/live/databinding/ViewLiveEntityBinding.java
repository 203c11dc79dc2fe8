/*
 * Binds the six child views of the entity widget after they are merged into a parent view. inflate
 * adds the layout's children to the given parent and binds that parent, so the parent becomes the
 * root returned by getRoot. bind can also be used alone on a parent that already contains these
 * views. bind looks the IDs up in a fixed order and throws on the first one with no matching view,
 * naming that ID.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.live.R;

/**
 * Binding for the OBS entity widget (view_live_entity, a merge layout): the stream URL and key
 * with their copy buttons, the connection status and the check-status button.
 */
public final class ViewLiveEntityBinding implements ViewBinding {
  /**
   * The parent that received the merged children, so its type is plain View and it is not a view
   * declared by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The field keeps the spelling of its resource ID, primary_copyabel_text, and the two must match
   * for bind to find the view.
   */
  @NonNull
  public final TextView primaryCopyabelText;

  @NonNull
  public final IDNButton primaryCopyButton;

  @NonNull
  public final TextView secondaryCopyableText;

  @NonNull
  public final IDNButton secondaryCopyButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final IDNButton idnLiveActionButton;

  /**
   * Private; bind is the only caller and passes it views it has already checked.
   */
  private ViewLiveEntityBinding(@NonNull View rootView, @NonNull TextView primaryCopyabelText,
      @NonNull IDNButton primaryCopyButton, @NonNull TextView secondaryCopyableText,
      @NonNull IDNButton secondaryCopyButton, @NonNull TextView statusText,
      @NonNull IDNButton idnLiveActionButton) {
    this.rootView = rootView;
    this.primaryCopyabelText = primaryCopyabelText;
    this.primaryCopyButton = primaryCopyButton;
    this.secondaryCopyableText = secondaryCopyableText;
    this.secondaryCopyButton = secondaryCopyButton;
    this.statusText = statusText;
    this.idnLiveActionButton = idnLiveActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag, so its children are added straight to parent. */
  @NonNull
  public static ViewLiveEntityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent before inflating, since merged children need somewhere to go
    // and @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes LayoutInflater attach the children there, so the returned view is
    // dropped.
    inflater.inflate(R.layout.view_live_entity, parent);
    // Calling inflate twice on one parent adds a second set of views. bind then returns whichever
    // set comes first among the parent's children.
    return bind(parent);
  }

  /**
   * id is updated before each lookup so that, after a break, it identifies the absent view. With
   * both status_text and idn_live_action_button absent, only status_text is reported.
   */
  @NonNull
  public static ViewLiveEntityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_copyabel_text;
      TextView primaryCopyabelText = ViewBindings.findChildViewById(rootView, id);
      if (primaryCopyabelText == null) {
        break missingId;
      }

      id = R.id.primary_copy_button;
      IDNButton primaryCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryCopyButton == null) {
        break missingId;
      }

      id = R.id.secondary_copyable_text;
      TextView secondaryCopyableText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCopyableText == null) {
        break missingId;
      }

      id = R.id.secondary_copy_button;
      IDNButton secondaryCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCopyButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.idn_live_action_button;
      IDNButton idnLiveActionButton = ViewBindings.findChildViewById(rootView, id);
      if (idnLiveActionButton == null) {
        break missingId;
      }

      // Reached only when all six views were found, so the binding has no null fields.
      return new ViewLiveEntityBinding(rootView, primaryCopyabelText, primaryCopyButton,
          secondaryCopyableText, secondaryCopyButton, statusText, idnLiveActionButton);
    }
    // Looks up the failed ID's resource name to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
