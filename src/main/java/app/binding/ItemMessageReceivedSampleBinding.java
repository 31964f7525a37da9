/*
 * Holds typed references to five child views of a sample received-message row and to its
 * ConstraintLayout root. The three-argument inflate passes the inflated tree to bind. Bind checks
 * each child in turn and throws on the first one it cannot find; otherwise the private constructor
 * stores all of them once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemMessageReceivedSampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivProfileReceived;

  @NonNull
  public final RoundedImageView ivProfileSmall;

  @NonNull
  public final ConstraintLayout loChat;

  /**
   * Declared as ImageView, so the view bound under this id must be an ImageView or a subclass of
   * it. Any other view class fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView tvMessage;

  private ItemMessageReceivedSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivProfileReceived, @NonNull RoundedImageView ivProfileSmall,
      @NonNull ConstraintLayout loChat, @NonNull ImageView progressBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivProfileReceived = ivProfileReceived;
    this.ivProfileSmall = ivProfileSmall;
    this.loChat = loChat;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceivedSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to the addView below. A null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_message_received_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceivedSampleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view. If
    // ivProfileReceived, ivProfileSmall and loChat resolve but progressBar does not, the message
    // names progressBar and tvMessage is never searched.
    missingId: {
      id = R.id.ivProfileReceived;
      RoundedImageView ivProfileReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileReceived == null) {
        break missingId;
      }

      id = R.id.ivProfileSmall;
      RoundedImageView ivProfileSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileSmall == null) {
        break missingId;
      }

      id = R.id.loChat;
      ConstraintLayout loChat = ViewBindings.findChildViewById(rootView, id);
      if (loChat == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Runs only when all five references are non-null; a root that is not a ConstraintLayout
      // throws here.
      return new ItemMessageReceivedSampleBinding((ConstraintLayout) rootView, ivProfileReceived,
          ivProfileSmall, loChat, progressBar, tvMessage);
    }
    // Turns the numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
