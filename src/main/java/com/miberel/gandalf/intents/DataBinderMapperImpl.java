/*
 * Handles layout lookups for the intents module, which has no layouts of its own. Its tables are
 * empty, so b and c fall through to null and d gives 0. a() names two further mappers to consult.
 */
package com.miberel.gandalf.intents;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public List<d> a() {
        // Two entries, returned in insertion order.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return result;
    }

    public g b(e bindingComponent, View view, int layoutId) {
        // An id not in the table reads as 0, so the tag is never examined for it.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public g c(e bindingComponent, View[] views, int layoutId) {
        // Guards against a null or empty array before reading views[0]. Both branches end in null.
        if(views != null && views.length != 0) {
            if(layoutIdLookup.get(layoutId) > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public int d(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // The map is empty, so every non-null tag also resolves to 0.
            Integer tmpVal = (Integer)LayoutIdHolder.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    public abstract static class LayoutIdHolder {
        public static final HashMap layoutIds = new HashMap(0);
    }
}
