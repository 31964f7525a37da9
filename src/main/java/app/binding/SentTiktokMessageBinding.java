/*
 * Binds the nine required views of the item_message_sent_tiktok layout to final fields, with the
 * root as a ConstraintLayout. inflate builds the tree from that layout and passes it to bind. bind
 * looks up each id in a fixed order and builds the binding only when all nine are found; the first
 * missing id becomes a NullPointerException naming it. An instance keeps no state beyond the view
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SentTiktokMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final AppCompatImageView actionRecordIcon;

  @NonNull
  public final AppCompatImageView recordIcon;

  /**
   * A RoundedImageView, so bind's cast requires that class at ivSent and a plain ImageView there
   * would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView sentImage;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View messageView;

  /**
   * Stores the ten references in the order bind passes them; bind has already checked each one, so
   * no null check is repeated here.
   */
  private SentTiktokMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recordLayout, @NonNull AppCompatImageView actionRecordIcon,
      @NonNull AppCompatImageView recordIcon, @NonNull RoundedImageView sentImage,
      @NonNull ConstraintLayout chatLayout, @NonNull TextView durationText,
      @NonNull TextView messageText, @NonNull TextView timeText, @NonNull View messageView) {
    this.rootView = rootView;
    this.recordLayout = recordLayout;
    this.actionRecordIcon = actionRecordIcon;
    this.recordIcon = recordIcon;
    this.sentImage = sentImage;
    this.chatLayout = chatLayout;
    this.durationText = durationText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant in this class; parent may be null when attachToParent is false, in
   * which case the root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static SentTiktokMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, if requested, happens
    // through addView below and throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_message_sent_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nine lookups under rootView, each result cast to its field's type; a view with a matching
   * id but another class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static SentTiktokMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break jumps to the code after this block with id still holding the id that failed.
    missingId: {
      id = R.id.ctlRecord;
      ConstraintLayout recordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ivActionRecord;
      AppCompatImageView actionRecordIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionRecordIcon == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      AppCompatImageView recordIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.ivSent;
      RoundedImageView sentImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.loChat;
      ConstraintLayout chatLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Last lookup: if viewMessage alone is absent, all eight earlier views were found and the
      // message names only viewMessage.
      id = R.id.viewMessage;
      View messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of a different class fails here.
      return new SentTiktokMessageBinding((ConstraintLayout) rootView, recordLayout, actionRecordIcon,
          recordIcon, sentImage, chatLayout, durationText, messageText, timeText, messageView);
    }
    // getResourceName gives a package:type/entry name; for example, when tvTime is missing the
    // message ends in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
