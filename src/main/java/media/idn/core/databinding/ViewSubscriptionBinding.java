/*
 * Gives typed access to the subscription layout's button, list and message text. inflate builds
 * the layout without a parent, and bind finds the three children by ID, throwing if any of them is
 * missing.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewSubscriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton subscribeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageText;

  /**
   * Stores the views without checks; bind is the path that guarantees they were found.
   */
  public ViewSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton subscribeButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.subscribeButton = subscribeButton;
    this.recyclerView = recyclerView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, so the caller must add getRoot() to a parent.
    return bind(inflater.inflate(R.layout.view_subscription, null, false));
  }

  @NonNull
  public static ViewSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break skips the return with id set to the failed lookup, for example R.id.recyclerView if
    // only the button was found.
    missingId: {
      id = R.id.subscribeButton;
      IDNButton subscribeButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewSubscriptionBinding((ConstraintLayout) rootView, subscribeButton,
          recyclerView, messageText);
    }
    // Maps the int ID to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
