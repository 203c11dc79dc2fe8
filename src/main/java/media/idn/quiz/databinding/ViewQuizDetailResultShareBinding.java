/*
 * Wraps the share-result layout, whose root is a LinearLayout, and keeps typed references to its
 * list and title text view. inflate builds the view tree with no parent and passes it to bind.
 * bind finds each required child by ID and throws if one is absent. The constructor only stores
 * what bind found.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view quiz detail result share
 */
public final class ViewQuizDetailResultShareBinding implements ViewBinding {

  /**
   * The root layout view
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The result list recycler view
   */
  @NonNull
  public final RecyclerView resultList;

  /**
   * The title text view
   */
  @NonNull
  public final AppCompatTextView shareTitle;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that proves each one
   * exists.
   */
  public ViewQuizDetailResultShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView resultList, @NonNull AppCompatTextView shareTitle) {
    this.rootView = rootView;
    this.resultList = resultList;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailResultShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, so the caller must add getRoot() to a container
    // itself.
    return bind(inflater.inflate(R.layout.view_quiz_detail_result_share, null, false));
  }

  @NonNull
  public static ViewQuizDetailResultShareBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that failed, and
    // success returns from inside it. For example, if the title lookup returns null, id holds the
    // second value and its name goes into the message.
    missingId: {
      id = 2131363261;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView shareTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ViewQuizDetailResultShareBinding((LinearLayout) rootView, resultList, shareTitle);
    }
    // getResourceName turns the numeric ID into a readable "package:type/name" string for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
