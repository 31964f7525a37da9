/*
 * Binds the item_iphone_message_sent layout, resolving seven required children by id and keeping
 * them with the root. inflate creates the tree from the layout and delegates to bind, which checks
 * the children in a fixed order. It either returns an immutable instance or throws naming the
 * first missing id. Compared with the received-message binding it carries no tail views.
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

public final class SentMessageBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same set of views as the received binding apart from the two tail views, so code shared
   * between both item types can rely only on these seven.
   */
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

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; only bind constructs instances, after every lookup returned a view.
   */
  private SentMessageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRecord, @NonNull AppCompatImageView ivActionRecord,
      @NonNull RoundedImageView ivSent, @NonNull ConstraintLayout loChat,
      @NonNull LinearLayout loMessageImage, @NonNull TextView tvDuration,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivActionRecord = ivActionRecord;
    this.ivSent = ivSent;
    this.loChat = loChat;
    this.loMessageImage = loMessageImage;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a three-argument inflate exists; attachToRoot is fixed at false so the returned view is
    // the item root, and the parent only informs its layout params.
    View root = inflater.inflate(R.layout.item_iphone_message_sent, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null, as it is used here unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.ctlRecord;
      // A view under this id that is not a ConstraintLayout makes the cast throw
      // ClassCastException rather than reach the null check.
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

      // Runs only when all seven views were found; also requires the root itself to be a
      // ConstraintLayout.
      return new SentMessageBinding2((ConstraintLayout) rootView, ctlRecord, ivActionRecord, ivSent,
          loChat, loMessageImage, tvDuration, tvMessage);
    }
    // Converts the failing id into its full resource name, for example package:id/tvMessage when
    // that is the only missing view, and throws a NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
