/*
 * Wraps the inflated activity_my_conversation_telegram screen and gives typed access to seventeen
 * named views. The inflate overloads build the tree and pass it to bind. bind resolves every id in
 * alphabetical order and constructs the binding only when all are found; otherwise it throws with
 * the first missing id's name. All fields are final and refer into the one FrameLayout-rooted
 * tree, so a screen that rebuilds its layout needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_my_conversation_telegram: the Telegram chat screen. Header with the contact
 * picture (ivPicture), title and call button, the message list and auto messages, a picture
 * preview (cvPicture, ivPicturePreview) with its delete button, the input bar with mic and send
 * buttons, and the send/receive chooser (cvTypeSend) over its dim overlay (vTypeSend).
 */
public final class TelegramBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout and bind casts to that type, so the layout's top element
   * must stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnPickImage;

  /**
   * btnReceiveType and btnSendType are TextViews, unlike the other btn fields, which are
   * ImageViews. They take text and click listeners but not image setters.
   */
  @NonNull
  public final TextView btnReceiveType;

  @NonNull
  public final TextView btnSendType;

  @NonNull
  public final CardView cvPicture;

  @NonNull
  public final CardView cvTypeSend;

  /**
   * The only EditText bound here. The binding neither stores nor clears what the user types;
   * callers read and reset it through this field.
   */
  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ImageView ivDelPicPre;

  @NonNull
  public final ImageView ivMicTelegram;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPicturePreview;

  @NonNull
  public final ImageView ivSent;

  /**
   * Two separate RecyclerViews. The binding attaches no adapter to either, so each shows no items
   * until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvAutoMessages;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods such as visibility and click handling are
   * available without a cast.
   */
  @NonNull
  public final View vTypeSend;

  /**
   * Eighteen parameters in the same order bind passes them. Many share a type, so swapping two
   * ImageView arguments would still compile.
   */
  private TelegramBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCall, @NonNull ImageView btnPickImage, @NonNull TextView btnReceiveType,
      @NonNull TextView btnSendType, @NonNull CardView cvPicture, @NonNull CardView cvTypeSend,
      @NonNull EditText edtMessage, @NonNull ImageView ivDelPicPre,
      @NonNull ImageView ivMicTelegram, @NonNull ImageView ivPicture,
      @NonNull ImageView ivPicturePreview, @NonNull ImageView ivSent,
      @NonNull RecyclerView rvAutoMessages, @NonNull RecyclerView rvMessages,
      @NonNull TextView tvTitle, @NonNull View vTypeSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnPickImage = btnPickImage;
    this.btnReceiveType = btnReceiveType;
    this.btnSendType = btnSendType;
    this.cvPicture = cvPicture;
    this.cvTypeSend = cvTypeSend;
    this.edtMessage = edtMessage;
    this.ivDelPicPre = ivDelPicPre;
    this.ivMicTelegram = ivMicTelegram;
    this.ivPicture = ivPicture;
    this.ivPicturePreview = ivPicturePreview;
    this.ivSent = ivSent;
    this.rvAutoMessages = rvAutoMessages;
    this.rvMessages = rvMessages;
    this.tvTitle = tvTitle;
    this.vTypeSend = vTypeSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelegramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the screen root is appended as parent's last child before bind
   * runs.
   */
  @NonNull
  public static TelegramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_telegram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelegramBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // With seventeen lookups, the order decides which view is reported. A layout lacking both
    // ivSent and btnCall reports btnCall, since the btn ids come first.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnPickImage;
      ImageView btnPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.btnReceiveType;
      TextView btnReceiveType = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveType == null) {
        break missingId;
      }

      id = R.id.btnSendType;
      TextView btnSendType = ViewBindings.findChildViewById(rootView, id);
      if (btnSendType == null) {
        break missingId;
      }

      id = R.id.cvPicture;
      CardView cvPicture = ViewBindings.findChildViewById(rootView, id);
      if (cvPicture == null) {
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

      id = R.id.ivDelPicPre;
      ImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPicPre == null) {
        break missingId;
      }

      id = R.id.ivMicTelegram;
      ImageView ivMicTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivMicTelegram == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivPicturePreview;
      ImageView ivPicturePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPicturePreview == null) {
        break missingId;
      }

      id = R.id.ivSent;
      ImageView ivSent = ViewBindings.findChildViewById(rootView, id);
      if (ivSent == null) {
        break missingId;
      }

      id = R.id.rvAutoMessages;
      RecyclerView rvAutoMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoMessages == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vTypeSend is checked last, so its absence is reported only after all sixteen other views
      // were found.
      id = R.id.vTypeSend;
      View vTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (vTypeSend == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the FrameLayout cast is the last
      // check.
      return new TelegramBinding((FrameLayout) rootView, btnBack, btnCall, btnPickImage,
          btnReceiveType, btnSendType, cvPicture, cvTypeSend, edtMessage, ivDelPicPre,
          ivMicTelegram, ivPicture, ivPicturePreview, ivSent, rvAutoMessages, rvMessages, tvTitle,
          vTypeSend);
    }
    // A NullPointerException carrying the resource name is thrown and no binding is created, so
    // callers never receive a partly filled object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
