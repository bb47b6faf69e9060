/*
 * Resolves a data-binding layout resource id, together with the tag on the inflated root view, to
 * the binding object that wraps that view, and turns binding tag strings back into layout ids.
 * layoutIds turns a resource id into a case number from 1 to 11. The single-view getDataBinder
 * switches on that number and checks the root tag against the expected "layout/<name>_0" string
 * before it constructs the binding. LayoutTagRegistry holds the reverse map from those same tag
 * strings to resource ids, which getLayoutId reads. layoutIds, the switch cases and the registry
 * must all list the same eleven layouts.
 */
package com.bridavio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import app.ui.premium.PremiumCompactPrivilegeItemBindingImpl;
import app.ui.premium.PremiumCompactPrivilegesBindingImpl;
import app.ui.premium.PremiumFreeTrialBindingImpl;
import app.ui.premium.PremiumFreeTrialLottieBindingImpl;
import app.ui.premium.DialogRejectBinding;
import app.ui.premium.DialogSubscriptionManagementBinding;
import app.ui.premium.FreeTrialAnimationBindingImpl;
import app.ui.premium.ItemClassicPremiumPackageBinding;
import app.ui.premium.ItemCompactPremiumPackageBinding;
import app.ui.premium.ItemCountryBinding;
import app.ui.premium.SearchFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to its position in the switch below.
  private static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder reads 0 as a layout this mapper does not handle.
    layoutIds.put(LayoutIds.dialog_classic_premium, 1);
    layoutIds.put(LayoutIds.dialog_classic_x_premium, 2);
    layoutIds.put(LayoutIds.dialog_compact_premium, 3);
    layoutIds.put(LayoutIds.dialog_language_picker, 4);
    layoutIds.put(LayoutIds.dialog_reject, 5);
    layoutIds.put(LayoutIds.dialog_subscription_management, 6);
    layoutIds.put(LayoutIds.free_trial_animation, 7);
    layoutIds.put(LayoutIds.item_classic_premium_package, 8);
    layoutIds.put(LayoutIds.item_compact_premium_package, 9);
    layoutIds.put(LayoutIds.item_country, 10);
    layoutIds.put(LayoutIds.premium_compact_privilege_item, 11);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 fits the three mappers added below, and each call builds a new list of new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    result.add(new com.rate.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put into layoutIds reads back as 0, fails the > 0 test
    // and reaches return null without the view's tag being read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the root view must carry a tag, and a null tag throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string that LayoutTagRegistry maps to the same
      // layout, and any other non-null tag throws IllegalArgumentException naming the layout and
      // the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag of any type can be compared, and a
          // tag that is not a String never matches.
          if ("layout/dialog_classic_premium_0".equals(tag)) {
            return new PremiumFreeTrialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_classic_premium is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_classic_x_premium_0".equals(tag)) {
            return new PremiumFreeTrialLottieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_classic_x_premium is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_compact_premium_0".equals(tag)) {
            return new PremiumCompactPrivilegesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_compact_premium is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_language_picker_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_language_picker is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_reject_0".equals(tag)) {
            return new DialogRejectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reject is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_subscription_management_0".equals(tag)) {
            return new DialogSubscriptionManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscription_management is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/free_trial_animation_0".equals(tag)) {
            return new FreeTrialAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for free_trial_animation is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_classic_premium_package_0".equals(tag)) {
            return new ItemClassicPremiumPackageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classic_premium_package is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_compact_premium_package_0".equals(tag)) {
            return new ItemCompactPremiumPackageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_compact_premium_package is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/premium_compact_privilege_item_0".equals(tag)) {
            return new PremiumCompactPrivilegeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for premium_compact_privilege_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIds, since every case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so it never throws, even for a known
    // layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view is tagged the method still
      // ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value that layoutIds returns for an absent key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagRegistry.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, because this mapper keeps no table from ids to names.
    return null;
  }

  /**
   * Nested holder class whose static block runs on the first read of tagToLayoutId. In the code
   * here that read happens only in getLayoutId, so the map is filled on the first lookup and not
   * when DataBinderMapperImpl loads.
   */
  private abstract static class LayoutTagRegistry {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

    static {
      // Keys must match the strings tested in getDataBinder character for character, and the map
      // is only read after this block fills it.
      tagToLayoutId.put("layout/dialog_classic_premium_0", LayoutIds.dialog_classic_premium);
      tagToLayoutId.put("layout/dialog_classic_x_premium_0", LayoutIds.dialog_classic_x_premium);
      tagToLayoutId.put("layout/dialog_compact_premium_0", LayoutIds.dialog_compact_premium);
      tagToLayoutId.put("layout/dialog_language_picker_0", LayoutIds.dialog_language_picker);
      tagToLayoutId.put("layout/dialog_reject_0", LayoutIds.dialog_reject);
      tagToLayoutId.put("layout/dialog_subscription_management_0", LayoutIds.dialog_subscription_management);
      tagToLayoutId.put("layout/free_trial_animation_0", LayoutIds.free_trial_animation);
      tagToLayoutId.put("layout/item_classic_premium_package_0", LayoutIds.item_classic_premium_package);
      tagToLayoutId.put("layout/item_compact_premium_package_0", LayoutIds.item_compact_premium_package);
      tagToLayoutId.put("layout/item_country_0", LayoutIds.item_country);
      tagToLayoutId.put("layout/premium_compact_privilege_item_0", LayoutIds.premium_compact_privilege_item);
    }
  }
}
