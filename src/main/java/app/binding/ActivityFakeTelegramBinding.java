/*
 * Wraps the five required views of the fake Telegram setup form. inflate builds the tree and
 * passes it to bind. bind finds each child by id and constructs the holder only when all five are
 * present. Otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_fake_telegram: the form that sets up a fake Telegram chat, picture and name, plus
 * a native ad slot.
 */
public final class ActivityFakeTelegramBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvSend;

  /**
   * Only bind calls this, after confirming all five views exist.
   */
  private ActivityFakeTelegramBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgBack, @NonNull FrameLayout nativeAds,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.nativeAds = nativeAds;
    this.tvSend = tvSend;
  }

  /**
   * Returns LinearLayout rather than View, so the root needs no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent; the root gets its layout parameters from whatever later adds it.
   */
  @NonNull
  public static ActivityFakeTelegramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeTelegramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_telegram, parent, false);
    // Attached by hand so the inflater returns the layout root rather than the parent; a null
    // parent with attaching on fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeTelegramBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below.
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new ActivityFakeTelegramBinding((LinearLayout) rootView, edtName, imgAvatar, imgBack,
          nativeAds, tvSend);
    }
    // Example: with edtName found and imgAvatar missing, id is R.id.imgAvatar, so the name ends in
    // id/imgAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
