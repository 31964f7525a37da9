/*
 * Binds the views of the activity_my_conversation layout to typed final fields, so callers reach
 * each view without their own id lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds each of the 34 required views by id, casts it to the field's type,
 * and passes them with the root to the private constructor; bind also works on a tree inflated
 * elsewhere. The first id that cannot be found stops the lookups and becomes a
 * NullPointerException naming that id. Once built, an instance only holds these references and has
 * no other state.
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

/**
 * Holds one reference per required view of the layout. The constructor is private, so instances
 * come only from bind, and every field is therefore non-null and of the declared class whenever a
 * caller sees a binding.
 */
public final class MyConversationBinding implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot; bind casts it to RelativeLayout, so a
   * layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final CardView pictureCard;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView typeSendCard;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatImageView camIcon;

  @NonNull
  public final AppCompatImageView deletePicPreviewIcon;

  @NonNull
  public final AppCompatImageView famousIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView picIcon;

  @NonNull
  public final AppCompatImageView picPreviewIcon;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final RoundedImageView profileBigImage;

  @NonNull
  public final ImageView receiveIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final AppCompatImageView topVideoIcon;

  @NonNull
  public final AppCompatImageView topVoiceIcon;

  @NonNull
  public final ConstraintLayout receiveLayout;

  @NonNull
  public final ConstraintLayout sendLayout;

  @NonNull
  public final ConstraintLayout profileTextLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView sampleList;

  @NonNull
  public final TextView activeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView viewProfileText;

  /**
   * Typed as plain View, so bind applies no cast to it and any view class carrying the id
   * vTypeSend is accepted.
   */
  @NonNull
  public final View typeSendView;

  /**
   * Only stores the references and performs no lookups or checks, relying on bind to have found
   * each view first. The argument order must match the call in bind exactly; many parameters share
   * a type, so a swapped pair would still compile but wire a field to the wrong view.
   */
  private MyConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull CardView pictureCard, @NonNull CardView topCard, @NonNull CardView typeSendCard,
      @NonNull EditText messageInput, @NonNull AppCompatImageView actionIcon,
      @NonNull ImageView backIcon, @NonNull AppCompatImageView camIcon,
      @NonNull AppCompatImageView deletePicPreviewIcon, @NonNull AppCompatImageView famousIcon,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView likeIcon,
      @NonNull AppCompatImageView micIcon, @NonNull AppCompatImageView picIcon,
      @NonNull AppCompatImageView picPreviewIcon, @NonNull RoundedImageView profileImage,
      @NonNull RoundedImageView profileBigImage, @NonNull ImageView receiveIcon,
      @NonNull ImageView sendIcon, @NonNull AppCompatImageView topVideoIcon,
      @NonNull AppCompatImageView topVoiceIcon, @NonNull ConstraintLayout receiveLayout,
      @NonNull ConstraintLayout sendLayout, @NonNull ConstraintLayout profileTextLayout,
      @NonNull RecyclerView messageList, @NonNull RecyclerView sampleList,
      @NonNull TextView activeText, @NonNull TextView descriptionText, @NonNull TextView nameText,
      @NonNull TextView profileText, @NonNull TextView sendText, @NonNull TextView viewProfileText,
      @NonNull View typeSendView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.rightLayout = rightLayout;
    this.pictureCard = pictureCard;
    this.topCard = topCard;
    this.typeSendCard = typeSendCard;
    this.messageInput = messageInput;
    this.actionIcon = actionIcon;
    this.backIcon = backIcon;
    this.camIcon = camIcon;
    this.deletePicPreviewIcon = deletePicPreviewIcon;
    this.famousIcon = famousIcon;
    this.icon = icon;
    this.likeIcon = likeIcon;
    this.micIcon = micIcon;
    this.picIcon = picIcon;
    this.picPreviewIcon = picPreviewIcon;
    this.profileImage = profileImage;
    this.profileBigImage = profileBigImage;
    this.receiveIcon = receiveIcon;
    this.sendIcon = sendIcon;
    this.topVideoIcon = topVideoIcon;
    this.topVoiceIcon = topVoiceIcon;
    this.receiveLayout = receiveLayout;
    this.sendLayout = sendLayout;
    this.profileTextLayout = profileTextLayout;
    this.messageList = messageList;
    this.sampleList = sampleList;
    this.activeText = activeText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.profileText = profileText;
    this.sendText = sendText;
    this.viewProfileText = viewProfileText;
    this.typeSendView = typeSendView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as that
   * layout without casting it themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; with no parent, the root's own layout_
   * attributes from the XML are not turned into layout params until it is added to some container.
   */
  @NonNull
  public static MyConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout params for that root. Attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_my_conversation, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind then throws for a missing view, the root has
    // already been added to the parent and stays there.
    return bind(root);
  }

  /**
   * Looks up the 34 required views in a fixed order and builds the binding only if all are found.
   * The lookups search the views under rootView, not rootView itself. Each result is cast to its
   * field's type, so a view with the right id but a different class throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static MyConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping the return and falling through
    // to the throw below, with id still holding the id that failed.
    missingId: {
      // The lookup order decides which id is reported when several views are absent: if both
      // ctlBot and ctlRight are missing, only ctlBot is named, and ctlRight shows up only after
      // ctlBot is restored.
      id = R.id.ctlBot;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ctlRight;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.cvPicture;
      CardView pictureCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (pictureCard == null) {
        break missingId;
      }

      id = R.id.cvTop;
      CardView topCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.cvTypeSend;
      CardView typeSendCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (typeSendCard == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView actionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivCam;
      AppCompatImageView camIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (camIcon == null) {
        break missingId;
      }

      id = R.id.ivDelPicPre;
      AppCompatImageView deletePicPreviewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deletePicPreviewIcon == null) {
        break missingId;
      }

      id = R.id.ivFamous;
      AppCompatImageView famousIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (famousIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView likeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.ivMic;
      AppCompatImageView micIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView picIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.ivPicPre;
      AppCompatImageView picPreviewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (picPreviewIcon == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // profileImage and profileBigImage use separate ids; both must be RoundedImageView for the
      // cast to pass.
      RoundedImageView profileImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ivProfileBig;
      RoundedImageView profileBigImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileBigImage == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView receiveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (receiveIcon == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView sendIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.ivTopVideo;
      AppCompatImageView topVideoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topVideoIcon == null) {
        break missingId;
      }

      id = R.id.ivTopVoice;
      AppCompatImageView topVoiceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topVoiceIcon == null) {
        break missingId;
      }

      id = R.id.loReceive;
      ConstraintLayout receiveLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.loSend;
      ConstraintLayout sendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.loTvProfile;
      ConstraintLayout profileTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileTextLayout == null) {
        break missingId;
      }

      id = R.id.rcvMessage;
      // Both RecyclerViews are only found and stored here; this binding sets no adapter or layout
      // manager on them.
      RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.rcvSample;
      RecyclerView sampleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sampleList == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView activeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView profileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tvViewProfile;
      TextView viewProfileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewProfileText == null) {
        break missingId;
      }

      // vTypeSend is the last lookup, so reaching the constructor call below means all 34 views
      // were found.
      id = R.id.vTypeSend;
      View typeSendView = ViewBindings.findChildViewById(rootView, id);
      if (typeSendView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order one for one.
      return new MyConversationBinding((RelativeLayout) rootView, bottomLayout, rightLayout,
          pictureCard, topCard, typeSendCard, messageInput, actionIcon, backIcon, camIcon,
          deletePicPreviewIcon, famousIcon, icon, likeIcon, micIcon, picIcon, picPreviewIcon,
          profileImage, profileBigImage, receiveIcon, sendIcon, topVideoIcon, topVoiceIcon,
          receiveLayout, sendLayout, profileTextLayout, messageList, sampleList, activeText,
          descriptionText, nameText, profileText, sendText, viewProfileText, typeSendView);
    }
    // Turns the failed numeric id into its resource name, which getResourceName gives in
    // package:type/entry form; for example, when ivCam is the first missing view the name ends in
    // id/ivCam.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
