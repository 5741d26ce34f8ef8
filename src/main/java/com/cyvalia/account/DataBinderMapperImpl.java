/*
 * Turns a layout resource and its root view into the account module's binding object.
 * getDataBinder looks up the layout id in layoutIndexes, checks the root view's tag, and builds
 * the binding class for that layout. getLayoutId goes the other way, from a tag to a layout id,
 * through LayoutIdMap. Layouts it does not know get null, and collectDependencies names the
 * library's base adapters mapper as a further mapper.
 */
package com.cyvalia.account;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The account module's data binding mapper (normally generated): maps each bound account layout
 * to its binding class. A layout is added in three places: layoutIndexes, a case in
 * getDataBinder and LayoutIdMap.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id to a local index used as the switch key. SparseIntArray.get
   * returns 0 for an absent key, so every index must be positive.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray();

  static {
    // login, register and retrieve-password screens: 201-207
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_sms_login, 201);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_register, 202);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_retrieve_pwd, 203);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.fragment_country_code, 204);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.fragment_phone_verify, 205);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.fragment_retrieve_pwd, 206);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.protocol_view, 207);
    // bind phone, modify phone and unregister screens: 101-105
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_bind_phone, 101);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_modify_phone, 102);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_t_bind_phone, 103);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.activity_unregister, 104);
    layoutIndexes.put(com.cyvalia.vinchat.R.layout.fragment_old_phone_verify, 105);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout missing from the table, get gives 0, which fails the check below and ends in
    // return null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the layout's key string, for example layout/activity_register_0 for
      // activity_register.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root is an error, not a null result as with an unknown
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout and throws IllegalArgumentException on
      // any other, so a layout id and a tag that disagree fail at once.
      switch(localizedLayoutId) {
        case 201:
          if("layout/activity_sms_login_0".equals(tag)) {
            return new app.account.core.databinding.ActivitySmsLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        case 202:
          if("layout/activity_register_0".equals(tag)) {
            return new app.account.core.databinding.ActivityRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        case 203:
          if("layout/activity_retrieve_pwd_0".equals(tag)) {
            return new app.account.core.databinding.ActivityRetrievePwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrieve_pwd is invalid. Received: " + tag);
        case 204:
          if("layout/fragment_country_code_0".equals(tag)) {
            return new app.account.module.databinding.FragmentCountryCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country_code is invalid. Received: " + tag);
        case 205:
          if("layout/fragment_phone_verify_0".equals(tag)) {
            return new app.account.module.databinding.FragmentPhoneVerifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_verify is invalid. Received: " + tag);
        case 206:
          if("layout/fragment_retrieve_pwd_0".equals(tag)) {
            return new app.account.main.databinding.FragmentRetrievePwdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retrieve_pwd is invalid. Received: " + tag);
        case 207:
          if("layout/protocol_view_0".equals(tag)) {
            return new app.feature.account.databinding.ProtocolViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for protocol_view is invalid. Received: " + tag);
        // The 101-105 group follows the same pattern: one tag per layout and one binding class
        // built for it.
        case 101:
          if("layout/activity_bind_phone_0".equals(tag)) {
            return new app.account.core.databinding.ActivityBindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        case 102:
          if("layout/activity_modify_phone_0".equals(tag)) {
            return new app.account.core.databinding.ActivityModifyPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
        case 103:
          if("layout/activity_t_bind_phone_0".equals(tag)) {
            return new app.feature.account.databinding.TBindPhoneActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_t_bind_phone is invalid. Received: " + tag);
        case 104:
          if("layout/activity_unregister_0".equals(tag)) {
            return new app.feature.account.databinding.UnregisterActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        case 105:
          if("layout/fragment_old_phone_verify_0".equals(tag)) {
            return new app.account.module.databinding.FragmentOldPhoneVerifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_old_phone_verify is invalid. Received: " + tag);
      }
    }
    // Reached only for layouts missing from layoutIndexes, since every index there has a case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root inflation gets null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so it stands for no match.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Unboxing a null would throw, so a tag missing from the map also becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to a name, _all; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is returned on each call, holding only the data binding library's base adapters
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Inverse of layoutIndexes, keyed by tag. Its keys must match the tag strings in getDataBinder
   * exactly, or getLayoutId and getDataBinder disagree about a layout.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>();

    static {
      layoutIds.put("layout/activity_sms_login_0", com.cyvalia.vinchat.R.layout.activity_sms_login);
      layoutIds.put("layout/activity_register_0", com.cyvalia.vinchat.R.layout.activity_register);
      layoutIds.put("layout/activity_retrieve_pwd_0", com.cyvalia.vinchat.R.layout.activity_retrieve_pwd);
      layoutIds.put("layout/fragment_country_code_0", com.cyvalia.vinchat.R.layout.fragment_country_code);
      layoutIds.put("layout/fragment_phone_verify_0", com.cyvalia.vinchat.R.layout.fragment_phone_verify);
      layoutIds.put("layout/fragment_retrieve_pwd_0", com.cyvalia.vinchat.R.layout.fragment_retrieve_pwd);
      layoutIds.put("layout/protocol_view_0", com.cyvalia.vinchat.R.layout.protocol_view);
      layoutIds.put("layout/activity_bind_phone_0", com.cyvalia.vinchat.R.layout.activity_bind_phone);
      layoutIds.put("layout/activity_modify_phone_0", com.cyvalia.vinchat.R.layout.activity_modify_phone);
      layoutIds.put("layout/activity_t_bind_phone_0", com.cyvalia.vinchat.R.layout.activity_t_bind_phone);
      layoutIds.put("layout/activity_unregister_0", com.cyvalia.vinchat.R.layout.activity_unregister);
      layoutIds.put("layout/fragment_old_phone_verify_0", com.cyvalia.vinchat.R.layout.fragment_old_phone_verify);
    }
  }
}
