/*
 * Data binding mapper for a module with no layouts of its own to bind. Its tag and layout tables
 * hold nothing, so binder lookups return null and layout names resolve to 0. Binding ids 0 to 3
 * convert to their variable names. collectDependencies returns twenty-one dependency mappers, one
 * more than the export package's list because it also includes that package's mapper, so bindings
 * are found through those modules.
 */
package com.nortanex.feature0.pkg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * No entry is ever put here, so get falls back to 0 for every layout id.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
  }

  public DataBinderMapperImpl() {
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because no id is flagged, the tag check does not run and null is returned, which means this
    // mapper does not bind the layout.
    if(tagRequiredIds.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the first element is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
        return null;
    }
    // Only the sign matters: a positive stored value would require views[0] to carry a tag.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unknown tag yield 0. For example, any name gives 0 while idByName is
    // empty.
    Integer tmpVal = LayoutIds.idByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Absent ids give null from SparseArray. For example, 3 gives "vm" and 7 gives null.
    String tmpVal = BrIds.namesById.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Twenty-one entries, matching the capacity, and they include the export package's mapper from
    // com.nortanex.feature0.export. A new instance of each is made per call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
    result.add(new com.nortanex.httpclient.DataBinderMapperImpl());
    result.add(new com.nortanex.imclient.DataBinderMapperImpl());
    result.add(new com.nortanex.qrcode.DataBinderMapperImpl());
    result.add(new com.nortanex.social.DataBinderMapperImpl());
    result.add(new com.nortanex.webrtclib.DataBinderMapperImpl());
    return result;
  }
  public static class BrIds {
    /**
     * Table of the four binding variable names, keyed 0 to 3, that convertBrIdToString serves.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(4);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "data");
      namesById.put(2, "view");
      namesById.put(3, "vm");
    }
  }
}
