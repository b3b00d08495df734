/*
 * Resolves layout resources to their generated binding classes for the data binding framework.
 * Each recognised layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * small local constant, then a switch checks the root view's tag and constructs the matching
 * binding. getLayoutId does the reverse and maps a tag string back to a resource id.
 * convertBrIdToString turns a variable id from BR into its name. collectDependencies returns one
 * more mapper from the data binding library, so lookups can also reach that library's bindings.
 */
package com.lorretec.video;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lorretec.video.databinding.FavoriteStoriesFragmentBindingImpl;
import com.lorretec.video.databinding.FavoriteStoriesFragmentPadBindingImpl;
import com.lorretec.video.databinding.LoginFragmentBindingImpl;
import com.lorretec.video.databinding.LoginFragmentPadBindingImpl;
import com.lorretec.video.databinding.NaviMenuItemBindingImpl;
import com.lorretec.video.databinding.NewVideoItemBindingImpl;
import com.lorretec.video.databinding.NewVideoItemPadBindingImpl;
import com.lorretec.video.databinding.StoriesListFragmentBindingImpl;
import com.lorretec.video.databinding.StoriesListFragmentPadBindingImpl;
import com.lorretec.video.databinding.StoryItemBindingImpl;
import com.lorretec.video.databinding.StoryItemPadBindingImpl;
import com.lorretec.video.databinding.StoryVideoItemBindingImpl;
import com.lorretec.video.databinding.StoryVideoItemPadBindingImpl;
import com.lorretec.video.databinding.StorylineItemBindingImpl;
import com.lorretec.video.databinding.StorylineItemPadBindingImpl;
import com.lorretec.video.databinding.VideoFragmentBindingImpl;
import com.lorretec.video.databinding.VideoFragmentPadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; all of its tables are static and filled once when the class or its
 * nested holders are initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 17. Zero is left free because SparseIntArray.get returns 0
   * for an absent key, so 0 can only mean that the layout is not handled here.
   */
  private static final int LAYOUT_FAVORITESTORIESFRAGMENT = 1;

  private static final int LAYOUT_FAVORITESTORIESFRAGMENTPAD = 2;

  private static final int LAYOUT_LOGINFRAGMENT = 3;

  private static final int LAYOUT_LOGINFRAGMENTPAD = 4;

  private static final int LAYOUT_NAVIMENUITEM = 5;

  private static final int LAYOUT_NEWVIDEOITEM = 6;

  private static final int LAYOUT_NEWVIDEOITEMPAD = 7;

  private static final int LAYOUT_STORIESLISTFRAGMENT = 8;

  private static final int LAYOUT_STORIESLISTFRAGMENTPAD = 9;

  private static final int LAYOUT_STORYITEM = 10;

  private static final int LAYOUT_STORYITEMPAD = 11;

  private static final int LAYOUT_STORYVIDEOITEM = 12;

  private static final int LAYOUT_STORYVIDEOITEMPAD = 13;

  private static final int LAYOUT_STORYLINEITEM = 14;

  private static final int LAYOUT_STORYLINEITEMPAD = 15;

  private static final int LAYOUT_VIDEOFRAGMENT = 16;

  private static final int LAYOUT_VIDEOFRAGMENTPAD = 17;

  /**
   * Translates a resource id into one of the local constants above. The initial capacity matches
   * the 17 entries that are put into it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Phone and tablet variants such as favorite_stories_fragment and
    // favorite_stories_fragment_pad are separate resource ids, so each one gets its own entry and
    // its own switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_stories_fragment, LAYOUT_FAVORITESTORIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_stories_fragment_pad, LAYOUT_FAVORITESTORIESFRAGMENTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_pad, LAYOUT_LOGINFRAGMENTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navi_menu_item, LAYOUT_NAVIMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_video_item, LAYOUT_NEWVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_video_item_pad, LAYOUT_NEWVIDEOITEMPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stories_list_fragment, LAYOUT_STORIESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stories_list_fragment_pad, LAYOUT_STORIESLISTFRAGMENTPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_item, LAYOUT_STORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_item_pad, LAYOUT_STORYITEMPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_video_item, LAYOUT_STORYVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.story_video_item_pad, LAYOUT_STORYVIDEOITEMPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.storyline_item, LAYOUT_STORYLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.storyline_item_pad, LAYOUT_STORYLINEITEMPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment_pad, LAYOUT_VIDEOFRAGMENTPAD);
  }

  /**
   * Builds a binding for a single root view. It returns null when the layout id is not in the
   * table. It throws when the layout is known but the view's tag is absent or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 and skips straight to the null return, which lets other
    // mappers handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what proves the view was inflated from the expected layout file. A null tag
      // gets its own RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.login_fragment maps to 3, which selects LAYOUT_LOGINFRAGMENT. A tag of
      // "layout/login_fragment_0" then yields a LoginFragmentBindingImpl, while a tag of
      // "layout/login_fragment_pad_0" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_FAVORITESTORIESFRAGMENT: {
          if("layout/favorite_stories_fragment_0".equals(tag)) {
            return new FavoriteStoriesFragmentBindingImpl(component, view);
          }
          // When the tag does not match, the error includes the received tag, so a layout that was
          // inflated under the wrong id can be spotted.
          throw new IllegalArgumentException("The tag for favorite_stories_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITESTORIESFRAGMENTPAD: {
          if("layout/favorite_stories_fragment_pad_0".equals(tag)) {
            return new FavoriteStoriesFragmentPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_stories_fragment_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTPAD: {
          if("layout/login_fragment_pad_0".equals(tag)) {
            return new LoginFragmentPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIMENUITEM: {
          if("layout/navi_menu_item_0".equals(tag)) {
            return new NaviMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navi_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWVIDEOITEM: {
          if("layout/new_video_item_0".equals(tag)) {
            return new NewVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWVIDEOITEMPAD: {
          if("layout/new_video_item_pad_0".equals(tag)) {
            return new NewVideoItemPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_video_item_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_STORIESLISTFRAGMENT: {
          if("layout/stories_list_fragment_0".equals(tag)) {
            return new StoriesListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stories_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STORIESLISTFRAGMENTPAD: {
          if("layout/stories_list_fragment_pad_0".equals(tag)) {
            return new StoriesListFragmentPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stories_list_fragment_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYITEM: {
          if("layout/story_item_0".equals(tag)) {
            return new StoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYITEMPAD: {
          if("layout/story_item_pad_0".equals(tag)) {
            return new StoryItemPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_item_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYVIDEOITEM: {
          if("layout/story_video_item_0".equals(tag)) {
            return new StoryVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYVIDEOITEMPAD: {
          if("layout/story_video_item_pad_0".equals(tag)) {
            return new StoryVideoItemPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_video_item_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYLINEITEM: {
          if("layout/storyline_item_0".equals(tag)) {
            return new StorylineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for storyline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STORYLINEITEMPAD: {
          if("layout/storyline_item_pad_0".equals(tag)) {
            return new StorylineItemPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for storyline_item_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAGMENT: {
          if("layout/video_fragment_0".equals(tag)) {
            return new VideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAGMENTPAD: {
          if("layout/video_fragment_pad_0".equals(tag)) {
            return new VideoFragmentPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment_pad is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the table.
    return null;
  }

  /**
   * Variant for layouts whose root is more than one view. The tag is read from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard comes before views[0] is read, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so a registered layout id passes the tag check and then falls
      // through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary turns that into 0 before unboxing,
    // which avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. For example, 4 gives "story", while 5
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only this one mapper is added, so the result list is sized at 1.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Its table is built the first time sKeys is accessed, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // The keys and names here must match the constants declared in BR, for example 3 and
      // clickListener.
      sKeys.put(0, "_all");
      sKeys.put(1, "storyline");
      sKeys.put(2, "navMenuItem");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "story");
    }
  }

  /**
   * Nested holder class for the tag-to-resource-id table. Like InnerBrLookup, it is initialised
   * only on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each tag string is the same literal that getDataBinder compares against, so the two tables
      // must change together.
      sKeys.put("layout/favorite_stories_fragment_0", R.layout.favorite_stories_fragment);
      sKeys.put("layout/favorite_stories_fragment_pad_0", R.layout.favorite_stories_fragment_pad);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/login_fragment_pad_0", R.layout.login_fragment_pad);
      sKeys.put("layout/navi_menu_item_0", R.layout.navi_menu_item);
      sKeys.put("layout/new_video_item_0", R.layout.new_video_item);
      sKeys.put("layout/new_video_item_pad_0", R.layout.new_video_item_pad);
      sKeys.put("layout/stories_list_fragment_0", R.layout.stories_list_fragment);
      sKeys.put("layout/stories_list_fragment_pad_0", R.layout.stories_list_fragment_pad);
      sKeys.put("layout/story_item_0", R.layout.story_item);
      sKeys.put("layout/story_item_pad_0", R.layout.story_item_pad);
      sKeys.put("layout/story_video_item_0", R.layout.story_video_item);
      sKeys.put("layout/story_video_item_pad_0", R.layout.story_video_item_pad);
      sKeys.put("layout/storyline_item_0", R.layout.storyline_item);
      sKeys.put("layout/storyline_item_pad_0", R.layout.storyline_item_pad);
      sKeys.put("layout/video_fragment_0", R.layout.video_fragment);
      sKeys.put("layout/video_fragment_pad_0", R.layout.video_fragment_pad);
    }
  }

}
