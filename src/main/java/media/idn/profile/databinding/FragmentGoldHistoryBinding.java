/*
 * Binds the fragment_gold_history layout under a LinearLayout root. The root holds an included app
 * bar, two filter texts, a reset control, the history list, a progress bar and an empty view. The
 * inflate overloads both end in bind. bind walks the ids in field order, building the app bar's
 * nested ViewCommonAppbarBinding as soon as its view is found. Only when every view is present is
 * the binding constructed. Otherwise the first missing id is named in a NullPointerException.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.core.databinding.ViewCommonAppbarBinding;
import media.idn.core.presentation.widget.IDNEmptyView;
import media.idn.profile.R;

/**
 * Each public field is final and set once by the constructor; the binding holds no state beyond
 * these references.
 */
public final class FragmentGoldHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This comes from ViewCommonAppbarBinding.bind on the appbar_layout child, so it is a binding
   * object and not a view.
   */
  @NonNull
  public final ViewCommonAppbarBinding appbarLayout;

  @NonNull
  public final TextView descriptionFilterText;

  @NonNull
  public final TextView transactionTypeFilterText;

  /**
   * This field is typed TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView resetFilterButton;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final IDNEmptyView emptyView;

  /**
   * This constructor is private, so every instance comes from bind, which has already resolved all
   * eight references.
   */
  private FragmentGoldHistoryBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonAppbarBinding appbarLayout, @NonNull TextView descriptionFilterText, @NonNull TextView transactionTypeFilterText, @NonNull TextView resetFilterButton, @NonNull RecyclerView historyList, @NonNull ProgressBar progressLoading, @NonNull IDNEmptyView emptyView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.descriptionFilterText = descriptionFilterText;
    this.transactionTypeFilterText = transactionTypeFilterText;
    this.resetFilterButton = resetFilterButton;
    this.historyList = historyList;
    this.progressLoading = progressLoading;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoldHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; the root is returned detached so it can be added
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_gold_history, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, so when several views are missing, only the first one's name
    // ends up in the exception message.
    missingId: {
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, so a failure inside the app bar layout surfaces before the
      // remaining ids are checked.
      ViewCommonAppbarBinding binding_appbarLayout = ViewCommonAppbarBinding.bind(appbarLayout);

      id = R.id.description_filter_text;
      TextView descriptionFilterText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFilterText == null) {
        break missingId;
      }

      id = R.id.transaction_type_filter_text;
      TextView transactionTypeFilterText = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeFilterText == null) {
        break missingId;
      }

      id = R.id.reset_filter_button;
      TextView resetFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      // historyList, progressLoading and emptyView are all required, so the layout must contain
      // each of them even if only one is visible at a time.
      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.empty_view;
      IDNEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentGoldHistoryBinding((LinearLayout) rootView, binding_appbarLayout, descriptionFilterText, transactionTypeFilterText, resetFilterButton, historyList, progressLoading, emptyView);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
