/*
 * Turns an int key from c and an inflated view into the binding object for one of four layouts,
 * and turns a layout tag back into its key. INTERNAL_LAYOUT_ID_LOOKUP maps each key to a case
 * number from 1 to 4 that b switches on. InnerLayoutIdLookup.sKeys maps each tag string to the
 * same key, so the two tables must list the same four keys. a lists the mappers of eight other
 * packages.
 */
package com.miberel.gandalf.ecom.home;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;
import com.microsoft.clarity.Pf.c;
import com.microsoft.clarity.Qf.f;
import com.microsoft.clarity.Qf.j;
import com.microsoft.clarity.Qf.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and b and c
   * read 0 as a layout this class does not handle.
   */
  private static final int LAYOUT_BOTTOMSHEETECOMACCEPTRUNSHEET = 1;

  private static final int LAYOUT_BOTTOMSHEETECOMFREEZERUNSHEET = 2;

  private static final int LAYOUT_CONTENTECOMHOME = 3;

  private static final int LAYOUT_ITEMROWECOMFILTER = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(c.b, LAYOUT_BOTTOMSHEETECOMACCEPTRUNSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c.d, LAYOUT_BOTTOMSHEETECOMFREEZERUNSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c.g, LAYOUT_CONTENTECOMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(c.p, LAYOUT_ITEMROWECOMFILTER);
  }

  @Override
  public List<d> a() {
    // Builds a new list on each call, with one DataBinderMapperImpl from each of eight other
    // packages.
    ArrayList<d> result = new ArrayList<d>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.miberel.gandalf.ecom.base.DataBinderMapperImpl());
    result.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
    result.add(new com.miberel.gandalf.ecom.core.datastore.DataBinderMapperImpl());
    result.add(new com.miberel.gandalf.ecom.core.utils.DataBinderMapperImpl());
    result.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
    result.add(new in.miberel.gandalf.libraries.base.DataBinderMapperImpl());
    result.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public g b(e bindingComponent, View view, int layoutId) {
    // An unknown key yields 0, so every check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must equal the layout's exact string. For example, a key mapped to 3 with tag
      // "layout/content_ecom_home_0" builds a j, while any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETECOMACCEPTRUNSHEET: {
          if ("layout/bottom_sheet_ecom_accept_runsheet_0".equals(tag)) {
            return new com.microsoft.clarity.Qf.c(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_ecom_accept_runsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETECOMFREEZERUNSHEET: {
          if ("layout/bottom_sheet_ecom_freeze_runsheet_0".equals(tag)) {
            return new f(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_ecom_freeze_runsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTECOMHOME: {
          if ("layout/content_ecom_home_0".equals(tag)) {
            return new j(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_ecom_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWECOMFILTER: {
          if ("layout/item_row_ecom_filter_0".equals(tag)) {
            return new t(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_row_ecom_filter is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public g c(e bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null at once, so views[0] is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known key only the first view's tag is tested for null; every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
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
    // Example: "layout/item_row_ecom_filter_0" gives c.p, the key that b accepts this tag for; a
    // tag not in the map gives 0 instead of unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bottom_sheet_ecom_accept_runsheet_0", c.b);
      sKeys.put("layout/bottom_sheet_ecom_freeze_runsheet_0", c.d);
      sKeys.put("layout/content_ecom_home_0", c.g);
      sKeys.put("layout/item_row_ecom_filter_0", c.p);
    }
  }
}
