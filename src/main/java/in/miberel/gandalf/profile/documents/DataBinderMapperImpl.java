/*
 * Resolves layout ids and layout tags for one layout, document_processing, and a() lists seven
 * other mappers from other packages. Two static tables work as a pair: layoutIds turns the id b.b
 * into the local index 1, and InnerLayoutIdLookup.sKeys turns the tag string back into b.b. b()
 * uses the first table to decide what to build from a tagged view, and d() uses the second for
 * reverse lookup. c() only checks the tag for this layout and builds nothing.
 */
package in.miberel.gandalf.profile.documents;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;
import com.microsoft.clarity.fn.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(b.b, 1);
    }

    @Override
    public List<d> a() {
        // The capacity of 7 matches the seven entries added below, so the list never has to grow.
        ArrayList<d> bindingDataMappers = new ArrayList<d>(7);
        bindingDataMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        bindingDataMappers.add(new com.miberel.filepicker.DataBinderMapperImpl());
        bindingDataMappers.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
        bindingDataMappers.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
        bindingDataMappers.add(new com.miberel.payments.DataBinderMapperImpl());
        bindingDataMappers.add(new in.miberel.gandalf.libraries.base.DataBinderMapperImpl());
        bindingDataMappers.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return bindingDataMappers;
    }

    @Override
    public g b(e component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id not in the table, so every layout except b.b falls
        // through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // Only this exact tag string matches, so a known layout with any other
                    // non-null tag throws instead of returning null.
                    if ("layout/document_processing_0".equals(tag)) {
                        return new com.microsoft.clarity.gn.e(component, view);
                    }
                    throw new IllegalArgumentException("The tag for document_processing is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public g c(e component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // For b.b the first view still needs a tag, but with no case to build from, the method
        // returns null either way.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int d(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Returning 0 for an unknown tag matches the 0 that layoutIds gives for an unknown id.
        return tmpVal == null ? 0 : tmpVal;
    }

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/document_processing_0", b.b);
        }
    }
}
