/*
 * Wraps the dialog_seekbar tree in one object: inflate builds the views, and bind checks that the
 * three TextView buttons, the NTDOtherCustomSeekbar and the time label all exist. The private
 * constructor then stores these five views with the LinearLayout root. Lookups run in declaration
 * order and stop at the first one that fails, so callers never get a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerio.santa.call.prank.fakechat.utils.NTDOtherCustomSeekbar;
import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds dialog_seekbar: the voice-note length picker, a seekbar in seconds with its mm:ss label
 * and send, receive and cancel buttons.
 */
public final class DialogSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final NTDOtherCustomSeekbar seekbar;

  @NonNull
  public final TextView tvTime;

  private DialogSeekbarBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnReceive, @NonNull TextView btnSend,
      @NonNull NTDOtherCustomSeekbar seekbar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.seekbar = seekbar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is allowed here only because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_seekbar, parent, false);
    if (attachToParent) {
      // Inflation with attach false has already applied the parent's layout parameters to root,
      // and addView keeps them and places the view after the existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeekbarBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReceive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The result is assigned to the app's own seekbar class, so the view under R.id.seekbar must
      // be that class or a subclass, or a ClassCastException is thrown here.
      NTDOtherCustomSeekbar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogSeekbarBinding((LinearLayout) rootView, btnCancel, btnReceive, btnSend,
          seekbar, tvTime);
    }
    // getResourceName returns the id in package:type/name form, which is appended after the fixed
    // prefix, so a missing tvTime shows up as a name ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
