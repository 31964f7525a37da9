/*
 * Binds an inflated activity_on_boarding tree to six typed child views under a LinearLayout root.
 * These include a ViewPager2 and a CircleIndicator3 from the circleindicator library. inflate
 * builds the view tree and calls bind. bind checks the ids from indicator through viewPager in
 * order and throws for the first one absent, so the private constructor only ever receives found
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.santa.clause.christmas.videocall.prankcall.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Binds activity_on_boarding: the onboarding pager with its page dots, the page title and text,
 * the next button and a native ad slot.
 */
public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view under R.id.indicator must be a CircleIndicator3 or subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up last in bind, so a layout that lacks both indicator and viewPager reports only
   * indicator.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private OnBoardingBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator3 indicator,
      @NonNull FrameLayout nativeAds, @NonNull TextView tvAction, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.nativeAds = nativeAds;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root with no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      // Only taken when attaching was asked for; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // The first failed lookup breaks to the throw after this block, so later ids are never
    // searched.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Assigned to ViewPager2, so a different pager class under this id throws ClassCastException
      // rather than returning null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // six children were found.
      return new OnBoardingBinding((LinearLayout) rootView, indicator, nativeAds, tvAction,
          tvDescription, tvTitle, viewPager);
    }
    // Example: if indicator, nativeAds and tvAction are found but tvDescription is missing, id
    // holds R.id.tvDescription, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
