/*
 * Connects an inflated item_message_received_instagram tree to five typed child views and its
 * LinearLayout root. inflate creates the row and passes it to bind. bind finds the two images, the
 * voice container and the two labels in turn, then the private constructor stores them. A binding
 * therefore holds fixed references to one row and no other state.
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
 * Binds item_message_received_instagram: a received Instagram chat row, the sender's picture
 * beside a text, image or voice bubble.
 */
public final class ItemChatReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageReceived;

  /**
   * Both this and ivImageReceived are ImageView, so only the constructor's argument order keeps
   * the picture and the image bubble apart.
   */
  @NonNull
  public final ImageView ivProfileReceived;

  @NonNull
  public final LinearLayout loVoice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVoiceTime;

  private ItemChatReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageReceived, @NonNull ImageView ivProfileReceived,
      @NonNull LinearLayout loVoice, @NonNull TextView tvMessage, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivImageReceived = ivImageReceived;
    this.ivProfileReceived = ivProfileReceived;
    this.loVoice = loVoice;
    this.tvMessage = tvMessage;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller decides where and whether
    // the row is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_received_instagram, parent, false);
    if (attachToParent) {
      // addView places the row after the parent's current children. With attachToParent false the
      // caller must add it itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceivedBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // The first null lookup breaks out of this block to the throw after it. All five must succeed
    // to reach the return inside.
    missingId: {
      id = R.id.ivImageReceived;
      ImageView ivImageReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivImageReceived == null) {
        break missingId;
      }

      id = R.id.ivProfileReceived;
      ImageView ivProfileReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileReceived == null) {
        break missingId;
      }

      id = R.id.loVoice;
      LinearLayout loVoice = ViewBindings.findChildViewById(rootView, id);
      if (loVoice == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvVoiceTime;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here.
      return new ItemChatReceivedBinding((LinearLayout) rootView, ivImageReceived,
          ivProfileReceived, loVoice, tvMessage, tvVoiceTime);
    }
    // Example: a row that has every view except loVoice reports R.id.loVoice, since id was set to
    // it just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
