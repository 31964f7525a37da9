/*
 * Declares the view fields for a dialog layout on top of the data binding library's
 * ViewDataBinding. A subclass constructor supplies the four view references. The static inflate
 * methods ask the library to inflate the layout and create the matching binding, using either the
 * given component or the default one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.santa.clause.christmas.videocall.prankcall.R;

public abstract class DialogBackToHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three leading arguments are forwarded unchanged to ViewDataBinding. The subclass in this
   * package passes 0 for the field count.
   */
  protected DialogBackToHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnContinue, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBackToHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component registered as the library default, which may be null if none was set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBackToHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root itself.
    return ViewDataBinding.<DialogBackToHomeBinding>inflateInternal(inflater, R.layout.dialog_back_to_home, null, false, component);
  }
}
