/*
 * Wraps the inflated item_message_sent_time row and exposes seven typed child views, three of
 * which are separate time labels for the text, image and voice bubbles. Both inflate overloads end
 * in bind, which resolves the ids one by one and only then calls the private constructor. The
 * first absent id stops the search and is named in the thrown exception. All fields are final and
 * non-null, and they point into the one tree handed to bind.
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
 * Binds item_message_sent_time: a sent chat row whose text, image and voice bubbles each carry
 * their own time label.
 */
public final class SentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ctlRecord;

  @NonNull
  public final ImageView ivSent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMessage;

  /**
   * tvTime, tvTimeImage and tvTimeRecord are distinct views. Code that sets the time for one
   * bubble type must use the matching field, because setting one label leaves the other two as
   * they were.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeImage;

  @NonNull
  public final TextView tvTimeRecord;

  private SentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ctlRecord,
      @NonNull ImageView ivSent, @NonNull TextView tvDuration, @NonNull TextView tvMessage,
      @NonNull TextView tvTime, @NonNull TextView tvTimeImage, @NonNull TextView tvTimeRecord) {
    this.rootView = rootView;
    this.ctlRecord = ctlRecord;
    this.ivSent = ivSent;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTimeImage = tvTimeImage;
    this.tvTimeRecord = tvTimeRecord;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root's
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_message_sent_time, parent, false);
    // If the flag is true but parent is null, addView fails before bind runs, so no partial
    // binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentMessageBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Seven lookups run in alphabetical id order. If tvTimeImage and tvTimeRecord are both absent,
    // only tvTimeImage is reported; once it is restored, the next run reports tvTimeRecord.
    missingId: {
      id = R.id.ctlRecord;
      LinearLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
      if (ctlRecord == null) {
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

      id = R.id.tvTimeImage;
      TextView tvTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeImage == null) {
        break missingId;
      }

      id = R.id.tvTimeRecord;
      TextView tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRecord == null) {
        break missingId;
      }

      return new SentMessageBinding((LinearLayout) rootView, ctlRecord, ivSent, tvDuration,
          tvMessage, tvTime, tvTimeImage, tvTimeRecord);
    }
    // Runs only after a break. The resulting NullPointerException carries the full resource name
    // in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
