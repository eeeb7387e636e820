/*
 * Resolves data-binding objects for this module's single bound layout and hands every other layout
 * to the nine mappers listed by a(). A layout id is first turned into a local index through
 * layoutIdArray; b() then checks the root view's tag before building the binding, c() handles
 * layouts with several roots, and d() turns a tag string back into a layout id through
 * LayoutIdLookup. Both tables are static and filled once when the class loads.
 */
package com.miberel.gandalf.ecom.forward;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;
import com.microsoft.clarity.rf.A;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    /**
     * Maps a layout id to a local index. Ids never put here read back as 0 from
     * SparseIntArray.get, and every method below treats 0 as a layout this mapper does not own.
     */
    public static final SparseIntArray layoutIdArray = new SparseIntArray(1);

    static {
        layoutIdArray.put(com.microsoft.clarity.qf.d.z, 1);
    }

    @Override
    public List<d> a() {
        ArrayList arrayList = new ArrayList(9);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.ecom.base.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.ecom.core.datastore.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.ecom.core.utils.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.ecom.home.DataBinderMapperImpl());
        arrayList.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
        arrayList.add(new in.miberel.gandalf.libraries.base.DataBinderMapperImpl());
        arrayList.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public g b(e eVar, View view, int i10) {
        // Example: the id registered at load gives index 1, and a view tagged
        // "layout/item_row_sku_list_0" yields new A. The same id with any other tag throws
        // IllegalArgumentException. An unregistered id gives 0, and the method returns null.
        int i11 = layoutIdArray.get(i10);
        if (i11 > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i11 == 1) {
                if ("layout/item_row_sku_list_0".equals(tag)) {
                    return new A(eVar, view);
                }
                throw new IllegalArgumentException("The tag for item_row_sku_list is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public g c(e eVar, View[] viewArr, int i10) {
        // Returns null when there are no views, the layout is unknown, or the first root carries a
        // tag. Only a known layout whose first root has no tag throws, so this method never builds
        // a multi-root binding.
        if (viewArr == null || viewArr.length == 0 || layoutIdArray.get(i10) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int d(String str) {
        Integer num;
        // A null tag and an unknown tag both give 0, the same value an unregistered id produces in
        // layoutIdArray.
        if (str == null || (num = LayoutIdLookup.layoutTagToId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    // Maps layout tags to their generated layout ids
    public abstract static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutTagToId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(1);
            layoutTagToId = hashMap;
            hashMap.put("layout/item_row_sku_list_0", Integer.valueOf(com.microsoft.clarity.qf.d.z));
        }
    }
}
