/*
 * Builds typed bindings for two layouts. layoutIds turns a layout id into index 1 or 2,
 * getDataBinder requires the view's tag to equal that layout's tag string before it builds the
 * matching binding, and LayoutTags maps tags back to layout ids for getLayoutId.
 */
package com.valsaria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oceanbinding.ItemAppsBinding;
import oceanbinding.PaywallLoadingBinding;
import oceanres.PaywallLayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(PaywallLayoutIds.o_dialog_paywall_loading, 1);
    layoutIds.put(PaywallLayoutIds.o_item_apps, 2);
  }

  @Override
  public List collectDependencies() {
    // Returns three other mappers in a list created fresh on each call.
    ArrayList result = new ArrayList(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    result.add(new com.rate.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An absent layout id reads as 0 from SparseIntArray and ends in return null. A known id with
    // an untagged view throws, and a wrong tag throws an IllegalArgumentException that names the
    // layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/o_dialog_paywall_loading_0".equals(tag)) {
            return new PaywallLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for o_dialog_paywall_loading is invalid. Received: " + tag);
        }
        case  2: {
          // Example: a layout id mapped to 2 with the tag "layout/o_item_apps_0" returns an
          // ItemAppsBinding.
          if("layout/o_item_apps_0".equals(tag)) {
            return new ItemAppsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for o_item_apps is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Never returns a binding: null or empty input gives null, and a tagged first view still gives
    // null. Only a missing tag on a known layout throws.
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
    // A tag that is not one of the two keys gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  private abstract static class LayoutTags {
    static final HashMap tagToLayoutId = new HashMap(2);

    static {
      tagToLayoutId.put("layout/o_dialog_paywall_loading_0", PaywallLayoutIds.o_dialog_paywall_loading);
      tagToLayoutId.put("layout/o_item_apps_0", PaywallLayoutIds.o_item_apps);
    }
  }
}
