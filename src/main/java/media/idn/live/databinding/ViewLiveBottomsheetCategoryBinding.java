/*
 * Binds a bottom-sheet category row whose entire layout is a single TextView, so rootView and
 * categoryText refer to the same object. inflate creates the view without a parent and passes it
 * to bind.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.live.R;

public final class ViewLiveBottomsheetCategoryBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView categoryText;

  public ViewLiveBottomsheetCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBottomsheetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_live_bottomsheet_category, null, false));
  }

  @NonNull
  public static ViewLiveBottomsheetCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView categoryText = (TextView) rootView;

    // The same view fills both constructor arguments, so setting text through categoryText changes
    // the root itself.
    return new ViewLiveBottomsheetCategoryBinding(categoryText, categoryText);
  }
}
