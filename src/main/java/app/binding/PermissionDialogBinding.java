/*
 * Binds eighteen children of the dialog_permission layout, plus its ConstraintLayout root, into
 * public final fields. The inflate overloads build the tree and pass it to bind. bind resolves
 * each child in a fixed order. It either returns a complete instance through the private
 * constructor or throws on the first child it cannot find. No field is reassigned after
 * construction, so the binding stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView centerCard;

  @NonNull
  public final ImageView bearImage;

  @NonNull
  public final ImageView sunshineImage;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView tickPermissionIcon;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final LinearLayout stepCameraLayout;

  @NonNull
  public final LinearLayout stepCameraOverlayLayout;

  /**
   * The FrameLayout is only located here; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout nativeAdsContainer;

  @NonNull
  public final TextView keyboardText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView stepCameraText;

  @NonNull
  public final TextView youCanText;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null
   * there.
   */
  private PermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView centerCard,
      @NonNull ImageView bearImage, @NonNull ImageView sunshineImage,
      @NonNull ImageView switchIcon, @NonNull ImageView tickPermissionIcon,
      @NonNull LinearLayout stepLayout, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull LinearLayout step3Layout,
      @NonNull LinearLayout stepCameraLayout, @NonNull LinearLayout stepCameraOverlayLayout,
      @NonNull FrameLayout nativeAdsContainer, @NonNull TextView keyboardText,
      @NonNull TextView nameText, @NonNull TextView step1Text, @NonNull TextView step2Text,
      @NonNull TextView stepCameraText, @NonNull TextView youCanText) {
    this.rootView = rootView;
    this.centerCard = centerCard;
    this.bearImage = bearImage;
    this.sunshineImage = sunshineImage;
    this.switchIcon = switchIcon;
    this.tickPermissionIcon = tickPermissionIcon;
    this.stepLayout = stepLayout;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.stepCameraLayout = stepCameraLayout;
    this.stepCameraOverlayLayout = stepCameraOverlayLayout;
    this.nativeAdsContainer = nativeAdsContainer;
    this.keyboardText = keyboardText;
    this.nameText = nameText;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.stepCameraText = stepCameraText;
    this.youCanText = youCanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflater drops the root's own layout_*
    // attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the inflated view as the root that bind
    // receives. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the successful return leaves this block without a break, so the lines after it form the
    // single shared error path.
    missingId: {
      id = R.id.center_card;
      CardView centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) {
        break missingId;
      }

      id = R.id.ivBear;
      ImageView bearImage = ViewBindings.findChildViewById(rootView, id);
      if (bearImage == null) {
        break missingId;
      }

      id = R.id.ivSunshine;
      ImageView sunshineImage = ViewBindings.findChildViewById(rootView, id);
      if (sunshineImage == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.ivTickPermission;
      ImageView tickPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickPermissionIcon == null) {
        break missingId;
      }

      id = R.id.loStep;
      LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.loStep1;
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.loStep2;
      LinearLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.loStep3;
      LinearLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.loStepCamera;
      LinearLayout stepCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepCameraLayout == null) {
        break missingId;
      }

      id = R.id.loStepCameraOverlay;
      LinearLayout stepCameraOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepCameraOverlayLayout == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.tvKeyBoard;
      TextView keyboardText = ViewBindings.findChildViewById(rootView, id);
      if (keyboardText == null) {
        break missingId;
      }

      // tvName is also looked up by ConversationBinding. The same id can appear in both layouts
      // because each search is limited to the descendants of the given root.
      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tvStepCamera;
      TextView stepCameraText = ViewBindings.findChildViewById(rootView, id);
      if (stepCameraText == null) {
        break missingId;
      }

      id = R.id.tvYouCan;
      TextView youCanText = ViewBindings.findChildViewById(rootView, id);
      if (youCanText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eighteen lookups pass, so a root of
      // another type throws ClassCastException at this point.
      return new PermissionDialogBinding((ConstraintLayout) rootView, centerCard, bearImage,
          sunshineImage, switchIcon, tickPermissionIcon, stepLayout, step1Layout, step2Layout,
          step3Layout, stepCameraLayout, stepCameraOverlayLayout, nativeAdsContainer, keyboardText,
          nameText, step1Text, step2Text, stepCameraText, youCanText);
    }
    // For example, if a tree has every view up to loStepCameraOverlay but lacks that one, the
    // message ends in ":id/loStepCameraOverlay", and the nativeAds and text lookups never run. If
    // rootView has no children at all, the first lookup already fails, so the message names
    // center_card.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces when bind runs rather than later, when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
