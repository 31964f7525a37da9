/*
 * Holds typed references to thirty-two children of the conversation screen layout, plus its
 * RelativeLayout root, so callers read views from fields instead of searching by id. Either
 * inflate overload builds the view tree from R.layout.activity_my_conversation_android and hands
 * it to bind. bind can also be called directly on a tree inflated elsewhere; it resolves each
 * child once and passes all of them to the private constructor. The fields are final and set only
 * in that constructor, so one instance stays tied to one tree. bind fails as a whole if any single
 * child is absent, so an instance never holds a partial set of views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Implementing ViewBinding lets code that knows only that interface reach the root through getRoot
 * without knowing this class.
 */
public final class ConversationBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView pictureCard;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView typeSendCard;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final AppCompatImageView albumIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatImageView deletePreviewIcon;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView picturePreviewIcon;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final ImageView receiveIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView sentIcon;

  @NonNull
  public final AppCompatImageView stickerIcon;

  @NonNull
  public final AppCompatImageView topCallIcon;

  @NonNull
  public final AppCompatImageView topMenuIcon;

  @NonNull
  public final AppCompatImageView topSearchIcon;

  @NonNull
  public final ConstraintLayout enterLayout;

  @NonNull
  public final ConstraintLayout receiveLayout;

  @NonNull
  public final ConstraintLayout sendLayout;

  /**
   * Both lists are only located here; nothing in this class sets an adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView sampleList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView sendText;

  /**
   * Declared as a plain View, so the vTypeSend lookup accepts a widget of any class; callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View typeSendView;

  /**
   * Private, so bind is the only way to get an instance. It does no null checks of its own and
   * relies on bind having already rejected every missing child.
   */
  private ConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout editLayout, @NonNull LinearLayout iconLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CardView pictureCard, @NonNull CardView topCard, @NonNull CardView typeSendCard,
      @NonNull EditText messageInput, @NonNull AppCompatImageView albumIcon,
      @NonNull ImageView backIcon, @NonNull AppCompatImageView cameraIcon,
      @NonNull AppCompatImageView deletePreviewIcon, @NonNull AppCompatImageView micIcon,
      @NonNull AppCompatImageView picturePreviewIcon, @NonNull AppCompatImageView plusIcon,
      @NonNull RoundedImageView profileImage, @NonNull ImageView receiveIcon,
      @NonNull ImageView sendIcon, @NonNull ImageView sentIcon,
      @NonNull AppCompatImageView stickerIcon, @NonNull AppCompatImageView topCallIcon,
      @NonNull AppCompatImageView topMenuIcon, @NonNull AppCompatImageView topSearchIcon,
      @NonNull ConstraintLayout enterLayout, @NonNull ConstraintLayout receiveLayout,
      @NonNull ConstraintLayout sendLayout, @NonNull RecyclerView messageList,
      @NonNull RecyclerView sampleList, @NonNull TextView nameText,
      @NonNull TextView phoneNumberText, @NonNull TextView sendText, @NonNull View typeSendView) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.iconLayout = iconLayout;
    this.constraintLayout = constraintLayout;
    this.bottomLayout = bottomLayout;
    this.pictureCard = pictureCard;
    this.topCard = topCard;
    this.typeSendCard = typeSendCard;
    this.messageInput = messageInput;
    this.albumIcon = albumIcon;
    this.backIcon = backIcon;
    this.cameraIcon = cameraIcon;
    this.deletePreviewIcon = deletePreviewIcon;
    this.micIcon = micIcon;
    this.picturePreviewIcon = picturePreviewIcon;
    this.plusIcon = plusIcon;
    this.profileImage = profileImage;
    this.receiveIcon = receiveIcon;
    this.sendIcon = sendIcon;
    this.sentIcon = sentIcon;
    this.stickerIcon = stickerIcon;
    this.topCallIcon = topCallIcon;
    this.topMenuIcon = topMenuIcon;
    this.topSearchIcon = topSearchIcon;
    this.enterLayout = enterLayout;
    this.receiveLayout = receiveLayout;
    this.sendLayout = sendLayout;
    this.messageList = messageList;
    this.sampleList = sampleList;
    this.nameText = nameText;
    this.phoneNumberText = phoneNumberText;
    this.sendText = sendText;
    this.typeSendView = typeSendView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attaching. With no container to generate layout params
    // from, the inflater drops the root's own layout_* attributes from the XML until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false and attaching is done by hand below, so bind always
    // receives the inflated root, never the parent. parent is still passed so that the root gets
    // layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_android, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root is already inside the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out to the error
    // path below, and full success returns from inside the block, so the code after the block runs
    // only on failure. id is overwritten before each lookup, so at a break it holds the id that
    // was not found.
    missingId: {
      id = R.id.clEdtext;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned to the declared type, so a view that has
      // this id but a different class fails with ClassCastException rather than null.
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.clIcon;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ctlBot;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cvPicture;
      CardView pictureCard = ViewBindings.findChildViewById(rootView, id);
      if (pictureCard == null) {
        break missingId;
      }

      id = R.id.cvTop;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.cvTypeSend;
      CardView typeSendCard = ViewBindings.findChildViewById(rootView, id);
      if (typeSendCard == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      AppCompatImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      AppCompatImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.ivDelPicPre;
      AppCompatImageView deletePreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (deletePreviewIcon == null) {
        break missingId;
      }

      id = R.id.ivMicAndroid;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.ivPicPre;
      AppCompatImageView picturePreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (picturePreviewIcon == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      RoundedImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView receiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (receiveIcon == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.ivSent;
      ImageView sentIcon = ViewBindings.findChildViewById(rootView, id);
      if (sentIcon == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      AppCompatImageView stickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.ivTopCall;
      AppCompatImageView topCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (topCallIcon == null) {
        break missingId;
      }

      id = R.id.ivTopMenu;
      AppCompatImageView topMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (topMenuIcon == null) {
        break missingId;
      }

      id = R.id.ivTopSearch;
      AppCompatImageView topSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (topSearchIcon == null) {
        break missingId;
      }

      id = R.id.loEnter;
      ConstraintLayout enterLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterLayout == null) {
        break missingId;
      }

      id = R.id.loReceive;
      ConstraintLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.loSend;
      ConstraintLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.rcvMessage;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.rcvSample;
      RecyclerView sampleList = ViewBindings.findChildViewById(rootView, id);
      if (sampleList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.vTypeSend;
      View typeSendView = ViewBindings.findChildViewById(rootView, id);
      if (typeSendView == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all thirty-two lookups pass, so a tree whose
      // root is another type throws ClassCastException even when every child is present.
      return new ConversationBinding((RelativeLayout) rootView, editLayout, iconLayout,
          constraintLayout, bottomLayout, pictureCard, topCard, typeSendCard, messageInput,
          albumIcon, backIcon, cameraIcon, deletePreviewIcon, micIcon, picturePreviewIcon,
          plusIcon, profileImage, receiveIcon, sendIcon, sentIcon, stickerIcon, topCallIcon,
          topMenuIcon, topSearchIcon, enterLayout, receiveLayout, sendLayout, messageList,
          sampleList, nameText, phoneNumberText, sendText, typeSendView);
    }
    // For example, if clEdtext and ctlBot are both missing, the first break happens at clEdtext
    // and id still holds R.id.clEdtext. The message then ends in ":id/clEdtext", and ctlBot is
    // never checked. Because the lookups run in a fixed order, adding one missing view can expose
    // the next one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    // The same exception propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
