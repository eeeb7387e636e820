/*
 * Maps six layouts between layout ids, tag strings and the objects built from their views, and a()
 * names one further mapper. layoutIds gives each id from g a local index from 1 to 6, and b()
 * switches on that index to build the object for the layout after checking the view's tag.
 * InnerLayoutIdLookup.sKeys maps each tag string back to its id for d(). The two tables must stay
 * in step: a layout in only one of them makes b() return null or d() return 0 for it. Only
 * bullet_points_section_sheet, index 2, is built from several root views, so c() handles that
 * index alone.
 */
package in.miberel.gandalf.uilib;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.Jn.g;
import com.microsoft.clarity.Nn.b;
import com.microsoft.clarity.Nn.l;
import com.microsoft.clarity.Nn.n;
import com.microsoft.clarity.Nn.p;
import com.microsoft.clarity.Nn.r;
import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        // Local indexes 1 to 6 are the case labels in b() and c(). A new layout needs a new index
        // and case here and a tag entry in InnerLayoutIdLookup.
        layoutIds.put(g.a, 1);
        layoutIds.put(g.b, 2);
        layoutIds.put(g.f, 3);
        layoutIds.put(g.g, 4);
        layoutIds.put(g.h, 5);
        layoutIds.put(g.i, 6);
    }

    @Override
    public List<d> a() {
        ArrayList<d> bindingDataMappers = new ArrayList<d>(1);
        bindingDataMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return bindingDataMappers;
    }

    @Override
    public com.microsoft.clarity.P2.g b(e component, View view, int layoutId) {
        // A 0 from SparseIntArray.get means the id is not one of these six, so the method returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/bottom_sheet_with_icon_in_header_0".equals(tag)) {
                        return new b(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_with_icon_in_header is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/bullet_points_section_sheet_0".equals(tag)) {
                        // Index 2 wraps the single view in a one-element array because its
                        // constructor takes an array, the same form c() passes for several roots.
                        return new com.microsoft.clarity.Nn.d(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for bullet_points_section_sheet is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/sheet_with_two_cta_0".equals(tag)) {
                        return new l(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sheet_with_two_cta is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/sheet_with_two_cta_horizontal_0".equals(tag)) {
                        return new n(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sheet_with_two_cta_horizontal is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/sheet_with_video_cta_0".equals(tag)) {
                        return new p(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sheet_with_video_cta is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/simple_bottom_sheet_0".equals(tag)) {
                        return new r(component, view);
                    }
                    throw new IllegalArgumentException("The tag for simple_bottom_sheet is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public com.microsoft.clarity.P2.g c(e component, View[] views, int layoutId) {
        // Returns null before views[0] would be read on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only index 2 has a multi-view case. The other five indexes pass the tag check and
            // then return null.
            switch (localizedLayoutId) {
                case  2: {
                    if ("layout/bullet_points_section_sheet_0".equals(tag)) {
                        return new com.microsoft.clarity.Nn.d(component, views);
                    }
                    throw new IllegalArgumentException("The tag for bullet_points_section_sheet is invalid. Received: " + tag);
                }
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
        // Unknown tags give 0, the same value layoutIds uses for unknown ids.
        return tmpVal == null ? 0 : tmpVal;
    }

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/bottom_sheet_with_icon_in_header_0", g.a);
            sKeys.put("layout/bullet_points_section_sheet_0", g.b);
            sKeys.put("layout/sheet_with_two_cta_0", g.f);
            sKeys.put("layout/sheet_with_two_cta_horizontal_0", g.g);
            sKeys.put("layout/sheet_with_video_cta_0", g.h);
            sKeys.put("layout/simple_bottom_sheet_0", g.i);
        }
    }
}
