/*
 * Abstract binding for the video_fragment_pad layout with the same ten view fields, names and
 * types as VideoFragmentBinding. Its static factories differ only in the layout id they pass to
 * DataBindingUtil, R.layout.video_fragment_pad, which makes DataBindingUtil build the subclass
 * mapped to that layout. The protected constructor stores the views that subclass found, after
 * ViewDataBinding's setup. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.lorretec.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretec.video.R;
import com.lorretec.video.view.MyJzvdView;

public abstract class VideoFragmentPadBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backForward;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout layoutShareBtns;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView loding;

  @NonNull
  public final RecyclerView loopScrollBgView;

  @NonNull
  public final RecyclerView relevantStoriesList;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final MyJzvdView storyVideo;

  /**
   * Views arrive already cast by the subclass. _localFieldCount sets how many observable fields
   * ViewDataBinding tracks, and VideoFragmentPadBindingImpl passes 0.
   */
  protected VideoFragmentPadBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backForward, ImageView favorite,
      LinearLayout layoutShareBtns, RelativeLayout loadingView, ImageView loding,
      RecyclerView loopScrollBgView, RecyclerView relevantStoriesList, ImageView share,
      TextView storyName, MyJzvdView storyVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backForward = backForward;
    this.favorite = favorite;
    this.layoutShareBtns = layoutShareBtns;
    this.loadingView = loadingView;
    this.loding = loding;
    this.loopScrollBgView = loopScrollBgView;
    this.relevantStoriesList = relevantStoriesList;
    this.share = share;
    this.storyName = storyName;
    this.storyVideo = storyVideo;
  }

  @NonNull
  public static VideoFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated tree becomes a child of root. The binding's root is
    // still the layout's own top view.
    return DataBindingUtil.<VideoFragmentPadBinding>inflate(inflater, R.layout.video_fragment_pad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoFragmentPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoFragmentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attach, the root view gets no parent layout params.
    return DataBindingUtil.<VideoFragmentPadBinding>inflate(inflater, R.layout.video_fragment_pad, null, false, bindingComponent);
  }

  /**
   * Binds a view that was inflated from R.layout.video_fragment_pad by other means, using the
   * default component.
   */
  public static VideoFragmentPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoFragmentPadBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast depends on the binding mapper producing a VideoFragmentPadBinding for this layout
    // id.
    return (VideoFragmentPadBinding)bind(bindingComponent, view, R.layout.video_fragment_pad);
  }
}
