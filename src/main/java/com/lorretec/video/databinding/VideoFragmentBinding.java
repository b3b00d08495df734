/*
 * Abstract binding for the video_fragment layout that holds final references to ten of its views.
 * The static inflate and bind factories go through DataBindingUtil, which builds the concrete
 * subclass mapped to R.layout.video_fragment. That subclass finds the views and hands them to the
 * protected constructor here, which stores them after ViewDataBinding's setup. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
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

public abstract class VideoFragmentBinding extends ViewDataBinding {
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
   * The subclass supplies each view already cast to its field type. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and VideoFragmentBindingImpl passes 0.
   */
  protected VideoFragmentBinding(DataBindingComponent _bindingComponent, View _root,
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
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component applies when the caller has no custom binding adapters; the
    // four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root. The returned binding still
    // refers to the layout's own root view, not to the root argument.
    return DataBindingUtil.<VideoFragmentBinding>inflate(inflater, R.layout.video_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The three-argument form would need a parent, so this forwards to the two-argument overload,
    // which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false means no parent layout params are applied to the
    // inflated root.
    return DataBindingUtil.<VideoFragmentBinding>inflate(inflater, R.layout.video_fragment, null, false, bindingComponent);
  }

  /**
   * Use this for a view that was inflated from R.layout.video_fragment without data binding.
   */
  public static VideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VideoFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the binding mapper returning a VideoFragmentBinding for this layout id.
    return (VideoFragmentBinding)bind(bindingComponent, view, R.layout.video_fragment);
  }
}
