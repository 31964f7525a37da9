/*
 * Inflates the activity_my_conversation_instagram layout, or wraps one already inflated, and
 * exposes its RelativeLayout root and 33 child views as public final fields. The one-argument
 * inflate delegates to the three-argument form with no parent; that form inflates, optionally
 * attaches, and passes the result to bind. bind resolves every child by ID in alphabetical field
 * order and returns a binding only when all of them exist; otherwise it throws naming the first
 * one it could not find. Since every field is final, the view references are fixed when bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyConversationInstagramBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot hands callers that class without a cast; bind enforces the
   * type by casting the root it is given.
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
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivDelPicPre;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final AppCompatImageView ivPicPre;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final AppCompatImageView ivTopCall;

  @NonNull
  public final AppCompatImageView ivTopVideoCall;

  @NonNull
  public final ConstraintLayout loCamera;

  @NonNull
  public final ConstraintLayout loMic;

  @NonNull
  public final ConstraintLayout loReceive;

  @NonNull
  public final ConstraintLayout loRootSend;

  @NonNull
  public final ConstraintLayout loSend;

  @NonNull
  public final RecyclerView rcvMessage;

  @NonNull
  public final RecyclerView rcvSample;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  /**
   * Declared as plain View, so any widget class under this ID is accepted; each other field also
   * constrains the class of the view it holds.
   */
  @NonNull
  public final View vTypeSend;

  /**
   * Private, and the parameter order matches the field order and the call in bind. Adding a view
   * means updating the field, parameter, assignment and that call together, or arguments land in
   * the wrong fields.
   */
  private MyConversationInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEdtext, @NonNull ConstraintLayout constraint,
      @NonNull ConstraintLayout ctlBot, @NonNull CardView cvPicture, @NonNull CardView cvTop,
      @NonNull CardView cvTypeSend, @NonNull EditText edtMessage, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera,
      @NonNull AppCompatImageView ivDelPicPre, @NonNull ImageView ivMic,
      @NonNull AppCompatImageView ivPicPre, @NonNull RoundedImageView ivProfile,
      @NonNull ImageView ivReceive, @NonNull ImageView ivSearch, @NonNull ImageView ivSend,
      @NonNull ImageView ivSticker, @NonNull AppCompatImageView ivTopCall,
      @NonNull AppCompatImageView ivTopVideoCall, @NonNull ConstraintLayout loCamera,
      @NonNull ConstraintLayout loMic, @NonNull ConstraintLayout loReceive,
      @NonNull ConstraintLayout loRootSend, @NonNull ConstraintLayout loSend,
      @NonNull RecyclerView rcvMessage, @NonNull RecyclerView rcvSample, @NonNull TextView tvName,
      @NonNull TextView tvSend, @NonNull TextView tvSent, @NonNull TextView tvTime,
      @NonNull TextView tvUsername, @NonNull View vTypeSend) {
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
    this.ivCamera = ivCamera;
    this.ivDelPicPre = ivDelPicPre;
    this.ivMic = ivMic;
    this.ivPicPre = ivPicPre;
    this.ivProfile = ivProfile;
    this.ivReceive = ivReceive;
    this.ivSearch = ivSearch;
    this.ivSend = ivSend;
    this.ivSticker = ivSticker;
    this.ivTopCall = ivTopCall;
    this.ivTopVideoCall = ivTopVideoCall;
    this.loCamera = loCamera;
    this.loMic = loMic;
    this.loReceive = loReceive;
    this.loRootSend = loRootSend;
    this.loSend = loSend;
    this.rcvMessage = rcvMessage;
    this.rcvSample = rcvSample;
    this.tvName = tvName;
    this.tvSend = tvSend;
    this.tvSent = tvSent;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
    this.vTypeSend = vTypeSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyConversationInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params here, so it suits a caller that installs the root
    // itself, such as passing getRoot() to an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyConversationInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root, which bind needs, while the parent, if
    // any, still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_my_conversation_instagram, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyConversationInstagramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing ID;
    // because lookups are checked in order, later views are never examined once one fails.
    missingId: {
      // Lookups search the root's descendants, so an ID placed on the root element itself would
      // not satisfy any of these checks.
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
      // The generic result is cast on assignment. A view under this ID that is not an EditText
      // throws ClassCastException here instead of producing the missing-view message, and the same
      // holds for every typed lookup below.
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDelPicPre;
      AppCompatImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPicPre == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivPicPre;
      AppCompatImageView ivPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPicPre == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivTopCall;
      AppCompatImageView ivTopCall = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCall == null) {
        break missingId;
      }

      id = R.id.ivTopVideoCall;
      AppCompatImageView ivTopVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivTopVideoCall == null) {
        break missingId;
      }

      // The five lo containers are each required even though other groups of controls may be
      // hidden at run time; a layout variant that drops one of them fails bind.
      id = R.id.loCamera;
      ConstraintLayout loCamera = ViewBindings.findChildViewById(rootView, id);
      if (loCamera == null) {
        break missingId;
      }

      id = R.id.loMic;
      ConstraintLayout loMic = ViewBindings.findChildViewById(rootView, id);
      if (loMic == null) {
        break missingId;
      }

      id = R.id.loReceive;
      ConstraintLayout loReceive = ViewBindings.findChildViewById(rootView, id);
      if (loReceive == null) {
        break missingId;
      }

      id = R.id.loRootSend;
      ConstraintLayout loRootSend = ViewBindings.findChildViewById(rootView, id);
      if (loRootSend == null) {
        break missingId;
      }

      id = R.id.loSend;
      ConstraintLayout loSend = ViewBindings.findChildViewById(rootView, id);
      if (loSend == null) {
        break missingId;
      }

      // Both lists are checked like any other child. bind only finds them and attaches no adapter,
      // so callers set that up afterward.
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

      id = R.id.tvSent;
      TextView tvSent = ViewBindings.findChildViewById(rootView, id);
      if (tvSent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.vTypeSend;
      // The last check; reaching the return below means all 33 children were found.
      View vTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (vTypeSend == null) {
        break missingId;
      }

      // The root cast happens after every child lookup succeeds. A layout whose root is not a
      // RelativeLayout therefore fails here with ClassCastException, and the 34 arguments must
      // stay in constructor order.
      return new MyConversationInstagramBinding((RelativeLayout) rootView, clEdtext, constraint,
          ctlBot, cvPicture, cvTop, cvTypeSend, edtMessage, ivAlbum, ivBack, ivCamera, ivDelPicPre,
          ivMic, ivPicPre, ivProfile, ivReceive, ivSearch, ivSend, ivSticker, ivTopCall,
          ivTopVideoCall, loCamera, loMic, loReceive, loRootSend, loSend, rcvMessage, rcvSample,
          tvName, tvSend, tvSent, tvTime, tvUsername, vTypeSend);
    }
    // For example, if everything up to ivDelPicPre exists but ivMic is absent, id is R.id.ivMic
    // and the message ends in package:id/ivMic; getResourceName supplies that readable form
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
