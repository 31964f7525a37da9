/*
 * Holds the four views of activity_auto_call_end as typed fields alongside the root. inflate
 * creates the views and passes the root to bind, which looks the four up in a fixed order, throws
 * at the first one absent and otherwise wraps them. The fields are final, so a built binding keeps
 * the same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_auto_call_end: the list of auto-call-end times with back and save buttons and a
 * native ad slot.
 */
public final class ActivityAutoCallEndBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a different top view fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Bound as a plain RecyclerView; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  private ActivityAutoCallEndBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout nativeAds, @NonNull RecyclerView recyclerView,
      @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nativeAds = nativeAds;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_auto_call_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoCallEndBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      // Searches below rootView and gives null for an absent id; e.g. with backButton and
      // saveButton both absent, the break happens here and the message names backButton.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ActivityAutoCallEndBinding((LinearLayout) rootView, backButton, nativeAds,
          recyclerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
