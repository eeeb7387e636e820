/*
 * Resolves data-binding objects for the three layouts this module owns, and lists the mappers of
 * the modules it builds on. b() turns a layout resource id into a case number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag, and constructs the matching binding class. d()
 * maps a tag string back to a resource id through InnerLayoutIdLookup.sKeys. Both tables and the
 * switch in b() must list the same layouts, or one direction of lookup will miss.
 */
package com.miberel.filepicker;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;
import com.microsoft.clarity.databinding.FilePreviewFragmentBindingImpl;
import com.microsoft.clarity.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    /**
     * Holds case numbers 1 to 3 for the switch in b(); SparseIntArray.get gives 0 for any other
     * id.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    public abstract static class InnerLayoutIdLookup {
        /**
         * Values are layout resource ids, not the case numbers used in b().
         */
        public static final HashMap<String, Integer> sKeys;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(3);
            sKeys = hashMap;
            hashMap.put("layout/document_capture_surface_0", Integer.valueOf(LayoutIds.document_capture_surface));
            sKeys.put("layout/file_pick_selection_shet_0", Integer.valueOf(LayoutIds.file_pick_selection_shet));
            sKeys.put("layout/file_preview_fragment_0", Integer.valueOf(LayoutIds.file_preview_fragment));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.document_capture_surface, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.file_pick_selection_shet, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.file_preview_fragment, 3);
    }

    @Override
    public List<d> a() {
        // Each call builds new mapper instances.
        ArrayList<d> result = new ArrayList<d>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.miberel.payments.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public g b(e bindingComponent, View view, int internalId) {
        // An id from another module's layout yields 0 and falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Example: internalId LayoutIds.file_preview_fragment gives case 3, and tag
                // "layout/file_preview_fragment_0" builds FilePreviewFragmentBindingImpl; any
                // other tag throws IllegalArgumentException.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/document_capture_surface_0".equals(tag)) {
                            return new com.microsoft.clarity.databinding.DocumentCaptureSurfaceBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for document_capture_surface is invalid. Received: " + tag);
                    case 2:
                        if ("layout/file_pick_selection_shet_0".equals(tag)) {
                            return new com.microsoft.clarity.databinding.FilePickSelectionShetBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for file_pick_selection_shet is invalid. Received: " + tag);
                    case 3:
                        if ("layout/file_preview_fragment_0".equals(tag)) {
                            return new FilePreviewFragmentBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for file_preview_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public g c(e bindingComponent, View[] views, int internalId) {
        // Only rejects an untagged first view of a known layout; otherwise, tagged or not, the
        // result is null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int d(String tag) {
        Integer tmpVal;
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        } else {
            tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal != null ? tmpVal : 0;
        }
    }
}
