/*
 * Binds the dialog_call_me_after_video layout, which has the same shape as the
 * dialog_call_me_after binding: a ConstraintLayout root holding btnClose, btnSave, rvCall and
 * tvTitle with identical types. inflate creates the tree from the video layout resource, and bind
 * resolves the four children by id. The inflate methods of the two bindings therefore differ only
 * in the layout they load. All four children must be present, or bind throws before any instance
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class DialogCallMeAfterVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView rvCall;

  @NonNull
  public final TextView tvTitle;

  private DialogCallMeAfterVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnSave, @NonNull RecyclerView rvCall,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.rvCall = rvCall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallMeAfterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallMeAfterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id is the only difference from the other dialog binding's inflation. Passing
    // parent gives the root layout parameters without attaching it.
    View root = inflater.inflate(
        com.santa.clause.christmas.videocall.prankcall.R.layout.dialog_call_me_after_video, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallMeAfterVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Example: for a layout missing rvCall, btnClose and btnSave are found, the break fires with
    // id set to R.id.rvCall, tvTitle is skipped, and the thrown message names rvCall.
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

      id = com.santa.clause.christmas.videocall.prankcall.R.id.rvCall;
      RecyclerView rvCall = ViewBindings.findChildViewById(rootView, id);
      if (rvCall == null) {
        break missingId;
      }

      id = com.santa.clause.christmas.videocall.prankcall.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Construction is reached only after all four lookups return non-null.
      return new DialogCallMeAfterVideoBinding((ConstraintLayout) rootView, btnClose, btnSave,
          rvCall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
