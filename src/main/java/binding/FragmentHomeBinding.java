/*
 * Binds the views of the inflated fragment_home layout to typed fields, so callers reach each
 * child without their own id lookups. The flow starts with inflate or bind: inflate builds the
 * view tree and hands its root to bind, bind finds every required child by id, and only if all are
 * found does it call the private constructor. The resulting object holds final references to the
 * root ConstraintLayout and its 43 children. No state is shared between instances.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.fake.call.prank.fakechat.utils.SnowFlakesLayout;
import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Instances exist only through bind, reached directly or through inflate, so every field of a
 * returned binding refers to a view found in the tree. Holding a binding keeps that whole view
 * tree reachable.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor, never reassigned, and
   * points at the child whose resource id bind looked up under the same name.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * The four ctl fields are ConstraintLayout children looked up consecutively in bind; a missing
   * ctlMess is reported only after clHeader and ctlMail were found.
   */
  @NonNull
  public final ConstraintLayout ctlMail;

  @NonNull
  public final ConstraintLayout ctlMess;

  @NonNull
  public final ConstraintLayout ctlPhone;

  @NonNull
  public final ConstraintLayout ctlVideo;

  /**
   * CardView children; bind types each lookup result as CardView, so a view with this id of
   * another class would fail when assigned there, not later.
   */
  @NonNull
  public final CardView cvMenu;

  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final CardView cvSend1;

  @NonNull
  public final CardView cvSend2;

  /**
   * Unlike its neighbours, this field is filled from the resource id ic_mute, so renaming either
   * the field or the id alone does not keep them in step.
   */
  @NonNull
  public final ImageView icMute;

  /**
   * AppCompatImageView fields, like this one, are typed more narrowly than the plain ImageView
   * fields, so the layout must declare a view of that class or a subclass under each matching id.
   */
  @NonNull
  public final AppCompatImageView ivAndroid;

  /**
   * ivBackground1 to ivBackground4 are four separate AppCompatImageView children with their own
   * ids, not a list; adding a fifth needs a field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivBackground1;

  @NonNull
  public final AppCompatImageView ivBackground2;

  @NonNull
  public final AppCompatImageView ivBackground3;

  @NonNull
  public final AppCompatImageView ivBackground4;

  @NonNull
  public final AppCompatImageView ivInstagram;

  @NonNull
  public final AppCompatImageView ivIos;

  @NonNull
  public final AppCompatImageView ivMessenger;

  @NonNull
  public final ImageView ivProfile;

  /**
   * ivRalleRio1 to ivRalleRio6 are six plain ImageView children, each checked on its own in bind
   * in ascending order.
   */
  @NonNull
  public final ImageView ivRalleRio1;

  @NonNull
  public final ImageView ivRalleRio2;

  @NonNull
  public final ImageView ivRalleRio3;

  @NonNull
  public final ImageView ivRalleRio4;

  @NonNull
  public final ImageView ivRalleRio5;

  @NonNull
  public final ImageView ivRalleRio6;

  @NonNull
  public final ImageView ivSend1;

  @NonNull
  public final ImageView ivSend2;

  @NonNull
  public final AppCompatImageView ivSkype;

  @NonNull
  public final AppCompatImageView ivTelegram;

  @NonNull
  public final AppCompatImageView ivTiktok;

  @NonNull
  public final AppCompatImageView ivTwitter;

  @NonNull
  public final AppCompatImageView ivWhatsApp;

  @NonNull
  public final ConstraintLayout loNestedScrollView;

  /**
   * FrameLayout child; the binding only holds the reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout nativeAds;

  /**
   * Typed as the app's own SnowFlakesLayout, so the layout must hold that class under this id for
   * the lookup in bind to yield this type.
   */
  @NonNull
  public final SnowFlakesLayout snowflakelayout;

  @NonNull
  public final ConstraintLayout topview;

  /**
   * The six TextView fields from here down are filled in alphabetical id order in bind, matching
   * the order of their declarations.
   */
  @NonNull
  public final TextView tvCallWithSanta;

  @NonNull
  public final TextView tvFakeMessage;

  @NonNull
  public final TextView tvSendWithSanta;

  @NonNull
  public final TextView tvViewMoreCallWithSanta;

  @NonNull
  public final TextView tvViewMoreFakeMessage;

  @NonNull
  public final TextView tvViewMoreSendWithSanta;

  /**
   * Declared only as View, so any view class under this id satisfies the lookup, unlike the
   * narrower fields above.
   */
  @NonNull
  public final View vHeaderBackground;

  /**
   * Private so that only bind, after confirming every child is present, can supply the arguments;
   * the parameter order must match the argument order of the call in bind exactly, since several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout ctlMail,
      @NonNull ConstraintLayout ctlMess, @NonNull ConstraintLayout ctlPhone,
      @NonNull ConstraintLayout ctlVideo, @NonNull CardView cvMenu, @NonNull CardView cvProfile,
      @NonNull CardView cvSend1, @NonNull CardView cvSend2, @NonNull ImageView icMute,
      @NonNull AppCompatImageView ivAndroid, @NonNull AppCompatImageView ivBackground1,
      @NonNull AppCompatImageView ivBackground2, @NonNull AppCompatImageView ivBackground3,
      @NonNull AppCompatImageView ivBackground4, @NonNull AppCompatImageView ivInstagram,
      @NonNull AppCompatImageView ivIos, @NonNull AppCompatImageView ivMessenger,
      @NonNull ImageView ivProfile, @NonNull ImageView ivRalleRio1,
      @NonNull ImageView ivRalleRio2, @NonNull ImageView ivRalleRio3,
      @NonNull ImageView ivRalleRio4, @NonNull ImageView ivRalleRio5,
      @NonNull ImageView ivRalleRio6, @NonNull ImageView ivSend1, @NonNull ImageView ivSend2,
      @NonNull AppCompatImageView ivSkype, @NonNull AppCompatImageView ivTelegram,
      @NonNull AppCompatImageView ivTiktok, @NonNull AppCompatImageView ivTwitter,
      @NonNull AppCompatImageView ivWhatsApp, @NonNull ConstraintLayout loNestedScrollView,
      @NonNull FrameLayout nativeAds, @NonNull SnowFlakesLayout snowflakelayout,
      @NonNull ConstraintLayout topview, @NonNull TextView tvCallWithSanta,
      @NonNull TextView tvFakeMessage, @NonNull TextView tvSendWithSanta,
      @NonNull TextView tvViewMoreCallWithSanta, @NonNull TextView tvViewMoreFakeMessage,
      @NonNull TextView tvViewMoreSendWithSanta, @NonNull View vHeaderBackground) {
    // Plain field assignments: no copying, no listeners and no view changes, so building a binding
    // has no side effect on the tree.
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ctlMail = ctlMail;
    this.ctlMess = ctlMess;
    this.ctlPhone = ctlPhone;
    this.ctlVideo = ctlVideo;
    this.cvMenu = cvMenu;
    this.cvProfile = cvProfile;
    this.cvSend1 = cvSend1;
    this.cvSend2 = cvSend2;
    this.icMute = icMute;
    this.ivAndroid = ivAndroid;
    this.ivBackground1 = ivBackground1;
    this.ivBackground2 = ivBackground2;
    this.ivBackground3 = ivBackground3;
    this.ivBackground4 = ivBackground4;
    this.ivInstagram = ivInstagram;
    this.ivIos = ivIos;
    this.ivMessenger = ivMessenger;
    this.ivProfile = ivProfile;
    this.ivRalleRio1 = ivRalleRio1;
    this.ivRalleRio2 = ivRalleRio2;
    this.ivRalleRio3 = ivRalleRio3;
    this.ivRalleRio4 = ivRalleRio4;
    this.ivRalleRio5 = ivRalleRio5;
    this.ivRalleRio6 = ivRalleRio6;
    this.ivSend1 = ivSend1;
    this.ivSend2 = ivSend2;
    this.ivSkype = ivSkype;
    this.ivTelegram = ivTelegram;
    this.ivTiktok = ivTiktok;
    this.ivTwitter = ivTwitter;
    this.ivWhatsApp = ivWhatsApp;
    this.loNestedScrollView = loNestedScrollView;
    this.nativeAds = nativeAds;
    this.snowflakelayout = snowflakelayout;
    this.topview = topview;
    this.tvCallWithSanta = tvCallWithSanta;
    this.tvFakeMessage = tvFakeMessage;
    this.tvSendWithSanta = tvSendWithSanta;
    this.tvViewMoreCallWithSanta = tvViewMoreCallWithSanta;
    this.tvViewMoreFakeMessage = tvViewMoreFakeMessage;
    this.tvViewMoreSendWithSanta = tvViewMoreSendWithSanta;
    this.vHeaderBackground = vHeaderBackground;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, letting callers use layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because the code calls addView on it;
   * with false, parent may be null and the root is simply returned unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while a non-null parent still lets it
    // derive layout parameters for the root; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // The root is added before bind runs, so the parent already contains it by the time children
    // are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all child lookups to bind, so inflate and a direct bind call share the same checks
    // and the same failure message.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, since the cast in the return statement would
   * otherwise throw ClassCastException after every child was found. Returns a fully populated
   * binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ctlMail;
      ConstraintLayout ctlMail = ViewBindings.findChildViewById(rootView, id);
      if (ctlMail == null) {
        break missingId;
      }

      id = R.id.ctlMess;
      ConstraintLayout ctlMess = ViewBindings.findChildViewById(rootView, id);
      if (ctlMess == null) {
        break missingId;
      }

      id = R.id.ctlPhone;
      ConstraintLayout ctlPhone = ViewBindings.findChildViewById(rootView, id);
      if (ctlPhone == null) {
        break missingId;
      }

      id = R.id.ctlVideo;
      ConstraintLayout ctlVideo = ViewBindings.findChildViewById(rootView, id);
      if (ctlVideo == null) {
        break missingId;
      }

      id = R.id.cvMenu;
      CardView cvMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.cvProfile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }

      id = R.id.cvSend1;
      CardView cvSend1 = ViewBindings.findChildViewById(rootView, id);
      if (cvSend1 == null) {
        break missingId;
      }

      id = R.id.cvSend2;
      CardView cvSend2 = ViewBindings.findChildViewById(rootView, id);
      if (cvSend2 == null) {
        break missingId;
      }

      // Example of a failure: if the layout lacks ic_mute, the nine lookups before it succeed, id
      // holds R.id.ic_mute at the break, and the message below names that id.
      id = R.id.ic_mute;
      ImageView icMute = ViewBindings.findChildViewById(rootView, id);
      if (icMute == null) {
        break missingId;
      }

      id = R.id.ivAndroid;
      AppCompatImageView ivAndroid = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroid == null) {
        break missingId;
      }

      id = R.id.ivBackground1;
      AppCompatImageView ivBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground1 == null) {
        break missingId;
      }

      id = R.id.ivBackground2;
      AppCompatImageView ivBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground2 == null) {
        break missingId;
      }

      id = R.id.ivBackground3;
      AppCompatImageView ivBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground3 == null) {
        break missingId;
      }

      id = R.id.ivBackground4;
      AppCompatImageView ivBackground4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground4 == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      AppCompatImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivIos;
      AppCompatImageView ivIos = ViewBindings.findChildViewById(rootView, id);
      if (ivIos == null) {
        break missingId;
      }

      id = R.id.ivMessenger;
      AppCompatImageView ivMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivMessenger == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivRalleRio1;
      ImageView ivRalleRio1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio1 == null) {
        break missingId;
      }

      id = R.id.ivRalleRio2;
      ImageView ivRalleRio2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio2 == null) {
        break missingId;
      }

      id = R.id.ivRalleRio3;
      ImageView ivRalleRio3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio3 == null) {
        break missingId;
      }

      id = R.id.ivRalleRio4;
      ImageView ivRalleRio4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio4 == null) {
        break missingId;
      }

      id = R.id.ivRalleRio5;
      ImageView ivRalleRio5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio5 == null) {
        break missingId;
      }

      id = R.id.ivRalleRio6;
      ImageView ivRalleRio6 = ViewBindings.findChildViewById(rootView, id);
      if (ivRalleRio6 == null) {
        break missingId;
      }

      id = R.id.ivSend1;
      ImageView ivSend1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSend1 == null) {
        break missingId;
      }

      id = R.id.ivSend2;
      ImageView ivSend2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSend2 == null) {
        break missingId;
      }

      id = R.id.ivSkype;
      AppCompatImageView ivSkype = ViewBindings.findChildViewById(rootView, id);
      if (ivSkype == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      AppCompatImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.ivTiktok;
      AppCompatImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      AppCompatImageView ivTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivWhatsApp;
      AppCompatImageView ivWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }

      id = R.id.loNestedScrollView;
      ConstraintLayout loNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (loNestedScrollView == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.snowflakelayout;
      // findChildViewById looks for the id among the views under rootView, so a missing or
      // mistyped id in the layout shows up here as null rather than as a later crash in the
      // fragment.
      SnowFlakesLayout snowflakelayout = ViewBindings.findChildViewById(rootView, id);
      if (snowflakelayout == null) {
        break missingId;
      }

      id = R.id.topview;
      ConstraintLayout topview = ViewBindings.findChildViewById(rootView, id);
      if (topview == null) {
        break missingId;
      }

      id = R.id.tvCallWithSanta;
      TextView tvCallWithSanta = ViewBindings.findChildViewById(rootView, id);
      if (tvCallWithSanta == null) {
        break missingId;
      }

      id = R.id.tvFakeMessage;
      TextView tvFakeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeMessage == null) {
        break missingId;
      }

      id = R.id.tvSendWithSanta;
      TextView tvSendWithSanta = ViewBindings.findChildViewById(rootView, id);
      if (tvSendWithSanta == null) {
        break missingId;
      }

      id = R.id.tvViewMoreCallWithSanta;
      TextView tvViewMoreCallWithSanta = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreCallWithSanta == null) {
        break missingId;
      }

      id = R.id.tvViewMoreFakeMessage;
      TextView tvViewMoreFakeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreFakeMessage == null) {
        break missingId;
      }

      id = R.id.tvViewMoreSendWithSanta;
      TextView tvViewMoreSendWithSanta = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreSendWithSanta == null) {
        break missingId;
      }

      id = R.id.vHeaderBackground;
      // Last check; reaching the next statement means all 43 children were found, so none of the
      // constructor arguments is null.
      View vHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBackground == null) {
        break missingId;
      }

      // The cast is the only point where rootView's own class matters; the lookups above never
      // check it.
      return new FragmentHomeBinding((ConstraintLayout) rootView, clHeader, ctlMail, ctlMess,
          ctlPhone, ctlVideo, cvMenu, cvProfile, cvSend1, cvSend2, icMute, ivAndroid, ivBackground1,
          ivBackground2, ivBackground3, ivBackground4, ivInstagram, ivIos, ivMessenger, ivProfile,
          ivRalleRio1, ivRalleRio2, ivRalleRio3, ivRalleRio4, ivRalleRio5, ivRalleRio6,
          ivSend1, ivSend2, ivSkype, ivTelegram, ivTiktok, ivTwitter, ivWhatsApp,
          loNestedScrollView, nativeAds, snowflakelayout, topview, tvCallWithSanta, tvFakeMessage,
          tvSendWithSanta, tvViewMoreCallWithSanta, tvViewMoreFakeMessage, tvViewMoreSendWithSanta,
          vHeaderBackground);
    }
    // Reached only by a break, with id holding the failing child's id; getResourceName turns the
    // integer into its package, type and entry name for a readable message, for example one ending
    // in id/ivIos.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never need a null check but will crash at startup if the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
