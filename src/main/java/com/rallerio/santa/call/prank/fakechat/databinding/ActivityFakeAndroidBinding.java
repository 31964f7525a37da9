/*
 * Holds the views of activity_fake_android as typed fields, so a screen reads them without calling
 * findViewById. inflate turns the layout into views and hands the root to bind, and bind also
 * serves a layout inflated elsewhere. bind looks up six views below the root in a fixed order and
 * either wraps them with the root or throws at the first one that is absent. All fields are final,
 * so a built binding keeps the same views for its whole life.
 */
package com.rallerio.santa.call.prank.fakechat.databinding;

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
 * Binds activity_fake_android: the form that sets up a fake Android message chat, picture, name
 * and contact, plus a native ad slot.
 */
public final class ActivityFakeAndroidBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose top view is another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so bind is the only way in, and every field holds a view it found.
   */
  private ActivityFakeAndroidBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etName, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull FrameLayout nativeAds, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.nativeAds = nativeAds;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeAndroidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root whose own layout_ attributes are not turned
    // into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeAndroidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_android, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeAndroidBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.etContact;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the declared type is checked on assignment, so a view of another class throws
      // ClassCastException instead of breaking out.
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      return new ActivityFakeAndroidBinding((LinearLayout) rootView, etContact, etName, ivAvatar,
          ivBack, nativeAds, tvSend);
    }
    // Reached only by a break; getResourceName gives the full name, e.g. a layout without etName
    // yields a message ending in ":id/etName" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
