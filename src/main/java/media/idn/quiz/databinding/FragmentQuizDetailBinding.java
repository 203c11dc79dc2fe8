/*
 * View binding rooted in a SwipeRefreshLayout. bind walks nine required children in order and
 * wraps two of them in nested bindings. It exposes eight of the found views together with the
 * root. A missing child stops the walk and is reported by resource name through a
 * NullPointerException. The root is cast only after every lookup has passed.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class FragmentQuizDetailBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ViewQuizDetailContainerBinding layoutContainer;

  @NonNull
  public final ViewQuizDetailNavbarBinding layoutNavbar;

  @NonNull
  public final AppCompatImageView ivPublisherTopImage;

  @NonNull
  public final AppCompatImageView quizCategoryImageThree;

  @NonNull
  public final AppCompatImageView quizCategoryImageTwo;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public static FragmentQuizDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached. The caller must add getRoot to a
    // view hierarchy.
    return bind(inflater.inflate(2131558610, null, false));
  }

  @NonNull
  public static FragmentQuizDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362682;
      View containerBinding = ViewBindings.findChildViewById(rootView, id);
      if (containerBinding == null) {
        break missingId;
      }
      // The container view goes straight into its nested bind, so an exception from that call
      // propagates before the navbar and later ids are looked up.
      ViewQuizDetailContainerBinding containerBinding_binding = ViewQuizDetailContainerBinding.bind(containerBinding);

      id = 2131362686;
      View navbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (navbarBinding == null) {
        break missingId;
      }
      ViewQuizDetailNavbarBinding navbarBinding_binding = ViewQuizDetailNavbarBinding.bind(navbarBinding);

      // Local names do not match field names. This view ends up in ivPublisherTopImage, and the
      // view found under 2131362822 ends up in ivCover.
      id = 2131362731;
      AppCompatImageView quizCategoryImageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageOne == null) {
        break missingId;
      }

      id = 2131362733;
      AppCompatImageView quizCategoryImageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageThree == null) {
        break missingId;
      }

      id = 2131362760;
      AppCompatImageView quizCategoryImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageTwo == null) {
        break missingId;
      }

      id = 2131362822;
      AppCompatImageView quizImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizImage == null) {
        break missingId;
      }

      id = 2131363587;
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = 2131363809;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Removing this view from the layout makes bind throw, even though the binding keeps no
      // field for it.
      id = 2131363891;
      AppCompatTextView tvHintCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintCategory == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two image views of the same
      // type would still compile and would mix up the fields without any error.
      return new FragmentQuizDetailBinding((SwipeRefreshLayout) rootView, containerBinding_binding,
          navbarBinding_binding, quizCategoryImageOne, quizCategoryImageThree,
          quizCategoryImageTwo, quizImage, skeletonLayout, toolbar);
    }
    // Here id holds the first id whose lookup failed. For example, a missing toolbar leaves
    // 2131363809 in id, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentQuizDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ViewQuizDetailContainerBinding containerBinding,
      @NonNull ViewQuizDetailNavbarBinding navbarBinding,
      @NonNull AppCompatImageView quizCategoryImageOne,
      @NonNull AppCompatImageView quizCategoryImageThree,
      @NonNull AppCompatImageView quizCategoryImageTwo, @NonNull AppCompatImageView quizImage,
      @NonNull SkeletonLayout skeletonLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutContainer = containerBinding;
    this.layoutNavbar = navbarBinding;
    this.ivPublisherTopImage = quizCategoryImageOne;
    this.quizCategoryImageThree = quizCategoryImageThree;
    this.quizCategoryImageTwo = quizCategoryImageTwo;
    this.ivCover = quizImage;
    this.skeletonLayout = skeletonLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
