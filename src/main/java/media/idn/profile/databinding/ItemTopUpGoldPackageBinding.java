/*
 * View binding for a gold package list item. The item is a MaterialCardView holding three text
 * views: name, price and points. inflate creates the tree and passes its root to bind. bind
 * resolves each text view by id and either returns a complete binding or throws, naming the first
 * id it could not find.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import media.idn.profile.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ItemTopUpGoldPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView pointsText;

  private ItemTopUpGoldPackageBinding(@NonNull MaterialCardView rootView, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUpGoldPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUpGoldPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, then adds the view itself when asked. attachToParent true
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_top_up_gold_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the name, price and points ids in that order, so only the first missing one is
   * reported. The root must be a MaterialCardView, or the cast throws.
   */
  @NonNull
  public static ItemTopUpGoldPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      return new ItemTopUpGoldPackageBinding((MaterialCardView) rootView, nameText, priceText, pointsText);
    }
    // The exception message carries the resource name of the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
