/*
 * Holds typed references to the views with ids in the activity_my_video_call_after_30s layout, so
 * callers do not have to call findViewById again. Instances are only created by bind, which is
 * called either directly on a tree that is already inflated or through the inflate overloads,
 * which inflate the layout first and then delegate to it. bind looks up each required view in a
 * fixed order and stops at the first one that is missing, throwing a NullPointerException that
 * names its resource; otherwise it passes every view to the private constructor, which stores them
 * in final fields. The views fall into parallel groups whose names end in Ios15, Message, WhatsApp
 * and Messenger, and nothing here changes their visibility or content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. All other state is
 * the final view references below, set once in the constructor, so a binding stays tied to the one
 * tree it was built from.
 */
public final class ActivityMyVideoCallAfter30sBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the very same ConstraintLayout object as
   * layoutRoot, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundAvatar;

  @NonNull
  public final ImageView backgroundAvatarMessage;

  @NonNull
  public final ImageView backgroundAvatarWhatsApp;

  /**
   * Not found by id: bind casts the root view itself into this field. layoutRoot and getRoot()
   * therefore return one object, and a change made through either one shows on the same view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as CardView rather than ImageView, so it is a container. Corner and elevation settings
   * go through the CardView API, and any avatar image sits among its children.
   */
  @NonNull
  public final CardView cvAvatarMessenger;

  @NonNull
  public final ImageView ivAcceptIos15;

  @NonNull
  public final ImageView ivAcceptMessage;

  @NonNull
  public final ImageView ivAcceptWhatsapp;

  @NonNull
  public final ImageView ivAlarmIos15;

  @NonNull
  public final ImageView ivAlarmMessage;

  @NonNull
  public final ImageView ivAvatarMessager;

  @NonNull
  public final ImageView ivAvatarMessenger;

  @NonNull
  public final ImageView ivBackVideoIos15;

  @NonNull
  public final ImageView ivBackVideoMessage;

  @NonNull
  public final ImageView ivBackVideoWhatsApp;

  @NonNull
  public final ImageView ivConvertWhatsapp;

  @NonNull
  public final ImageView ivDeclineIos15;

  @NonNull
  public final ImageView ivDeclineMessage;

  /**
   * Despite its iv prefix, this field is declared as a LinearLayout. ImageView-only methods such
   * as setImageResource do not compile against it, but it can still take click listeners and hold
   * children.
   */
  @NonNull
  public final LinearLayout ivDeclineVideoIos15;

  @NonNull
  public final ImageView ivDeclineVideoMessage;

  @NonNull
  public final ImageView ivDeclineVideoWhatsApp;

  @NonNull
  public final ImageView ivDeclineWhatsapp;

  @NonNull
  public final ImageView ivMessageIos15;

  @NonNull
  public final ImageView ivMessager;

  @NonNull
  public final ImageView ivSwipeWhatsapp;

  /**
   * The lo fields are ConstraintLayout containers that bind finds by id below the root. This means
   * none of them is the same object as layoutRoot.
   */
  @NonNull
  public final ConstraintLayout loCallMessager;

  @NonNull
  public final ConstraintLayout loCallingVideoIos15;

  @NonNull
  public final ConstraintLayout loCallingVideoMessage;

  @NonNull
  public final ConstraintLayout loCallingVideoWhatsApp;

  @NonNull
  public final ConstraintLayout loIncomingIos15;

  @NonNull
  public final ConstraintLayout loIncomingMessage;

  @NonNull
  public final ConstraintLayout loIncomingVideoIos15;

  @NonNull
  public final ConstraintLayout loIncomingVideoMessage;

  @NonNull
  public final ConstraintLayout loIncomingVideoWhatsApp;

  @NonNull
  public final ConstraintLayout loIos15;

  @NonNull
  public final ConstraintLayout loMessage;

  @NonNull
  public final ConstraintLayout loMessager;

  @NonNull
  public final ConstraintLayout loOption;

  @NonNull
  public final ConstraintLayout loWhatsapp;

  @NonNull
  public final TextView tvCallWithEndCall;

  @NonNull
  public final TextView tvContWhatsApp;

  @NonNull
  public final TextView tvContentWhatsApp;

  @NonNull
  public final TextView tvMessageIos15;

  @NonNull
  public final TextView tvMobileIos15;

  @NonNull
  public final TextView tvMobileMessager;

  @NonNull
  public final TextView tvMobileMessenger;

  @NonNull
  public final TextView tvNameIos15;

  @NonNull
  public final TextView tvNameMessage;

  @NonNull
  public final TextView tvNameMessenger;

  @NonNull
  public final TextView tvNameWhatsapp;

  @NonNull
  public final TextView tvRemindMeIos15;

  @NonNull
  public final TextView tvRemindMeMessage;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTitleAcceptIos15;

  @NonNull
  public final TextView tvTitleAcceptMessage;

  /**
   * Bound through R.id.tvTitleDeclineIos17, so the field must keep the same id as the layout. If
   * the id is renamed in the layout, the R.id reference in bind stops compiling.
   */
  @NonNull
  public final TextView tvTitleDeclineIos17;

  @NonNull
  public final TextView tvTitleDeclineMessage;

  /**
   * The three FragmentContainerView fields only reserve a place in the tree. This class adds no
   * fragment, so whatever appears inside them is placed there by other code.
   */
  @NonNull
  public final FragmentContainerView vFrontCamIos15;

  @NonNull
  public final FragmentContainerView vFrontCamMessage;

  @NonNull
  public final FragmentContainerView vFrontCamWhatsApp;

  /**
   * The three VideoView fields arrive here with no source set. A caller must give each one a video
   * URI and start it before anything plays.
   */
  @NonNull
  public final VideoView vVideoIos15;

  @NonNull
  public final VideoView vVideoMessage;

  @NonNull
  public final VideoView vVideoWhatsApp;

  /**
   * Typed as ImageView, while its Message and WhatsApp counterparts are plain View. Image setters
   * are therefore available only on this one of the three.
   */
  @NonNull
  public final ImageView viewCallVideoIos15;

  /**
   * Declared as plain View, so only the base View API (visibility, clicks, background) is
   * reachable without a cast.
   */
  @NonNull
  public final View viewCallVideoMessage;

  @NonNull
  public final View viewCallVideoWhatsApp;

  private ActivityMyVideoCallAfter30sBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundAvatar, @NonNull ImageView backgroundAvatarMessage,
      @NonNull ImageView backgroundAvatarWhatsApp, @NonNull ConstraintLayout layoutRoot,
      @NonNull CardView cvAvatarMessenger, @NonNull ImageView ivAcceptIos15,
      @NonNull ImageView ivAcceptMessage, @NonNull ImageView ivAcceptWhatsapp,
      @NonNull ImageView ivAlarmIos15, @NonNull ImageView ivAlarmMessage,
      @NonNull ImageView ivAvatarMessager, @NonNull ImageView ivAvatarMessenger,
      @NonNull ImageView ivBackVideoIos15, @NonNull ImageView ivBackVideoMessage,
      @NonNull ImageView ivBackVideoWhatsApp, @NonNull ImageView ivConvertWhatsapp,
      @NonNull ImageView ivDeclineIos15, @NonNull ImageView ivDeclineMessage,
      @NonNull LinearLayout ivDeclineVideoIos15, @NonNull ImageView ivDeclineVideoMessage,
      @NonNull ImageView ivDeclineVideoWhatsApp, @NonNull ImageView ivDeclineWhatsapp,
      @NonNull ImageView ivMessageIos15, @NonNull ImageView ivMessager,
      @NonNull ImageView ivSwipeWhatsapp, @NonNull ConstraintLayout loCallMessager,
      @NonNull ConstraintLayout loCallingVideoIos15,
      @NonNull ConstraintLayout loCallingVideoMessage,
      @NonNull ConstraintLayout loCallingVideoWhatsApp,
      @NonNull ConstraintLayout loIncomingIos15, @NonNull ConstraintLayout loIncomingMessage,
      @NonNull ConstraintLayout loIncomingVideoIos15,
      @NonNull ConstraintLayout loIncomingVideoMessage,
      @NonNull ConstraintLayout loIncomingVideoWhatsApp, @NonNull ConstraintLayout loIos15,
      @NonNull ConstraintLayout loMessage, @NonNull ConstraintLayout loMessager,
      @NonNull ConstraintLayout loOption, @NonNull ConstraintLayout loWhatsapp,
      @NonNull TextView tvCallWithEndCall, @NonNull TextView tvContWhatsApp,
      @NonNull TextView tvContentWhatsApp, @NonNull TextView tvMessageIos15,
      @NonNull TextView tvMobileIos15, @NonNull TextView tvMobileMessager,
      @NonNull TextView tvMobileMessenger, @NonNull TextView tvNameIos15,
      @NonNull TextView tvNameMessage, @NonNull TextView tvNameMessenger,
      @NonNull TextView tvNameWhatsapp, @NonNull TextView tvRemindMeIos15,
      @NonNull TextView tvRemindMeMessage, @NonNull TextView tvReturn,
      @NonNull TextView tvTitleAcceptIos15, @NonNull TextView tvTitleAcceptMessage,
      @NonNull TextView tvTitleDeclineIos17, @NonNull TextView tvTitleDeclineMessage,
      @NonNull FragmentContainerView vFrontCamIos15, @NonNull FragmentContainerView vFrontCamMessage,
      @NonNull FragmentContainerView vFrontCamWhatsApp, @NonNull VideoView vVideoIos15,
      @NonNull VideoView vVideoMessage, @NonNull VideoView vVideoWhatsApp,
      @NonNull ImageView viewCallVideoIos15, @NonNull View viewCallVideoMessage,
      @NonNull View viewCallVideoWhatsApp) {
    // Each line is a plain reference assignment with no check and no copy. The fields point at the
    // live views in the inflated tree.
    this.rootView = rootView;
    this.backgroundAvatar = backgroundAvatar;
    this.backgroundAvatarMessage = backgroundAvatarMessage;
    this.backgroundAvatarWhatsApp = backgroundAvatarWhatsApp;
    this.layoutRoot = layoutRoot;
    this.cvAvatarMessenger = cvAvatarMessenger;
    this.ivAcceptIos15 = ivAcceptIos15;
    this.ivAcceptMessage = ivAcceptMessage;
    this.ivAcceptWhatsapp = ivAcceptWhatsapp;
    this.ivAlarmIos15 = ivAlarmIos15;
    this.ivAlarmMessage = ivAlarmMessage;
    this.ivAvatarMessager = ivAvatarMessager;
    this.ivAvatarMessenger = ivAvatarMessenger;
    this.ivBackVideoIos15 = ivBackVideoIos15;
    this.ivBackVideoMessage = ivBackVideoMessage;
    this.ivBackVideoWhatsApp = ivBackVideoWhatsApp;
    this.ivConvertWhatsapp = ivConvertWhatsapp;
    this.ivDeclineIos15 = ivDeclineIos15;
    this.ivDeclineMessage = ivDeclineMessage;
    this.ivDeclineVideoIos15 = ivDeclineVideoIos15;
    this.ivDeclineVideoMessage = ivDeclineVideoMessage;
    this.ivDeclineVideoWhatsApp = ivDeclineVideoWhatsApp;
    this.ivDeclineWhatsapp = ivDeclineWhatsapp;
    this.ivMessageIos15 = ivMessageIos15;
    this.ivMessager = ivMessager;
    this.ivSwipeWhatsapp = ivSwipeWhatsapp;
    this.loCallMessager = loCallMessager;
    this.loCallingVideoIos15 = loCallingVideoIos15;
    this.loCallingVideoMessage = loCallingVideoMessage;
    this.loCallingVideoWhatsApp = loCallingVideoWhatsApp;
    this.loIncomingIos15 = loIncomingIos15;
    this.loIncomingMessage = loIncomingMessage;
    this.loIncomingVideoIos15 = loIncomingVideoIos15;
    this.loIncomingVideoMessage = loIncomingVideoMessage;
    this.loIncomingVideoWhatsApp = loIncomingVideoWhatsApp;
    this.loIos15 = loIos15;
    this.loMessage = loMessage;
    this.loMessager = loMessager;
    this.loOption = loOption;
    this.loWhatsapp = loWhatsapp;
    this.tvCallWithEndCall = tvCallWithEndCall;
    this.tvContWhatsApp = tvContWhatsApp;
    this.tvContentWhatsApp = tvContentWhatsApp;
    this.tvMessageIos15 = tvMessageIos15;
    this.tvMobileIos15 = tvMobileIos15;
    this.tvMobileMessager = tvMobileMessager;
    this.tvMobileMessenger = tvMobileMessenger;
    this.tvNameIos15 = tvNameIos15;
    this.tvNameMessage = tvNameMessage;
    this.tvNameMessenger = tvNameMessenger;
    this.tvNameWhatsapp = tvNameWhatsapp;
    this.tvRemindMeIos15 = tvRemindMeIos15;
    this.tvRemindMeMessage = tvRemindMeMessage;
    this.tvReturn = tvReturn;
    this.tvTitleAcceptIos15 = tvTitleAcceptIos15;
    this.tvTitleAcceptMessage = tvTitleAcceptMessage;
    this.tvTitleDeclineIos17 = tvTitleDeclineIos17;
    this.tvTitleDeclineMessage = tvTitleDeclineMessage;
    this.vFrontCamIos15 = vFrontCamIos15;
    this.vFrontCamMessage = vFrontCamMessage;
    this.vFrontCamWhatsApp = vFrontCamWhatsApp;
    this.vVideoIos15 = vVideoIos15;
    this.vVideoMessage = vVideoMessage;
    this.vVideoWhatsApp = vVideoWhatsApp;
    this.viewCallVideoIos15 = viewCallVideoIos15;
    this.viewCallVideoMessage = viewCallVideoMessage;
    this.viewCallVideoWhatsApp = viewCallVideoWhatsApp;
  }

  /**
   * The covariant return narrows View to ConstraintLayout, so callers get the concrete type
   * without a cast. This is the view to attach as content, for example with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot build LayoutParams from
   * the root's layout_ attributes, so this form fits trees that get their size from wherever they
   * are attached later.
   */
  @NonNull
  public static ActivityMyVideoCallAfter30sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ActivityMyVideoCallAfter30sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the View returned is the inflated root
    // and not the parent, which inflate returns when its own attach flag is true. Passing parent
    // still lets the inflater build matching LayoutParams from the layout's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_my_video_call_after_30s, parent, false);
    if (attachToParent) {
      // addView appends root as the last child of parent, using the LayoutParams created during
      // inflation.
      parent.addView(root);
    }
    // bind only searches the inflated tree, so whether root was attached to a parent does not
    // change which views it finds.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, and that root must be a
   * ConstraintLayout. A root of another type causes a ClassCastException, and a tree without one
   * of the required ids causes a NullPointerException.
   */
  @NonNull
  public static ActivityMyVideoCallAfter30sBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block ends in a return, so the code after it runs only when a break leaves the
    // block. Reaching those final lines therefore always means a lookup came back null.
    missingId: {
      // Example: if backgroundAvatar is found but ivAcceptIos15 is not, id holds
      // R.id.ivAcceptIos15 when the break runs. Every lookup after that one is skipped, and the
      // exception message names ivAcceptIos15.
      id = R.id.backgroundAvatar;
      // findChildViewById is generic and its result is cast to the declared type without a check.
      // If a view with this id exists but has another class, the assignment throws a
      // ClassCastException rather than taking the missing-view path.
      ImageView backgroundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatar == null) {
        break missingId;
      }

      id = R.id.backgroundAvatarMessage;
      ImageView backgroundAvatarMessage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatarMessage == null) {
        break missingId;
      }

      id = R.id.backgroundAvatarWhatsApp;
      ImageView backgroundAvatarWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAvatarWhatsApp == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because it is the top of the tree and not one of
      // its children. The cast comes after three lookups, so a missing backgroundAvatar is
      // reported before a wrong root type is noticed.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // The id is set before each lookup, so if this lookup fails the id still names the CardView
      // and not the view checked before it.
      id = R.id.cvAvatarMessenger;
      CardView cvAvatarMessenger = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatarMessenger == null) {
        break missingId;
      }

      id = R.id.ivAcceptIos15;
      ImageView ivAcceptIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptIos15 == null) {
        break missingId;
      }

      id = R.id.ivAcceptMessage;
      ImageView ivAcceptMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptMessage == null) {
        break missingId;
      }

      id = R.id.ivAcceptWhatsapp;
      ImageView ivAcceptWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivAlarmIos15;
      ImageView ivAlarmIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmIos15 == null) {
        break missingId;
      }

      id = R.id.ivAlarmMessage;
      ImageView ivAlarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatarMessager;
      ImageView ivAvatarMessager = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMessager == null) {
        break missingId;
      }

      id = R.id.ivAvatarMessenger;
      ImageView ivAvatarMessenger = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMessenger == null) {
        break missingId;
      }

      id = R.id.ivBackVideoIos15;
      ImageView ivBackVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackVideoIos15 == null) {
        break missingId;
      }

      id = R.id.ivBackVideoMessage;
      ImageView ivBackVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackVideoMessage == null) {
        break missingId;
      }

      id = R.id.ivBackVideoWhatsApp;
      ImageView ivBackVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackVideoWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivConvertWhatsapp;
      ImageView ivConvertWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivDeclineIos15;
      ImageView ivDeclineIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineIos15 == null) {
        break missingId;
      }

      id = R.id.ivDeclineMessage;
      ImageView ivDeclineMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineMessage == null) {
        break missingId;
      }

      // Looked up as a LinearLayout to match the declared field type. A layout that turned this id
      // into an ImageView would throw a ClassCastException here.
      id = R.id.ivDeclineVideoIos15;
      LinearLayout ivDeclineVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineVideoIos15 == null) {
        break missingId;
      }

      id = R.id.ivDeclineVideoMessage;
      ImageView ivDeclineVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineVideoMessage == null) {
        break missingId;
      }

      id = R.id.ivDeclineVideoWhatsApp;
      ImageView ivDeclineVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineVideoWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivDeclineWhatsapp;
      ImageView ivDeclineWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivDeclineWhatsapp == null) {
        break missingId;
      }

      id = R.id.ivMessageIos15;
      ImageView ivMessageIos15 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIos15 == null) {
        break missingId;
      }

      id = R.id.ivMessager;
      ImageView ivMessager = ViewBindings.findChildViewById(rootView, id);
      if (ivMessager == null) {
        break missingId;
      }

      id = R.id.ivSwipeWhatsapp;
      ImageView ivSwipeWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipeWhatsapp == null) {
        break missingId;
      }

      // From this point the ConstraintLayout containers are matched by id. Each one must exist
      // under the root, even when a caller only ever shows one group.
      id = R.id.loCallMessager;
      ConstraintLayout loCallMessager = ViewBindings.findChildViewById(rootView, id);
      if (loCallMessager == null) {
        break missingId;
      }

      id = R.id.loCallingVideoIos15;
      ConstraintLayout loCallingVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (loCallingVideoIos15 == null) {
        break missingId;
      }

      id = R.id.loCallingVideoMessage;
      ConstraintLayout loCallingVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (loCallingVideoMessage == null) {
        break missingId;
      }

      id = R.id.loCallingVideoWhatsApp;
      ConstraintLayout loCallingVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (loCallingVideoWhatsApp == null) {
        break missingId;
      }

      id = R.id.loIncomingIos15;
      ConstraintLayout loIncomingIos15 = ViewBindings.findChildViewById(rootView, id);
      if (loIncomingIos15 == null) {
        break missingId;
      }

      id = R.id.loIncomingMessage;
      ConstraintLayout loIncomingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loIncomingMessage == null) {
        break missingId;
      }

      id = R.id.loIncomingVideoIos15;
      ConstraintLayout loIncomingVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (loIncomingVideoIos15 == null) {
        break missingId;
      }

      id = R.id.loIncomingVideoMessage;
      ConstraintLayout loIncomingVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (loIncomingVideoMessage == null) {
        break missingId;
      }

      id = R.id.loIncomingVideoWhatsApp;
      ConstraintLayout loIncomingVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (loIncomingVideoWhatsApp == null) {
        break missingId;
      }

      id = R.id.loIos15;
      ConstraintLayout loIos15 = ViewBindings.findChildViewById(rootView, id);
      if (loIos15 == null) {
        break missingId;
      }

      id = R.id.loMessage;
      ConstraintLayout loMessage = ViewBindings.findChildViewById(rootView, id);
      if (loMessage == null) {
        break missingId;
      }

      id = R.id.loMessager;
      ConstraintLayout loMessager = ViewBindings.findChildViewById(rootView, id);
      if (loMessager == null) {
        break missingId;
      }

      id = R.id.loOption;
      ConstraintLayout loOption = ViewBindings.findChildViewById(rootView, id);
      if (loOption == null) {
        break missingId;
      }

      id = R.id.loWhatsapp;
      ConstraintLayout loWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (loWhatsapp == null) {
        break missingId;
      }

      // The TextView lookups follow the same pattern. A single missing label is enough to make the
      // whole bind fail.
      id = R.id.tvCallWithEndCall;
      TextView tvCallWithEndCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCallWithEndCall == null) {
        break missingId;
      }

      id = R.id.tvContWhatsApp;
      TextView tvContWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvContWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvContentWhatsApp;
      TextView tvContentWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (tvContentWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvMessageIos15;
      TextView tvMessageIos15 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageIos15 == null) {
        break missingId;
      }

      id = R.id.tvMobileIos15;
      TextView tvMobileIos15 = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileIos15 == null) {
        break missingId;
      }

      id = R.id.tvMobileMessager;
      TextView tvMobileMessager = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileMessager == null) {
        break missingId;
      }

      id = R.id.tvMobileMessenger;
      TextView tvMobileMessenger = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileMessenger == null) {
        break missingId;
      }

      id = R.id.tvNameIos15;
      TextView tvNameIos15 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameIos15 == null) {
        break missingId;
      }

      id = R.id.tvNameMessage;
      TextView tvNameMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMessage == null) {
        break missingId;
      }

      id = R.id.tvNameMessenger;
      TextView tvNameMessenger = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMessenger == null) {
        break missingId;
      }

      id = R.id.tvNameWhatsapp;
      TextView tvNameWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvRemindMeIos15;
      TextView tvRemindMeIos15 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMeIos15 == null) {
        break missingId;
      }

      id = R.id.tvRemindMeMessage;
      TextView tvRemindMeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMeMessage == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTitleAcceptIos15;
      TextView tvTitleAcceptIos15 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAcceptIos15 == null) {
        break missingId;
      }

      id = R.id.tvTitleAcceptMessage;
      TextView tvTitleAcceptMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAcceptMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleDeclineIos17;
      TextView tvTitleDeclineIos17 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeclineIos17 == null) {
        break missingId;
      }

      id = R.id.tvTitleDeclineMessage;
      TextView tvTitleDeclineMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeclineMessage == null) {
        break missingId;
      }

      // Finds the container view itself, whether or not a fragment has been placed in it yet.
      // Fragment transactions run later and do not affect this check.
      id = R.id.vFrontCamIos15;
      FragmentContainerView vFrontCamIos15 = ViewBindings.findChildViewById(rootView, id);
      if (vFrontCamIos15 == null) {
        break missingId;
      }

      id = R.id.vFrontCamMessage;
      FragmentContainerView vFrontCamMessage = ViewBindings.findChildViewById(rootView, id);
      if (vFrontCamMessage == null) {
        break missingId;
      }

      id = R.id.vFrontCamWhatsApp;
      FragmentContainerView vFrontCamWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (vFrontCamWhatsApp == null) {
        break missingId;
      }

      // The VideoView instances are found here without being prepared. Nothing is loaded or played
      // during bind.
      id = R.id.vVideoIos15;
      VideoView vVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (vVideoIos15 == null) {
        break missingId;
      }

      id = R.id.vVideoMessage;
      VideoView vVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (vVideoMessage == null) {
        break missingId;
      }

      id = R.id.vVideoWhatsApp;
      VideoView vVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (vVideoWhatsApp == null) {
        break missingId;
      }

      // Matches the ImageView declared for this id, unlike the two counterparts that follow, which
      // accept any View subclass.
      id = R.id.viewCallVideoIos15;
      ImageView viewCallVideoIos15 = ViewBindings.findChildViewById(rootView, id);
      if (viewCallVideoIos15 == null) {
        break missingId;
      }

      // Declared as View, so any widget type with this id satisfies the lookup and no
      // ClassCastException is possible.
      id = R.id.viewCallVideoMessage;
      View viewCallVideoMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewCallVideoMessage == null) {
        break missingId;
      }

      // Last lookup: once this check passes, every required id has resolved and the block goes on
      // to build the binding.
      id = R.id.viewCallVideoWhatsApp;
      View viewCallVideoWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (viewCallVideoWhatsApp == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView parameter. This is the same object already
      // stored in layoutRoot, so both fields end up pointing at one view.
      return new ActivityMyVideoCallAfter30sBinding((ConstraintLayout) rootView, backgroundAvatar,
          backgroundAvatarMessage, backgroundAvatarWhatsApp, layoutRoot, cvAvatarMessenger,
          ivAcceptIos15, ivAcceptMessage, ivAcceptWhatsapp, ivAlarmIos15, ivAlarmMessage,
          ivAvatarMessager, ivAvatarMessenger, ivBackVideoIos15, ivBackVideoMessage,
          ivBackVideoWhatsApp, ivConvertWhatsapp, ivDeclineIos15, ivDeclineMessage,
          ivDeclineVideoIos15, ivDeclineVideoMessage, ivDeclineVideoWhatsApp, ivDeclineWhatsapp,
          ivMessageIos15, ivMessager, ivSwipeWhatsapp, loCallMessager, loCallingVideoIos15,
          loCallingVideoMessage, loCallingVideoWhatsApp, loIncomingIos15, loIncomingMessage,
          loIncomingVideoIos15, loIncomingVideoMessage, loIncomingVideoWhatsApp, loIos15,
          loMessage, loMessager, loOption, loWhatsapp, tvCallWithEndCall, tvContWhatsApp,
          tvContentWhatsApp, tvMessageIos15, tvMobileIos15, tvMobileMessager, tvMobileMessenger,
          tvNameIos15, tvNameMessage, tvNameMessenger, tvNameWhatsapp, tvRemindMeIos15,
          tvRemindMeMessage, tvReturn, tvTitleAcceptIos15, tvTitleAcceptMessage,
          tvTitleDeclineIos17, tvTitleDeclineMessage, vFrontCamIos15, vFrontCamMessage,
          vFrontCamWhatsApp, vVideoIos15, vVideoMessage, vVideoWhatsApp, viewCallVideoIos15,
          viewCallVideoMessage, viewCallVideoWhatsApp);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message. If the id had no resource name, this call would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the missing resource name. A caller that wants to
    // tell a layout mismatch apart from other failures has to check this exception type and its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
