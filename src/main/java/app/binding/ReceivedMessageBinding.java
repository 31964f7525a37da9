/*
 * Wraps the inflated item_message_received_time row and holds typed references to its record
 * container, two images and three text views. Inflation goes through bind, which resolves the six
 * ids in alphabetical order and builds the binding only when every one is found. The first absent
 * id ends the search with an exception that names it. References are final and tied to the tree
 * passed to bind, and getRoot returns that tree's root for adding to a list or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds item_message_received_time: a received chat row with the sender's picture (ivSent), a time
 * label and a text, image or voice bubble.
 */
public final class ReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctlRecord;

  @NonNull
  public final ImageView ivMessageImage;

  /**
   * ivSent and ivMessageImage are both ImageViews, so mixing them up still compiles; only their
   * ids tell them apart.
   */
  @NonNull
  public final ImageView ivSent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ReceivedMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ctlRecord,
      @NonNull ImageView ivMessageImage, @NonNull ImageView ivSent, @NonNull TextView tvDuration,
      @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivMessageImage = ivMessageImage;
    this.ivSent = ivSent;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the row is added as parent's last child, and that same root is
   * then bound.
   */
  @NonNull
  public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_received_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedMessageBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Example: if tvDuration is absent, ctlRecord, ivMessageImage and ivSent are found first. The
    // block then exits at the fourth check, and tvMessage and tvTime are never searched.
    missingId: {
      id = R.id.ctlRecord;
      LinearLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ivMessageImage;
      ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.ivSent;
      ImageView ivSent = ViewBindings.findChildViewById(rootView, id);
      if (ivSent == null) {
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

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ReceivedMessageBinding((LinearLayout) rootView, ctlRecord, ivMessageImage, ivSent,
          tvDuration, tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
