/*
 * Binds the item_message_received_tiktok layout, a ConstraintLayout root holding nine required
 * children. They are a record container, two AppCompatImageView icons, two RoundedImageView
 * images, a LinearLayout, and three TextViews for duration, message and time. Only the
 * three-argument inflate is provided, so every caller passes a parent, possibly null, and says
 * whether to attach. bind resolves the children in declaration order and constructs the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemMessageReceivedTiktokBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRecord;

  /**
   * ivActionRecord and ivRecord are both AppCompatImageView but are resolved from separate ids, so
   * both must be present.
   */
  @NonNull
  public final AppCompatImageView ivActionRecord;

  /**
   * RoundedImageView comes from the makeramen library, so the layout must declare that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivProfileReceived;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final RoundedImageView ivSent;

  @NonNull
  public final LinearLayout loChat;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemMessageReceivedTiktokBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRecord, @NonNull AppCompatImageView ivActionRecord,
      @NonNull RoundedImageView ivProfileReceived, @NonNull AppCompatImageView ivRecord,
      @NonNull RoundedImageView ivSent, @NonNull LinearLayout loChat, @NonNull TextView tvDuration,
      @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivProfileReceived = ivProfileReceived;
    this.ivRecord = ivRecord;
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

  /**
   * With a non-null parent, the root receives layout parameters generated by that parent. addView
   * then attaches it only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemMessageReceivedTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_received_tiktok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceivedTiktokBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if ivSent is missing, the first four lookups succeed and id is left at R.id.ivSent.
    // loChat through tvTime are never searched, and the message carries the resource name of
    // ivSent.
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
      LinearLayout loChat = ViewBindings.findChildViewById(rootView, id);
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

      // Casting to ConstraintLayout assumes the root is that class. Any other root class fails
      // here with ClassCastException, after all children were found.
      return new ItemMessageReceivedTiktokBinding((ConstraintLayout) rootView, ctlRecord,
          ivActionRecord, ivProfileReceived, ivRecord, ivSent, loChat, tvDuration, tvMessage,
          tvTime);
    }
    // getResourceName converts the failed id back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
