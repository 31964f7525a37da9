/*
 * Binds one sent-message row layout, item_message_sent_whats_app, to typed references for its root
 * ConstraintLayout and eight child views. inflate creates the row against a given parent and
 * passes it to bind, and bind can also be called directly on an already inflated row. Each child
 * is looked up by ID in a fixed order, and the first absent one aborts with an exception carrying
 * its resource name. Because every field is final and checked non-null, code using a bound row can
 * touch any of these views without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one sent-message row. All eight children are required, including the record
 * controls, so a row layout without any of them fails bind.
 */
public final class ItemMessageSentWhatsAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRecord;

  @NonNull
  public final AppCompatImageView ivActionRecord;

  @NonNull
  public final ImageView ivProfileReceived;

  @NonNull
  public final RoundedImageView ivSent;

  @NonNull
  public final ConstraintLayout loChat;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMessageSentWhatsAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRecord, @NonNull AppCompatImageView ivActionRecord,
      @NonNull ImageView ivProfileReceived, @NonNull RoundedImageView ivSent,
      @NonNull ConstraintLayout loChat,
      @NonNull TextView tvDuration, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivProfileReceived = ivProfileReceived;
    this.ivSent = ivSent;
    this.loChat = loChat;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSentWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the row layout params suited to
    // that parent, while still returning the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_message_sent_whats_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSentWhatsAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the
    // view that was not found. Control reaches the constructor only when all eight lookups return
    // non-null, checked in the order ctlRecord through tvTime.
    missingId: {
      id = R.id.ctlRecord;
      ConstraintLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ivActionRecord;
      // The assignment casts the generic result, so a view under this ID that is not an
      // AppCompatImageView fails here with ClassCastException rather than the missing-view error.
      AppCompatImageView ivActionRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivActionRecord == null) {
        break missingId;
      }

      id = R.id.ivProfileReceived;
      ImageView ivProfileReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileReceived == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast runs only after the child checks, so a row whose top element is not a
      // ConstraintLayout passes every lookup and then fails here with ClassCastException.
      return new ItemMessageSentWhatsAppBinding((ConstraintLayout) rootView, ctlRecord,
          ivActionRecord, ivProfileReceived, ivSent, loChat, tvDuration, tvMessage, tvTime);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if only tvTime is
    // missing, the exception reads "Missing required view with ID: " followed by
    // package:id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
