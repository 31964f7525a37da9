/*
 * Wraps the views of the theme chooser layout so callers use typed fields instead of repeated
 * lookups. Either inflate method builds the view tree and passes it to bind. bind finds twelve
 * required children by id in a fixed order and creates the holder only when all are present.
 * Otherwise it throws, naming the first absent id. The object only holds references and keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_choose_themes: phone and app tabs (v* marks the chosen tab, v*Dis the other), a
 * grid of themes, save and back buttons and a native ad slot.
 */
public final class ActivityChooseThemesBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts it to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appTab;

  @NonNull
  public final TextView appText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout nativeAds;

  @NonNull
  public final LinearLayout phoneTab;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final View vApp;

  @NonNull
  public final View vAppDis;

  @NonNull
  public final View vPhone;

  @NonNull
  public final View vPhoneDis;

  private ActivityChooseThemesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appTab,
      @NonNull TextView appText, @NonNull ImageView backButton, @NonNull FrameLayout nativeAds,
      @NonNull LinearLayout phoneTab, @NonNull TextView phoneText,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveButton, @NonNull View vApp,
      @NonNull View vAppDis, @NonNull View vPhone, @NonNull View vPhoneDis) {
    this.rootView = rootView;
    this.appTab = appTab;
    this.appText = appText;
    this.backButton = backButton;
    this.nativeAds = nativeAds;
    this.phoneTab = phoneTab;
    this.phoneText = phoneText;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.vApp = vApp;
    this.vAppDis = vAppDis;
    this.vPhone = vPhone;
    this.vPhoneDis = vPhoneDis;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseThemesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are built for the root; use this form when the
    // caller places the root itself, as setContentView does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_themes, parent, false);
    // Attaching after inflation, not through the inflater, keeps the returned root the layout's
    // own top view; inflating with attach set would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here even though the root may already be added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseThemesBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each failed lookup breaks past the return to the throwing code below, so reaching the return
    // means all twelve views were found.
    missingId: {
      id = R.id.appTab;
      LinearLayout appTab = ViewBindings.findChildViewById(rootView, id);
      if (appTab == null) {
        break missingId;
      }

      id = R.id.appText;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.phoneTab;
      LinearLayout phoneTab = ViewBindings.findChildViewById(rootView, id);
      if (phoneTab == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.vApp;
      View vApp = ViewBindings.findChildViewById(rootView, id);
      if (vApp == null) {
        break missingId;
      }

      id = R.id.vAppDis;
      View vAppDis = ViewBindings.findChildViewById(rootView, id);
      if (vAppDis == null) {
        break missingId;
      }

      id = R.id.vPhone;
      View vPhone = ViewBindings.findChildViewById(rootView, id);
      if (vPhone == null) {
        break missingId;
      }

      id = R.id.vPhoneDis;
      View vPhoneDis = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneDis == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException even when every child is present.
      return new ActivityChooseThemesBinding((LinearLayout) rootView, appTab, appText, backButton,
          nativeAds, phoneTab, phoneText, recyclerView, saveButton, vApp, vAppDis, vPhone,
          vPhoneDis);
    }
    // Example: if appTab, appText and backButton are found but nativeAds is not, id still holds
    // R.id.nativeAds, and the resulting name ends in id/nativeAds.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; only the first absent view is named, even when
    // several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
