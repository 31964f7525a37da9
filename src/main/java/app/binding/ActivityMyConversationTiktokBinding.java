/*
 * Provides typed access to the seventeen views of the TikTok-style chat layout. The inflate
 * methods create the tree and pass its root to bind. bind checks for each child by id in a fixed
 * order and builds the holder only when all are found. On the first absent id it throws with that
 * id's name. After construction the fields never change, and getRoot returns the top view.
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
 * Binds activity_my_conversation_tiktok: the TikTok chat screen. Header with two buttons of
 * features the prank does not offer (ivDisabledFeature, ivDisabledFeatureAlt), the message list
 * and suggestions, a picture preview (cvPicture) with its delete button, the input bar, and the
 * send/receive chooser (cvTypeSend) over its dim overlay (vTypeSend).
 */
public final class ActivityMyConversationTiktokBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be a FrameLayout.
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
  public final ImageView ivDelPicPre;

  /**
   * Required like every other field; bind throws if the layout lacks it, even though the prank
   * gives it no feature.
   */
  @NonNull
  public final ImageView ivDisabledFeature;

  @NonNull
  public final ImageView ivDisabledFeatureAlt;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivPickImage;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final RecyclerView rcvConversation;

  @NonNull
  public final RecyclerView rcvSuggestion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTypeReceive;

  @NonNull
  public final TextView tvTypeSend;

  /**
   * Plain View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View vTypeSend;

  /**
   * Private; bind is its only caller and passes each of the seventeen views only after a non-null
   * check, so every field holds a real view.
   */
  private ActivityMyConversationTiktokBinding(@NonNull FrameLayout rootView, @NonNull CardView cvPicture,
      @NonNull CardView cvTypeSend, @NonNull EditText edtMessage, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelPicPre,
      @NonNull ImageView ivDisabledFeature, @NonNull ImageView ivDisabledFeatureAlt,
      @NonNull ImageView ivEnter, @NonNull ImageView ivPickImage, @NonNull ImageView ivPicture,
      @NonNull RecyclerView rcvConversation, @NonNull RecyclerView rcvSuggestion,
      @NonNull TextView tvName, @NonNull TextView tvTypeReceive, @NonNull TextView tvTypeSend,
      @NonNull View vTypeSend) {
    this.rootView = rootView;
    this.cvPicture = cvPicture;
    this.cvTypeSend = cvTypeSend;
    this.edtMessage = edtMessage;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivDelPicPre = ivDelPicPre;
    this.ivDisabledFeature = ivDisabledFeature;
    this.ivDisabledFeatureAlt = ivDisabledFeatureAlt;
    this.ivEnter = ivEnter;
    this.ivPickImage = ivPickImage;
    this.ivPicture = ivPicture;
    this.rcvConversation = rcvConversation;
    this.rcvSuggestion = rcvSuggestion;
    this.tvName = tvName;
    this.tvTypeReceive = tvTypeReceive;
    this.tvTypeSend = tvTypeSend;
    this.vTypeSend = vTypeSend;
  }

  /**
   * Covariant override of ViewBinding's getRoot, so callers get the FrameLayout type directly.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attaching, so the root has no layout
   * parameters until it is placed.
   */
  @NonNull
  public static ActivityMyConversationTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyConversationTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_tiktok, parent, false);
    // Added by hand so that bind receives the layout's own root and not the parent the inflater
    // returns when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child throws here, possibly after the root was already added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree from any source, provided every listed id exists below rootView.
   */
  @NonNull
  public static ActivityMyConversationTiktokBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Labelled block: a failed check jumps to the lines after it, skipping the return; a normal
    // end means every lookup succeeded.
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

      id = R.id.ivDelPicPre;
      ImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPicPre == null) {
        break missingId;
      }

      id = R.id.ivDisabledFeature;
      ImageView ivDisabledFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabledFeature == null) {
        break missingId;
      }

      id = R.id.ivDisabledFeatureAlt;
      ImageView ivDisabledFeatureAlt = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabledFeatureAlt == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivPickImage;
      ImageView ivPickImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPickImage == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rcvConversation;
      RecyclerView rcvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rcvConversation == null) {
        break missingId;
      }

      id = R.id.rcvSuggestion;
      RecyclerView rcvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rcvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTypeReceive;
      TextView tvTypeReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeReceive == null) {
        break missingId;
      }

      id = R.id.tvTypeSend;
      TextView tvTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSend == null) {
        break missingId;
      }

      id = R.id.vTypeSend;
      View vTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (vTypeSend == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; the many ImageViews, such as
      // ivPickImage and ivPicture, could be swapped here without a compile error.
      return new ActivityMyConversationTiktokBinding((FrameLayout) rootView, cvPicture, cvTypeSend, edtMessage, ivAvatar,
          ivBack, ivDelPicPre, ivDisabledFeature, ivDisabledFeatureAlt, ivEnter, ivPickImage,
          ivPicture, rcvConversation, rcvSuggestion, tvName, tvTypeReceive, tvTypeSend, vTypeSend);
    }
    // Example: with cvPicture through ivEnter found and ivPickImage missing, id holds
    // R.id.ivPickImage, and the name looked up here ends in id/ivPickImage.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; the ones after it are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
