/*
 * Wraps one inflated item_iphone_message_received view tree, exposing nine required children: the
 * chat and record containers, the image wrapper and sent image, two tail views, and the duration
 * and message texts. inflate always needs a LayoutInflater and accepts an optional parent, then
 * hands the inflated root to bind. bind resolves the children in a fixed order, building an
 * instance only when all are present. Otherwise it throws with the resource name of the first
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

public final class ReceivedMessageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlRecord;

  @NonNull
  public final AppCompatImageView ivActionRecord;

  @NonNull
  public final RoundedImageView ivSent;

  @NonNull
  public final ConstraintLayout loChat;

  @NonNull
  public final LinearLayout loMessageImage;

  /**
   * tail and tailRecord are stored as plain View, so the layout may use any view class for them
   * without breaking bind.
   */
  @NonNull
  public final View tail;

  @NonNull
  public final View tailRecord;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; bind is the only caller and passes non-null views, so no field ever holds null.
   */
  private ReceivedMessageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRecord, @NonNull AppCompatImageView ivActionRecord,
      @NonNull RoundedImageView ivSent, @NonNull ConstraintLayout loChat,
      @NonNull LinearLayout loMessageImage, @NonNull View tail, @NonNull View tailRecord,
      @NonNull TextView tvDuration, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivSent = ivSent;
    this.loChat = loChat;
    this.loMessageImage = loMessageImage;
    this.tail = tail;
    this.tailRecord = tailRecord;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the screen bindings there is no single-argument inflate, so callers always state a
    // parent, possibly null, and whether to attach. Passing attach false to the inflater keeps the
    // returned view the item root, while still using the parent for its layout params.
    View root = inflater.inflate(R.layout.item_iphone_message_received, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching, since parent is used here without a null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMessageBinding2 bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so on break id names the view that was not found.
    int id;
    missingId: {
      id = R.id.ctlRecord;
      ConstraintLayout ctlRecord = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ivActionRecord;
      AppCompatImageView ivActionRecord = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActionRecord == null) {
        break missingId;
      }

      id = R.id.ivSent;
      RoundedImageView ivSent = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSent == null) {
        break missingId;
      }

      id = R.id.loChat;
      ConstraintLayout loChat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loChat == null) {
        break missingId;
      }

      id = R.id.loMessageImage;
      LinearLayout loMessageImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loMessageImage == null) {
        break missingId;
      }

      id = R.id.tail;
      // No cast is needed for a plain View, so the only failure for tail is absence.
      View tail = ViewBindings.findChildViewById(rootView, id);
      if (tail == null) {
        break missingId;
      }

      id = R.id.tailRecord;
      View tailRecord = ViewBindings.findChildViewById(rootView, id);
      if (tailRecord == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all nine lookups found their view; the root must be a ConstraintLayout
      // or this cast throws.
      return new ReceivedMessageBinding2((ConstraintLayout) rootView, ctlRecord, ivActionRecord,
          ivSent, loChat, loMessageImage, tail, tailRecord, tvDuration, tvMessage);
    }
    // For example, if ctlRecord through tailRecord are found but tvDuration is not, the exception
    // text ends with the full name of R.id.tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
