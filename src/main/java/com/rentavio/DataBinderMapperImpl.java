/*
 * Maps Android layout resource ids to their data binding classes for eight layouts. A resource id
 * is first turned into a small local index through layoutIds; getDataBinder then checks that the
 * root view's tag names the expected layout and constructs the matching binding. getLayoutId runs
 * the other way, from a tag string back to a resource id through LayoutTags. collectDependencies
 * returns the mappers of other modules so that layouts not listed here can be resolved by them.
 */
package com.rentavio;

import app.databinding2.ButtonPanelBinding;
import app.databinding2.TextImageBinding;
import app.databinding2.ButtonTextBinding;
import app.databinding2.GuidelineTextBinding;
import app.databinding2.ListBinding;
import app.databinding2.VideoBinding;
import app.databinding2.CardBinding;
import bindings.HugItemHistoryBinding;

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
     * Keys are layout resource ids and values are the local indices 1 to 8 used by the switch
     * below; SparseIntArray.get returns 0 for a missing key, so 0 means the layout does not belong
     * to this mapper.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        layoutIds.put(resources.LayoutIds.dialog_image_selector, 1);
        layoutIds.put(resources.LayoutIds.hug_dialog_premium, 2);
        layoutIds.put(resources.LayoutIds.hug_dialog_progress, 3);
        layoutIds.put(resources.LayoutIds.hug_dialog_token, 4);
        layoutIds.put(resources.LayoutIds.hug_fragment_history, 5);
        layoutIds.put(resources.LayoutIds.hug_fragment_result, 6);
        layoutIds.put(resources.LayoutIds.hug_fragment_upload_photo, 7);
        layoutIds.put(resources.LayoutIds.hug_item_history, 8);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An unknown layout gives 0, skips the switch and ends in the null return.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // The tag names the layout the view was inflated from, so a binding cannot be
                // chosen without it.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one exact string and throws when it differs, rather
            // than binding a view with the wrong class; for example a view tagged
            // "layout/hug_item_history_0" whose id maps to 8 yields a HugItemHistoryBinding.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/dialog_image_selector_0".equals(tag)) {
                        return new ButtonPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_image_selector is invalid. Received: " + tag);
                case 2:
                    if ("layout/hug_dialog_premium_0".equals(tag)) {
                        return new TextImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_dialog_premium is invalid. Received: " + tag);
                case 3:
                    if ("layout/hug_dialog_progress_0".equals(tag)) {
                        return new ButtonTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_dialog_progress is invalid. Received: " + tag);
                case 4:
                    if ("layout/hug_dialog_token_0".equals(tag)) {
                        return new GuidelineTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_dialog_token is invalid. Received: " + tag);
                case 5:
                    if ("layout/hug_fragment_history_0".equals(tag)) {
                        return new ListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_fragment_history is invalid. Received: " + tag);
                case 6:
                    if ("layout/hug_fragment_result_0".equals(tag)) {
                        return new VideoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_fragment_result is invalid. Received: " + tag);
                case 7:
                    if ("layout/hug_fragment_upload_photo_0".equals(tag)) {
                        return new CardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_fragment_upload_photo is invalid. Received: " + tag);
                case 8:
                    if ("layout/hug_item_history_0".equals(tag)) {
                        return new HugItemHistoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for hug_item_history is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A known layout whose first root view lacks a tag is rejected; otherwise no layout here
        // is bound from several root views, so the result is null.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or a tag not listed in LayoutTags gives 0, which callers can test as not
        // found.
        if (tag == null || (tmpVal = LayoutTags.tagToId.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Returns four other mappers, so layouts declared outside this mapper can be resolved by
        // them.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bridavio.DataBinderMapperImpl());
        result.add(new com.github.lanvotor.DataBinderMapperImpl());
        result.add(new com.rate.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the reverse map from each layout's root tag to its resource id, using the same eight
     * tags that getDataBinder checks.
     */
    private abstract static class LayoutTags {
        static final HashMap<String, Integer> tagToId = new HashMap<>(8);

        static {
            tagToId.put("layout/dialog_image_selector_0", resources.LayoutIds.dialog_image_selector);
            tagToId.put("layout/hug_dialog_premium_0", resources.LayoutIds.hug_dialog_premium);
            tagToId.put("layout/hug_dialog_progress_0", resources.LayoutIds.hug_dialog_progress);
            tagToId.put("layout/hug_dialog_token_0", resources.LayoutIds.hug_dialog_token);
            tagToId.put("layout/hug_fragment_history_0", resources.LayoutIds.hug_fragment_history);
            tagToId.put("layout/hug_fragment_result_0", resources.LayoutIds.hug_fragment_result);
            tagToId.put("layout/hug_fragment_upload_photo_0", resources.LayoutIds.hug_fragment_upload_photo);
            tagToId.put("layout/hug_item_history_0", resources.LayoutIds.hug_item_history);
        }
    }
}
