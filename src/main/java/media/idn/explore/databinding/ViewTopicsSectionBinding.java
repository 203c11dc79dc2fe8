/*
 * Binds a topics section: a ConstraintLayout root with a RecyclerView of topics and a title text.
 * bind checks topicsList, then finds loadingLine and binds it through ViewLineThinBinding. It then
 * checks sectionHeaderText and sectionTitleText. The header text must exist but is not exposed.
 * The first missing ID aborts with a NullPointerException naming it. inflate makes the layout
 * unattached and routes through the same bind.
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

import media.idn.core.databinding.ViewLineThinBinding;
import media.idn.explore.R;

public final class ViewTopicsSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView topicsList;

  /**
   * The parameters take the list before the title, while the fields are declared title first.
   */
  public ViewTopicsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView topicsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topicsList = topicsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_topics_section, null, false));
  }

  @NonNull
  public static ViewTopicsSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topicsList;
      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, id);
      if (topicsList == null) {
        break missingId;
      }

      id = R.id.loadingLine;
      // loadingLine is fetched as a plain View because its concrete type comes from the included
      // layout.
      View loadingLine = ViewBindings.findChildViewById(rootView, id);
      if (loadingLine == null) {
        break missingId;
      }
      // The nested bind runs before the two text lookups, so anything it throws comes ahead of a
      // missing-ID error for sectionHeaderText or sectionTitleText.
      ViewLineThinBinding binding_loadingLine = ViewLineThinBinding.bind(loadingLine);

      id = R.id.sectionHeaderText;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // The titleText field is filled from sectionTitleText. The separate sectionHeaderText view
      // above only has to exist.
      id = R.id.sectionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new ViewTopicsSectionBinding((ConstraintLayout) rootView, topicsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
