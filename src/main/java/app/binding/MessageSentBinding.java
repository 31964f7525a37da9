/*
 * Binds the seven children of the item_message_sent layout and its ConstraintLayout root into
 * final fields, resolving each once in bind. inflate creates the tree and delegates to bind. bind
 * throws at the first absent child, so every instance holds all seven views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class MessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final AppCompatImageView actionRecordIcon;

  @NonNull
  public final RoundedImageView profileReceivedImage;

  @NonNull
  public final RoundedImageView sentImage;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView messageText;

  private MessageSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recordLayout, @NonNull AppCompatImageView actionRecordIcon,
      @NonNull RoundedImageView profileReceivedImage, @NonNull RoundedImageView sentImage,
      @NonNull ConstraintLayout chatLayout, @NonNull TextView durationText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.recordLayout = recordLayout;
    this.actionRecordIcon = actionRecordIcon;
    this.profileReceivedImage = profileReceivedImage;
    this.sentImage = sentImage;
    this.chatLayout = chatLayout;
    this.durationText = durationText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always state the parent. Passing true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static MessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached by hand, so parent only supplies layout params
    // unless attachToParent is set.
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the error path, and id holds whichever id was being tried.
    missingId: {
      id = R.id.ctlRecord;
      ConstraintLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.ivActionRecord;
      AppCompatImageView actionRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionRecordIcon == null) {
        break missingId;
      }

      id = R.id.ivProfileReceived;
      RoundedImageView profileReceivedImage = ViewBindings.findChildViewById(rootView, id);
      if (profileReceivedImage == null) {
        break missingId;
      }

      // Here ivSent is read as a RoundedImageView, while ConversationBinding reads an id of the
      // same name as a plain ImageView. Each search is confined to its own root, so the two types
      // apply independently.
      id = R.id.ivSent;
      RoundedImageView sentImage = ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = R.id.loChat;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item root is not a ConstraintLayout, even after
      // every child was found.
      return new MessageSentBinding((ConstraintLayout) rootView, recordLayout, actionRecordIcon,
          profileReceivedImage, sentImage, chatLayout, durationText, messageText);
    }
    // For example, if tvDuration is absent, the five earlier lookups succeed and id is
    // R.id.tvDuration at the break. The message then ends in ":id/tvDuration", and tvMessage is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
