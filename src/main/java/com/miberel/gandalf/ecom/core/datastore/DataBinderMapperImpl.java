/*
 * Plays the data-binding mapper for a module that declares no bound layouts. Its lookups are
 * empty, so binding requests come back null and tag lookups return 0. a() names two dependency
 * mappers: the library base adapters and the core data module's mapper, which in turn lists the
 * base adapters again.
 */
package com.miberel.gandalf.ecom.core.datastore;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            sKeys = hashMap;
        }
    }

    static {
        // Empty table, so get yields 0 for any internalId.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
    }

    @Override
    public List<d> a() {
        ArrayList<d> result = new ArrayList<d>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
        return result;
    }

    @Override
    public g b(e bindingComponent, View view, int internalId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public g c(e bindingComponent, View[] views, int internalId) {
        // views.length is checked before views[0] is read, so an empty array returns null rather
        // than throwing ArrayIndexOutOfBoundsException.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int d(String tag) {
        Integer tmpVal;
        // Returns 0 for null, and for any other tag because sKeys is empty.
        if (tag == null) {
            return 0;
        } else {
            tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal != null ? tmpVal : 0;
        }
    }
}
