/*
 * Looks up each view of the activity_fake_video layout by id and keeps it in a final field, so
 * callers reach those views without repeated lookups. inflate and inflateWithParent build the view
 * tree from the layout and hand its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind checks the ids one at a time and stops at the first one that is absent, throwing
 * with that id's resource name. As a result, an instance exists only when every required view was
 * found. An instance holds no other state and does no work after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. The
 * private constructor means instances come only from bind, inflate or inflateWithParent.
 */
public final class FakeVideoBinding implements ViewBinding {
    /**
     * The view handed to bind, stored as a ConstraintLayout. It is private and reached through
     * getRoot, unlike the public child fields below.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind fills each public field below from one layout id, and the id seldom matches the field
     * name, so each field notes its id. This one comes from R.id.avtContact.
     */
    @NonNull
    public final AppCompatImageView avatarView;

    /**
     * Bound from R.id.clNameContact.
     */
    @NonNull
    public final ConstraintLayout nameContainer;

    /**
     * Bound from R.id.clRingtone.
     */
    @NonNull
    public final ConstraintLayout ringtoneContainer;

    /**
     * Bound from R.id.clSchedule.
     */
    @NonNull
    public final ConstraintLayout scheduleContainer;

    /**
     * Bound from R.id.clTheme.
     */
    @NonNull
    public final ConstraintLayout themeContainer;

    /**
     * Bound from R.id.ctlPic.
     */
    @NonNull
    public final ConstraintLayout picContainer;

    /**
     * Bound from R.id.ctlVideo.
     */
    @NonNull
    public final ConstraintLayout videoContainer;

    /**
     * Bound from R.id.cvVideo.
     */
    @NonNull
    public final CardView videoCard;

    /**
     * Bound from R.id.divider and typed only as View.
     */
    @NonNull
    public final View divider;

    /**
     * Bound from R.id.edtName.
     */
    @NonNull
    public final EditText nameInput;

    /**
     * Bound from R.id.include as a plain View. Views inside the included layout get no fields of
     * their own here.
     */
    @NonNull
    public final View includedLayout;

    /**
     * Bound from R.id.ivBack.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * Bound from R.id.ivHolderPic. The layout must declare this widget as a RoundedImageView, or
     * bind fails on the cast.
     */
    @NonNull
    public final RoundedImageView holderPicView;

    /**
     * Bound from R.id.ivHolderVid.
     */
    @NonNull
    public final AppCompatImageView holderVideoView;

    /**
     * Bound from R.id.ivPic.
     */
    @NonNull
    public final ImageView picView;

    /**
     * Bound from R.id.ivRingtone.
     */
    @NonNull
    public final AppCompatImageView ringtoneIcon;

    /**
     * Bound from R.id.ivSchedule.
     */
    @NonNull
    public final AppCompatImageView scheduleIcon;

    /**
     * Bound from R.id.ivTheme.
     */
    @NonNull
    public final AppCompatImageView themeIcon;

    /**
     * Bound from R.id.llPage.
     */
    @NonNull
    public final LinearLayout pageLayout;

    /**
     * Bound from R.id.loAfterUpload.
     */
    @NonNull
    public final ConstraintLayout afterUploadContainer;

    /**
     * Bound from R.id.loBanner.
     */
    @NonNull
    public final LinearLayout bannerContainer;

    /**
     * Bound from R.id.nativeAds.
     */
    @NonNull
    public final FrameLayout nativeAdContainer;

    /**
     * Bound from R.id.rl_banner. This is the one id here written with an underscore.
     */
    @NonNull
    public final RelativeLayout bannerLayout;

    /**
     * Bound from R.id.rlCalling.
     */
    @NonNull
    public final RelativeLayout callingLayout;

    /**
     * Bound from R.id.rlInComing.
     */
    @NonNull
    public final RelativeLayout incomingLayout;

    /**
     * Bound from R.id.tvCallMeAfter.
     */
    @NonNull
    public final TextView callMeAfterText;

    /**
     * Bound from R.id.tvCallNow.
     */
    @NonNull
    public final TextView callNowText;

    /**
     * Bound from R.id.tvCalling.
     */
    @NonNull
    public final TextView callingText;

    /**
     * Bound from R.id.tvDuration.
     */
    @NonNull
    public final TextView durationText;

    /**
     * Bound from R.id.tvHolderVid.
     */
    @NonNull
    public final TextView holderVideoText;

    /**
     * Bound from R.id.tvInComing.
     */
    @NonNull
    public final TextView incomingText;

