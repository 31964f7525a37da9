/*
 * Turns an inflated item_telegram_message_received tree into one object that holds six typed child
 * views and the LinearLayout root. Either inflate overload builds the tree and passes it to bind.
 * bind looks the ids up in a fixed order and calls the private constructor only when every lookup
 * succeeded. A caller that already has the inflated view can call bind directly. The fields are
 * final and set once, so a binding stays tied to one view tree and holds no other state.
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
 * Binds item_telegram_message_received: a received Telegram row. ivRecord is the image bubble;
 * ctlTextImage holds the text with its name-and-time line, ctlRecord the voice bubble.
 */
public final class CompactReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctlRecord;

  @NonNull
  public final LinearLayout ctlTextImage;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameTime;

  private CompactReceivedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ctlRecord, @NonNull LinearLayout ctlTextImage,
      @NonNull ImageView ivRecord, @NonNull TextView tvDuration, @NonNull TextView tvMessage,
      @NonNull TextView tvNameTime) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ctlTextImage = ctlTextImage;
    this.ivRecord = ivRecord;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvNameTime = tvNameTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompactReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompactReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_telegram_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompactReceivedMessageBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // A break on the first null lookup leaves this labelled block and lands on the throw below,
    // while the success path returns from inside it.
    missingId: {
      id = R.id.ctlRecord;
      // findChildViewById is generic, so a view under this id that is not a LinearLayout fails
      // with ClassCastException here instead of returning null.
      LinearLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
        break missingId;
      }

      id = R.id.ctlTextImage;
      LinearLayout ctlTextImage = ViewBindings.findChildViewById(rootView, id);
      if (ctlTextImage == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // children were already found.
      return new CompactReceivedMessageBinding((LinearLayout) rootView, ctlRecord, ctlTextImage,
          ivRecord, tvDuration, tvMessage, tvNameTime);
    }
    // Example: if ctlRecord and ctlTextImage are found but ivRecord is not, id still holds
    // R.id.ivRecord, and that is the name the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
