/*
 * Gives typed access to the views of the activity_my_conversation_twitter layout: 29 required
 * children plus the RelativeLayout root. inflate turns the layout into a root view, and bind
 * resolves every child id in the order of the constructor's parameters and passes them all to the
 * private constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException carrying its resource name, so an instance never holds a null field.
 * Callers keep the instance and reach views through its public final fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;
import com.rallerio.santa.call.prank.fakechat.utils.NTDOtherLockableScrollView;

public final class MyConversationTwitterBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it holds the same view bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clEdtext;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final ConstraintLayout ctlBot;

    @NonNull
    public final CardView cvPicture;

    @NonNull
    public final CardView cvTop;

    @NonNull
    public final CardView cvTypeSend;

    @NonNull
    public final EditText edtMessage;

    @NonNull
    public final AppCompatImageView ivAlbum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivDelPicPre;

    @NonNull
    public final AppCompatImageView ivGif;

    @NonNull
    public final ImageView ivInformation;

    @NonNull
    public final AppCompatImageView ivMicTwitter;

    @NonNull
    public final AppCompatImageView ivPicPre;

    @NonNull
    public final ImageView ivReceive;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final ImageView ivSent;

    @NonNull
    public final ConstraintLayout loEnter;

    @NonNull
    public final LinearLayout loImage;

    @NonNull
    public final ConstraintLayout loReceive;

    @NonNull
    public final ConstraintLayout loSend;

    @NonNull
    public final RecyclerView rcvMessage;

    @NonNull
    public final RecyclerView rcvSample;

    /**
     * Typed as NTDOtherLockableScrollView, so the view under this id must be that class or a
     * subclass, not a framework ScrollView.
     */
    @NonNull
    public final NTDOtherLockableScrollView scrollView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvUsername;

    /**
     * vTypeSend and view are typed as plain View, so any widget under these ids satisfies bind;
     * callers must cast to use subclass methods.
     */
    @NonNull
    public final View vTypeSend;

    @NonNull
    public final View view;

    /**
     * Called only from bind, after all 29 lookups have succeeded; it only stores the references.
     * Argument order must match the parameter list exactly, because many neighbours share a type
     * and a swap would still compile.
     */
    private MyConversationTwitterBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clEdtext, @NonNull ConstraintLayout constraint,
            @NonNull ConstraintLayout ctlBot, @NonNull CardView cvPicture, @NonNull CardView cvTop,
            @NonNull CardView cvTypeSend, @NonNull EditText edtMessage,
            @NonNull AppCompatImageView ivAlbum, @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivDelPicPre, @NonNull AppCompatImageView ivGif,
            @NonNull ImageView ivInformation, @NonNull AppCompatImageView ivMicTwitter,
            @NonNull AppCompatImageView ivPicPre, @NonNull ImageView ivReceive,
            @NonNull ImageView ivSend, @NonNull ImageView ivSent,
            @NonNull ConstraintLayout loEnter, @NonNull LinearLayout loImage,
            @NonNull ConstraintLayout loReceive, @NonNull ConstraintLayout loSend,
            @NonNull RecyclerView rcvMessage, @NonNull RecyclerView rcvSample,
            @NonNull NTDOtherLockableScrollView scrollView,
            @NonNull TextView tvName, @NonNull TextView tvSend, @NonNull TextView tvUsername,
            @NonNull View vTypeSend, @NonNull View view) {
        this.rootView = rootView;
        this.clEdtext = clEdtext;
        this.constraint = constraint;
        this.ctlBot = ctlBot;
        this.cvPicture = cvPicture;
        this.cvTop = cvTop;
        this.cvTypeSend = cvTypeSend;
        this.edtMessage = edtMessage;
        this.ivAlbum = ivAlbum;
        this.ivBack = ivBack;
        this.ivDelPicPre = ivDelPicPre;
        this.ivGif = ivGif;
        this.ivInformation = ivInformation;
        this.ivMicTwitter = ivMicTwitter;
        this.ivPicPre = ivPicPre;
        this.ivReceive = ivReceive;
        this.ivSend = ivSend;
        this.ivSent = ivSent;
        this.loEnter = loEnter;
        this.loImage = loImage;
        this.loReceive = loReceive;
        this.loSend = loSend;
        this.rcvMessage = rcvMessage;
        this.rcvSample = rcvSample;
        this.scrollView = scrollView;
        this.tvName = tvName;
        this.tvSend = tvSend;
        this.tvUsername = tvUsername;
        this.vTypeSend = vTypeSend;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root that bind was given; when inflate attaches, this is the
        // view that was added to the parent, not the parent itself.
        return rootView;
    }

    @NonNull
    public static MyConversationTwitterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching: the root is created without parent layout
        // params, and the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyConversationTwitterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent. The
        // parent, if given, still supplies layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_my_conversation_twitter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with a null parent throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyConversationTwitterBinding bind(@NonNull View rootView) {
        // A missing view leaves the block early with its id kept in `id`.
        int id;
        // A labeled block used as an early exit: each step stores the id before searching, so
        // after a break id names the first absent view in this sequence. Example: if loImage and
        // tvName are both absent, the break at loImage fires, the message names loImage, and the
        // ten later lookups never run.
        missingId: {
            // Nothing is stored while searching, so a failed bind leaves no partial binding; the
            // views already found are simply dropped.
            id = R.id.clEdtext;
            ConstraintLayout clEdtext = ViewBindings.findChildViewById(rootView, id);
            if (clEdtext == null) {
                break missingId;
            }

            id = R.id.constraint;
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.ctlBot;
            ConstraintLayout ctlBot = ViewBindings.findChildViewById(rootView, id);
            if (ctlBot == null) {
                break missingId;
            }

            id = R.id.cvPicture;
            CardView cvPicture = ViewBindings.findChildViewById(rootView, id);
            if (cvPicture == null) {
                break missingId;
            }

            id = R.id.cvTop;
            CardView cvTop = ViewBindings.findChildViewById(rootView, id);
            if (cvTop == null) {
                break missingId;
            }

            id = R.id.cvTypeSend;
            CardView cvTypeSend = ViewBindings.findChildViewById(rootView, id);
            if (cvTypeSend == null) {
                break missingId;
            }

            id = R.id.edtMessage;
            EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtMessage == null) {
                break missingId;
            }

            id = R.id.ivAlbum;
            // The found view is cast to the declared type on assignment. An ivAlbum that exists
            // but is not an AppCompatImageView fails with ClassCastException here, not with the
            // missing-view error.
            AppCompatImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDelPicPre;
            AppCompatImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
            if (ivDelPicPre == null) {
                break missingId;
            }

            id = R.id.ivGif;
            AppCompatImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.ivInformation;
            ImageView ivInformation = ViewBindings.findChildViewById(rootView, id);
            if (ivInformation == null) {
                break missingId;
            }

            id = R.id.ivMicTwitter;
            AppCompatImageView ivMicTwitter = ViewBindings.findChildViewById(rootView, id);
            if (ivMicTwitter == null) {
                break missingId;
            }

            id = R.id.ivPicPre;
            AppCompatImageView ivPicPre = ViewBindings.findChildViewById(rootView, id);
            if (ivPicPre == null) {
                break missingId;
            }

            id = R.id.ivReceive;
            ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
            if (ivReceive == null) {
                break missingId;
            }

            id = R.id.ivSend;
            ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }

            id = R.id.ivSent;
            ImageView ivSent = ViewBindings.findChildViewById(rootView, id);
            if (ivSent == null) {
                break missingId;
            }

            id = R.id.loEnter;
            ConstraintLayout loEnter = ViewBindings.findChildViewById(rootView, id);
            if (loEnter == null) {
                break missingId;
            }

            id = R.id.loImage;
            LinearLayout loImage = ViewBindings.findChildViewById(rootView, id);
            if (loImage == null) {
                break missingId;
            }

            id = R.id.loReceive;
            ConstraintLayout loReceive = ViewBindings.findChildViewById(rootView, id);
            if (loReceive == null) {
                break missingId;
            }

            id = R.id.loSend;
            ConstraintLayout loSend = ViewBindings.findChildViewById(rootView, id);
            if (loSend == null) {
                break missingId;
            }

            // Binding only locates the RecyclerView; it sets no adapter or layout manager, so the
            // caller must supply both.
            id = R.id.rcvMessage;
            RecyclerView rcvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rcvMessage == null) {
                break missingId;
            }

            id = R.id.rcvSample;
            RecyclerView rcvSample = ViewBindings.findChildViewById(rootView, id);
            if (rcvSample == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NTDOtherLockableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.vTypeSend;
            View vTypeSend = ViewBindings.findChildViewById(rootView, id);
            if (vTypeSend == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all 29 children exist and the constructor
            // below can run.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root throws ClassCastException here
            // even after every child was found.
            return new MyConversationTwitterBinding((RelativeLayout) rootView, clEdtext,
                    constraint, ctlBot, cvPicture, cvTop, cvTypeSend, edtMessage, ivAlbum, ivBack,
                    ivDelPicPre, ivGif, ivInformation, ivMicTwitter, ivPicPre, ivReceive, ivSend,
                    ivSent, loEnter, loImage, loReceive, loSend, rcvMessage, rcvSample,
                    scrollView, tvName, tvSend, tvUsername, vTypeSend, view);
        }
        // getResourceName gives the package:id/entry form of the id, which makes the message
        // readable; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers of bind or inflate see an unchecked exception
        // and get no binding back.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
