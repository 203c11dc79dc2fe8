/*
 * Binds the quiz detail screen: a ConstraintLayout root with a scroll view, header image, footer
 * text and a content layout. Several included sections each get their own nested binding: two ad
 * slots, author, plays link, divider, related quizzes, tags, title and a set of rounded skeleton
 * placeholders. bind looks up every required view in a fixed order. Includes are first found as
 * plain views and then passed to the nested type's bind. The first missing id aborts the whole
 * bind with a NullPointerException. After a successful return, callers reach every section through
 * the public fields, and getRoot gives the view to attach.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.SkeletonRounded12Binding;
import media.idn.core.databinding.SkeletonRounded16Binding;
import media.idn.core.databinding.SkeletonRounded20Binding;
import media.idn.core.databinding.SkeletonRounded8Binding;
import media.idn.core.databinding.ViewCommonTagsBinding;
import media.idn.core.databinding.ViewLineThinBinding;

public final class ViewQuizDetailContainerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llQuizContainer;

  /**
   * Top and bottom ad slots share the ViewQuizAdBinding type and differ only in the id each was
   * found under in bind.
   */
  @NonNull
  public final ViewQuizAdBinding layoutAdTop;

  @NonNull
  public final ViewQuizAdBinding layoutAdBottom;

  @NonNull
  public final ViewQuizDetailAuthorBinding layoutAuthor;

  @NonNull
  public final ViewQuizDetailPlaysLinkBinding layoutPlaysLink;

  /**
   * Holds the thin-line binding that bind finds as the divider view just before the related-quiz
   * section.
   */
  @NonNull
  public final ViewLineThinBinding layoutTagsHeader;

  @NonNull
  public final ViewQuizDetailRelatedQuizBinding layoutRelatedQuiz;

  @NonNull
  public final ViewCommonTagsBinding layoutTags;

  @NonNull
  public final ViewQuizDetailTitleBinding layoutTitle;

  @NonNull
  public final AppCompatImageView ivPublisherImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout frame;

  /**
   * Placeholder bindings for rounded skeleton shapes: one of the 20 type, two of 16, seven of 8
   * and two of 12, each bound from its own id.
   */
  @NonNull
  public final SkeletonRounded20Binding skeletonRounded20;

  @NonNull
  public final SkeletonRounded16Binding skeletonRounded16a;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8a;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8b;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8c;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8d;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8e;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8f;

  @NonNull
  public final SkeletonRounded8Binding skeletonRounded8g;

  @NonNull
  public final SkeletonRounded16Binding skeletonRounded16b;

  @NonNull
  public final SkeletonRounded12Binding skeletonRounded12a;

  @NonNull
  public final SkeletonRounded12Binding skeletonRounded12b;

  /**
   * Receives the footer text view found last in bind.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Takes 25 arguments in a fixed order. Many share a type (seven SkeletonRounded8Binding, two
   * ViewQuizAdBinding), so swapping two of them still compiles and silently points the fields at
   * the wrong views.
   */
  public ViewQuizDetailContainerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final ViewQuizAdBinding adTop,
      @NonNull final ViewQuizAdBinding adBottom,
      @NonNull final ViewQuizDetailAuthorBinding author,
      @NonNull final ViewQuizDetailPlaysLinkBinding playsLink, @NonNull final ViewLineThinBinding divider,
      @NonNull final ViewQuizDetailRelatedQuizBinding relatedQuiz, @NonNull final ViewCommonTagsBinding tags,
      @NonNull final ViewQuizDetailTitleBinding title, @NonNull final AppCompatImageView headerImage,
      @NonNull final NestedScrollView scrollView, @NonNull final FrameLayout frame,
      @NonNull final SkeletonRounded20Binding skeletonRounded20,
      @NonNull final SkeletonRounded16Binding skeletonRounded16a,
      @NonNull final SkeletonRounded8Binding skeletonRounded8a,
      @NonNull final SkeletonRounded8Binding skeletonRounded8b,
      @NonNull final SkeletonRounded8Binding skeletonRounded8c,
      @NonNull final SkeletonRounded8Binding skeletonRounded8d,
      @NonNull final SkeletonRounded8Binding skeletonRounded8e,
      @NonNull final SkeletonRounded8Binding skeletonRounded8f,
      @NonNull final SkeletonRounded8Binding skeletonRounded8g,
      @NonNull final SkeletonRounded16Binding skeletonRounded16b,
      @NonNull final SkeletonRounded12Binding skeletonRounded12a,
      @NonNull final SkeletonRounded12Binding skeletonRounded12b,
      @NonNull final AppCompatTextView footer) {
    this.rootView = rootView;
    this.llQuizContainer = contentLayout;
    this.layoutAdTop = adTop;
    this.layoutAdBottom = adBottom;
    this.layoutAuthor = author;
    this.layoutPlaysLink = playsLink;
    this.layoutTagsHeader = divider;
    this.layoutRelatedQuiz = relatedQuiz;
    this.layoutTags = tags;
    this.layoutTitle = title;
    this.ivPublisherImage = headerImage;
    this.scrollView = scrollView;
    this.frame = frame;
    this.skeletonRounded20 = skeletonRounded20;
    this.skeletonRounded16a = skeletonRounded16a;
    this.skeletonRounded8a = skeletonRounded8a;
    this.skeletonRounded8b = skeletonRounded8b;
    this.skeletonRounded8c = skeletonRounded8c;
    this.skeletonRounded8d = skeletonRounded8d;
    this.skeletonRounded8e = skeletonRounded8e;
    this.skeletonRounded8f = skeletonRounded8f;
    this.skeletonRounded8g = skeletonRounded8g;
    this.skeletonRounded16b = skeletonRounded16b;
    this.skeletonRounded12a = skeletonRounded12a;
    this.skeletonRounded12b = skeletonRounded12b;
    this.tvContent = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same outer ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailContainerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root must be added to a
    // parent by the caller.
    return bind(inflater.inflate(2131559008, null, false));
  }

  @NonNull
  public static ViewQuizDetailContainerBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before each lookup. A break therefore leaves it at the id that failed, and
    // the code after the block turns that id into a resource name for the message.
    missingId:
    {
      // This ConstraintLayout is only checked for presence and is not kept in a field. Its absence
      // still makes bind throw.
      id = 2131362215;
      final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362222;
      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Five Guideline views follow that are required but not stored. Removing any of them from
      // the layout makes bind fail even though no field uses them.
      id = 2131362566;
      final Guideline guideLine16 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine16 == null) {
        break missingId;
      }

      id = 2131362567;
      final Guideline guideLine20 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine20 == null) {
        break missingId;
      }

      id = 2131362568;
      final Guideline guideLine24 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine24 == null) {
        break missingId;
      }

      id = 2131362569;
      final Guideline guideLine8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine8 == null) {
        break missingId;
      }

      id = 2131362570;
      final Guideline guideLine80 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine80 == null) {
        break missingId;
      }

      // From here, each include is found as a plain View and then wrapped. A missing include
      // breaks out here, while a missing child inside it is reported by the nested bind.
      id = 2131362679;
      final View includeAdTop = ViewBindings.findChildViewById(rootView, id);
      if (includeAdTop == null) {
        break missingId;
      }
      final ViewQuizAdBinding adTop = ViewQuizAdBinding.bind(includeAdTop);

      id = 2131362680;
      final View includeAdBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeAdBottom == null) {
        break missingId;
      }
      final ViewQuizAdBinding adBottom = ViewQuizAdBinding.bind(includeAdBottom);

      id = 2131362681;
      final View includeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (includeAuthor == null) {
        break missingId;
      }
      // ViewQuizDetailAuthorBinding.bind throws its own NullPointerException naming the avatar or
      // name id, so an error can come from the nested layout rather than from this one.
      final ViewQuizDetailAuthorBinding author = ViewQuizDetailAuthorBinding.bind(includeAuthor);

      id = 2131362684;
      final View includePlaysLink = ViewBindings.findChildViewById(rootView, id);
      if (includePlaysLink == null) {
        break missingId;
      }
      // ViewQuizDetailPlaysLinkBinding.bind requires its three children and throws naming
      // whichever one is absent.
      final ViewQuizDetailPlaysLinkBinding playsLink =
          ViewQuizDetailPlaysLinkBinding.bind(includePlaysLink);

      id = 2131362685;
      final View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      final ViewLineThinBinding divider = ViewLineThinBinding.bind(line);

      id = 2131362687;
      final View includeRelatedQuiz = ViewBindings.findChildViewById(rootView, id);
      if (includeRelatedQuiz == null) {
        break missingId;
      }
      // The nested bind requires the list child inside the related-quiz section and throws if it
      // is absent.
      final ViewQuizDetailRelatedQuizBinding relatedQuiz =
          ViewQuizDetailRelatedQuizBinding.bind(includeRelatedQuiz);

      id = 2131362688;
      final View tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }
      final ViewCommonTagsBinding tagsBinding = ViewCommonTagsBinding.bind(tags);

      id = 2131362689;
      final View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      final ViewQuizDetailTitleBinding titleBinding = ViewQuizDetailTitleBinding.bind(title);

      id = 2131362821;
      final AppCompatImageView headerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131363156;
      final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363250;
      final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The skeleton ids are not consecutive, and each is checked on its own. The order of these
      // lookups decides which missing id is reported when more than one is absent.
      id = 2131363581;
      final View skeletonRounded20 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded20 == null) {
        break missingId;
      }
      final SkeletonRounded20Binding skeletonRounded20Binding =
          SkeletonRounded20Binding.bind(skeletonRounded20);

      id = 2131363584;
      final View skeletonRounded16a = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded16a == null) {
        break missingId;
      }
      final SkeletonRounded16Binding skeletonRounded16aBinding =
          SkeletonRounded16Binding.bind(skeletonRounded16a);

      id = 2131363588;
      final View skeletonRounded8a = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8a == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8aBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8a);

      id = 2131363590;
      final View skeletonRounded8b = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8b == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8bBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8b);

      id = 2131363593;
      final View skeletonRounded8c = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8c == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8cBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8c);

      id = 2131363594;
      final View skeletonRounded8d = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8d == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8dBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8d);

      id = 2131363598;
      final View skeletonRounded8e = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8e == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8eBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8e);

      id = 2131363599;
      final View skeletonRounded8f = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8f == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8fBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8f);

      id = 2131363600;
      final View skeletonRounded8g = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded8g == null) {
        break missingId;
      }
      final SkeletonRounded8Binding skeletonRounded8gBinding =
          SkeletonRounded8Binding.bind(skeletonRounded8g);

      id = 2131363607;
      final View skeletonRounded16b = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded16b == null) {
        break missingId;
      }
      final SkeletonRounded16Binding skeletonRounded16bBinding =
          SkeletonRounded16Binding.bind(skeletonRounded16b);

      id = 2131363611;
      final View skeletonRounded12a = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded12a == null) {
        break missingId;
      }
      final SkeletonRounded12Binding skeletonRounded12aBinding =
          SkeletonRounded12Binding.bind(skeletonRounded12a);

      id = 2131363612;
      final View skeletonRounded12b = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRounded12b == null) {
        break missingId;
      }
      final SkeletonRounded12Binding skeletonRounded12bBinding =
          SkeletonRounded12Binding.bind(skeletonRounded12b);

      id = 2131363903;
      final AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Arguments follow
      // the constructor order, so tagsBinding lands in layoutTags and footer in tvContent.
      return new ViewQuizDetailContainerBinding((ConstraintLayout) rootView, contentLayout, adTop,
          adBottom, author, playsLink, divider, relatedQuiz, tagsBinding, titleBinding, headerImage,
          scrollView, frame, skeletonRounded20Binding, skeletonRounded16aBinding,
          skeletonRounded8aBinding, skeletonRounded8bBinding, skeletonRounded8cBinding,
          skeletonRounded8dBinding, skeletonRounded8eBinding, skeletonRounded8fBinding,
          skeletonRounded8gBinding, skeletonRounded16bBinding, skeletonRounded12aBinding,
          skeletonRounded12bBinding, footer);
    }
    // Runs only after a break; a successful lookup of every view returns from inside the block.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
