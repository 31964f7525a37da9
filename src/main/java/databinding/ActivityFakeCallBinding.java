/*
 * Holds the 24 named views of activity_fake_call as typed fields next to its FrameLayout root.
 * inflate creates the views and passes the root to bind, and bind also serves a layout inflated
 * elsewhere. bind looks each view up below the root in the order of the fields, stops at the first
 * one absent and throws, naming it. So a screen gets either every view or an exception, never a
 * binding with holes. All fields are final and set once in the private constructor.
 */
package databinding;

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
 * Binds activity_fake_call: the fake voice call setup screen. Incoming/calling tabs (v* marks the
 * chosen tab, v*Dis the other), avatar, name, call delay, ringtone and theme rows, the start
 * button, a banner area (loBanner holding rlBanner, id rl_banner) and hintView, a full-screen
 * overlay that is shown while the keyboard is open.
 */
public final class ActivityFakeCallBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with another top view type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Like btnCalling, btnChooseAvatar and btnIncoming this is a LinearLayout, not a Button; click
   * handling is set on the layout itself.
   */
  @NonNull
  public final LinearLayout btnCallMeAfter;

  @NonNull
  public final LinearLayout btnCalling;

  @NonNull
  public final LinearLayout btnChooseAvatar;

  @NonNull
  public final LinearLayout btnIncoming;

  /**
   * Bound as a TextView, so it takes setText and click listeners but is not a Button.
   */
  @NonNull
  public final TextView btnStartCall;

  @NonNull
  public final LinearLayout clRingTone;

  @NonNull
  public final LinearLayout clTheme;

  /**
   * Bound as a bare View, so bind only checks that a view with this id exists.
   */
  @NonNull
  public final View divider;

  /**
   * The only EditText; getText() returns an Editable, so reading the name as a String needs
   * toString().
   */
  @NonNull
  public final EditText edtName;

  @NonNull
  public final View hintView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearLayout loBanner;

  /**
   * The field name differs from its id, so bind looks it up under R.id.rl_banner; renaming that id
   * means changing that lookup too.
   */
  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvCallMeAfter;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvRingtone;

  @NonNull
  public final TextView tvTheme;

  /**
   * The four v* markers are declared as plain View, so any kind of view with these ids passes
   * bind.
   */
  @NonNull
  public final View vCalling;

  @NonNull
  public final View vCallingDis;

  @NonNull
  public final View vInComing;

  @NonNull
  public final View vInComingDis;

  /**
   * Private, with parameters in the same order bind passes them; adding a view takes a field, a
   * parameter, an assignment and a lookup.
   */
  private ActivityFakeCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnCallMeAfter, @NonNull LinearLayout btnCalling,
      @NonNull LinearLayout btnChooseAvatar, @NonNull LinearLayout btnIncoming,
      @NonNull TextView btnStartCall, @NonNull LinearLayout clRingTone,
      @NonNull LinearLayout clTheme, @NonNull View divider, @NonNull EditText edtName,
      @NonNull View hintView, @NonNull ImageView imgAvatar, @NonNull LinearLayout loBanner,
      @NonNull RelativeLayout rlBanner, @NonNull TextView tvAvatar, @NonNull TextView tvCallMeAfter,
      @NonNull TextView tvCalling, @NonNull TextView tvIncoming, @NonNull TextView tvRingtone,
      @NonNull TextView tvTheme, @NonNull View vCalling, @NonNull View vCallingDis,
      @NonNull View vInComing, @NonNull View vInComingDis) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCallMeAfter = btnCallMeAfter;
    this.btnCalling = btnCalling;
    this.btnChooseAvatar = btnChooseAvatar;
    this.btnIncoming = btnIncoming;
    this.btnStartCall = btnStartCall;
    this.clRingTone = clRingTone;
    this.clTheme = clTheme;
    this.divider = divider;
    this.edtName = edtName;
    this.hintView = hintView;
    this.imgAvatar = imgAvatar;
    this.loBanner = loBanner;
    this.rlBanner = rlBanner;
    this.tvAvatar = tvAvatar;
    this.tvCallMeAfter = tvCallMeAfter;
    this.tvCalling = tvCalling;
    this.tvIncoming = tvIncoming;
    this.tvRingtone = tvRingtone;
    this.tvTheme = tvTheme;
    this.vCalling = vCalling;
    this.vCallingDis = vCallingDis;
    this.vInComing = vInComing;
    this.vInComingDis = vInComingDis;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root comes back detached, and its own layout_ attributes are
    // not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_call, parent, false);
    // addView runs before bind, so if bind then throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeCallBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views below rootView and returns null for an absent id; a
      // view of another class than declared throws ClassCastException on the assignment instead.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallMeAfter;
      LinearLayout btnCallMeAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMeAfter == null) {
        break missingId;
      }

      id = R.id.btnCalling;
      LinearLayout btnCalling = ViewBindings.findChildViewById(rootView, id);
      if (btnCalling == null) {
        break missingId;
      }

      id = R.id.btnChooseAvatar;
      LinearLayout btnChooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAvatar == null) {
        break missingId;
      }

      id = R.id.btnIncoming;
      LinearLayout btnIncoming = ViewBindings.findChildViewById(rootView, id);
      if (btnIncoming == null) {
        break missingId;
      }

      id = R.id.btnStartCall;
      TextView btnStartCall = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCall == null) {
        break missingId;
      }

      id = R.id.clRingTone;
      LinearLayout clRingTone = ViewBindings.findChildViewById(rootView, id);
      if (clRingTone == null) {
        break missingId;
      }

      id = R.id.clTheme;
      LinearLayout clTheme = ViewBindings.findChildViewById(rootView, id);
      if (clTheme == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.loBanner;
      LinearLayout loBanner = ViewBindings.findChildViewById(rootView, id);
      if (loBanner == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvCallMeAfter;
      TextView tvCallMeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMeAfter == null) {
        break missingId;
      }

      id = R.id.tvCalling;
      TextView tvCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvCalling == null) {
        break missingId;
      }

      id = R.id.tvIncoming;
      TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tvRingtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.vCalling;
      View vCalling = ViewBindings.findChildViewById(rootView, id);
      if (vCalling == null) {
        break missingId;
      }

      id = R.id.vCallingDis;
      View vCallingDis = ViewBindings.findChildViewById(rootView, id);
      if (vCallingDis == null) {
        break missingId;
      }

      id = R.id.vInComing;
      View vInComing = ViewBindings.findChildViewById(rootView, id);
      if (vInComing == null) {
        break missingId;
      }

      id = R.id.vInComingDis;
      View vInComingDis = ViewBindings.findChildViewById(rootView, id);
      if (vInComingDis == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; two of the same type swapped here, such as
      // tvCalling and tvIncoming, would still compile and bind the wrong view.
      return new ActivityFakeCallBinding((FrameLayout) rootView, btnBack, btnCallMeAfter,
          btnCalling, btnChooseAvatar, btnIncoming, btnStartCall, clRingTone, clTheme, divider,
          edtName, hintView, imgAvatar, loBanner, rlBanner, tvAvatar, tvCallMeAfter, tvCalling,
          tvIncoming, tvRingtone, tvTheme, vCalling, vCallingDis, vInComing, vInComingDis);
    }
    // id is the failed lookup, e.g. a layout without vCallingDis gives "Missing required view with
    // ID: " followed by a full name ending ":id/vCallingDis".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
