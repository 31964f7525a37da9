/*
 * Holds typed references to the nine child views of a received-message row variant and to its
 * ConstraintLayout root. Compared with ItemMessageReceivedBinding, it adds ivRecord and tvNameTime
 * and has no ivProfileSmall. Only the three-argument inflate is offered, and it passes the
 * inflated tree to bind. Bind resolves the children in a fixed order and either builds the holder
 * or throws an exception naming the first absent id.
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

/**
 * Every public field is final and non-null once bind returns, so rows built from this holder never
 * need null checks on these views.
 */
public final class ItemMessageReceivedSkypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRecord;

  @NonNull
  public final AppCompatImageView ivActionRecord;

  @NonNull
  public final RoundedImageView ivProfileReceived;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final RoundedImageView ivSent;

  @NonNull
  public final ConstraintLayout loChat;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameTime;

  private ItemMessageReceivedSkypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRecord, @NonNull AppCompatImageView ivActionRecord,
      @NonNull RoundedImageView ivProfileReceived, @NonNull AppCompatImageView ivRecord,
      @NonNull RoundedImageView ivSent, @NonNull ConstraintLayout loChat,
      @NonNull TextView tvDuration, @NonNull TextView tvMessage, @NonNull TextView tvNameTime) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivProfileReceived = ivProfileReceived;
    this.ivRecord = ivRecord;
    this.ivSent = ivSent;
    this.loChat = loChat;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvNameTime = tvNameTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceivedSkypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_received_skype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceivedSkypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the first null lookup breaks out with id still naming that
    // view. For example, if the first four children resolve but ivSent is missing, the message
    // names ivSent, and loChat, tvDuration, tvMessage and tvNameTime are never searched.
    missingId: {
      id = R.id.ctlRecord;
      ConstraintLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ivActionRecord;
      AppCompatImageView ivActionRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivActionRecord == null) {
        break missingId;
      }

      id = R.id.ivProfileReceived;
      RoundedImageView ivProfileReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileReceived == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      // The lookup's generic result is cast to AppCompatImageView on assignment, so a different
      // view class under this id throws ClassCastException instead of taking the missing-view
      // path.
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivSent;
      RoundedImageView ivSent = ViewBindings.findChildViewById(rootView, id);
      if (ivSent == null) {
        break missingId;
      }

      id = R.id.loChat;
      ConstraintLayout loChat = ViewBindings.findChildViewById(rootView, id);
      if (loChat == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameTime;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The root must be a ConstraintLayout
      // or the cast throws.
      return new ItemMessageReceivedSkypeBinding((ConstraintLayout) rootView, ctlRecord,
          ivActionRecord, ivProfileReceived, ivRecord, ivSent, loChat, tvDuration, tvMessage,
          tvNameTime);
    }
    // Resolves the numeric id to its "package:id/name" text so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
