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
 * Binds item_message_sent_instagram: a sent Instagram chat row with a text bubble, an image bubble
 * and a voice bubble; the adapter shows the ones the message needs.
 */
public final class ItemChatSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageSent;

  @NonNull
  public final LinearLayout loVoice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVoiceTime;

  private ItemChatSentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageSent,
      @NonNull LinearLayout loVoice, @NonNull TextView tvMessage, @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.ivImageSent = ivImageSent;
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
  public static ItemChatSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_sent_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSentBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ivImageSent;
      ImageView ivImageSent = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSent == null) {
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

      return new ItemChatSentBinding((LinearLayout) rootView, ivImageSent, loVoice, tvMessage,
          tvVoiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
