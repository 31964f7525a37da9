package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds included_view, the loading placeholder that dialog_exit_app includes inside its ad
 * container until a native ad replaces it. It has no child worth a field.
 */
public final class IncludedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludedViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new IncludedViewBinding((FrameLayout) rootView);
  }
}
