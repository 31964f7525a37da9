/*
 * Binds the activity_fake_twitter layout: bind resolves sixteen required children by id and stores
 * them with the root, or throws for the first one absent. The layout carries two parallel input
 * rows, each with its own layout, edit field, person icon and divider, alongside a picture
 * chooser, a back button, an ad container and a send label. Both inflate overloads funnel into
 * bind, so every instance, however obtained, has gone through the same checks. Fields are final
 * and public, so callers read views directly but cannot swap them.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class FakeTwitterBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot as a ConstraintLayout, which bind guarantees by casting the
   * inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Part of the second input row together with edtNameUsername, ivPersonUsername and loUsername;
   * each of the four is looked up under its own id.
   */
  @NonNull
  public final View dividerUsername;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNameUsername;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout must place that type or a
   * subclass under ivFamous, or bind fails on the cast.
   */
  @NonNull
  public final AppCompatImageView ivFamous;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivPersonUsername;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ConstraintLayout loEdtName;

  @NonNull
  public final ConstraintLayout loUsername;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvChoosePic;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which passes each argument only after confirming it
   * is non-null.
   */
  private FakeTwitterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerUsername, @NonNull EditText edtName, @NonNull EditText edtNameUsername,
      @NonNull View headerBackground, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivFamous, @NonNull ImageView ivPerson,
      @NonNull ImageView ivPersonUsername, @NonNull RoundedImageView ivPic,
      @NonNull ConstraintLayout loEdtName, @NonNull ConstraintLayout loUsername,
      @NonNull FrameLayout nativeAds, @NonNull TextView tvChoosePic, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerUsername = dividerUsername;
    this.edtName = edtName;
    this.edtNameUsername = edtNameUsername;
    this.headerBackground = headerBackground;
    this.ivBack = ivBack;
    this.ivFamous = ivFamous;
    this.ivPerson = ivPerson;
    this.ivPersonUsername = ivPersonUsername;
    this.ivPic = ivPic;
    this.loEdtName = loEdtName;
    this.loUsername = loUsername;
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
  public static FakeTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root's layout params then come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent argument
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_fake_twitter, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeTwitterBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; updating it before every lookup lets the code after the block
    // report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerUsername;
      View dividerUsername = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerUsername == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtNameUsername;
      EditText edtNameUsername = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edtNameUsername == null) {
        break missingId;
      }

      // The id resource is header_background, not headerBackground, so renaming the id in the
      // layout requires changing this lookup as well.
      id = R.id.header_background;
      View headerBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFamous;
      // A null result ends the block; a view of a different class under this id instead throws
      // ClassCastException on the cast.
      AppCompatImageView ivFamous = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFamous == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivPersonUsername;
      ImageView ivPersonUsername = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPersonUsername == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.loEdtName;
      ConstraintLayout loEdtName = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loEdtName == null) {
        break missingId;
      }

      id = R.id.loUsername;
      ConstraintLayout loUsername = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loUsername == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvChoosePic;
      TextView tvChoosePic = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePic == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if none of the sixteen lookups broke out; argument order must match the
      // constructor's parameter order, since several parameters share a type.
      return new FakeTwitterBinding((ConstraintLayout) rootView, divider, dividerUsername, edtName,
          edtNameUsername, headerBackground, ivBack, ivFamous, ivPerson, ivPersonUsername, ivPic,
          loEdtName, loUsername, nativeAds, tvChoosePic, tvSend, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/loUsername
    // when that row's layout is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
