/*
 * Binds the recommendations layout, a RelativeLayout with an IDNButton, a RecyclerView and a
 * TextView. bind checks the required children in a fixed order and constructs the binding only if
 * every lookup succeeds. Otherwise it exits the labeled block, and a NullPointerException reports
 * the resource name of the first ID not found. inflate produces the layout with no parent before
 * binding it.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewNorbeRiaRecommendationsBinding implements ViewBinding {
  /**
   * The root keeps its concrete type so callers can use RelativeLayout methods; getRoot() returns
   * it as a plain View.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public ViewNorbeRiaRecommendationsBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNButton button, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559058, null, false));
  }

  @NonNull
  public static ViewNorbeRiaRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362089;
      // Each cast relies on the layout declaring that type for the ID. A mismatch throws
      // ClassCastException instead of the missing-view error.
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, 2131362089);
      if (button == null) {
        break missingId;
      }

      id = 2131362898;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362898);
      if (header == null) {
        break missingId;
      }

      id = 2131363405;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363405);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364110;
      // The synopsis binding looks up this same text ID. Lookups stay within each root's
      // descendants, so the two layouts do not clash.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364110);
      if (textView == null) {
        break missingId;
      }

      return new ViewNorbeRiaRecommendationsBinding((RelativeLayout) rootView, button,
          recyclerView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
