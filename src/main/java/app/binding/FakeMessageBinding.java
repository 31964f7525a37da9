/*
 * Holds typed references to the views of the activity_fake_message screen: a list, two banner
 * containers, an included view, a header, a back button and a title. inflate creates the tree and
 * passes it to bind. bind resolves eight ids in order and throws on the first missing one, naming
 * it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class FakeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Bound to the include id and typed only as View, so any view class passes. No nested binding is
   * built for its contents.
   */
  @NonNull
  public final View includedView;

  @NonNull
  public final ImageView backButton;

  /**
   * Found under loBackgroundHeader here, not header_background as in the Instagram and iPhone
   * bindings.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * Bound to rcv. bind only finds the list; giving it an adapter is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView titleText;

  private FakeMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View includedView, @NonNull ImageView backButton, @NonNull View headerBackground,
      @NonNull LinearLayout bannerLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout bannerContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.includedView = includedView;
    this.backButton = backButton;
    this.headerBackground = headerBackground;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; addView attaches it
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_fake_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeMessageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Eight ids are checked in sequence, and the first null ends the block. If loBanner and
    // rl_banner are both missing, only loBanner is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loBackgroundHeader;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.loBanner;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new FakeMessageBinding((ConstraintLayout) rootView, divider, includedView, backButton,
          headerBackground, bannerLayout, recyclerView, bannerContainer, titleText);
    }
    // id still holds the failed lookup, for example rl_banner, giving a message ending in
    // :id/rl_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
