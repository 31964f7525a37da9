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
 * Binds item_message_sent_skype: a sent Skype chat row that shows a text bubble, an image bubble
 * or a voice bubble; the adapter picks which by visibility.
 */
public final class SentMessageBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctlRecord;

  @NonNull
  public final ImageView ivSentImage;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  private SentMessageBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout ctlRecord,
      @NonNull ImageView ivSentImage, @NonNull TextView tvDuration, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivSentImage = ivSentImage;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentMessageBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_sent_skype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageBinding3 bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ctlRecord;
      LinearLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ivSentImage;
      ImageView ivSentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSentImage == null) {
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

      return new SentMessageBinding3((LinearLayout) rootView, ctlRecord, ivSentImage, tvDuration,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
