/*
 * Maps this module's layouts to their generated binding classes for androidx data binding.
 * layoutIndexes turns a layout resource id into a small local number. getDataBinder switches on
 * that number, checks the root view's tag and builds the matching binding. getLayoutId does the
 * reverse lookup from tag to layout through LayoutIdMap, and convertBrIdToString names binding
 * variable ids through BrIdMap. collectDependencies returns the other modules' mappers, so that
 * lookups this mapper cannot answer can be handed to them.
 */
package com.cyvalia.vinchat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FrameListBindingImpl;
import app.databinding.SearchListBindingImpl;
import app.databinding.RecyclerListBindingImpl;
import app.databinding.FragmentShareGroupResultBindingImpl;
import app.databinding.FragmentShareMsgRecentBindingImpl;
import app.databinding.TopTipBindingImpl;
import app.databinding.LanguageBindingImpl;
import app.databinding.TioAboutappActivityBinding;
import app.databinding.UserInfoBindingImpl;
import app.databinding.UserProfileBindingImpl;
import app.databinding.TioChatFragmentBindingImpl;
import app.databinding.TioCurrInfoActivityBinding;
import app.databinding.TioFriendFragmentBinding;
import app.databinding.TioFriendInfoFragmentBindingImpl;
import app.databinding.TioHomeTitleBarBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.MainTabsBindingImpl;
import app.databinding.RegisterBindingImpl;
import app.databinding.FindPasswordBindingImpl;
import app.databinding.TioUserFragmentBinding;
import app.databinding.TitlebarSessionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds 22 layouts, keyed by resource id, under local numbers that skip values (1, 2, 6, 7, 8,
   * 14 and so on). Every value stored here has a case in getDataBinder, and none of them is 0,
   * because 0 is the lookup's "not found" answer.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(37);

  static {
    layoutIndexes.put(R.layout.activity_at, 1);
    layoutIndexes.put(R.layout.activity_share_friend, 2);
    layoutIndexes.put(R.layout.fragment_share_group_recent, 6);
    layoutIndexes.put(R.layout.fragment_share_group_result, 7);
    layoutIndexes.put(R.layout.fragment_share_msg_recent, 8);
    layoutIndexes.put(R.layout.header_share_session_recent, 14);
    layoutIndexes.put(R.layout.language_activity, 15);
    layoutIndexes.put(R.layout.tio_aboutapp_activity, 18);
    layoutIndexes.put(R.layout.tio_add_friend_fragment, 19);
    layoutIndexes.put(R.layout.tio_agency_info_fragment, 20);
    layoutIndexes.put(R.layout.tio_chat_fragment, 21);
    layoutIndexes.put(R.layout.tio_curr_info_activity, 22);
    layoutIndexes.put(R.layout.tio_friend_fragment, 23);
    layoutIndexes.put(R.layout.tio_friend_info_fragment, 24);
    layoutIndexes.put(R.layout.tio_home_title_bar, 26);
    layoutIndexes.put(R.layout.tio_login_activity, 27);
    layoutIndexes.put(R.layout.tio_main_activity, 28);
    layoutIndexes.put(R.layout.tio_register_activity, 32);
    layoutIndexes.put(R.layout.tio_retrieve_pwd_activity, 33);
    layoutIndexes.put(R.layout.tio_silent_mgr_activity, 34);
    layoutIndexes.put(R.layout.tio_user_fragment, 35);
    layoutIndexes.put(R.layout.titlebar_session, 37);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of mappers added below, so the list never grows. Each
    // entry is another module's generated mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.huantansheng.easyphotos.DataBinderMapperImpl());
    result.add(new com.cyvalia.account.DataBinderMapperImpl());
    result.add(new com.cyvalia.common.DataBinderMapperImpl());
    result.add(new com.cyvalia.commonwallet.DataBinderMapperImpl());
    result.add(new com.cyvalia.newjpush.DataBinderMapperImpl());
    result.add(new com.cyvalia.session.DataBinderMapperImpl());
    result.add(new com.cyvalia.social.DataBinderMapperImpl());
    result.add(new com.cyvalia.verification.DataBinderMapperImpl());
    result.add(new com.cyvalia.webrtc.DataBinderMapperImpl());
    result.add(new com.nortanex.androidutils.DataBinderMapperImpl());
    result.add(new com.nortanex.appupdate.DataBinderMapperImpl());
    result.add(new com.nortanex.audiorecord.DataBinderMapperImpl());
    result.add(new com.nortanex.base.DataBinderMapperImpl());
    result.add(new com.nortanex.common.DataBinderMapperImpl());
    result.add(new com.nortanex.db.DataBinderMapperImpl());
    result.add(new com.nortanex.feature0.export.DataBinderMapperImpl());
    result.add(new com.nortanex.feature0.pkg.DataBinderMapperImpl());
    result.add(new com.nortanex.httpclient.DataBinderMapperImpl());
    result.add(new com.nortanex.imclient.DataBinderMapperImpl());
    result.add(new com.nortanex.qrcode.DataBinderMapperImpl());
    result.add(new com.nortanex.social.DataBinderMapperImpl());
    result.add(new com.nortanex.webrtclib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so a layout outside this module yields 0,
    // skips the tag checks and reaches the null return at the end.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated layout marks its root view with a tag. A missing tag means the view did not
      // come from a binding layout, so the mapper throws instead of guessing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Example: tio_login_activity gives local number 27, the tag must equal
          // "layout/tio_login_activity_0", and a LoginBindingImpl is returned; any other tag on
          // that view throws IllegalArgumentException. Every case follows this pattern.
          if("layout/activity_at_0".equals(tag)) {
            // activity_at and tio_silent_mgr_activity (case 34) both build this same binding
            // class.
            return new SearchListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_at is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/activity_share_friend_0".equals(tag)) {
            // Binding classes need not share the layout's name; this share-friend layout builds
            // FrameListBindingImpl.
            return new FrameListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_friend is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/fragment_share_group_recent_0".equals(tag)) {
            // The recent-group share fragment builds RecyclerListBindingImpl.
            return new RecyclerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_group_recent is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/fragment_share_group_result_0".equals(tag)) {
            return new FragmentShareGroupResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_group_result is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/fragment_share_msg_recent_0".equals(tag)) {
            return new FragmentShareMsgRecentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_msg_recent is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/header_share_session_recent_0".equals(tag)) {
            // The session header layout builds TopTipBindingImpl.
            return new TopTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_share_session_recent is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/language_activity_0".equals(tag)) {
            return new LanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for language_activity is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/tio_aboutapp_activity_0".equals(tag)) {
            // Some cases build classes without the Impl suffix, such as this one and cases 22, 23,
            // 26, 35 and 37; the mapper only requires each to be a ViewDataBinding.
            return new TioAboutappActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_aboutapp_activity is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/tio_add_friend_fragment_0".equals(tag)) {
            // The add-friend fragment layout is bound to UserInfoBindingImpl.
            return new UserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_add_friend_fragment is invalid. Received: " + tag);
        }
        case 20: {
          if("layout/tio_agency_info_fragment_0".equals(tag)) {
            // The agency-info fragment layout is bound to UserProfileBindingImpl.
            return new UserProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_agency_info_fragment is invalid. Received: " + tag);
        }
        case 21: {
          if("layout/tio_chat_fragment_0".equals(tag)) {
            return new TioChatFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_chat_fragment is invalid. Received: " + tag);
        }
        case 22: {
          if("layout/tio_curr_info_activity_0".equals(tag)) {
            return new TioCurrInfoActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_curr_info_activity is invalid. Received: " + tag);
        }
        case 23: {
          if("layout/tio_friend_fragment_0".equals(tag)) {
            return new TioFriendFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_friend_fragment is invalid. Received: " + tag);
        }
        case 24: {
          if("layout/tio_friend_info_fragment_0".equals(tag)) {
            return new TioFriendInfoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_friend_info_fragment is invalid. Received: " + tag);
        }
        case 26: {
          if("layout/tio_home_title_bar_0".equals(tag)) {
            return new TioHomeTitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_home_title_bar is invalid. Received: " + tag);
        }
        case 27: {
          if("layout/tio_login_activity_0".equals(tag)) {
            // The login, main, register and retrieve-password layouts build LoginBindingImpl,
            // MainTabsBindingImpl, RegisterBindingImpl and FindPasswordBindingImpl.
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_login_activity is invalid. Received: " + tag);
        }
        case 28: {
          if("layout/tio_main_activity_0".equals(tag)) {
            return new MainTabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_main_activity is invalid. Received: " + tag);
        }
        case 32: {
          if("layout/tio_register_activity_0".equals(tag)) {
            return new RegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_register_activity is invalid. Received: " + tag);
        }
        case 33: {
          if("layout/tio_retrieve_pwd_activity_0".equals(tag)) {
            return new FindPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_retrieve_pwd_activity is invalid. Received: " + tag);
        }
        case 34: {
          if("layout/tio_silent_mgr_activity_0".equals(tag)) {
            // The silent-management activity layout is bound to the search list binding.
            return new SearchListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_silent_mgr_activity is invalid. Received: " + tag);
        }
        case 35: {
          if("layout/tio_user_fragment_0".equals(tag)) {
            return new TioUserFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tio_user_fragment is invalid. Received: " + tag);
        }
        case 37: {
          if("layout/titlebar_session_0".equals(tag)) {
            // Last case; every local number in layoutIndexes has a case, so with a valid tag the
            // switch always returns a binding.
            return new TitlebarSessionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_session is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIndexes has no entry for layoutId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; it would not match any key anyway.
    if (tag == null) {
      return 0;
    }
    // Unknown tags also give 0, and a valid resource id is never 0, so callers can treat 0 as "no
    // layout here".
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it lacks, so only ids 0 to 3 give a name and any
    // other id gives null.
    String tmpVal = BrIdMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This is the form for a layout with several root views; null or empty input returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    // Layouts from other modules give 0 here and return null, like the single-view form.
    if(localizedLayoutId <= 0) {
      return null;
    }
    // Only the first root view's tag is checked; a null tag throws, and a tagged view falls
    // through to null, so this form never returns a binding.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * This is the reverse of layoutIndexes: the tag string maps to the layout resource id. It must
   * hold the same layouts, with tags spelled exactly as in the case checks.
   */
  public static class LayoutIdMap {
	  /**
	   * An initial capacity of 37 rounds up to 64 buckets with a resize threshold of 48 at the
	   * default load factor. The entries therefore fit without rehashing.
	   */
	  public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(37);

    static {
      // Keys must match the case strings in getDataBinder character for character, and each value
      // must be a layout that layoutIndexes holds, so both tables need to be edited together.
      layoutIds.put("layout/activity_at_0", R.layout.activity_at);
      layoutIds.put("layout/activity_share_friend_0", R.layout.activity_share_friend);
      layoutIds.put("layout/fragment_share_group_recent_0", R.layout.fragment_share_group_recent);
      layoutIds.put("layout/fragment_share_group_result_0", R.layout.fragment_share_group_result);
      layoutIds.put("layout/fragment_share_msg_recent_0", R.layout.fragment_share_msg_recent);
      layoutIds.put("layout/header_share_session_recent_0", R.layout.header_share_session_recent);
      layoutIds.put("layout/language_activity_0", R.layout.language_activity);
      layoutIds.put("layout/tio_aboutapp_activity_0", R.layout.tio_aboutapp_activity);
      layoutIds.put("layout/tio_add_friend_fragment_0", R.layout.tio_add_friend_fragment);
      layoutIds.put("layout/tio_agency_info_fragment_0", R.layout.tio_agency_info_fragment);
      layoutIds.put("layout/tio_chat_fragment_0", R.layout.tio_chat_fragment);
      layoutIds.put("layout/tio_curr_info_activity_0", R.layout.tio_curr_info_activity);
      layoutIds.put("layout/tio_friend_fragment_0", R.layout.tio_friend_fragment);
      layoutIds.put("layout/tio_friend_info_fragment_0", R.layout.tio_friend_info_fragment);
      layoutIds.put("layout/tio_home_title_bar_0", R.layout.tio_home_title_bar);
      layoutIds.put("layout/tio_login_activity_0", R.layout.tio_login_activity);
      layoutIds.put("layout/tio_main_activity_0", R.layout.tio_main_activity);
      layoutIds.put("layout/tio_register_activity_0", R.layout.tio_register_activity);
      layoutIds.put("layout/tio_retrieve_pwd_activity_0", R.layout.tio_retrieve_pwd_activity);
      layoutIds.put("layout/tio_silent_mgr_activity_0", R.layout.tio_silent_mgr_activity);
      layoutIds.put("layout/tio_user_fragment_0", R.layout.tio_user_fragment);
      // This is the 22nd entry, the same count as layoutIndexes; an entry missing here would make
      // getLayoutId return 0 for that layout's tag.
      layoutIds.put("layout/titlebar_session_0", R.layout.titlebar_session);
    }
  }

  public static class BrIdMap {
    /**
     * Capacity 4 matches the four names below. Index 0 is "_all", and 1 to 3 are the names of the
     * binding variables.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(4);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "data");
      brNames.put(2, "view");
      // Local id 3 is the highest; an id passed in above it gets null from convertBrIdToString.
      brNames.put(3, "vm");
    }
  }
}
