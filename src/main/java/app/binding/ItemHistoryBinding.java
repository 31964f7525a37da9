/*
 * Binds an inflated item_history tree to two ImageViews, three TextViews and the LinearLayout
 * root. inflate creates the row and calls bind. bind looks the ids up in the fixed order ivAvatar,
 * ivIncomingCall, tvIncomingCall, tvName, tvTitme and throws at the first gap. The private
 * constructor runs only when all five were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds item_history: one call-history row with the caller's picture, name, time and the call
 * kind. tvTitme keeps the spelling its caller uses.
 */
public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIncomingCall;

  @NonNull
  public final TextView tvIncomingCall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitme;

  /**
   * Reached only from bind with every argument already checked non-null, so no field of a built
   * binding is ever null.
   */
  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIncomingCall, @NonNull TextView tvIncomingCall, @NonNull TextView tvName,
      @NonNull TextView tvTitme) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIncomingCall = ivIncomingCall;
    this.tvIncomingCall = tvIncomingCall;
    this.tvName = tvName;
    this.tvTitme = tvTitme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true this call throws NullPointerException, after
      // the inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Failing lookups leave the block through break; only a full set of five views reaches the
    // return inside it.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIncomingCall;
      ImageView ivIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingCall == null) {
        break missingId;
      }

      id = R.id.tvIncomingCall;
      TextView tvIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingCall == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitme;
      TextView tvTitme = ViewBindings.findChildViewById(rootView, id);
      if (tvTitme == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is some other class throws
      // ClassCastException here.
      return new ItemHistoryBinding((LinearLayout) rootView, ivAvatar, ivIncomingCall,
          tvIncomingCall, tvName, tvTitme);
    }
    // Example: if ivAvatar and ivIncomingCall are found but tvIncomingCall is not, the message
    // names R.id.tvIncomingCall, and tvName and tvTitme are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
