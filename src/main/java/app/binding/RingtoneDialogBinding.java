/*
 * Binds the four required views of the dialog_ringtone layout to final fields, with the root as a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which looks up each id in a
 * fixed order and builds the binding only when all four are found. The first id not found stops
 * the lookups and becomes a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.santa.clause.christmas.videocall.prankcall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RingtoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final RecyclerView ringtoneList;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references only; bind is the sole caller and has already checked each view.
   */
  private RingtoneDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView saveButton, @NonNull RecyclerView ringtoneList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.ringtoneList = ringtoneList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog layout's own root; attaching
    // happens separately below, and attachToParent true needs a non-null parent or addView throws
    // a NullPointerException.
    View root = inflater.inflate(
        com.santa.clause.christmas.videocall.prankcall.R.layout.dialog_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each id must match a view inside dialog_ringtone, or bind throws.
      id = R.id.btnClose;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.btnSave;
      // saveButton is typed TextView, so any TextView subclass placed at btnSave passes the cast.
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.rvRingtone;
      RecyclerView ringtoneList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ringtoneList == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another class fails here with
      // ClassCastException.
      return new RingtoneDialogBinding((ConstraintLayout) rootView, closeButton, saveButton,
          ringtoneList, titleText);
    }
    // For example, if rvRingtone is absent, the message ends in id/rvRingtone and tvTitle is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
