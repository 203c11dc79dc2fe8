/*
 * Gives typed access to the trivia layout: a LinearLayout root holding an image, four separator
 * views, a progress bar, a list and a text view. bind looks the eight children up one at a time in
 * a fixed order and hands them to the constructor, which only stores them. inflate is the shortcut
 * that creates the tree and then binds it. If any child is missing, binding stops at the first
 * absent one and throws, so a half-filled binding is never returned.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view quiz detail trivia
 */
public final class ViewQuizDetailTriviaBinding implements ViewBinding {

  /**
   * The root layout view
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The image view
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The first separator view
   */
  @NonNull
  public final View firstSeparator;

  /**
   * The second separator view
   */
  @NonNull
  public final View secondSeparator;

  /**
   * The third separator view
   */
  @NonNull
  public final View thirdSeparator;

  /**
   * The fourth separator view
   */
  @NonNull
  public final View fourthSeparator;

  /**
   * The progress bar view
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The recycler view
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The trivia text view
   */
  @NonNull
  public final AppCompatTextView triviaText;

  /**
   * The parameters come in the same order that bind passes them. Each one is stored unchanged, and
   * none is null-checked here.
   */
  public ViewQuizDetailTriviaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View firstSeparator,
      @NonNull View secondSeparator, @NonNull View thirdSeparator, @NonNull View fourthSeparator,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView triviaText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.thirdSeparator = thirdSeparator;
    this.fourthSeparator = fourthSeparator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.triviaText = triviaText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout given to the constructor, typed as View as the ViewBinding
    // interface requires.
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailTriviaBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent, so the root is left detached until the caller adds it
    // somewhere.
    return bind(inflater.inflate(R.layout.view_quiz_detail_trivia, null, false));
  }

  @NonNull
  public static ViewQuizDetailTriviaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order of the checks decides which ID is reported. If both the image and the progress bar
    // are missing, only the image's ID appears in the exception.
    missingId: {
      id = 2131362278;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363137;
      // The separators are kept as plain View with no cast, so any view type under these IDs is
      // accepted. The typed children are cast, and a view of another type there throws
      // ClassCastException.
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = 2131363138;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = 2131363233;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      id = 2131363234;
      View fourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeparator == null) {
        break missingId;
      }

      id = 2131363239;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363261;
      // The result-share binding also finds its list under this ID. findChildViewById searches
      // only below this rootView, so the two layouts do not clash.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363469;
      AppCompatTextView triviaText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (triviaText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws. The arguments follow the constructor's
      // parameter order.
      return new ViewQuizDetailTriviaBinding((LinearLayout) rootView, imageView, firstSeparator,
          secondSeparator, thirdSeparator, fourthSeparator, progressBar, recyclerView, triviaText);
    }
    // Reached only through a break, when id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
