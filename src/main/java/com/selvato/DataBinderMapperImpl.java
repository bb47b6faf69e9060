/*
 * Turns an inflated view into its typed binding object. A layout id is first mapped to a small
 * local index, and the view's tag string is then checked against the one tag expected for that
 * layout before the binding is built. A reverse map from tag string to layout id serves
 * getLayoutId, and collectDependencies lists further mappers to consult alongside this one. All
 * lookup tables are filled once in static initializers and only read afterwards.
 */
package com.selvato;

import waires.WaiLayoutIds;

import waibinding.CountryItemBinding;
import waibinding.ExistingAccountBinding;
import waibinding.IntegrateFragmentBinding;
import waibinding.PhoneFragmentBinding;
import waibinding.ProcessResultBinding;
import waibinding.VerifyResultBinding;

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
   * Maps each known layout id to an index from 1 to 6 for the switch below. SparseIntArray.get
   * returns 0 for an absent key, so 0 is never used as an index.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(WaiLayoutIds.wai_dialog_existing_account, 1);
    layoutIds.put(WaiLayoutIds.wai_fragment_integrate, 2);
    layoutIds.put(WaiLayoutIds.wai_fragment_phone, 3);
    layoutIds.put(WaiLayoutIds.wai_item_country, 4);
    layoutIds.put(WaiLayoutIds.wai_process_result, 5);
    layoutIds.put(WaiLayoutIds.wai_verify_result, 6);
  }

  @Override
  public List collectDependencies() {
    // Returns four other mappers, including the AndroidX base adapters one, in a new list on each
    // call.
    ArrayList result = new ArrayList(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bridavio.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    result.add(new com.rate.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id gives 0 here and falls through to return null, so callers must handle
    // null rather than an exception.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag throws before any tag comparison, even for a known layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/wai_dialog_existing_account_0".equals(tag)) {
            return new ExistingAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_dialog_existing_account is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/wai_fragment_integrate_0".equals(tag)) {
            return new IntegrateFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_fragment_integrate is invalid. Received: " + tag);
        }
        case  3: {
          // The tag must match exactly. For example, a layout id that maps to 3 with the tag
          // "layout/wai_fragment_phone_0" yields a PhoneFragmentBinding, while any other tag
          // throws the IllegalArgumentException below.
          if("layout/wai_fragment_phone_0".equals(tag)) {
            return new PhoneFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_fragment_phone is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/wai_item_country_0".equals(tag)) {
            return new CountryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_item_country is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/wai_process_result_0".equals(tag)) {
            return new ProcessResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_process_result is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/wai_verify_result_0".equals(tag)) {
            return new VerifyResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wai_verify_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null; otherwise only the first view's tag is checked. No binding
    // is built on any path, so a known layout with a tagged view still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    Integer tmpVal = (Integer) LayoutTags.tagToLayoutId.get(tag);
    // Unknown tags return 0, and so does null, which HashMap accepts as a key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id.
    return null;
  }

  private abstract static class LayoutTags {
    /**
     * Keys must equal the tags checked in getDataBinder, so adding a layout means updating this
     * map, layoutIds and the switch together.
     */
    static final HashMap tagToLayoutId = new HashMap(6);

    static {
      tagToLayoutId.put("layout/wai_dialog_existing_account_0", WaiLayoutIds.wai_dialog_existing_account);
      tagToLayoutId.put("layout/wai_fragment_integrate_0", WaiLayoutIds.wai_fragment_integrate);
      tagToLayoutId.put("layout/wai_fragment_phone_0", WaiLayoutIds.wai_fragment_phone);
      tagToLayoutId.put("layout/wai_item_country_0", WaiLayoutIds.wai_item_country);
      tagToLayoutId.put("layout/wai_process_result_0", WaiLayoutIds.wai_process_result);
      tagToLayoutId.put("layout/wai_verify_result_0", WaiLayoutIds.wai_verify_result);
    }
  }
}
