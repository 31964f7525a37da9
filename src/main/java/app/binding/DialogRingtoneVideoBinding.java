/*
 * Inflates or wraps the dialog_ringtone_video layout and exposes its root ConstraintLayout and
 * four required child views as final fields. Both inflate overloads end in bind. bind looks up
 * each child by ID and either builds the binding or throws naming the first absent view, so a
 * caller gets a fully populated binding or none at all.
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

public final class DialogRingtoneVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView rvRingtone;

  @NonNull
  public final TextView tvTitle;

  private DialogRingtoneVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnSave,
      @NonNull RecyclerView rvRingtone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.rvRingtone = rvRingtone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingtoneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller attaches it
    // wherever the dialog content goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingtoneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for that parent type, while false
    // keeps inflate returning the layout root instead of the parent.
    View root = inflater.inflate(
        com.santa.clause.christmas.videocall.prankcall.R.layout.dialog_ringtone_video, parent,
        false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingtoneVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so breaking out leaves it at the first missing
    // child; lookups run btnClose, btnSave, rvRingtone, tvTitle.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.rvRingtone;
      RecyclerView rvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (rvRingtone == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRingtoneVideoBinding((ConstraintLayout) rootView, btnClose, btnSave,
          rvRingtone, tvTitle);
    }
    // For example, with btnSave absent but btnClose present, id is R.id.btnSave and the message
    // ends in its resource name, of the form package:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
