/*
 * Binds a tags section: a ConstraintLayout root with an included ad block and a RecyclerView of
 * tags. bind finds the included block by ID and wraps it in its own ViewExploreAdsBinding. It then
 * checks tagsList and sectionHeaderText. The header text must be present but has no field. Any
 * absent ID ends binding with a NullPointerException naming it.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.explore.R;

public final class ViewTagsSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ad section is exposed as a nested binding rather than a plain view, so its children are
   * reached through this field.
   */
  @NonNull
  public final ViewExploreAdsBinding adSection;

  @NonNull
  public final RecyclerView tagsList;

  public ViewTagsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewExploreAdsBinding adSection, @NonNull RecyclerView tagsList) {
    this.rootView = rootView;
    this.adSection = adSection;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_tags_section, null, false));
  }

  @NonNull
  public static ViewTagsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adSection;
      // The included block is fetched as a plain View because its type is decided by its own
      // layout. Only its presence is checked here.
      View adSection = ViewBindings.findChildViewById(rootView, id);
      if (adSection == null) {
        break missingId;
      }
      // The nested bind runs before tagsList is checked, so anything it throws is raised ahead of
      // this method's own missing-ID errors.
      ViewExploreAdsBinding binding_adSection = ViewExploreAdsBinding.bind(adSection);

      id = R.id.tagsList;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      // sectionHeaderText must exist for bind to succeed.
      id = R.id.sectionHeaderText;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The constructor gets the nested ad binding, not the
      // raw ad view.
      return new ViewTagsSectionBinding((ConstraintLayout) rootView, binding_adSection, tagsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
