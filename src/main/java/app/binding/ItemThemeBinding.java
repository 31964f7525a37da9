/*
 * Binds an inflated item_theme tree to two ImageViews, a plain View, a TextView and the
 * FrameLayout root. inflate creates the card and calls bind. bind finds each child in turn and
 * reports the first missing one by its resource name. The private constructor then stores the
 * found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds item_theme: a theme preview card with its name; loSelect and ivSelect mark the chosen one.
 */
public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTheme;

  /**
   * Bound as plain View, so any view class under R.id.loSelect is accepted; only its absence makes
   * bind throw.
   */
  @NonNull
  public final View loSelect;

  @NonNull
  public final TextView tvTheme;

  private ItemThemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivTheme, @NonNull View loSelect, @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivTheme = ivTheme;
    this.loSelect = loSelect;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed FrameLayout, matching the cast in bind, so callers get the root without casting it
    // themselves.
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      // This runs only when attaching was asked for. The card is added after the parent's other
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each absent child jumps past the return to the throw that follows this block.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivTheme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.loSelect;
      View loSelect = ViewBindings.findChildViewById(rootView, id);
      if (loSelect == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // The root has to be a FrameLayout, or this cast throws ClassCastException.
      return new ItemThemeBinding((FrameLayout) rootView, ivSelect, ivTheme, loSelect, tvTheme);
    }
    // Example: a card missing only tvTheme passes the first three lookups, so the message names
    // R.id.tvTheme.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
