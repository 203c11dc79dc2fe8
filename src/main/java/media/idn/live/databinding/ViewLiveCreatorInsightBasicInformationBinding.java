/*
 * Wraps an already inflated grid of statistic labels in typed fields, so callers can write figures
 * without repeated lookups. The only entry point is the static bind, which fetches twenty-two
 * TextViews by ID beneath the given root. It stops at the first one it cannot find and names that
 * ID in the thrown exception. Otherwise it passes all of them, with the root cast to GridLayout,
 * to the private constructor. Callers inflate the layout themselves and hand bind the grid, and
 * getRoot returns that same grid.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.live.R;

/**
 * The statistics block of the creator's insight page (view_live_creator_insight_basic_information):
 * each figure with its change against the period before.
 */
public final class ViewLiveCreatorInsightBasicInformationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same object that was passed to bind,
   * narrowed to GridLayout.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * The fields come in eleven pairs, each a total and its matching percent label. Each is final
   * and set once by the constructor from what bind found, so none can be null after bind returns.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationPercent;

  @NonNull
  public final TextView tvTotalLivestream;

  @NonNull
  public final TextView tvLivestreamPercent;

  @NonNull
  public final TextView tvTotalViewers;

  @NonNull
  public final TextView tvViewerPercent;

  @NonNull
  public final TextView tvTotalUniqueAudience;

  @NonNull
  public final TextView tvUniqueAudiencePercent;

  @NonNull
  public final TextView tvTotalFollowers;

  @NonNull
  public final TextView tvFollowersPercent;

  @NonNull
  public final TextView tvTotalChat;

  @NonNull
  public final TextView tvChatPercent;

  @NonNull
  public final TextView tvGifts;

  @NonNull
  public final TextView tvGiftsPercent;

  @NonNull
  public final TextView tvGiftPoints;

  @NonNull
  public final TextView tvGiftPointsPercent;

  @NonNull
  public final TextView tvTicketsSold;

  @NonNull
  public final TextView tvTicketsSoldPercent;

  @NonNull
  public final TextView tvTicketPoints;

  @NonNull
  public final TextView tvTicketPointsPercent;

  @NonNull
  public final TextView tvTotalIDNPoints;

  @NonNull
  public final TextView tvIDNPointsPercent;

  /**
   * Private, so a binding can only come from bind, which has already checked that all twenty-two
   * views exist. The constructor itself only copies its arguments and checks nothing.
   */
  private ViewLiveCreatorInsightBasicInformationBinding(@NonNull GridLayout rootView, @NonNull TextView tvDuration, @NonNull TextView tvDurationPercent, @NonNull TextView tvTotalLivestream, @NonNull TextView tvLivestreamPercent, @NonNull TextView tvTotalViewers, @NonNull TextView tvViewerPercent, @NonNull TextView tvTotalUniqueAudience, @NonNull TextView tvUniqueAudiencePercent, @NonNull TextView tvTotalFollowers, @NonNull TextView tvFollowersPercent, @NonNull TextView tvTotalChat, @NonNull TextView tvChatPercent, @NonNull TextView tvGifts, @NonNull TextView tvGiftsPercent, @NonNull TextView tvGiftPoints, @NonNull TextView tvGiftPointsPercent, @NonNull TextView tvTicketsSold, @NonNull TextView tvTicketsSoldPercent, @NonNull TextView tvTicketPoints, @NonNull TextView tvTicketPointsPercent, @NonNull TextView tvTotalIDNPoints, @NonNull TextView tvIDNPointsPercent) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvDurationPercent = tvDurationPercent;
    this.tvTotalLivestream = tvTotalLivestream;
    this.tvLivestreamPercent = tvLivestreamPercent;
    this.tvTotalViewers = tvTotalViewers;
    this.tvViewerPercent = tvViewerPercent;
    this.tvTotalUniqueAudience = tvTotalUniqueAudience;
    this.tvUniqueAudiencePercent = tvUniqueAudiencePercent;
    this.tvTotalFollowers = tvTotalFollowers;
    this.tvFollowersPercent = tvFollowersPercent;
    this.tvTotalChat = tvTotalChat;
    this.tvChatPercent = tvChatPercent;
    this.tvGifts = tvGifts;
    this.tvGiftsPercent = tvGiftsPercent;
    this.tvGiftPoints = tvGiftPoints;
    this.tvGiftPointsPercent = tvGiftPointsPercent;
    this.tvTicketsSold = tvTicketsSold;
    this.tvTicketsSoldPercent = tvTicketsSoldPercent;
    this.tvTicketPoints = tvTicketPoints;
    this.tvTicketPointsPercent = tvTicketPointsPercent;
    this.tvTotalIDNPoints = tvTotalIDNPoints;
    this.tvIDNPointsPercent = tvIDNPointsPercent;
  }

  /**
   * Declared to return GridLayout rather than plain View, a covariant return the ViewBinding
   * interface allows, so callers can use grid methods without a cast.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the views up in declaration order and gives up at the first that is absent. Lookups go
   * through ViewBindings.findChildViewById, which searches the subtrees of rootView's children and
   * returns null if rootView is not a ViewGroup. In that case the very first lookup fails and the
   * exception names the tv_duration ID.
   */
  @NonNull
  public static ViewLiveCreatorInsightBasicInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // A break from anywhere in this block skips the return and lands on the exception code after
    // the block, which avoids a deep chain of nested ifs.
    missingId: {
      // Each step assigns id before its lookup. With the order reversed, the message would name
      // the previous view, which was found, instead of the absent one.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.tv_duration_percent;
      TextView tvDurationPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPercent == null) {
        break missingId;
      }
      id = R.id.tv_total_livestream;
      TextView tvTotalLivestream = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLivestream == null) {
        break missingId;
      }
      id = R.id.tv_livestream_percent;
      TextView tvLivestreamPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvLivestreamPercent == null) {
        break missingId;
      }
      id = R.id.tv_total_viewers;
      TextView tvTotalViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalViewers == null) {
        break missingId;
      }
      id = R.id.tv_viewer_percent;
      TextView tvViewerPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvViewerPercent == null) {
        break missingId;
      }
      id = R.id.tv_total_unique_audience;
      TextView tvTotalUniqueAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUniqueAudience == null) {
        break missingId;
      }
      id = R.id.tv_unique_audience_percent;
      TextView tvUniqueAudiencePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueAudiencePercent == null) {
        break missingId;
      }
      // When several views are absent, only the first in this order is reported. If
      // tv_total_followers and tv_gifts were both gone, the break just below fires and tv_gifts is
      // never tried.
      id = R.id.tv_total_followers;
      TextView tvTotalFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFollowers == null) {
        break missingId;
      }
      id = R.id.tv_followers_percent;
      TextView tvFollowersPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersPercent == null) {
        break missingId;
      }
      id = R.id.tv_total_chat;
      TextView tvTotalChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChat == null) {
        break missingId;
      }
      id = R.id.tv_chat_percent;
      TextView tvChatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPercent == null) {
        break missingId;
      }
      id = R.id.tv_gifts;
      TextView tvGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvGifts == null) {
        break missingId;
      }
      id = R.id.tv_gifts_percent;
      TextView tvGiftsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftsPercent == null) {
        break missingId;
      }
      id = R.id.tv_gift_points;
      TextView tvGiftPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPoints == null) {
        break missingId;
      }
      id = R.id.tv_gift_points_percent;
      TextView tvGiftPointsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPointsPercent == null) {
        break missingId;
      }
      id = R.id.tv_tickets_sold;
      TextView tvTicketsSold = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsSold == null) {
        break missingId;
      }
      id = R.id.tv_tickets_sold_percent;
      TextView tvTicketsSoldPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketsSoldPercent == null) {
        break missingId;
      }
      id = R.id.tv_ticket_points;
      TextView tvTicketPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPoints == null) {
        break missingId;
      }
      id = R.id.tv_ticket_points_percent;
      TextView tvTicketPointsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPointsPercent == null) {
        break missingId;
      }
      id = R.id.tv_total_idnpoints;
      TextView tvTotalIDNPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIDNPoints == null) {
        break missingId;
      }
      // This is the last lookup. Passing this check means all twenty-two views were found.
      id = R.id.tv_idnpoints_percent;
      TextView tvIDNPointsPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNPointsPercent == null) {
        break missingId;
      }
      // The cast happens only after all lookups succeed. A root that holds the views but is not a
      // GridLayout therefore fails here with a ClassCastException rather than the missing-view
      // message.
      return new ViewLiveCreatorInsightBasicInformationBinding((GridLayout) rootView, tvDuration, tvDurationPercent, tvTotalLivestream, tvLivestreamPercent, tvTotalViewers, tvViewerPercent, tvTotalUniqueAudience, tvUniqueAudiencePercent, tvTotalFollowers, tvFollowersPercent, tvTotalChat, tvChatPercent, tvGifts, tvGiftsPercent, tvGiftPoints, tvGiftPointsPercent, tvTicketsSold, tvTicketsSoldPercent, tvTicketPoints, tvTicketPointsPercent, tvTotalIDNPoints, tvIDNPointsPercent);
    }
    // Turns the numeric ID of the failed lookup into its package:type/entry resource name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown explicitly, not by dereferencing a null; the resource name from the line above is its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
