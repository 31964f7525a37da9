/*
 * Holds typed references to the views of the permission layout, so callers do not repeat id
 * lookups. inflate builds the view tree from R.layout.activity_permission, adds it to a parent if
 * asked, and hands the root to bind. bind looks up the nine required child ids in a fixed order.
 * It either returns a binding holding all of them or throws, naming the first id it did not find.
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_permission: the permission screen, one row per permission with a switch-like
 * marker, a continue button and a native ad slot.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is not found by id, so no lookup checks it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final LinearLayout loCamera;

  @NonNull
  public final LinearLayout loDrawOverlay;

  @NonNull
  public final LinearLayout loNotification;

  /**
   * bind checks only that this container exists, not what it holds.
   */
  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Typed only as View, so any widget under this id passes the lookup, and callers get only View
   * methods.
   */
  @NonNull
  public final View switchCamera;

  @NonNull
  public final View switchDrawOverlay;

  @NonNull
  public final View switchNotification;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, directly or through inflate, which reaches this
   * only once every view was found.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGo,
      @NonNull LinearLayout loCamera, @NonNull LinearLayout loDrawOverlay,
      @NonNull LinearLayout loNotification, @NonNull FrameLayout nativeAds,
      @NonNull View switchCamera, @NonNull View switchDrawOverlay, @NonNull View switchNotification,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.loCamera = loCamera;
    this.loDrawOverlay = loDrawOverlay;
    this.loNotification = loNotification;
    this.nativeAds = nativeAds;
    this.switchCamera = switchCamera;
    this.switchDrawOverlay = switchDrawOverlay;
    this.switchNotification = switchNotification;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each lookup either goes on or breaks out of this labelled block; falling out of it means a
    // view was missing.
    missingId: {
      // Lookups run in field order: if both btnGo and tvContent were absent, the break here fires
      // first and the message names btnGo.
      id = R.id.btnGo;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.loCamera;
      LinearLayout loCamera = ViewBindings.findChildViewById(rootView, id);
      if (loCamera == null) {
        break missingId;
      }

      id = R.id.loDrawOverlay;
      LinearLayout loDrawOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loDrawOverlay == null) {
        break missingId;
      }

      id = R.id.loNotification;
      LinearLayout loNotification = ViewBindings.findChildViewById(rootView, id);
      if (loNotification == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      View switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switchDrawOverlay;
      View switchDrawOverlay = ViewBindings.findChildViewById(rootView, id);
      if (switchDrawOverlay == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      View switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new ActivityPermissionBinding((LinearLayout) rootView, btnGo, loCamera, loDrawOverlay,
          loNotification, nativeAds, switchCamera, switchDrawOverlay, switchNotification,
          tvContent);
    }
    // Turns the numeric id into its resource name, so the message shows a readable name instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a missing view shows up at bind time and never as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
