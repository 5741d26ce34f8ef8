/*
 * Maps the call module's layout resource ids and layout tags to their generated data binding
 * classes. A layout id is first turned into a small local constant through sLayoutId, then the
 * view's tag is checked against the expected "layout/<name>_0" string before the matching binding
 * class is built. InnerLayoutIdLookup goes the other way, from tag to layout id, and InnerBrLookup
 * turns binding variable ids into names. collectDependencies returns the mappers of the libraries
 * this module builds on.
 */
package com.cyvalia.webrtc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.module.call.R;
import app.databinding.layout.TioCallAudioReqFragmentBindingImpl;
import app.databinding.layout.TioCallAudioNtfFragmentBindingImpl;
import app.databinding.layout.TioCallJitsiReqFragmentBindingImpl;
import app.databinding.layout.TioCallJisiNtfFragmentBindingImpl;
import app.databinding.layout.TioCallActivityBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of this mapper's layouts".
   */
  private static final int LAYOUT_TIOCALLACTIVITY = 1;

  private static final int LAYOUT_TIOCALLAUDIONTFFRAGMENT = 2;

  private static final int LAYOUT_TIOCALLAUDIOREQFRAGMENT = 3;

  private static final int LAYOUT_TIOCALLJISINTFFRAGMENT = 4;

  private static final int LAYOUT_TIOCALLJITSIREQFRAGMENT = 5;

  private static final int LAYOUT_TIOCALLVIDEONTFFRAGMENT = 6;

  private static final int LAYOUT_TIOCALLVIDEOREQFRAGMENT = 7;

  /**
   * Keyed by R.layout id and valued by the local constants; it is filled once in the static block
   * and only read afterwards.
   */
  public static final SparseIntArray sLayoutId = new SparseIntArray(7);

  static {
    sLayoutId.put(R.layout.tio_call_activity, LAYOUT_TIOCALLACTIVITY);
    sLayoutId.put(R.layout.tio_call_audio_ntf_fragment, LAYOUT_TIOCALLAUDIONTFFRAGMENT);
    sLayoutId.put(R.layout.tio_call_audio_req_fragment, LAYOUT_TIOCALLAUDIOREQFRAGMENT);
    sLayoutId.put(R.layout.tio_call_jisi_ntf_fragment, LAYOUT_TIOCALLJISINTFFRAGMENT);
    sLayoutId.put(R.layout.tio_call_jitsi_req_fragment, LAYOUT_TIOCALLJITSIREQFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered maps to 0, skips the switch and reaches the final return
    // null.
    int localizedLayoutId = sLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error here, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TIOCALLACTIVITY: {
          // The tag must match exactly; a view tagged for some other layout throws
          // IllegalArgumentException instead of returning null.
          if ("layout/tio_call_activity_0".equals(tag)) {
            return new TioCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLAUDIONTFFRAGMENT: {
          if ("layout/tio_call_audio_ntf_fragment_0".equals(tag)) {
            return new TioCallAudioNtfFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_audio_ntf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLAUDIOREQFRAGMENT: {
          if ("layout/tio_call_audio_req_fragment_0".equals(tag)) {
            return new TioCallAudioReqFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_audio_req_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLJISINTFFRAGMENT: {
          if ("layout/tio_call_jisi_ntf_fragment_0".equals(tag)) {
            return new TioCallJisiNtfFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_jisi_ntf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIOCALLJITSIREQFRAGMENT: {
          if ("layout/tio_call_jitsi_req_fragment_0".equals(tag)) {
            return new TioCallJitsiReqFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tio_call_jitsi_req_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and the method returns null whether or not the layout
    // id is known.
    int id = sLayoutId.get(layoutId);
    if(id > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/tio_call_activity_0" gives R.layout.tio_call_activity, while a tag not
    // in the map gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so it returns "_all" for 0 and null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each dependency is a fresh mapper instance, listed in a fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nortanex.androidutils.DataBinderMapperImpl());
    result.add(new com.nortanex.audiorecord.DataBinderMapperImpl());
    result.add(new com.nortanex.db.DataBinderMapperImpl());
    result.add(new com.nortanex.httpclient.DataBinderMapperImpl());
    result.add(new com.nortanex.imclient.DataBinderMapperImpl());
    result.add(new com.nortanex.webrtclib.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds a single entry, key 0 mapped to "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * These keys are the same tag strings that getDataBinder compares against, so both lookups
     * agree on which layouts belong to this module.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/tio_call_activity_0", R.layout.tio_call_activity);
      sKeys.put("layout/tio_call_audio_ntf_fragment_0", R.layout.tio_call_audio_ntf_fragment);
      sKeys.put("layout/tio_call_audio_req_fragment_0", R.layout.tio_call_audio_req_fragment);
      sKeys.put("layout/tio_call_jisi_ntf_fragment_0", R.layout.tio_call_jisi_ntf_fragment);
      sKeys.put("layout/tio_call_jitsi_req_fragment_0", R.layout.tio_call_jitsi_req_fragment);
    }
  }
}