    /**
     * Bound from R.id.tvNameRingtone. It is a different view from ringtoneText, which comes from
     * R.id.tvRingtone.
     */
    @NonNull
    public final TextView ringtoneNameText;

    /**
     * Bound from R.id.tvNameTheme. It is a different view from themeText, which comes from
     * R.id.tvTheme.
     */
    @NonNull
    public final TextView themeNameText;

    /**
     * Bound from R.id.tvRingtone.
     */
    @NonNull
    public final TextView ringtoneText;

    /**
     * Bound from R.id.tvSelectOption.
     */
    @NonNull
    public final TextView selectOptionText;

    /**
     * Bound from R.id.tvTheme.
     */
    @NonNull
    public final TextView themeText;

    /**
     * Bound from R.id.tvTimeSchedule.
     */
    @NonNull
    public final TextView scheduleTimeText;

    /**
     * Bound from R.id.tvTitleVideo.
     */
    @NonNull
    public final TextView videoTitleText;

    /**
     * Bound from R.id.vCalling.
     */
    @NonNull
    public final View callingView;

    /**
     * Bound from R.id.vCallingDis.
     */
    @NonNull
    public final View callingDisabledView;

    /**
     * Bound from R.id.vInComing.
     */
    @NonNull
    public final View incomingView;

    /**
     * Bound from R.id.vInComingDis.
     */
    @NonNull
    public final View incomingDisabledView;

    /**
     * Bound from R.id.view1, the last id bind checks.
     */
    @NonNull
    public final View extraView;

