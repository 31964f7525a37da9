/*
 * Holds references to the sixteen required child views of the activity_view_set_avatar layout plus
 * its ConstraintLayout root. Both inflate overloads build the tree from the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order, and only when every lookup
 * succeeds does it construct the binding. Otherwise it throws with the first missing id's resource
 * name. Fields are final, so the set of views is fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class SetAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.btn_ctr; the field name differs from the id, so both must be kept in step
   * when either changes.
   */
  @NonNull
  public final LinearLayout btnCtr;

  /**
   * A ConstraintLayout child distinct from the root, found under R.id.constraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edtName;

  /**
   * Resolved from R.id.headerBackground, unlike the other screen bindings that use
   * header_background, so the layout must declare this exact id.
   */
  @NonNull
  public final View headerBackground;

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
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChoosePic;

  @NonNull
  public final TextView tvNote;

  /**
   * tvSend and tvSkip are CardView rather than TextView, so callers cannot set text on them
   * through these fields and must use CardView methods or their children.
   */
  @NonNull
  public final CardView tvSend;

  @NonNull
  public final CardView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and supplies the sixteen children and root after checking
   * each for null.
   */
  private SetAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnCtr,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider, @NonNull EditText edtName,
      @NonNull View headerBackground, @NonNull AppCompatImageView ivFamous,
      @NonNull ImageView ivPerson, @NonNull RoundedImageView ivPic,
      @NonNull ConstraintLayout loEdtName, @NonNull FrameLayout nativeAds,
      @NonNull ScrollView scrollView, @NonNull TextView tvChoosePic, @NonNull TextView tvNote,
      @NonNull CardView tvSend, @NonNull CardView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCtr = btnCtr;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.edtName = edtName;
    this.headerBackground = headerBackground;
    this.ivFamous = ivFamous;
    this.ivPerson = ivPerson;
    this.ivPic = ivPic;
    this.loEdtName = loEdtName;
    this.nativeAds = nativeAds;
    this.scrollView = scrollView;
    this.tvChoosePic = tvChoosePic;
    this.tvNote = tvNote;
    this.tvSend = tvSend;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the returned view is the layout root that bind
    // expects; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_view_set_avatar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since parent is not checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAvatarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that could
    // not be found.
    int id;
    missingId: {
      // A null result jumps to the error path; a non-LinearLayout under btn_ctr throws
      // ClassCastException at the cast instead.
      id = R.id.btn_ctr;
      LinearLayout btnCtr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCtr == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // Plain View lookup with no cast, so any view class is accepted under this id.
      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ivFamous;
      AppCompatImageView ivFamous = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFamous == null) {
        break missingId;
      }

      id = R.id.ivPerson;
      ImageView ivPerson = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.loEdtName;
      ConstraintLayout loEdtName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loEdtName == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvChoosePic;
      TextView tvChoosePic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePic == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSend;
      // The layout must place a CardView, or a subclass, under tvSend; a TextView there makes this
      // cast throw.
      CardView tvSend = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      CardView tvSkip = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, which
      // throws if the layout's root element is another type.
      return new SetAvatarBinding((ConstraintLayout) rootView, btnCtr, constraintLayout, divider,
          edtName, headerBackground, ivFamous, ivPerson, ivPic, loEdtName, nativeAds, scrollView,
          tvChoosePic, tvNote, tvSend, tvSkip, tvTitle);
    }
    // For example, if btn_ctr is absent, id is still R.id.btn_ctr and the message ends with its
    // full resource name, package:id/btn_ctr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
