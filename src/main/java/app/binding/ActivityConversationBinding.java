/*
 * Holds typed references to the nineteen views of the Skype-style chat layout. inflate creates the
 * tree and hands it to bind. bind looks up each child by id in a fixed order and builds the holder
 * only after every lookup succeeds. On the first failed lookup it throws with that view's resource
 * name. Callers read the public fields and getRoot; nothing here changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_my_conversation_skype: the Skype chat screen. Header with call buttons, the
 * message list and the sample-message grid, a picture preview (cvPicture) with its delete button,
 * the input bar, and the send/receive chooser (cvTypeSend) over its dim overlay (vTypeSend).
 */
public final class ActivityConversationBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout file must use one as its top element.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvPicture;

  @NonNull
  public final CardView cvTypeSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivDelPicPre;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPicturePreview;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout loCamera;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final RecyclerView rvSampleMessages;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed as plain View, so only View methods such as visibility and click listeners are available
   * on it without a cast.
   */
  @NonNull
  public final View vTypeSend;

  /**
   * Reached only from bind after all nineteen lookups returned non-null, so none of these fields
   * can hold null.
   */
  private ActivityConversationBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPicture,
      @NonNull CardView cvTypeSend, @NonNull EditText edtMessage, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivCall, @NonNull ImageView ivDelPicPre,
      @NonNull ImageView ivGallery, @NonNull ImageView ivLike, @NonNull ImageView ivPicturePreview,
      @NonNull ImageView ivVideoCall, @NonNull ImageView ivVoice, @NonNull LinearLayout loCamera,
      @NonNull RecyclerView rvConversation, @NonNull RecyclerView rvSampleMessages,
      @NonNull TextView tvName, @NonNull TextView tvReceive, @NonNull TextView tvSend,
      @NonNull View vTypeSend) {
    this.rootView = rootView;
    this.cvPicture = cvPicture;
    this.cvTypeSend = cvTypeSend;
    this.edtMessage = edtMessage;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCall = ivCall;
    this.ivDelPicPre = ivDelPicPre;
    this.ivGallery = ivGallery;
    this.ivLike = ivLike;
    this.ivPicturePreview = ivPicturePreview;
    this.ivVideoCall = ivVideoCall;
    this.ivVoice = ivVoice;
    this.loCamera = loCamera;
    this.rvConversation = rvConversation;
    this.rvSampleMessages = rvSampleMessages;
    this.tvName = tvName;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
    this.vTypeSend = vTypeSend;
  }

  /**
   * Returns the FrameLayout type instead of View, so callers can add or reorder children of the
   * root directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; the root then has no layout parameters until whoever
   * adds it supplies them.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_skype, parent, false);
    // Added by hand after inflation so that bind always receives the layout's own root and not the
    // parent the inflater would return with attaching on.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws from bind after the root may already be inside parent, so the caller
    // is left with a half-set-up parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere; the tree must contain every listed id under rootView.
   */
  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Labelled block used as a forward jump: any null breaks to the lines after the block,
    // skipping the constructor call.
    missingId: {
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

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivDelPicPre;
      ImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPicPre == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPicturePreview;
      ImageView ivPicturePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPicturePreview == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.loCamera;
      LinearLayout loCamera = ViewBindings.findChildViewById(rootView, id);
      if (loCamera == null) {
        break missingId;
      }

      id = R.id.rvConversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.rvSampleMessages;
      RecyclerView rvSampleMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvSampleMessages == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.vTypeSend;
      View vTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (vTypeSend == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two views of the same type here would compile but bind them to the wrong fields.
      return new ActivityConversationBinding((FrameLayout) rootView, cvPicture, cvTypeSend,
          edtMessage, ivAvatar, ivBack, ivCall, ivDelPicPre, ivGallery, ivLike, ivPicturePreview,
          ivVideoCall, ivVoice, loCamera, rvConversation, rvSampleMessages, tvName, tvReceive,
          tvSend, vTypeSend);
    }
    // Example: with cvPicture through ivCall found and ivDelPicPre absent, id equals
    // R.id.ivDelPicPre when the break happens, so the name looked up here ends in id/ivDelPicPre.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names just the first missing view in lookup order; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
