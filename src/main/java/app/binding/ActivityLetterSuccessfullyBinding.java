/*
 * Binds the activity_letter_successfully layout, a RelativeLayout root with five required
 * children, into final typed fields. inflate builds the tree and optionally attaches it to a
 * parent. bind then looks up each child by id and constructs the binding only after all five are
 * found. A missing child ends binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ActivityLetterSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTemplate1;

  /**
   * Typed as FrameLayout, so the view declared under nativeAds must be a FrameLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  private ActivityLetterSuccessfullyBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutTemplate1, @NonNull FrameLayout nativeAds,
      @NonNull TextView tvContent, @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutTemplate1 = layoutTemplate1;
    this.nativeAds = nativeAds;
    this.tvContent = tvContent;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLetterSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLetterSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A given parent only supplies layout parameters, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_letter_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLetterSuccessfullyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves id on the failed lookup. For example, with tvFinish missing,
    // layoutTemplate1, nativeAds and tvContent are found, id stays R.id.tvFinish, and tvTitle is
    // never searched.
    missingId: {
      id = R.id.layoutTemplate1;
      ConstraintLayout layoutTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate1 == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the type getRoot returns.
      return new ActivityLetterSuccessfullyBinding((RelativeLayout) rootView, layoutTemplate1,
          nativeAds, tvContent, tvFinish, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
