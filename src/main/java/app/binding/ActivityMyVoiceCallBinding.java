/*
 * Collects typed references to the views of the activity_my_voice_call layout, so callers reach
 * each one as a field instead of searching the tree. Both inflate overloads build the tree, may
 * attach it to a parent, and end in bind, which also accepts a tree that already exists. bind
 * looks up each child id in a fixed order and stops at the first one it cannot find. Only when all
 * are found does it call the private constructor, which stores each reference in a final field. A
 * missing view ends in a NullPointerException naming its resource, and a view of the wrong class
 * in a ClassCastException, so no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances are immutable once built: every view reference is a public final field. The root is
 * reachable only through getRoot, so code written against the ViewBinding interface and code using
 * this class directly see the same object.
 */
public final class ActivityMyVoiceCallBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout there. getRoot returns it,
     * and inflate's attach step adds exactly this object to the parent, so the returned binding
     * and the attached tree always share one root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so only View methods are available here without a cast. For the
     * same reason, bind accepts a view of any class under this id.
     */
    @NonNull
    public final View backgroundMessager;

    /**
     * Because this field's type is CardView, bind assigns the lookup result to a CardView
     * variable. If the layout held some other class under this id, that assignment would throw
     * ClassCastException instead of reaching the missing-view message.
     */
    @NonNull
    public final CardView cvAvatarMessenger;

    /**
     * bind looks this view up by R.id.cvAvatarRealime, not by the field name. The layout therefore
     * has to keep that exact spelling of the id, and renaming only the field leaves the lookup
     * unchanged.
     */
    @NonNull
    public final CardView cvAvatarRealime;

    @NonNull
    public final CardView cvAvatarWhatsapp;

    @NonNull
    public final CardView cvContentAvatarMessenger;

    @NonNull
    public final CardView cvDeclineIos15;

    @NonNull
    public final ImageView ivAcceptIos15;

    @NonNull
    public final ImageView ivAcceptIos17;

    /**
     * Declared as LinearLayout, matching the type bind assigns the lookup to. Code that needs
     * ImageView methods on it will not compile, and a layout that puts an ImageView under this id
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout ivAcceptMessager;

    @NonNull
    public final ImageView ivAcceptRealme;

    @NonNull
    public final ImageView ivAcceptSamsung;

    @NonNull
    public final ImageView ivAcceptWhatsapp;

    @NonNull
    public final ImageView ivAlarmIos15;

    @NonNull
    public final ImageView ivAlarmIos17;

    @NonNull
    public final ImageView ivAlarmMessager;

    @NonNull
    public final ImageView ivAlarmRealme;

    @NonNull
    public final ImageView ivAvatarMessager;

    @NonNull
    public final ImageView ivAvatarMessenger;

    @NonNull
    public final ImageView ivAvatarRealme;

    @NonNull
    public final ImageView ivAvatarSamsung;

    @NonNull
    public final ImageView ivAvatarWhatsapp;

    @NonNull
    public final ImageView ivAvatarWhatsapp2;

    @NonNull
    public final ImageView ivBackWhatsApp;

    /**
     * Looked up by R.id.ivCall. In bind it is checked after ivBackWhatsApp and before the iv_call_
     * ids, which decides which name is reported when several views are missing.
     */
    @NonNull
    public final ImageView ivCall;

    /**
     * Bound from R.id.iv_call_ios15_1, an id not spelled like the field. An error for a missing
     * view therefore shows iv_call_ios15_1 and never the field name ivCallIos15First.
     */
    @NonNull
    public final ImageView ivCallIos15First;

    /**
     * Bound from R.id.iv_call_ios15_2, the second id of this numbered pair.
     */
    @NonNull
    public final ImageView ivCallIos15Second;

    /**
     * Bound from R.id.iv_call_ios17_1. Like the other First and Second fields, the id uses
     * underscores and a numeric suffix instead of the word in the field name.
     */
    @NonNull
    public final ImageView ivCallIos17First;

    /**
     * Bound from R.id.iv_call_ios17_2.
     */
    @NonNull
    public final ImageView ivCallIos17Second;

    /**
     * Bound from R.id.iv_call_realme_1. No matching _2 id is looked up for this group.
     */
    @NonNull
    public final ImageView ivCallRealmeFirst;

    /**
     * Bound from R.id.iv_call_Samsung_1, with a capital S in the id. Resource ids are
     * case-sensitive, so the layout has to use that exact capitalization.
     */
    @NonNull
    public final ImageView ivCallSamsungFirst;

    @NonNull
    public final ImageView ivContentAvatarMessager;

    @NonNull
    public final ImageView ivContentAvatarMessenger;

    @NonNull
    public final ImageView ivConvertWhatsapp;

    @NonNull
    public final ImageView ivDeclineCallIos15;

    @NonNull
    public final ImageView ivDeclineCallIos17;

    @NonNull
    public final ImageView ivDeclineIos15;

    @NonNull
    public final ImageView ivDeclineIos17;

    /**
     * Declared as a LinearLayout, like ivAcceptMessager, instead of an ImageView. bind's
     * assignment checks that class when it binds the view.
     */
    @NonNull
    public final LinearLayout ivDeclineMessager;

    @NonNull
    public final ImageView ivDeclineRealme;

    @NonNull
    public final ImageView ivDeclineSamsung;

    @NonNull
    public final ImageView ivDeclineWhatsapp;

    @NonNull
    public final ImageView ivLockWhatsApp;

    @NonNull
    public final ImageView ivMessageIos15;

    @NonNull
    public final ImageView ivMessageIos17;

    @NonNull
    public final ImageView ivMessageRealme;

    @NonNull
    public final ImageView ivMessager;

    @NonNull
    public final ImageView ivSwipeWhatsapp;

    /**
     * Declared as a LinearLayout, while most of the lo fields are ConstraintLayout. Callers get
     * LinearLayout methods without casting.
     */
    @NonNull
    public final LinearLayout loCallDeclineMessager;

    /**
     * Declared as an ImageView even though the other lo fields are layouts. Only ImageView and
     * View methods are available on it.
     */
    @NonNull
    public final ImageView loCallDeclineWhatsapp;

    /**
     * A ConstraintLayout container. Because bind requires it to exist, hiding this group has to be
     * done by changing its visibility, since removing it from the layout makes bind fail.
     */
    @NonNull
    public final ConstraintLayout loCallIos15;

    @NonNull
    public final ConstraintLayout loCallIos17;

    @NonNull
    public final ConstraintLayout loCallMessager;

    @NonNull
    public final ConstraintLayout loCallRealme;

    @NonNull
    public final ConstraintLayout loCallSamsung;

    @NonNull
    public final ConstraintLayout loCallWhatsapp;

    @NonNull
    public final ConstraintLayout loContentCallMessager;

    @NonNull
    public final ConstraintLayout loContentMessager;

    @NonNull
    public final ConstraintLayout loIncomingIos15;

    @NonNull
    public final ConstraintLayout loIncomingIos17;

    @NonNull
    public final ConstraintLayout loIncomingMessager;

    /**
     * A separate id, R.id.loIncomingMessager1, from loIncomingMessager. bind requires both of
     * them, so the layout must define two distinct views.
     */
    @NonNull
    public final ConstraintLayout loIncomingMessager1;

    @NonNull
    public final ConstraintLayout loIncomingRealme;

    @NonNull
    public final ConstraintLayout loIncomingSamsung;

    @NonNull
    public final ConstraintLayout loIncomingWhatsapp;

    @NonNull
    public final ConstraintLayout loIos15;

    @NonNull
    public final ConstraintLayout loIos17;

    @NonNull
    public final ConstraintLayout loMessager;

    /**
     * Looked up by R.id.loOption like the other containers. It is required just as strictly as the
     * views inside the groups.
     */
    @NonNull
    public final ConstraintLayout loOption;

    @NonNull
    public final ConstraintLayout loRealme;

    @NonNull
    public final ConstraintLayout loSamsung;

    @NonNull
    public final ConstraintLayout loWhatsapp;

    /**
     * The TextView fields hold no text of their own here. bind only checks that each one exists
     * and is a TextView, and callers set their content afterwards.
     */
    @NonNull
    public final TextView tvCallWithEndCall;

    @NonNull
    public final TextView tvContWhatsApp;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentMobileMessenger;

    @NonNull
    public final TextView tvContentNameMessenger;

    @NonNull
    public final TextView tvContentWhatsApp;

    @NonNull
    public final TextView tvLockWhatsApp;

    @NonNull
    public final TextView tvMessageIos15;

    @NonNull
    public final TextView tvMessageIos17;

    @NonNull
    public final TextView tvMessageRealme;

    @NonNull
    public final TextView tvMobileIos15;

    @NonNull
    public final TextView tvMobileIos17;

    @NonNull
    public final TextView tvMobileMessager;

    @NonNull
    public final TextView tvMobileMessenger;

    @NonNull
    public final TextView tvMobileRealme;

    @NonNull
    public final TextView tvMobileSamsung;

    @NonNull
    public final TextView tvMobileWhatsApp;

    @NonNull
    public final TextView tvNameIncomingWhatsapp;

    @NonNull
    public final TextView tvNameIos15;

    @NonNull
    public final TextView tvNameIos17;

    @NonNull
    public final TextView tvNameMessager;

    @NonNull
    public final TextView tvNameMessenger;

    @NonNull
    public final TextView tvNameRealme;

    @NonNull
    public final TextView tvNameSamsung;

    @NonNull
    public final TextView tvNameWhatsapp;

    @NonNull
    public final TextView tvRemindMeIos15;

    @NonNull
    public final TextView tvRemindMeIos17;

    @NonNull
    public final TextView tvRemindMeMessager;

    @NonNull
    public final TextView tvRemindMeRealme;

    /**
     * Looked up by R.id.tvReturn. If it is missing, the error message names that resource.
     */
    @NonNull
    public final TextView tvReturn;

    @NonNull
    public final TextView tvTitleAcceptIos17;

    @NonNull
    public final TextView tvTitleDeclineIos17;

    /**
     * Declared as an ImageView, while viewCallRealme1, viewCallSamSung1 and viewCallWhatsApp are
     * plain View. Only this one can take image calls without a cast.
     */
    @NonNull
    public final ImageView viewCallMessager;

    /**
     * Declared as a plain View, so bind accepts any view class for R.id.viewCallRealme1.
     */
    @NonNull
    public final View viewCallRealme1;

    /**
     * Bound from R.id.viewCallSamSung1, with the capital S inside the id. The layout id must match
     * that spelling exactly.
     */
    @NonNull
    public final View viewCallSamSung1;

    /**
     * The last view bind looks up. It is reported as missing only if every earlier id was found.
     */
    @NonNull
    public final View viewCallWhatsApp;

    /**
     * Private, so bind is the only way to get an instance. The parameters follow the field order
     * one for one. Many of them share the ImageView or TextView type, so if two arguments are
     * swapped in bind's call the code still compiles, but the two fields then point at each
     * other's views with no error at run time.
     */
    private ActivityMyVoiceCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundMessager, @NonNull CardView cvAvatarMessenger,
            @NonNull CardView cvAvatarRealime, @NonNull CardView cvAvatarWhatsapp,
            @NonNull CardView cvContentAvatarMessenger, @NonNull CardView cvDeclineIos15,
            @NonNull ImageView ivAcceptIos15, @NonNull ImageView ivAcceptIos17,
            @NonNull LinearLayout ivAcceptMessager, @NonNull ImageView ivAcceptRealme,
            @NonNull ImageView ivAcceptSamsung, @NonNull ImageView ivAcceptWhatsapp,
            @NonNull ImageView ivAlarmIos15, @NonNull ImageView ivAlarmIos17,
            @NonNull ImageView ivAlarmMessager, @NonNull ImageView ivAlarmRealme,
            @NonNull ImageView ivAvatarMessager, @NonNull ImageView ivAvatarMessenger,
            @NonNull ImageView ivAvatarRealme, @NonNull ImageView ivAvatarSamsung,
            @NonNull ImageView ivAvatarWhatsapp, @NonNull ImageView ivAvatarWhatsapp2,
            @NonNull ImageView ivBackWhatsApp, @NonNull ImageView ivCall,
            @NonNull ImageView ivCallIos15First, @NonNull ImageView ivCallIos15Second,
            @NonNull ImageView ivCallIos17First, @NonNull ImageView ivCallIos17Second,
            @NonNull ImageView ivCallRealmeFirst, @NonNull ImageView ivCallSamsungFirst,
            @NonNull ImageView ivContentAvatarMessager,
            @NonNull ImageView ivContentAvatarMessenger, @NonNull ImageView ivConvertWhatsapp,
            @NonNull ImageView ivDeclineCallIos15, @NonNull ImageView ivDeclineCallIos17,
            @NonNull ImageView ivDeclineIos15, @NonNull ImageView ivDeclineIos17,
            @NonNull LinearLayout ivDeclineMessager, @NonNull ImageView ivDeclineRealme,
            @NonNull ImageView ivDeclineSamsung, @NonNull ImageView ivDeclineWhatsapp,
            @NonNull ImageView ivLockWhatsApp, @NonNull ImageView ivMessageIos15,
            @NonNull ImageView ivMessageIos17, @NonNull ImageView ivMessageRealme,
            @NonNull ImageView ivMessager, @NonNull ImageView ivSwipeWhatsapp,
            @NonNull LinearLayout loCallDeclineMessager, @NonNull ImageView loCallDeclineWhatsapp,
            @NonNull ConstraintLayout loCallIos15, @NonNull ConstraintLayout loCallIos17,
            @NonNull ConstraintLayout loCallMessager, @NonNull ConstraintLayout loCallRealme,
            @NonNull ConstraintLayout loCallSamsung, @NonNull ConstraintLayout loCallWhatsapp,
            @NonNull ConstraintLayout loContentCallMessager,
            @NonNull ConstraintLayout loContentMessager, @NonNull ConstraintLayout loIncomingIos15,
            @NonNull ConstraintLayout loIncomingIos17, @NonNull ConstraintLayout loIncomingMessager,
            @NonNull ConstraintLayout loIncomingMessager1,
            @NonNull ConstraintLayout loIncomingRealme,
            @NonNull ConstraintLayout loIncomingSamsung,
            @NonNull ConstraintLayout loIncomingWhatsapp, @NonNull ConstraintLayout loIos15,
            @NonNull ConstraintLayout loIos17, @NonNull ConstraintLayout loMessager,
            @NonNull ConstraintLayout loOption, @NonNull ConstraintLayout loRealme,
            @NonNull ConstraintLayout loSamsung, @NonNull ConstraintLayout loWhatsapp,
            @NonNull TextView tvCallWithEndCall, @NonNull TextView tvContWhatsApp,
            @NonNull TextView tvContent, @NonNull TextView tvContentMobileMessenger,
            @NonNull TextView tvContentNameMessenger, @NonNull TextView tvContentWhatsApp,
            @NonNull TextView tvLockWhatsApp, @NonNull TextView tvMessageIos15,
            @NonNull TextView tvMessageIos17, @NonNull TextView tvMessageRealme,
            @NonNull TextView tvMobileIos15, @NonNull TextView tvMobileIos17,
            @NonNull TextView tvMobileMessager, @NonNull TextView tvMobileMessenger,
            @NonNull TextView tvMobileRealme, @NonNull TextView tvMobileSamsung,
            @NonNull TextView tvMobileWhatsApp, @NonNull TextView tvNameIncomingWhatsapp,
            @NonNull TextView tvNameIos15, @NonNull TextView tvNameIos17,
            @NonNull TextView tvNameMessager, @NonNull TextView tvNameMessenger,
            @NonNull TextView tvNameRealme, @NonNull TextView tvNameSamsung,
            @NonNull TextView tvNameWhatsapp, @NonNull TextView tvRemindMeIos15,
            @NonNull TextView tvRemindMeIos17, @NonNull TextView tvRemindMeMessager,
            @NonNull TextView tvRemindMeRealme, @NonNull TextView tvReturn,
            @NonNull TextView tvTitleAcceptIos17, @NonNull TextView tvTitleDeclineIos17,
            @NonNull ImageView viewCallMessager, @NonNull View viewCallRealme1,
            @NonNull View viewCallSamSung1, @NonNull View viewCallWhatsApp) {
        // Each assignment stores the reference exactly as bind passed it; no view is inspected or
        // changed here. Since bind rejects any null lookup before this point, every @NonNull field
        // really holds a view.
        this.rootView = rootView;
        this.backgroundMessager = backgroundMessager;
        this.cvAvatarMessenger = cvAvatarMessenger;
        this.cvAvatarRealime = cvAvatarRealime;
        this.cvAvatarWhatsapp = cvAvatarWhatsapp;
        this.cvContentAvatarMessenger = cvContentAvatarMessenger;
        this.cvDeclineIos15 = cvDeclineIos15;
        this.ivAcceptIos15 = ivAcceptIos15;
        this.ivAcceptIos17 = ivAcceptIos17;
        this.ivAcceptMessager = ivAcceptMessager;
        this.ivAcceptRealme = ivAcceptRealme;
        this.ivAcceptSamsung = ivAcceptSamsung;
        this.ivAcceptWhatsapp = ivAcceptWhatsapp;
        this.ivAlarmIos15 = ivAlarmIos15;
        this.ivAlarmIos17 = ivAlarmIos17;
        this.ivAlarmMessager = ivAlarmMessager;
        this.ivAlarmRealme = ivAlarmRealme;
        this.ivAvatarMessager = ivAvatarMessager;
        this.ivAvatarMessenger = ivAvatarMessenger;
        this.ivAvatarRealme = ivAvatarRealme;
        this.ivAvatarSamsung = ivAvatarSamsung;
        this.ivAvatarWhatsapp = ivAvatarWhatsapp;
        this.ivAvatarWhatsapp2 = ivAvatarWhatsapp2;
        this.ivBackWhatsApp = ivBackWhatsApp;
        this.ivCall = ivCall;
        this.ivCallIos15First = ivCallIos15First;
        this.ivCallIos15Second = ivCallIos15Second;
        this.ivCallIos17First = ivCallIos17First;
        this.ivCallIos17Second = ivCallIos17Second;
        this.ivCallRealmeFirst = ivCallRealmeFirst;
        this.ivCallSamsungFirst = ivCallSamsungFirst;
        this.ivContentAvatarMessager = ivContentAvatarMessager;
        this.ivContentAvatarMessenger = ivContentAvatarMessenger;
        this.ivConvertWhatsapp = ivConvertWhatsapp;
        this.ivDeclineCallIos15 = ivDeclineCallIos15;
        this.ivDeclineCallIos17 = ivDeclineCallIos17;
        this.ivDeclineIos15 = ivDeclineIos15;
        this.ivDeclineIos17 = ivDeclineIos17;
        this.ivDeclineMessager = ivDeclineMessager;
        this.ivDeclineRealme = ivDeclineRealme;
        this.ivDeclineSamsung = ivDeclineSamsung;
        this.ivDeclineWhatsapp = ivDeclineWhatsapp;
        this.ivLockWhatsApp = ivLockWhatsApp;
        this.ivMessageIos15 = ivMessageIos15;
        this.ivMessageIos17 = ivMessageIos17;
        this.ivMessageRealme = ivMessageRealme;
        this.ivMessager = ivMessager;
        this.ivSwipeWhatsapp = ivSwipeWhatsapp;
        this.loCallDeclineMessager = loCallDeclineMessager;
        this.loCallDeclineWhatsapp = loCallDeclineWhatsapp;
        this.loCallIos15 = loCallIos15;
        this.loCallIos17 = loCallIos17;
        this.loCallMessager = loCallMessager;
        this.loCallRealme = loCallRealme;
        this.loCallSamsung = loCallSamsung;
        this.loCallWhatsapp = loCallWhatsapp;
        this.loContentCallMessager = loContentCallMessager;
        this.loContentMessager = loContentMessager;
        this.loIncomingIos15 = loIncomingIos15;
        this.loIncomingIos17 = loIncomingIos17;
        this.loIncomingMessager = loIncomingMessager;
        this.loIncomingMessager1 = loIncomingMessager1;
        this.loIncomingRealme = loIncomingRealme;
        this.loIncomingSamsung = loIncomingSamsung;
        this.loIncomingWhatsapp = loIncomingWhatsapp;
        this.loIos15 = loIos15;
        this.loIos17 = loIos17;
        this.loMessager = loMessager;
        this.loOption = loOption;
        this.loRealme = loRealme;
        this.loSamsung = loSamsung;
        this.loWhatsapp = loWhatsapp;
        this.tvCallWithEndCall = tvCallWithEndCall;
        this.tvContWhatsApp = tvContWhatsApp;
        this.tvContent = tvContent;
        this.tvContentMobileMessenger = tvContentMobileMessenger;
        this.tvContentNameMessenger = tvContentNameMessenger;
        this.tvContentWhatsApp = tvContentWhatsApp;
        this.tvLockWhatsApp = tvLockWhatsApp;
        this.tvMessageIos15 = tvMessageIos15;
        this.tvMessageIos17 = tvMessageIos17;
        this.tvMessageRealme = tvMessageRealme;
        this.tvMobileIos15 = tvMobileIos15;
        this.tvMobileIos17 = tvMobileIos17;
        this.tvMobileMessager = tvMobileMessager;
        this.tvMobileMessenger = tvMobileMessenger;
        this.tvMobileRealme = tvMobileRealme;
        this.tvMobileSamsung = tvMobileSamsung;
        this.tvMobileWhatsApp = tvMobileWhatsApp;
        this.tvNameIncomingWhatsapp = tvNameIncomingWhatsapp;
        this.tvNameIos15 = tvNameIos15;
        this.tvNameIos17 = tvNameIos17;
        this.tvNameMessager = tvNameMessager;
        this.tvNameMessenger = tvNameMessenger;
        this.tvNameRealme = tvNameRealme;
        this.tvNameSamsung = tvNameSamsung;
        this.tvNameWhatsapp = tvNameWhatsapp;
        this.tvRemindMeIos15 = tvRemindMeIos15;
        this.tvRemindMeIos17 = tvRemindMeIos17;
        this.tvRemindMeMessager = tvRemindMeMessager;
        this.tvRemindMeRealme = tvRemindMeRealme;
        this.tvReturn = tvReturn;
        this.tvTitleAcceptIos17 = tvTitleAcceptIos17;
        this.tvTitleDeclineIos17 = tvTitleDeclineIos17;
        this.viewCallMessager = viewCallMessager;
        this.viewCallRealme1 = viewCallRealme1;
        this.viewCallSamSung1 = viewCallSamSung1;
        // After this last assignment the object is complete. No field is ever reassigned, because
        // all of them are final.
        this.viewCallWhatsApp = viewCallWhatsApp;
    }

    /**
     * A covariant override of ViewBinding's getRoot. It returns ConstraintLayout instead of View,
     * so callers can use ConstraintLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The short form inflates with no parent and without attaching, so the caller must place
     * getRoot() into a window or container itself. With a null parent, LayoutInflater has nothing
     * to build LayoutParams from, so layout_ attributes on the layout's root element are not
     * applied.
     */
    @NonNull
    public static ActivityMyVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with a null parent and attachToParent set to false.
        // The attach branch is therefore skipped, and bind does all the remaining work.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and attaches it only on request, then binds. Any missing or mistyped
     * child makes this method throw the same exceptions as bind, so a caller never receives a
     * binding for a partial tree.
     */
    @NonNull
    public static ActivityMyVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attachToRoot argument is always false here, so the inflater returns the layout's own
        // root and not parent. If parent is non-null, it is still used to build LayoutParams from
        // the root element's layout_ attributes.
        View root = inflater.inflate(R.layout.activity_my_voice_call, parent, false);
        // Setting attachToParent to true requires a non-null parent; with null, parent.addView
        // throws a NullPointerException. The root is added before bind runs, so if bind then
        // throws, the root stays in parent even though no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the root that was just inflated, whether or not it has been attached.
        return bind(root);
    }

    /**
     * Works on any tree whose root holds these ids, for example one inflated elsewhere. Each child
     * is looked up under rootView. Only after every lookup succeeds is rootView cast to
     * ConstraintLayout and the binding built.
     */
    @NonNull
    public static ActivityMyVoiceCallBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // A labeled block used as a forward jump. Every break missingId skips the return at the
        // end of the block and falls through to the exception below, so the constructor is never
        // called with a null argument.
        missingId: {
            // The lookups follow the field declaration order. When several views are missing, only
            // the first one in this order is reported. For example, if both ivCall and tvReturn
            // are absent, the message names ivCall, because it is checked earlier.
            id = R.id.backgroundMessager;
            // findChildViewById returns null when nothing under rootView has this id. Because the
            // variable is declared as a View, any class found under the id is accepted.
            View backgroundMessager = ViewBindings.findChildViewById(rootView, id);
            if (backgroundMessager == null) {
                break missingId;
            }

            id = R.id.cvAvatarMessenger;
            // Assigning the result to a CardView inserts a checkcast. A view with this id that is
            // of another class throws ClassCastException here, before the null check runs.
            CardView cvAvatarMessenger = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatarMessenger == null) {
                break missingId;
            }

            id = R.id.cvAvatarRealime;
            CardView cvAvatarRealime = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatarRealime == null) {
                break missingId;
            }

            id = R.id.cvAvatarWhatsapp;
            CardView cvAvatarWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatarWhatsapp == null) {
                break missingId;
            }

            id = R.id.cvContentAvatarMessenger;
            CardView cvContentAvatarMessenger = ViewBindings.findChildViewById(rootView, id);
            if (cvContentAvatarMessenger == null) {
                break missingId;
            }

            id = R.id.cvDeclineIos15;
            CardView cvDeclineIos15 = ViewBindings.findChildViewById(rootView, id);
            if (cvDeclineIos15 == null) {
                break missingId;
            }

            id = R.id.ivAcceptIos15;
            ImageView ivAcceptIos15 = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptIos15 == null) {
                break missingId;
            }

            id = R.id.ivAcceptIos17;
            ImageView ivAcceptIos17 = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptIos17 == null) {
                break missingId;
            }

            id = R.id.ivAcceptMessager;
            // The result is checked as a LinearLayout, which matches the field's type and not its
            // prefix.
            LinearLayout ivAcceptMessager = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptMessager == null) {
                break missingId;
            }

            id = R.id.ivAcceptRealme;
            ImageView ivAcceptRealme = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptRealme == null) {
                break missingId;
            }

            id = R.id.ivAcceptSamsung;
            ImageView ivAcceptSamsung = ViewBindings.findChildViewById(rootView, id);
            if (ivAcceptSamsung == null) {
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

            id = R.id.ivAlarmIos17;
            ImageView ivAlarmIos17 = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmIos17 == null) {
                break missingId;
            }

            id = R.id.ivAlarmMessager;
            ImageView ivAlarmMessager = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmMessager == null) {
                break missingId;
            }

            id = R.id.ivAlarmRealme;
            ImageView ivAlarmRealme = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmRealme == null) {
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

            id = R.id.ivAvatarRealme;
            ImageView ivAvatarRealme = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarRealme == null) {
                break missingId;
            }

            id = R.id.ivAvatarSamsung;
            ImageView ivAvatarSamsung = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSamsung == null) {
                break missingId;
            }

            id = R.id.ivAvatarWhatsapp;
            ImageView ivAvatarWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarWhatsapp == null) {
                break missingId;
            }

            id = R.id.ivAvatarWhatsapp2;
            ImageView ivAvatarWhatsapp2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarWhatsapp2 == null) {
                break missingId;
            }

            id = R.id.ivBackWhatsApp;
            ImageView ivBackWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (ivBackWhatsApp == null) {
                break missingId;
            }

            id = R.id.ivCall;
            // If this lookup fails, id is left at R.id.ivCall, so the message built after the
            // block reports ivCall.
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_call_ios15_1;
            // id now holds R.id.iv_call_ios15_1. A failure here reports that underscore name,
            // which is useful to know when searching the layout for the missing view.
            ImageView ivCallIos15First = ViewBindings.findChildViewById(rootView, id);
            if (ivCallIos15First == null) {
                break missingId;
            }

            id = R.id.iv_call_ios15_2;
            ImageView ivCallIos15Second = ViewBindings.findChildViewById(rootView, id);
            if (ivCallIos15Second == null) {
                break missingId;
            }

            id = R.id.iv_call_ios17_1;
            ImageView ivCallIos17First = ViewBindings.findChildViewById(rootView, id);
            if (ivCallIos17First == null) {
                break missingId;
            }

            id = R.id.iv_call_ios17_2;
            ImageView ivCallIos17Second = ViewBindings.findChildViewById(rootView, id);
            if (ivCallIos17Second == null) {
                break missingId;
            }

            id = R.id.iv_call_realme_1;
            ImageView ivCallRealmeFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivCallRealmeFirst == null) {
                break missingId;
            }

            id = R.id.iv_call_Samsung_1;
            // The id spells Samsung with a capital S. The lookup matches ids only, and
            // R.id.iv_call_Samsung_1 must exist in the layout for this code to compile at all.
            ImageView ivCallSamsungFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivCallSamsungFirst == null) {
                break missingId;
            }

            id = R.id.ivContentAvatarMessager;
            ImageView ivContentAvatarMessager = ViewBindings.findChildViewById(rootView, id);
            if (ivContentAvatarMessager == null) {
                break missingId;
            }

            id = R.id.ivContentAvatarMessenger;
            ImageView ivContentAvatarMessenger = ViewBindings.findChildViewById(rootView, id);
            if (ivContentAvatarMessenger == null) {
                break missingId;
            }

            id = R.id.ivConvertWhatsapp;
            ImageView ivConvertWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivConvertWhatsapp == null) {
                break missingId;
            }

            id = R.id.ivDeclineCallIos15;
            ImageView ivDeclineCallIos15 = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineCallIos15 == null) {
                break missingId;
            }

            id = R.id.ivDeclineCallIos17;
            ImageView ivDeclineCallIos17 = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineCallIos17 == null) {
                break missingId;
            }

            id = R.id.ivDeclineIos15;
            ImageView ivDeclineIos15 = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineIos15 == null) {
                break missingId;
            }

            id = R.id.ivDeclineIos17;
            ImageView ivDeclineIos17 = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineIos17 == null) {
                break missingId;
            }

            id = R.id.ivDeclineMessager;
            // The second lookup checked as a LinearLayout. Its order after ivDeclineIos17 only
            // matters for which missing view gets reported.
            LinearLayout ivDeclineMessager = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineMessager == null) {
                break missingId;
            }

            id = R.id.ivDeclineRealme;
            ImageView ivDeclineRealme = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineRealme == null) {
                break missingId;
            }

            id = R.id.ivDeclineSamsung;
            ImageView ivDeclineSamsung = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineSamsung == null) {
                break missingId;
            }

            id = R.id.ivDeclineWhatsapp;
            ImageView ivDeclineWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (ivDeclineWhatsapp == null) {
                break missingId;
            }

            id = R.id.ivLockWhatsApp;
            ImageView ivLockWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (ivLockWhatsApp == null) {
                break missingId;
            }

            id = R.id.ivMessageIos15;
            ImageView ivMessageIos15 = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageIos15 == null) {
                break missingId;
            }

            id = R.id.ivMessageIos17;
            ImageView ivMessageIos17 = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageIos17 == null) {
                break missingId;
            }

            id = R.id.ivMessageRealme;
            ImageView ivMessageRealme = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageRealme == null) {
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

            id = R.id.loCallDeclineMessager;
            LinearLayout loCallDeclineMessager = ViewBindings.findChildViewById(rootView, id);
            if (loCallDeclineMessager == null) {
                break missingId;
            }

            id = R.id.loCallDeclineWhatsapp;
            // Checked as an ImageView, matching the field's declared type and not the lo prefix
            // shared with the container fields.
            ImageView loCallDeclineWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (loCallDeclineWhatsapp == null) {
                break missingId;
            }

            id = R.id.loCallIos15;
            // From here to loWhatsapp, each lookup is checked as a ConstraintLayout. A container
            // replaced by another layout class in the XML therefore fails with ClassCastException,
            // not with the missing-view message.
            ConstraintLayout loCallIos15 = ViewBindings.findChildViewById(rootView, id);
            if (loCallIos15 == null) {
                break missingId;
            }

            id = R.id.loCallIos17;
            ConstraintLayout loCallIos17 = ViewBindings.findChildViewById(rootView, id);
            if (loCallIos17 == null) {
                break missingId;
            }

            id = R.id.loCallMessager;
            ConstraintLayout loCallMessager = ViewBindings.findChildViewById(rootView, id);
            if (loCallMessager == null) {
                break missingId;
            }

            id = R.id.loCallRealme;
            ConstraintLayout loCallRealme = ViewBindings.findChildViewById(rootView, id);
            if (loCallRealme == null) {
                break missingId;
            }

            id = R.id.loCallSamsung;
            ConstraintLayout loCallSamsung = ViewBindings.findChildViewById(rootView, id);
            if (loCallSamsung == null) {
                break missingId;
            }

            id = R.id.loCallWhatsapp;
            ConstraintLayout loCallWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (loCallWhatsapp == null) {
                break missingId;
            }

            id = R.id.loContentCallMessager;
            ConstraintLayout loContentCallMessager = ViewBindings.findChildViewById(rootView, id);
            if (loContentCallMessager == null) {
                break missingId;
            }

            id = R.id.loContentMessager;
            ConstraintLayout loContentMessager = ViewBindings.findChildViewById(rootView, id);
            if (loContentMessager == null) {
                break missingId;
            }

            id = R.id.loIncomingIos15;
            ConstraintLayout loIncomingIos15 = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingIos15 == null) {
                break missingId;
            }

            id = R.id.loIncomingIos17;
            ConstraintLayout loIncomingIos17 = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingIos17 == null) {
                break missingId;
            }

            id = R.id.loIncomingMessager;
            ConstraintLayout loIncomingMessager = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingMessager == null) {
                break missingId;
            }

            id = R.id.loIncomingMessager1;
            // loIncomingMessager1 is looked up separately from loIncomingMessager, which was
            // checked just before it. Both ids must be present.
            ConstraintLayout loIncomingMessager1 = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingMessager1 == null) {
                break missingId;
            }

            id = R.id.loIncomingRealme;
            ConstraintLayout loIncomingRealme = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingRealme == null) {
                break missingId;
            }

            id = R.id.loIncomingSamsung;
            ConstraintLayout loIncomingSamsung = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingSamsung == null) {
                break missingId;
            }

            id = R.id.loIncomingWhatsapp;
            ConstraintLayout loIncomingWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (loIncomingWhatsapp == null) {
                break missingId;
            }

            id = R.id.loIos15;
            ConstraintLayout loIos15 = ViewBindings.findChildViewById(rootView, id);
            if (loIos15 == null) {
                break missingId;
            }

            id = R.id.loIos17;
            ConstraintLayout loIos17 = ViewBindings.findChildViewById(rootView, id);
            if (loIos17 == null) {
                break missingId;
            }

            id = R.id.loMessager;
            ConstraintLayout loMessager = ViewBindings.findChildViewById(rootView, id);
            if (loMessager == null) {
                break missingId;
            }

            id = R.id.loOption;
            // loOption is checked only after all the loIncoming and loIos ids, so it is reported
            // only if those were found.
            ConstraintLayout loOption = ViewBindings.findChildViewById(rootView, id);
            if (loOption == null) {
                break missingId;
            }

            id = R.id.loRealme;
            ConstraintLayout loRealme = ViewBindings.findChildViewById(rootView, id);
            if (loRealme == null) {
                break missingId;
            }

            id = R.id.loSamsung;
            ConstraintLayout loSamsung = ViewBindings.findChildViewById(rootView, id);
            if (loSamsung == null) {
                break missingId;
            }

            id = R.id.loWhatsapp;
            ConstraintLayout loWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (loWhatsapp == null) {
                break missingId;
            }

            id = R.id.tvCallWithEndCall;
            // From here to tvTitleDeclineIos17, each lookup is checked as a TextView. Any TextView
            // subclass under these ids passes the check.
            TextView tvCallWithEndCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCallWithEndCall == null) {
                break missingId;
            }

            id = R.id.tvContWhatsApp;
            TextView tvContWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (tvContWhatsApp == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvContentMobileMessenger;
            TextView tvContentMobileMessenger = ViewBindings.findChildViewById(rootView, id);
            if (tvContentMobileMessenger == null) {
                break missingId;
            }

            id = R.id.tvContentNameMessenger;
            TextView tvContentNameMessenger = ViewBindings.findChildViewById(rootView, id);
            if (tvContentNameMessenger == null) {
                break missingId;
            }

            id = R.id.tvContentWhatsApp;
            TextView tvContentWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (tvContentWhatsApp == null) {
                break missingId;
            }

            id = R.id.tvLockWhatsApp;
            TextView tvLockWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (tvLockWhatsApp == null) {
                break missingId;
            }

            id = R.id.tvMessageIos15;
            TextView tvMessageIos15 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageIos15 == null) {
                break missingId;
            }

            id = R.id.tvMessageIos17;
            TextView tvMessageIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageIos17 == null) {
                break missingId;
            }

            id = R.id.tvMessageRealme;
            TextView tvMessageRealme = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageRealme == null) {
                break missingId;
            }

            id = R.id.tvMobileIos15;
            TextView tvMobileIos15 = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileIos15 == null) {
                break missingId;
            }

            id = R.id.tvMobileIos17;
            TextView tvMobileIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileIos17 == null) {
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

            id = R.id.tvMobileRealme;
            TextView tvMobileRealme = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileRealme == null) {
                break missingId;
            }

            id = R.id.tvMobileSamsung;
            TextView tvMobileSamsung = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileSamsung == null) {
                break missingId;
            }

            id = R.id.tvMobileWhatsApp;
            TextView tvMobileWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileWhatsApp == null) {
                break missingId;
            }

            id = R.id.tvNameIncomingWhatsapp;
            TextView tvNameIncomingWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvNameIncomingWhatsapp == null) {
                break missingId;
            }

            id = R.id.tvNameIos15;
            TextView tvNameIos15 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameIos15 == null) {
                break missingId;
            }

            id = R.id.tvNameIos17;
            TextView tvNameIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvNameIos17 == null) {
                break missingId;
            }

            id = R.id.tvNameMessager;
            TextView tvNameMessager = ViewBindings.findChildViewById(rootView, id);
            if (tvNameMessager == null) {
                break missingId;
            }

            id = R.id.tvNameMessenger;
            TextView tvNameMessenger = ViewBindings.findChildViewById(rootView, id);
            if (tvNameMessenger == null) {
                break missingId;
            }

            id = R.id.tvNameRealme;
            TextView tvNameRealme = ViewBindings.findChildViewById(rootView, id);
            if (tvNameRealme == null) {
                break missingId;
            }

            id = R.id.tvNameSamsung;
            TextView tvNameSamsung = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSamsung == null) {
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

            id = R.id.tvRemindMeIos17;
            TextView tvRemindMeIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindMeIos17 == null) {
                break missingId;
            }

            id = R.id.tvRemindMeMessager;
            TextView tvRemindMeMessager = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindMeMessager == null) {
                break missingId;
            }

            id = R.id.tvRemindMeRealme;
            TextView tvRemindMeRealme = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindMeRealme == null) {
                break missingId;
            }

            id = R.id.tvReturn;
            // A failure here means all the earlier lookups, including every container, were
            // already found.
            TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvReturn == null) {
                break missingId;
            }

            id = R.id.tvTitleAcceptIos17;
            TextView tvTitleAcceptIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAcceptIos17 == null) {
                break missingId;
            }

            id = R.id.tvTitleDeclineIos17;
            TextView tvTitleDeclineIos17 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDeclineIos17 == null) {
                break missingId;
            }

            id = R.id.viewCallMessager;
            // viewCallMessager is checked as an ImageView, while the three viewCall lookups that
            // follow are checked only as View.
            ImageView viewCallMessager = ViewBindings.findChildViewById(rootView, id);
            if (viewCallMessager == null) {
                break missingId;
            }

            id = R.id.viewCallRealme1;
            // Declared as a View, so this lookup can fail only by being absent and never by class.
            View viewCallRealme1 = ViewBindings.findChildViewById(rootView, id);
            if (viewCallRealme1 == null) {
                break missingId;
            }

            id = R.id.viewCallSamSung1;
            View viewCallSamSung1 = ViewBindings.findChildViewById(rootView, id);
            if (viewCallSamSung1 == null) {
                break missingId;
            }

            id = R.id.viewCallWhatsApp;
            // The last check. Passing it means every required id was found under rootView.
            View viewCallWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (viewCallWhatsApp == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout
            // happens here last, so a root of another class shows up as a ClassCastException only
            // after all the children were found. The arguments must stay in the constructor's
            // parameter order.
            return new ActivityMyVoiceCallBinding((ConstraintLayout) rootView, backgroundMessager,
                    cvAvatarMessenger, cvAvatarRealime, cvAvatarWhatsapp, cvContentAvatarMessenger,
                    cvDeclineIos15, ivAcceptIos15, ivAcceptIos17, ivAcceptMessager, ivAcceptRealme,
                    ivAcceptSamsung, ivAcceptWhatsapp, ivAlarmIos15, ivAlarmIos17, ivAlarmMessager,
                    ivAlarmRealme, ivAvatarMessager, ivAvatarMessenger, ivAvatarRealme,
                    ivAvatarSamsung, ivAvatarWhatsapp, ivAvatarWhatsapp2, ivBackWhatsApp, ivCall,
                    ivCallIos15First, ivCallIos15Second, ivCallIos17First, ivCallIos17Second,
                    ivCallRealmeFirst, ivCallSamsungFirst, ivContentAvatarMessager,
                    ivContentAvatarMessenger, ivConvertWhatsapp, ivDeclineCallIos15,
                    ivDeclineCallIos17, ivDeclineIos15, ivDeclineIos17, ivDeclineMessager,
                    ivDeclineRealme, ivDeclineSamsung, ivDeclineWhatsapp, ivLockWhatsApp,
                    ivMessageIos15, ivMessageIos17, ivMessageRealme, ivMessager, ivSwipeWhatsapp,
                    loCallDeclineMessager, loCallDeclineWhatsapp, loCallIos15, loCallIos17,
                    loCallMessager, loCallRealme, loCallSamsung, loCallWhatsapp,
                    loContentCallMessager, loContentMessager, loIncomingIos15, loIncomingIos17,
                    loIncomingMessager, loIncomingMessager1, loIncomingRealme, loIncomingSamsung,
                    loIncomingWhatsapp, loIos15, loIos17, loMessager, loOption, loRealme,
                    loSamsung, loWhatsapp, tvCallWithEndCall, tvContWhatsApp, tvContent,
                    tvContentMobileMessenger, tvContentNameMessenger, tvContentWhatsApp,
                    tvLockWhatsApp, tvMessageIos15, tvMessageIos17, tvMessageRealme,
                    tvMobileIos15, tvMobileIos17, tvMobileMessager, tvMobileMessenger,
                    tvMobileRealme, tvMobileSamsung, tvMobileWhatsApp, tvNameIncomingWhatsapp,
                    tvNameIos15, tvNameIos17, tvNameMessager, tvNameMessenger, tvNameRealme,
                    tvNameSamsung, tvNameWhatsapp, tvRemindMeIos15, tvRemindMeIos17,
                    tvRemindMeMessager, tvRemindMeRealme, tvReturn, tvTitleAcceptIos17,
                    tvTitleDeclineIos17, viewCallMessager, viewCallRealme1, viewCallSamSung1,
                    viewCallWhatsApp);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // package:type/entry name; a missing tvReturn, for example, gives a name ending in
        // id/tvReturn. The name comes from the resource, so for ivCallIos15First it shows
        // iv_call_ios15_1.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown instead of returning null, which keeps the @NonNull results of bind
        // and both inflate overloads true. A caller that wants to recover has to catch this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
