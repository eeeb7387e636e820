/*
 * Maps five payment layout ids from h to objects of classes in com.microsoft.clarity.qh. The
 * static block numbers h.b through h.f as 1 to 5. b uses that number to pick a class after
 * checking that the view's tag names the expected layout. d maps a tag string back to its layout
 * id, and c never builds anything.
 */
package com.miberel.payments;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;
import com.microsoft.clarity.ah.h;
import com.microsoft.clarity.qh.b;
import com.microsoft.clarity.qh.i;
import com.microsoft.clarity.qh.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends d {
    /**
     * The values 1 to 5 are the case labels in b. For example, h.c maps to 2, which requires the
     * tag "layout/bottom_sheet_payments_0" and yields a new qh.d.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(5);

    static {
        layoutIdLookup.put(h.b, 1);
        layoutIdLookup.put(h.c, 2);
        layoutIdLookup.put(h.d, 3);
        layoutIdLookup.put(h.e, 4);
        layoutIdLookup.put(h.f, 5);
    }

    public DataBinderMapperImpl() {
    }

    public List<d> a() {
        ArrayList result = new ArrayList(1);
        // The single extra mapper handed to callers.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public g b(e bindingComponent, View view, int layoutId) {
        // An unregistered id reads as 0 and falls to the final null without looking at the view's
        // tag.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout with an untagged view throws rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                case 1:
                    // The tag must match this exact string, including its "_0" suffix. Any other
                    // tag throws an IllegalArgumentException naming the layout and the tag
                    // received.
                    if("layout/apps_adapter_0".equals(tag)) {
                        return new b(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for apps_adapter is invalid. Received: " + tag);
                case 2:
                    if("layout/bottom_sheet_payments_0".equals(tag)) {
                        return new com.microsoft.clarity.qh.d(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for bottom_sheet_payments is invalid. Received: " + tag);
                case 3:
                    if("layout/qr_with_payments_apps_interface_0".equals(tag)) {
                        return new com.microsoft.clarity.qh.g(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for qr_with_payments_apps_interface is invalid. Received: " + tag);
                case 4:
                    if("layout/miberel_payment_header_section_0".equals(tag)) {
                        return new i(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for miberel_payment_header_section is invalid. Received: " + tag);
                case 5:
                    if("layout/shdowfax_payment_sheet_0".equals(tag)) {
                        return new k(bindingComponent, view);
                    }

                    throw new IllegalArgumentException("The tag for shdowfax_payment_sheet is invalid. Received: " + tag);
                // Reached only if the table holds a value outside 1 to 5, which the static block
                // never puts there.
                default:
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    public g c(e bindingComponent, View[] views, int layoutId) {
        if(views != null && views.length != 0) {
            // Only the first view's tag is checked. Even a registered, tagged layout gets null
            // here.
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
            // For example, "layout/shdowfax_payment_sheet_0" gives h.f, while an unlisted tag
            // gives 0.
            Integer tmpVal = (Integer)LayoutIdHolder.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    public abstract static class LayoutIdHolder {
        /**
         * The keys are the same strings b compares tags against, so d inverts b's tag check.
         */
        public static final HashMap layoutIds = new HashMap(5);

        static {
            layoutIds.put("layout/apps_adapter_0", h.b);
            layoutIds.put("layout/bottom_sheet_payments_0", h.c);
            layoutIds.put("layout/qr_with_payments_apps_interface_0", h.d);
            layoutIds.put("layout/miberel_payment_header_section_0", h.e);
            layoutIds.put("layout/shdowfax_payment_sheet_0", h.f);
        }
    }
}
