package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout included in dialog_exit_app. The included layout has no views with ids, so
 * the binding holds only its root.
 */
public final class IncludedViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedViewBinding bind(@NonNull View rootView) {
    return new IncludedViewBinding(rootView);
  }
}
