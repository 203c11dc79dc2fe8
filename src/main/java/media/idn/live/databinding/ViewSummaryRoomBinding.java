/*
 * Binds a layout whose root is a ConstraintLayout to two shapeable image views, two plain views
 * and fifteen text views. A LinearLayout and a TableLayout must also be present but are only
 * checked. bind makes twenty-one lookups in a fixed order and stops at the first absent ID,
 * throwing with its name. Only when all are found does it cast the root and build the instance.
 * inflate creates a detached copy of the layout and passes it straight to bind, so both paths
 * share the same checks.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * All of its fields are final and set once; none of them is ever reassigned, so an instance stays
 * tied to the tree it was bound to.
 */
public final class ViewSummaryRoomBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout, which is why bind casts the given view; the other bindings here
     * with a View root skip that cast.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView firstImageView;

    @NonNull
    public final ShapeableImageView secondImageView;

    /**
     * Typed as plain View, so bind accepts any view class under its ID without a cast.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final TextView sixthTextView;

    @NonNull
    public final TextView seventhTextView;

    @NonNull
    public final TextView eighthTextView;

    @NonNull
    public final TextView ninthTextView;

    @NonNull
    public final TextView tenthTextView;

    @NonNull
    public final TextView eleventhTextView;

    @NonNull
    public final TextView twelfthTextView;

    @NonNull
    public final TextView thirteenthTextView;

    @NonNull
    public final TextView fourteenthTextView;

    @NonNull
    public final TextView fifteenthTextView;

    /**
     * Takes the root and nineteen children in the same order bind finds them, and stores each
     * without any check.
     */
    public ViewSummaryRoomBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView firstImageView, @NonNull ShapeableImageView secondImageView, @NonNull View firstView, @NonNull View secondView, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView, @NonNull TextView sixthTextView, @NonNull TextView seventhTextView, @NonNull TextView eighthTextView, @NonNull TextView ninthTextView, @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView, @NonNull TextView twelfthTextView, @NonNull TextView thirteenthTextView, @NonNull TextView fourteenthTextView, @NonNull TextView fifteenthTextView) {
        this.root = root;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.eleventhTextView = eleventhTextView;
        this.twelfthTextView = twelfthTextView;
        this.thirteenthTextView = thirteenthTextView;
        this.fourteenthTextView = fourteenthTextView;
        this.fifteenthTextView = fifteenthTextView;
    }

    /**
     * Each lookup runs only if every earlier one succeeded. If, say, the ninth text view under
     * 2131364104 is absent, missingId is 2131364104 at the throw; the earlier sixteen lookups have
     * run and the last five never do. A present view whose class differs from its cast throws
     * ClassCastException at that step instead.
     */
    @NonNull
    public static ViewSummaryRoomBinding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131362728;
        ShapeableImageView firstImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362728);
        if (firstImageView != null) {
            missingId = 2131362848;
            ShapeableImageView secondImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362848);
            if (secondImageView != null) {
                missingId = 2131363488;
                // The lookups here and just below have no cast, so neither can fail on class, only
                // on absence.
                View firstView = ViewBindings.findChildViewById(view, 2131363488);
                if (firstView != null) {
                    missingId = 2131363491;
                    View secondView = ViewBindings.findChildViewById(view, 2131363491);
                    if (secondView != null) {
                        missingId = 2131363685;
                        // Required, but not kept in a field.
                        if (((LinearLayout) ViewBindings.findChildViewById(view, 2131363685)) != null) {
                            // The TableLayout check follows the LinearLayout check and comes
                            // before any text view, so if either layout is absent no text view is
                            // searched.
                            missingId = 2131363803;
                            // Required, but not kept in a field.
                            if (((TableLayout) ViewBindings.findChildViewById(view, 2131363803)) != null) {
                                missingId = 2131363909;
                                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131363909);
                                if (firstTextView != null) {
                                    missingId = 2131363940;
                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131363940);
                                    if (secondTextView != null) {
                                        missingId = 2131363957;
                                        TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, 2131363957);
                                        if (thirdTextView != null) {
                                            // ViewStreamerBubbleBinding also looks up this ID as a
                                            // TextView. Lookups are confined to each binding's own
                                            // view tree, so the shared ID does not clash.
                                            missingId = 2131364075;
                                            TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364075);
                                            if (fourthTextView != null) {
                                                missingId = 2131364098;
                                                TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364098);
                                                if (fifthTextView != null) {
                                                    missingId = 2131364099;
                                                    TextView sixthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364099);
                                                    if (sixthTextView != null) {
                                                        missingId = 2131364100;
                                                        TextView seventhTextView = (TextView) ViewBindings.findChildViewById(view, 2131364100);
                                                        if (seventhTextView != null) {
                                                            missingId = 2131364101;
                                                            TextView eighthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364101);
                                                            if (eighthTextView != null) {
                                                                missingId = 2131364104;
                                                                TextView ninthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364104);
                                                                if (ninthTextView != null) {
                                                                    // This same ID is also used by
                                                                    // ViewSidesheetErrorBinding,
                                                                    // ViewSummarySectionTopGifterBinding and
                                                                    // ViewSuggestionAudienceBinding, each within its own
                                                                    // tree.
                                                                    missingId = 2131364110;
                                                                    TextView tenthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                                                                    if (tenthTextView != null) {
                                                                        missingId = 2131364129;
                                                                        TextView eleventhTextView = (TextView) ViewBindings.findChildViewById(view, 2131364129);
                                                                        if (eleventhTextView != null) {
                                                                            missingId = 2131364130;
                                                                            TextView twelfthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364130);
                                                                            if (twelfthTextView != null) {
                                                                                missingId = 2131364131;
                                                                                TextView thirteenthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364131);
                                                                                if (thirteenthTextView != null) {
                                                                                    missingId = 2131364135;
                                                                                    TextView fourteenthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364135);
                                                                                    if (fourteenthTextView != null) {
                                                                                        missingId = 2131364136;
                                                                                        TextView fifteenthTextView = (TextView) ViewBindings.findChildViewById(view, 2131364136);
                                                                                        if (fifteenthTextView != null) {
                                                                                            // The root cast comes only after all twenty-one
                                                                                            // lookups succeed, so a wrong root class surfaces
                                                                                            // here as ClassCastException, not as the exception
                                                                                            // below.
                                                                                            return new ViewSummaryRoomBinding((ConstraintLayout) view, firstImageView, secondImageView, firstView, secondView, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView, ninthTextView, tenthTextView, eleventhTextView, twelfthTextView, thirteenthTextView, fourteenthTextView, fifteenthTextView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The message names missingId, which holds
        // the first ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a fresh view tree on each call, so two calls give two independent bindings.
     */
    @NonNull
    public static ViewSummaryRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null parent and false attachToRoot leave the new root detached, so the caller has to
        // add getRoot() to a container.
        return bind(layoutInflater.inflate(2131559071, null, false));
    }

    /**
     * Returns the ConstraintLayout root, widened to View as the interface requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
