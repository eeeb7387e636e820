/*
 * Answers layout lookups for a module with no layouts of its own. Both tables start empty and
 * nothing here fills them, so b and c return null and d returns 0 for any tag. a() lists three
 * other mappers to consult.
 */
package com.miberel.gandalf.hl.datastore;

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
     * SparseIntArray.get returns 0 for an absent key, which is why "> 0" below means a known
     * layout.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public List a() {
        // The capacity matches the three entries added, and callers receive them in this order.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.libraries.base.DataBinderMapperImpl());
        return result;
    }

    public g b(e bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // With the empty table this is never true, so the tag check is skipped and null follows.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public g c(e bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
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
            // Null tags and unknown tags both give 0, the same value a missing layout id gives.
            Integer tmpVal = (Integer)LayoutIdHolder.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    public abstract static class LayoutIdHolder {
        public static final HashMap layoutIds = new HashMap(0);
    }
}
