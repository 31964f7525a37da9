/*
 * Binds the activity_fake_messenger tree to fourteen typed child views under a LinearLayout root.
 * inflate creates the tree and calls bind. bind looks the ids up one after another in the order
 * the fields are declared. At the first absent id it throws a NullPointerException naming that id.
 * Only when every lookup succeeds does the private constructor run, so each field is set once and
 * never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_fake_messenger: the form that sets up a fake Messenger chat. Friend and famous
 * tabs (v* marks the chosen tab, v*Dis the other), picture with the famous badge, name, send
 * button and a native ad slot.
 */
public final class FakeMessengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText, so a plain TextView under R.id.edtName makes bind throw ClassCastException
   * rather than binding it.
   */
  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFamous;

  @NonNull
  public final ImageView ivPic;

  /**
   * bind checks only that this container exists and is a FrameLayout, not what it holds.
   */
  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final RelativeLayout rlFamous;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final TextView tvFamous;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvSend;

  /**
   * vFamous, vFamousDis, vFriend and vFriendDis are plain View fields, so any view class under
   * those ids passes bind.
   */
  @NonNull
  public final View vFamous;

  @NonNull
  public final View vFamousDis;

  @NonNull
  public final View vFriend;

  @NonNull
  public final View vFriendDis;

  /**
   * The fifteen parameters follow bind's lookup order. Many share a type, so swapping two
   * TextViews or two Views would still compile and quietly bind the wrong widget to a field.
   */
  private FakeMessengerBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView ivBack, @NonNull ImageView ivFamous, @NonNull ImageView ivPic,
      @NonNull FrameLayout nativeAds, @NonNull RelativeLayout rlFamous,
      @NonNull RelativeLayout rlFriend, @NonNull TextView tvFamous, @NonNull TextView tvFriend,
      @NonNull TextView tvSend, @NonNull View vFamous, @NonNull View vFamousDis,
      @NonNull View vFriend, @NonNull View vFriendDis) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.ivBack = ivBack;
    this.ivFamous = ivFamous;
    this.ivPic = ivPic;
    this.nativeAds = nativeAds;
    this.rlFamous = rlFamous;
    this.rlFriend = rlFriend;
    this.tvFamous = tvFamous;
    this.tvFriend = tvFriend;
    this.tvSend = tvSend;
    this.vFamous = vFamous;
    this.vFamousDis = vFamousDis;
    this.vFriend = vFriend;
    this.vFriendDis = vFriendDis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root keeps no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_messenger, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked for attaching. The root is appended after the parent's
      // existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeMessengerBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Falling through is
    // impossible, because the success path ends in a return.
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFamous;
      ImageView ivFamous = ViewBindings.findChildViewById(rootView, id);
      if (ivFamous == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.rlFamous;
      RelativeLayout rlFamous = ViewBindings.findChildViewById(rootView, id);
      if (rlFamous == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.tvFamous;
      TextView tvFamous = ViewBindings.findChildViewById(rootView, id);
      if (tvFamous == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.vFamous;
      // Assigned to plain View, this lookup cannot fail on type; it fails only by returning null.
      View vFamous = ViewBindings.findChildViewById(rootView, id);
      if (vFamous == null) {
        break missingId;
      }

      id = R.id.vFamousDis;
      View vFamousDis = ViewBindings.findChildViewById(rootView, id);
      if (vFamousDis == null) {
        break missingId;
      }

      id = R.id.vFriend;
      View vFriend = ViewBindings.findChildViewById(rootView, id);
      if (vFriend == null) {
        break missingId;
      }

      id = R.id.vFriendDis;
      View vFriendDis = ViewBindings.findChildViewById(rootView, id);
      if (vFriendDis == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout, or this cast throws ClassCastException after
      // all fourteen children were found.
      return new FakeMessengerBinding((LinearLayout) rootView, edtName, ivBack, ivFamous, ivPic,
          nativeAds, rlFamous, rlFriend, tvFamous, tvFriend, tvSend, vFamous, vFamousDis, vFriend,
          vFriendDis);
    }
    // Example: if the first twelve lookups succeed and R.id.vFriend is missing, id was last set to
    // R.id.vFriend. That name is reported, and vFriendDis is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
