/*
 * Routes Android data binding requests for three QR code layouts to their binding classes. A
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a small local index. The
 * view's tag is then compared with the tag string expected for that layout before the matching
 * binding is built. LayoutIdLookup maps those tag strings back to layout ids. collectDependencies
 * lists the mappers of other modules so the data binding library can consult them as well.
 */
package com.nortanex.qrcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.qrcode.QRCodeIds;
import app.core.qrcode.databinding.MyQRCodeViewBinding;
import app.core.qrcode.databinding.QRCodeDecoderViewBinding;
import app.core.qrcode.databinding.QRCodeGroupViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYQRCODEDECODER = 1;

  private static final int LAYOUT_ACTIVITYQRCODEGROUP = 2;

  private static final int LAYOUT_ACTIVITYQRCODEMY = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(QRCodeIds.activity_qrcode_decoder, LAYOUT_ACTIVITYQRCODEDECODER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(QRCodeIds.activity_qrcode_group, LAYOUT_ACTIVITYQRCODEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(QRCodeIds.activity_qrcode_my, LAYOUT_ACTIVITYQRCODEMY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huantansheng.easyphotos.DataBinderMapperImpl());
    result.add(new com.cyvalia.social.DataBinderMapperImpl());
    result.add(new com.nortanex.androidutils.DataBinderMapperImpl());
    result.add(new com.nortanex.httpclient.DataBinderMapperImpl());
    result.add(new com.nortanex.social.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module gives 0, the branch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view reaching this point without a tag throws a RuntimeException rather than returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQRCODEDECODER: {
          // The tag must equal this exact string. Any other tag throws an IllegalArgumentException
          // naming the received value instead of falling through to null.
          if ("layout/activity_qrcode_decoder_0".equals(tag)) {
            return new QRCodeDecoderViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_decoder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEGROUP: {
          if ("layout/activity_qrcode_group_0".equals(tag)) {
            return new QRCodeGroupViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEMY: {
          if ("layout/activity_qrcode_my_0".equals(tag)) {
            return new MyQRCodeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_my is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. For a layout known here, an untagged first view throws.
    // Every other case returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_qrcode_my_0" yields QRCodeIds.activity_qrcode_my. A missing
    // key yields null, which is turned into 0 instead of being unboxed.
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 is registered, so any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Holds the table of binding ids to names used by convertBrIdToString, filled once when the
   * class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Each key must match the
   * string compared in getDataBinder, or a tagged view could not be mapped back to its layout.
   */
  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(3);

    static {
      layoutIdMap.put("layout/activity_qrcode_decoder_0", QRCodeIds.activity_qrcode_decoder);
      layoutIdMap.put("layout/activity_qrcode_group_0", QRCodeIds.activity_qrcode_group);
      layoutIdMap.put("layout/activity_qrcode_my_0", QRCodeIds.activity_qrcode_my);
    }
  }
}
