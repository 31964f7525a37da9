/*
 * Wraps one inflated screen layout and holds typed references to its twelve child views plus the
 * root, so callers reach them without repeated id lookups. Both inflate methods end in bind, and a
 * caller that already has an inflated tree can call bind directly. Bind looks up each required
 * child in a fixed order. It either builds the instance or throws an exception that names the
 * first id it could not find. Every reference is final and is set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Instances are created only by bind, and bind returns only after every lookup has succeeded, so
 * each public field is non-null.
 */
public final class ActivityFakeWhatsAppBinding implements ViewBinding {
  /**
   * The root is kept private and returned through getRoot. It is the same object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFamous;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ConstraintLayout loEdtName;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvChoosePic;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  private ActivityFakeWhatsAppBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText edtName, @NonNull View headerBackground, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivFamous, @NonNull ImageView ivPerson,
      @NonNull RoundedImageView ivPic, @NonNull ConstraintLayout loEdtName,
      @NonNull FrameLayout nativeAds, @NonNull TextView tvChoosePic, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.edtName = edtName;
    this.headerBackground = headerBackground;
    this.ivBack = ivBack;
    this.ivFamous = ivFamous;
    this.ivPerson = ivPerson;
    this.ivPic = ivPic;
    this.loEdtName = loEdtName;
    this.nativeAds = nativeAds;
    this.tvChoosePic = tvChoosePic;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeWhatsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with attachToParent false even when the caller asked to attach. The parent
    // only supplies layout params, and addView below does the attaching, so root stays the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_fake_whats_app, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeWhatsAppBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it still holds the id that was not
    // found. For example, if divider and edtName resolve but header_background does not, control
    // leaves the block with id equal to R.id.header_background, and no later lookups run.
    missingId: {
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

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFamous;
      AppCompatImageView ivFamous = ViewBindings.findChildViewById(rootView, id);
      if (ivFamous == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.loEdtName;
      ConstraintLayout loEdtName = ViewBindings.findChildViewById(rootView, id);
      if (loEdtName == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvChoosePic;
      TextView tvChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePic == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new ActivityFakeWhatsAppBinding((ConstraintLayout) rootView, divider, edtName,
          headerBackground, ivBack, ivFamous, ivPerson, ivPic, loEdtName, nativeAds, tvChoosePic,
          tvSend, tvTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // "package:id/name" form, so the message ends in a readable name such as
    // "id/header_background".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
