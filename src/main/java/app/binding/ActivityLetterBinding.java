/*
 * Holds typed references to the views of the activity_letter layout, so callers avoid repeated
 * findViewById lookups. Both inflate overloads lead into bind. Inflation builds the view tree and
 * optionally attaches it, then bind resolves twenty-five children by id and hands them, with the
 * root, to the private constructor. Construction happens only when every child is found, so each
 * public field of a returned instance refers to a view from that tree. A missing child aborts
 * binding with a NullPointerException naming that child's resource, and a root that is not a
 * RelativeLayout fails the cast in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ActivityLetterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot, which returns it
   * with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as plain View, so a caller can use only View methods on it without a cast.
   */
  @NonNull
  public final View include;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSanta;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final ConstraintLayout layoutTemplate1;

  @NonNull
  public final ConstraintLayout layoutTemplate2;

  @NonNull
  public final LinearLayout loBanner;

  /**
   * Bound from the resource id rl_banner, so a missing-view error names rl_banner rather than this
   * field's spelling.
   */
  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Most text and image fields come in pairs, such as tvContent and tvContent2. Each member of a
   * pair is resolved from its own id, so both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvDear;

  @NonNull
  public final TextView tvDear2;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFrom2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSanta;

  @NonNull
  public final TextView tvSanta2;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSend2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null. It only stores
   * references and does no checking of its own.
   */
  private ActivityLetterBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View include, @NonNull ImageView ivBack, @NonNull ImageView ivBack2,
      @NonNull ImageView ivBottom, @NonNull ImageView ivSanta, @NonNull ImageView ivWatermark,
      @NonNull ConstraintLayout layoutTemplate1, @NonNull ConstraintLayout layoutTemplate2,
      @NonNull LinearLayout loBanner, @NonNull RelativeLayout rlBanner,
      @NonNull TextView tvContent, @NonNull TextView tvContent2, @NonNull TextView tvDear,
      @NonNull TextView tvDear2, @NonNull TextView tvFrom, @NonNull TextView tvFrom2,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvSanta,
      @NonNull TextView tvSanta2, @NonNull TextView tvSend, @NonNull TextView tvSend2,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.divider = divider;
    this.include = include;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivBottom = ivBottom;
    this.ivSanta = ivSanta;
    this.ivWatermark = ivWatermark;
    this.layoutTemplate1 = layoutTemplate1;
    this.layoutTemplate2 = layoutTemplate2;
    this.loBanner = loBanner;
    this.rlBanner = rlBanner;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvDear = tvDear;
    this.tvDear2 = tvDear2;
    this.tvFrom = tvFrom;
    this.tvFrom2 = tvFrom2;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvSanta = tvSanta;
    this.tvSanta2 = tvSanta2;
    this.tvSend = tvSend;
    this.tvSend2 = tvSend2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Returns the same RelativeLayout stored at construction on every call, narrowing the return
   * type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout parameters to the inflated root, even though
   * inflation never attaches it. Attachment, if requested, is a separate addView call.
   */
  @NonNull
  public static ActivityLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_letter, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout containing all required ids,
   * not only on trees produced by inflate.
   */
  @NonNull
  public static ActivityLetterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call while id still
    // holds the id that was just tried. Leaving the block through a break is the only path to the
    // throw.
    missingId: {
      id = R.id.divider;
      // findChildViewById returns null when no view below rootView has the id. Because it is
      // generic, a view that has the right id but the wrong class fails with ClassCastException at
      // this assignment instead of being reported as missing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBack2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivSanta;
      ImageView ivSanta = ViewBindings.findChildViewById(rootView, id);
      if (ivSanta == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layoutTemplate1;
      ConstraintLayout layoutTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate1 == null) {
        break missingId;
      }

      id = R.id.layoutTemplate2;
      ConstraintLayout layoutTemplate2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate2 == null) {
        break missingId;
      }

      id = R.id.loBanner;
      LinearLayout loBanner = ViewBindings.findChildViewById(rootView, id);
      if (loBanner == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvDear;
      TextView tvDear = ViewBindings.findChildViewById(rootView, id);
      if (tvDear == null) {
        break missingId;
      }

      id = R.id.tvDear2;
      TextView tvDear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDear2 == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvFrom2;
      TextView tvFrom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvSanta;
      TextView tvSanta = ViewBindings.findChildViewById(rootView, id);
      if (tvSanta == null) {
        break missingId;
      }

      id = R.id.tvSanta2;
      TextView tvSanta2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSanta2 == null) {
        break missingId;
      }

      // Example: if only tvSend is absent, the twenty earlier lookups succeed and id is left at
      // R.id.tvSend. The break then skips tvSend2, tvTitle and tvTitle2, and the exception message
      // names the tvSend resource.
      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvSend2;
      TextView tvSend2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSend2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout. Any other root class throws
      // ClassCastException here, after all children were found.
      return new ActivityLetterBinding((RelativeLayout) rootView, divider, include, ivBack, ivBack2,
          ivBottom, ivSanta, ivWatermark, layoutTemplate1, layoutTemplate2, loBanner, rlBanner,
          tvContent, tvContent2, tvDear, tvDear2, tvFrom, tvFrom2, tvName, tvName2, tvSanta,
          tvSanta2, tvSend, tvSend2, tvTitle, tvTitle2);
    }
    // Reached only through a break, so id is the id of the single failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
