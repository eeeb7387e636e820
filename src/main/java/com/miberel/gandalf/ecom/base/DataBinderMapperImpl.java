/*
 * Serves as the data-binding mapper for a module that owns no layouts of its own. Both lookup
 * tables are empty, so the binding methods never build anything and tag lookup yields 0. Its main
 * content is a(), which lists seven mappers from the modules this one depends on.
 */
package com.miberel.gandalf.ecom.base;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    /**
     * Empty, so get returns 0 for every id and the tag checks in b() and c() never run.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            sKeys = hashMap;
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
    }

    @Override
    public List<d> a() {
        // The capacity matches the seven entries below, and each call creates new mapper
        // instances.
        ArrayList<d> result = new ArrayList<d>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.datastore.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.utils.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.libraries.base.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public g b(e bindingComponent, View view, int internalId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        // With the empty table the first test is false for any internalId, so view.getTag() is not
        // evaluated and null comes back even for a null view.
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public g c(e bindingComponent, View[] views, int internalId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int d(String tag) {
        Integer tmpVal;
        if (tag == null) {
            return 0;
        } else {
            tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal != null ? tmpVal : 0;
        }
    }
}
