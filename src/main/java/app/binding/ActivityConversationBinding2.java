/*
 * Gives typed access to the sixteen views of the iPhone-style message chat layout. Both inflate
 * methods create the tree and pass it to bind. bind finds every child by id in a set order and
 * returns the holder only when all are present. If one is absent, it throws with that id's
 * resource name. The instance stores references only and has no mutable state.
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
 * Binds activity_my_conversation_iphone_message: the iPhone message chat screen. Header with the
 * video call button, a date line, the message list and suggestions, a picture preview (cvPicture),
 * the input bar with mic and send buttons, and the send/receive chooser (cvTypeSend).
 */
public final class ActivityConversationBinding2 implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, which the layout's top element must be.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnTypeReceive and btnTypeSend are TextViews, so any button behaviour comes only from
   * listeners the screen sets on them.
   */
  @NonNull
  public final TextView btnTypeReceive;

  @NonNull
  public final TextView btnTypeSend;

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
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  private ActivityConversationBinding2(@NonNull FrameLayout rootView,
      @NonNull TextView btnTypeReceive, @NonNull TextView btnTypeSend, @NonNull CardView cvPicture,
      @NonNull CardView cvTypeSend, @NonNull EditText edtMessage, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivGallery, @NonNull ImageView ivMic,
      @NonNull ImageView ivPicture, @NonNull ImageView ivSend, @NonNull ImageView ivVideoCall,
      @NonNull RecyclerView rvMessage, @NonNull RecyclerView rvSuggestion,
      @NonNull TextView tvDateTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnTypeReceive = btnTypeReceive;
    this.btnTypeSend = btnTypeSend;
    this.cvPicture = cvPicture;
    this.cvTypeSend = cvTypeSend;
    this.edtMessage = edtMessage;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivGallery = ivGallery;
    this.ivMic = ivMic;
    this.ivPicture = ivPicture;
    this.ivSend = ivSend;
    this.ivVideoCall = ivVideoCall;
    this.rvMessage = rvMessage;
    this.rvSuggestion = rvSuggestion;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with a FrameLayout return, saving callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, the form to use before handing the root to
   * setContentView.
   */
  @NonNull
  public static ActivityConversationBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_iphone_message, parent, false);
    // The inflater is told not to attach so it returns the layout's root; the root is then added
    // here, which keeps bind working on the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after the root has already been added to parent.
    return bind(root);
  }

  /**
   * The lookups run in field order, so when several views are absent the error reports the
   * earliest in that order.
   */
  @NonNull
  public static ActivityConversationBinding2 bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each check either continues to the next lookup or breaks out, so the code after the block
    // runs only on a failure.
    missingId: {
      id = R.id.btnTypeReceive;
      TextView btnTypeReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeReceive == null) {
        break missingId;
      }

      id = R.id.btnTypeSend;
      TextView btnTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeSend == null) {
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

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.rvSuggestion;
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the three TextViews
      // btnTypeReceive, btnTypeSend and tvDateTime could be swapped without a compile error.
      return new ActivityConversationBinding2((FrameLayout) rootView, btnTypeReceive, btnTypeSend,
          cvPicture, cvTypeSend, edtMessage, ivAvatar, ivBack, ivGallery, ivMic, ivPicture, ivSend,
          ivVideoCall, rvMessage, rvSuggestion, tvDateTime, tvName);
    }
    // Example: if btnTypeReceive through ivMic are found but ivPicture is missing, id is
    // R.id.ivPicture here, and the name returned ends in id/ivPicture.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so a layout mismatch surfaces as a crash at bind time rather than a
    // later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
