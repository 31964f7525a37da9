/*
 * Holds direct references to the views of the activity_fake_tiktok layout, so callers do not
 * repeat id lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up eleven required children by id in a fixed order. It then either builds an
 * instance holding them plus the root, or throws naming the first id it could not find. Instances
 * never change after construction, and getRoot hands the root to whoever displays it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class FakeTiktokBinding implements androidx.viewbinding.ViewBinding {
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

  /**
   * Only bind calls this, and only after every lookup succeeded, so each public field is non-null
   * for the life of the instance.
   */
  private FakeTiktokBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EditText edtName, @NonNull View headerBackground, @NonNull ImageView ivBack,
      @NonNull ImageView ivPerson, @NonNull RoundedImageView ivPic,
      @NonNull ConstraintLayout loEdtName, @NonNull FrameLayout nativeAds,
      @NonNull TextView tvChoosePic, @NonNull TextView tvSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.edtName = edtName;
    this.headerBackground = headerBackground;
    this.ivBack = ivBack;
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
  public static FakeTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // attributes. Attaching is always false here, because inflating with attach set to true
    // returns the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_fake_tiktok, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so callers asking for attachment must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeTiktokBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that came back empty.
    int id;
    missingId: {
      id = R.id.divider;
      // Searches beneath rootView and yields null when no view carries the id; a null here ends
      // the block early.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edtName;
      // If a view with this id exists but is not an EditText, the cast throws ClassCastException
      // before the null check runs.
      EditText edtName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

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

      id = R.id.ivPerson;
      ImageView ivPerson = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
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

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new FakeTiktokBinding((ConstraintLayout) rootView, divider, edtName, headerBackground,
          ivBack, ivPerson, ivPic, loEdtName, nativeAds, tvChoosePic, tvSend, tvTitle);
    }
    // For example, if divider is found but edtName is not, id is R.id.edtName, and the message
    // ends with the full resource name in the form package:id/edtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
