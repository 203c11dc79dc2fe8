/*
 * Binds the article list item layout that has no image: five required children plus a
 * ConstraintLayout root. inflate creates the layout detached from any parent and delegates to
 * bind, which checks the children one by one and stops at the first absent id. Its source-name
 * view is looked up under a different id than the source name in the two image variants, while the
 * other four ids match theirs.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class UicomponentListarticlesmallNoImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView articleActionShareIcon;

  @NonNull
  public final AppCompatTextView articleActionTotalComment;

  @NonNull
  public final AppCompatTextView articleSourceName;

  @NonNull
  public final AppCompatTextView articleTimeText;

  @NonNull
  public final AppCompatTextView articleTitleText;

  /**
   * Parameter order follows the lookup sequence in bind, not the field order, so any added view
   * must be inserted at the same position in both places.
   */
  public UicomponentListarticlesmallNoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView articleActionTotalComment,
      @NonNull AppCompatImageView articleActionShareIcon,
      @NonNull AppCompatTextView articleTimeText, @NonNull AppCompatTextView articleSourceName,
      @NonNull AppCompatTextView articleTitleText) {
    this.rootView = rootView;
    this.articleActionShareIcon = articleActionShareIcon;
    this.articleActionTotalComment = articleActionTotalComment;
    this.articleSourceName = articleSourceName;
    this.articleTimeText = articleTimeText;
    this.articleTitleText = articleTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UicomponentListarticlesmallNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.uicomponent_listarticlesmall_no_image, null, false));
  }

  @NonNull
  public static UicomponentListarticlesmallNoImageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    // The block exits early on the first missing view; falling out of it always means a failure
    // and leaves the id of the view that was not found.
    missingId: {
      id = 2131361925;
      AppCompatTextView articleActionTotalComment = ViewBindings.findChildViewById(rootView, id);
      if (articleActionTotalComment == null) {
        break missingId;
      }

      id = 2131362281;
      AppCompatImageView articleActionShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleActionShareIcon == null) {
        break missingId;
      }

      id = 2131362327;
      AppCompatTextView articleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (articleTimeText == null) {
        break missingId;
      }

      id = 2131362694;
      AppCompatTextView articleSourceName = ViewBindings.findChildViewById(rootView, id);
      if (articleSourceName == null) {
        break missingId;
      }

      id = 2131363792;
      AppCompatTextView articleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (articleTitleText == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new UicomponentListarticlesmallNoImageBinding((ConstraintLayout) rootView,
          articleActionTotalComment, articleActionShareIcon, articleTimeText, articleSourceName,
          articleTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