    private FakeVideoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView avatarView,
            @NonNull ConstraintLayout nameContainer,
            @NonNull ConstraintLayout ringtoneContainer,
            @NonNull ConstraintLayout scheduleContainer,
            @NonNull ConstraintLayout themeContainer,
            @NonNull ConstraintLayout picContainer,
            @NonNull ConstraintLayout videoContainer,
            @NonNull CardView videoCard,
            @NonNull View divider,
            @NonNull EditText nameInput,
            @NonNull View includedLayout,
            @NonNull ImageView backButton,
            @NonNull RoundedImageView holderPicView,
            @NonNull AppCompatImageView holderVideoView,
            @NonNull ImageView picView,
            @NonNull AppCompatImageView ringtoneIcon,
            @NonNull AppCompatImageView scheduleIcon,
            @NonNull AppCompatImageView themeIcon,
            @NonNull LinearLayout pageLayout,
            @NonNull ConstraintLayout afterUploadContainer,
            @NonNull LinearLayout bannerContainer,
            @NonNull FrameLayout nativeAdContainer,
            @NonNull RelativeLayout bannerLayout,
            @NonNull RelativeLayout callingLayout,
            @NonNull RelativeLayout incomingLayout,
            @NonNull TextView callMeAfterText,
            @NonNull TextView callNowText,
            @NonNull TextView callingText,
            @NonNull TextView durationText,
            @NonNull TextView holderVideoText,
            @NonNull TextView incomingText,
            @NonNull TextView ringtoneNameText,
            @NonNull TextView themeNameText,
            @NonNull TextView ringtoneText,
            @NonNull TextView selectOptionText,
            @NonNull TextView themeText,
            @NonNull TextView scheduleTimeText,
            @NonNull TextView videoTitleText,
            @NonNull View callingView,
            @NonNull View callingDisabledView,
            @NonNull View incomingView,
            @NonNull View incomingDisabledView,
            @NonNull View extraView) {
        // The root is kept apart from the children, and getRoot hands back exactly this reference.
        this.rootView = rootLayout;
        this.avatarView = avatarView;
        this.nameContainer = nameContainer;
        this.ringtoneContainer = ringtoneContainer;
        this.scheduleContainer = scheduleContainer;
        this.themeContainer = themeContainer;
        this.picContainer = picContainer;
        this.videoContainer = videoContainer;
        this.videoCard = videoCard;
        this.divider = divider;
        this.nameInput = nameInput;
        this.includedLayout = includedLayout;
        this.backButton = backButton;
        this.holderPicView = holderPicView;
        this.holderVideoView = holderVideoView;
        this.picView = picView;
        this.ringtoneIcon = ringtoneIcon;
        this.scheduleIcon = scheduleIcon;
        this.themeIcon = themeIcon;
        this.pageLayout = pageLayout;
        this.afterUploadContainer = afterUploadContainer;
        this.bannerContainer = bannerContainer;
        this.nativeAdContainer = nativeAdContainer;
        this.bannerLayout = bannerLayout;
        this.callingLayout = callingLayout;
        this.incomingLayout = incomingLayout;
        this.callMeAfterText = callMeAfterText;
        this.callNowText = callNowText;
        this.callingText = callingText;
        this.durationText = durationText;
        this.holderVideoText = holderVideoText;
        this.incomingText = incomingText;
        this.ringtoneNameText = ringtoneNameText;
        this.themeNameText = themeNameText;
        this.ringtoneText = ringtoneText;
        this.selectOptionText = selectOptionText;
        this.themeText = themeText;
        this.scheduleTimeText = scheduleTimeText;
        this.videoTitleText = videoTitleText;
        this.callingView = callingView;
        this.callingDisabledView = callingDisabledView;
        this.incomingView = incomingView;
        this.incomingDisabledView = incomingDisabledView;
        this.extraView = extraView;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the layout
     * type without a cast. The object returned is the same one that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every required child of rootView in a fixed order, with one nested null check per
     * lookup, so the constructor is reached only when all 43 were found. No path returns null: it
     * either returns a full binding or throws.
     */
    @NonNull
    public static FakeVideoBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Each step writes the id before its lookup. When a lookup yields null, control skips
        // every block nested inside it and reaches the throw with id still naming that view.
        id = R.id.avtContact;
        // findChildViewById is generic, so the declared type of the local decides the cast. If the
        // layout puts a different widget class under this id, the assignment throws
        // ClassCastException instead of producing null.
        AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avtContact);
        // A null here means avtContact is missing. Because no if has an else branch, execution
        // falls out of all enclosing blocks straight to the throw at the end.
        if (avatarView != null) {
            id = R.id.clNameContact;
            ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, R.id.clNameContact);
            if (nameContainer != null) {
                id = R.id.clRingtone;
                ConstraintLayout ringtoneContainer = ViewBindings.findChildViewById(rootView, R.id.clRingtone);
                if (ringtoneContainer != null) {
                    id = R.id.clSchedule;
                    ConstraintLayout scheduleContainer = ViewBindings.findChildViewById(rootView, R.id.clSchedule);
                    if (scheduleContainer != null) {
                        id = R.id.clTheme;
                        ConstraintLayout themeContainer = ViewBindings.findChildViewById(rootView, R.id.clTheme);
                        if (themeContainer != null) {
                            id = R.id.ctlPic;
                            ConstraintLayout picContainer = ViewBindings.findChildViewById(rootView, R.id.ctlPic);
                            if (picContainer != null) {
                                id = R.id.ctlVideo;
                                ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, R.id.ctlVideo);
                                if (videoContainer != null) {
                                    id = R.id.cvVideo;
                                    CardView videoCard = ViewBindings.findChildViewById(rootView, R.id.cvVideo);
                                    if (videoCard != null) {
                                        id = R.id.divider;
                                        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                        if (divider != null) {
                                            id = R.id.edtName;
                                            EditText nameInput = ViewBindings.findChildViewById(rootView, R.id.edtName);
                                            if (nameInput != null) {
                                                id = R.id.include;
                                                // Only the include's own id is required here.
                                                // Nothing inside the included layout is checked.
                                                View includedLayout = ViewBindings.findChildViewById(rootView, R.id.include);
                                                if (includedLayout != null) {
                                                    id = R.id.ivBack;
                                                    ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.ivBack);
                                                    if (backButton != null) {
                                                        id = R.id.ivHolderPic;
                                                        // The local's RoundedImageView type makes this
                                                        // lookup depend on the layout declaring that exact
                                                        // widget class.
                                                        RoundedImageView holderPicView = ViewBindings.findChildViewById(rootView, R.id.ivHolderPic);
                                                        if (holderPicView != null) {
                                                            id = R.id.ivHolderVid;
                                                            AppCompatImageView holderVideoView = ViewBindings.findChildViewById(rootView, R.id.ivHolderVid);
                                                            if (holderVideoView != null) {
                                                                id = R.id.ivPic;
                                                                ImageView picView = ViewBindings.findChildViewById(rootView, R.id.ivPic);
                                                                if (picView != null) {
                                                                    id = R.id.ivRingtone;
                                                                    AppCompatImageView ringtoneIcon = ViewBindings.findChildViewById(rootView, R.id.ivRingtone);
                                                                    if (ringtoneIcon != null) {
                                                                        id = R.id.ivSchedule;
                                                                        AppCompatImageView scheduleIcon = ViewBindings.findChildViewById(rootView, R.id.ivSchedule);
                                                                        if (scheduleIcon != null) {
                                                                            id = R.id.ivTheme;
                                                                            AppCompatImageView themeIcon = ViewBindings.findChildViewById(rootView, R.id.ivTheme);
                                                                            if (themeIcon != null) {
                                                                                id = R.id.llPage;
                                                                                // From here on the lookup order no longer follows
                                                                                // the field declaration order grouped by type. It
                                                                                // still matches the constructor's parameter order
                                                                                // exactly.
                                                                                LinearLayout pageLayout = ViewBindings.findChildViewById(rootView, R.id.llPage);
                                                                                if (pageLayout != null) {
                                                                                    id = R.id.loAfterUpload;
                                                                                    ConstraintLayout afterUploadContainer = ViewBindings.findChildViewById(rootView, R.id.loAfterUpload);
                                                                                    if (afterUploadContainer != null) {
                                                                                        id = R.id.loBanner;
                                                                                        LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, R.id.loBanner);
                                                                                        if (bannerContainer != null) {
                                                                                            id = R.id.nativeAds;
                                                                                            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, R.id.nativeAds);
                                                                                            if (nativeAdContainer != null) {
                                                                                            // The indentation stops growing here, but each if
                                                                                            // still opens a nested block. They all close
                                                                                            // together after the constructor call, so a new
                                                                                            // lookup inserted in the chain needs its own closing
                                                                                            // brace there too.
                                                                                            id = R.id.rl_banner;
                                                                                            // Uses the underscored id rl_banner, so renaming ids
                                                                                            // in the layout must keep this one in sync.
                                                                                            RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.rl_banner);
                                                                                            if (bannerLayout != null) {
                                                                                            id = R.id.rlCalling;
                                                                                            RelativeLayout callingLayout = ViewBindings.findChildViewById(rootView, R.id.rlCalling);
                                                                                            if (callingLayout != null) {
                                                                                            id = R.id.rlInComing;
                                                                                            RelativeLayout incomingLayout = ViewBindings.findChildViewById(rootView, R.id.rlInComing);
                                                                                            if (incomingLayout != null) {
                                                                                            id = R.id.tvCallMeAfter;
                                                                                            TextView callMeAfterText = ViewBindings.findChildViewById(rootView, R.id.tvCallMeAfter);
                                                                                            if (callMeAfterText != null) {
                                                                                            id = R.id.tvCallNow;
                                                                                            TextView callNowText = ViewBindings.findChildViewById(rootView, R.id.tvCallNow);
                                                                                            if (callNowText != null) {
                                                                                            id = R.id.tvCalling;
                                                                                            TextView callingText = ViewBindings.findChildViewById(rootView, R.id.tvCalling);
                                                                                            if (callingText != null) {
                                                                                            id = R.id.tvDuration;
                                                                                            TextView durationText = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
                                                                                            if (durationText != null) {
                                                                                            id = R.id.tvHolderVid;
                                                                                            TextView holderVideoText = ViewBindings.findChildViewById(rootView, R.id.tvHolderVid);
                                                                                            if (holderVideoText != null) {
                                                                                            id = R.id.tvInComing;
                                                                                            TextView incomingText = ViewBindings.findChildViewById(rootView, R.id.tvInComing);
                                                                                            if (incomingText != null) {
                                                                                            id = R.id.tvNameRingtone;
                                                                                            // tvNameRingtone and tvRingtone are both required
                                                                                            // and are looked up separately. Removing either one
                                                                                            // from the layout makes bind throw.
                                                                                            TextView ringtoneNameText = ViewBindings.findChildViewById(rootView, R.id.tvNameRingtone);
                                                                                            if (ringtoneNameText != null) {
                                                                                            id = R.id.tvNameTheme;
                                                                                            TextView themeNameText = ViewBindings.findChildViewById(rootView, R.id.tvNameTheme);
                                                                                            if (themeNameText != null) {
                                                                                            id = R.id.tvRingtone;
                                                                                            TextView ringtoneText = ViewBindings.findChildViewById(rootView, R.id.tvRingtone);
                                                                                            if (ringtoneText != null) {
                                                                                            id = R.id.tvSelectOption;
                                                                                            TextView selectOptionText = ViewBindings.findChildViewById(rootView, R.id.tvSelectOption);
                                                                                            if (selectOptionText != null) {
                                                                                            id = R.id.tvTheme;
                                                                                            TextView themeText = ViewBindings.findChildViewById(rootView, R.id.tvTheme);
                                                                                            if (themeText != null) {
                                                                                            id = R.id.tvTimeSchedule;
                                                                                            TextView scheduleTimeText = ViewBindings.findChildViewById(rootView, R.id.tvTimeSchedule);
                                                                                            if (scheduleTimeText != null) {
                                                                                            id = R.id.tvTitleVideo;
                                                                                            TextView videoTitleText = ViewBindings.findChildViewById(rootView, R.id.tvTitleVideo);
                                                                                            if (videoTitleText != null) {
                                                                                            id = R.id.vCalling;
                                                                                            View callingView = ViewBindings.findChildViewById(rootView, R.id.vCalling);
                                                                                            if (callingView != null) {
                                                                                            id = R.id.vCallingDis;
                                                                                            View callingDisabledView = ViewBindings.findChildViewById(rootView, R.id.vCallingDis);
                                                                                            if (callingDisabledView != null) {
                                                                                            id = R.id.vInComing;
                                                                                            View incomingView = ViewBindings.findChildViewById(rootView, R.id.vInComing);
                                                                                            if (incomingView != null) {
                                                                                            id = R.id.vInComingDis;
                                                                                            View incomingDisabledView = ViewBindings.findChildViewById(rootView, R.id.vInComingDis);
                                                                                            if (incomingDisabledView != null) {
                                                                                            id = R.id.view1;
                                                                                            // The last lookup. Getting past this check is the
                                                                                            // only path to the constructor.
                                                                                            View extraView = ViewBindings.findChildViewById(rootView, R.id.view1);
                                                                                            if (extraView != null) {
                                                                                            // The cast assumes the layout's root is a
                                                                                            // ConstraintLayout, so a different root type fails
                                                                                            // here with ClassCastException even though every
                                                                                            // child was found. The arguments follow the lookup
                                                                                            // order, which matches the constructor's parameters.
                                                                                            return new FakeVideoBinding((ConstraintLayout) rootView,
                                                                                                    avatarView,
                                                                                                    nameContainer,
                                                                                                    ringtoneContainer,
                                                                                                    scheduleContainer,
                                                                                                    themeContainer,
                                                                                                    picContainer,
                                                                                                    videoContainer,
                                                                                                    videoCard,
                                                                                                    divider,
                                                                                                    nameInput,
                                                                                                    includedLayout,
                                                                                                    backButton,
                                                                                                    holderPicView,
                                                                                                    holderVideoView,
                                                                                                    picView,
                                                                                                    ringtoneIcon,
                                                                                                    scheduleIcon,
                                                                                                    themeIcon,
                                                                                                    pageLayout,
                                                                                                    afterUploadContainer,
                                                                                                    bannerContainer,
                                                                                                    nativeAdContainer,
                                                                                                    bannerLayout,
                                                                                                    callingLayout,
                                                                                                    incomingLayout,
                                                                                                    callMeAfterText,
                                                                                                    callNowText,
                                                                                                    callingText,
                                                                                                    durationText,
                                                                                                    holderVideoText,
                                                                                                    incomingText,
                                                                                                    ringtoneNameText,
                                                                                                    themeNameText,
                                                                                                    ringtoneText,
                                                                                                    selectOptionText,
                                                                                                    themeText,
                                                                                                    scheduleTimeText,
                                                                                                    videoTitleText,
                                                                                                    callingView,
                                                                                                    callingDisabledView,
                                                                                                    incomingView,
                                                                                                    incomingDisabledView,
                                                                                                    extraView);
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked example: if the first 20 lookups succeed and R.id.loBanner is missing, id still
        // equals R.id.loBanner. getResourceName then turns it into the full resource name of the
        // form package:id/loBanner.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports a missing view as a NullPointerException whose message ends with that
        // resource name, and it has no fallback that returns a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and attaches nothing. The caller must place the returned root,
     * reachable through getRoot, wherever it belongs.
     */
    @NonNull
    public static FakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * parent, when given, is used to build the root's layout params. When attachToParent is true,
     * parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FakeVideoBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because, with true, LayoutInflater would return the
        // parent instead of the new root, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_fake_video, parent, false);
        // Attaching by hand after inflation gives the same end state as inflating with
        // attachToRoot true, while still keeping the inflated root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // If an id is missing, bind throws here, after the root may already have been added to
        // parent.
        return bind(root);
    }
}
