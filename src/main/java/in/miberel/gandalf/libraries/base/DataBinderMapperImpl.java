/*
 * Builds binding objects for 78 layouts from an integer key and a view's tag string, and also maps
 * tag strings back to keys. A call to b passes a key, which the static layoutIds table turns into
 * a dense index from 1 to 78. The index chooses one of two group methods in blocks of 50, and the
 * matching case checks the view's tag before constructing its class with the component and view. d
 * goes the other way: it looks a tag up in LayoutIdLookup.tagToLayoutId and returns the stored
 * key, or 0. Both tables are filled once in static initializers and only read afterwards, so each
 * layout's key constant, index, tag string and constructed class must stay aligned across all
 * three places.
 */
package in.miberel.gandalf.libraries.base;

import android.util.SparseIntArray;
import android.view.View;

import com.microsoft.clarity.Em.h;
import com.microsoft.clarity.Fm.A0;
import com.microsoft.clarity.Fm.A1;
import com.microsoft.clarity.Fm.A3;
import com.microsoft.clarity.Fm.B2;
import com.microsoft.clarity.Fm.B6;
import com.microsoft.clarity.Fm.C3;
import com.microsoft.clarity.Fm.D1;
import com.microsoft.clarity.Fm.E3;
import com.microsoft.clarity.Fm.F0;
import com.microsoft.clarity.Fm.F5;
import com.microsoft.clarity.Fm.G;
import com.microsoft.clarity.Fm.G3;
import com.microsoft.clarity.Fm.H6;
import com.microsoft.clarity.Fm.I3;
import com.microsoft.clarity.Fm.J0;
import com.microsoft.clarity.Fm.J5;
import com.microsoft.clarity.Fm.K;
import com.microsoft.clarity.Fm.K3;
import com.microsoft.clarity.Fm.L0;
import com.microsoft.clarity.Fm.L5;
import com.microsoft.clarity.Fm.M3;
import com.microsoft.clarity.Fm.N0;
import com.microsoft.clarity.Fm.N4;
import com.microsoft.clarity.Fm.O3;
import com.microsoft.clarity.Fm.O5;
import com.microsoft.clarity.Fm.Q0;
import com.microsoft.clarity.Fm.Q3;
import com.microsoft.clarity.Fm.R1;
import com.microsoft.clarity.Fm.S3;
import com.microsoft.clarity.Fm.T0;
import com.microsoft.clarity.Fm.T2;
import com.microsoft.clarity.Fm.T5;
import com.microsoft.clarity.Fm.U1;
import com.microsoft.clarity.Fm.U3;
import com.microsoft.clarity.Fm.V2;
import com.microsoft.clarity.Fm.V5;
import com.microsoft.clarity.Fm.X3;
import com.microsoft.clarity.Fm.X5;
import com.microsoft.clarity.Fm.Y;
import com.microsoft.clarity.Fm.Y1;
import com.microsoft.clarity.Fm.Z3;
import com.microsoft.clarity.Fm.Z5;
import com.microsoft.clarity.Fm.a2;
import com.microsoft.clarity.Fm.b1;
import com.microsoft.clarity.Fm.b4;
import com.microsoft.clarity.Fm.c2;
import com.microsoft.clarity.Fm.c3;
import com.microsoft.clarity.Fm.c6;
import com.microsoft.clarity.Fm.d0;
import com.microsoft.clarity.Fm.d4;
import com.microsoft.clarity.Fm.g6;
import com.microsoft.clarity.Fm.h3;
import com.microsoft.clarity.Fm.i4;
import com.microsoft.clarity.Fm.i6;
import com.microsoft.clarity.Fm.j1;
import com.microsoft.clarity.Fm.k2;
import com.microsoft.clarity.Fm.k4;
import com.microsoft.clarity.Fm.l;
import com.microsoft.clarity.Fm.m1;
import com.microsoft.clarity.Fm.m2;
import com.microsoft.clarity.Fm.m4;
import com.microsoft.clarity.Fm.n;
import com.microsoft.clarity.Fm.o0;
import com.microsoft.clarity.Fm.r0;
import com.microsoft.clarity.Fm.r5;
import com.microsoft.clarity.Fm.r6;
import com.microsoft.clarity.Fm.s1;
import com.microsoft.clarity.Fm.t0;
import com.microsoft.clarity.Fm.t2;
import com.microsoft.clarity.Fm.u;
import com.microsoft.clarity.Fm.u1;
import com.microsoft.clarity.Fm.v0;
import com.microsoft.clarity.Fm.w;
import com.microsoft.clarity.Fm.w5;
import com.microsoft.clarity.Fm.x0;
import com.microsoft.clarity.Fm.x1;
import com.microsoft.clarity.Fm.y5;
import com.microsoft.clarity.P2.d;
import com.microsoft.clarity.P2.e;
import com.microsoft.clarity.P2.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of d that overrides a, b, c and d. It holds no instance fields, because every lookup
 * table is static, so all instances share the same data. Adding a layout means adding a put here
 * with the next free index, a case with that index in the matching group method, and an entry in
 * LayoutIdLookup pairing the tag with the same key constant. If any one of the three is left out,
 * either b returns null or d returns 0 for that layout.
 */
public class DataBinderMapperImpl extends d {

    /**
     * Maps each int constant read from h to the dense index used by the switch cases.
     * SparseIntArray.get returns 0 for a missing key, so 0 stands for an unknown key throughout
     * this class, and every index stored here is 1 or greater. Both b and c depend on this.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 78 equals the number of puts below, so the array never has to grow while
        // it is filled. If two h constants shared a value, the later put would overwrite the
        // earlier one, and the overwritten index would have no key left that leads to it.
        layoutIds = new SparseIntArray(78);
        // Index 1 pairs with case 1 in bindingForFirstGroup and with the first entry in
        // LayoutIdLookup, which maps "layout/activity_camera_0" back to this same h.g constant, so
        // b and d round-trip for this layout.
        layoutIds.put(h.g, 1);
        layoutIds.put(h.n, 2);
        layoutIds.put(h.q, 3);
        layoutIds.put(h.B, 4);
        layoutIds.put(h.F, 5);
        layoutIds.put(h.a0, 6);
        layoutIds.put(h.d0, 7);
        layoutIds.put(h.m0, 8);
        layoutIds.put(h.q0, 9);
        layoutIds.put(h.P0, 10);
        layoutIds.put(h.U0, 11);
        layoutIds.put(h.V0, 12);
        layoutIds.put(h.W0, 13);
        layoutIds.put(h.X0, 14);
        layoutIds.put(h.b1, 15);
        layoutIds.put(h.f1, 16);
        layoutIds.put(h.k1, 17);
        layoutIds.put(h.l1, 18);
        layoutIds.put(h.m1, 19);
        layoutIds.put(h.q1, 20);
        layoutIds.put(h.s1, 21);
        layoutIds.put(h.z1, 22);
        layoutIds.put(h.J1, 23);
        layoutIds.put(h.L1, 24);
        layoutIds.put(h.R1, 25);
        layoutIds.put(h.T1, 26);
        layoutIds.put(h.c2, 27);
        layoutIds.put(h.e2, 28);
        layoutIds.put(h.g2, 29);
        layoutIds.put(h.x2, 30);
        layoutIds.put(h.z2, 31);
        layoutIds.put(h.F2, 32);
        layoutIds.put(h.G2, 33);
        layoutIds.put(h.H2, 34);
        layoutIds.put(h.O2, 35);
        layoutIds.put(h.P2, 36);
        layoutIds.put(h.V2, 37);
        layoutIds.put(h.g3, 38);
        layoutIds.put(h.l3, 39);
        layoutIds.put(h.m3, 40);
        layoutIds.put(h.x3, 41);
        layoutIds.put(h.C3, 42);
        layoutIds.put(h.a4, 43);
        layoutIds.put(h.b4, 44);
        layoutIds.put(h.c4, 45);
        layoutIds.put(h.d4, 46);
        layoutIds.put(h.e4, 47);
        layoutIds.put(h.f4, 48);
        layoutIds.put(h.g4, 49);
        // Index 50 is the last one in the first block: (50 - 1) / 50 = 0, so b sends it to
        // bindingForFirstGroup.
        layoutIds.put(h.h4, 50);
        // Index 51 starts the second block: (51 - 1) / 50 = 1, so b sends it to
        // bindingForSecondGroup.
        layoutIds.put(h.i4, 51);
        layoutIds.put(h.j4, 52);
        layoutIds.put(h.k4, 53);
        layoutIds.put(h.n4, 54);
        layoutIds.put(h.o4, 55);
        layoutIds.put(h.p4, 56);
        layoutIds.put(h.q4, 57);
        layoutIds.put(h.u4, 58);
        layoutIds.put(h.v4, 59);
        layoutIds.put(h.w4, 60);
        layoutIds.put(h.X4, 61);
        layoutIds.put(h.s5, 62);
        layoutIds.put(h.w5, 63);
        layoutIds.put(h.x5, 64);
        layoutIds.put(h.E5, 65);
        layoutIds.put(h.J5, 66);
        layoutIds.put(h.K5, 67);
        layoutIds.put(h.O5, 68);
        layoutIds.put(h.T5, 69);
        layoutIds.put(h.V5, 70);
        layoutIds.put(h.X5, 71);
        layoutIds.put(h.Y5, 72);
        layoutIds.put(h.a6, 73);
        layoutIds.put(h.d6, 74);
        layoutIds.put(h.e6, 75);
        layoutIds.put(h.n6, 76);
        layoutIds.put(h.r6, 77);
        // Index 78 is the highest one assigned. A layout appended as 79 would still fall in group
        // (79 - 1) / 50 = 1. Index 101 would fall in group 2, which b has no branch for, so b
        // would return null for it.
        layoutIds.put(h.x6, 78);
    }

    /**
     * Returns nine objects of type d in insertion order, with a new instance of each on every
     * call. Nothing is cached between calls, so callers that compare identity across calls see
     * distinct objects. The initial capacity of 9 matches the number of adds, so the list never
     * resizes.
     */
    @Override
    public List<d> a() {
        ArrayList<d> result = new ArrayList<d>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.miberel.call.phone.DataBinderMapperImpl());
        result.add(new com.miberel.filepicker.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.data.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.datastore.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.ecom.core.utils.DataBinderMapperImpl());
        result.add(new com.miberel.gandalf.intents.DataBinderMapperImpl());
        result.add(new com.miberel.payments.DataBinderMapperImpl());
        result.add(new in.miberel.gandalf.uilib.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a key into a new binding object for the given view. Example: the key h.n gets index 2,
     * giving group (2 - 1) / 50 = 0 and so bindingForFirstGroup. Case 2 there accepts only the tag
     * "layout/activity_debug_0" and returns new l(component, view). A key missing from layoutIds
     * gets 0 and returns null without reading the tag. A known key on a view with no tag throws
     * RuntimeException.
     */
    @Override
    public g b(e component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the key is known, so an unknown key on an untagged view
            // still just returns null. The tag is an Object and the cases compare it with
            // String.equals, so a non-String tag fails every case and ends in
            // IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are split into groups of 50 layouts, one method per group
            int group = (localizedLayoutId - 1) / 50;
            // Group 0 covers indexes 1 to 50, all of which have cases.
            if (group == 0) {
                return bindingForFirstGroup(component, view, localizedLayoutId, tag);
            }
            // Group 1 covers indexes 51 to 100, but only 51 to 78 have cases. Indexes 79 to 100
            // reach bindingForSecondGroup and come back as null.
            if (group == 1) {
                return bindingForSecondGroup(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for a key missing from layoutIds, or for any index in group 2 or higher.
        return null;
    }

    /**
     * Array form of b. A null or empty array returns null before any lookup is made, and only the
     * first element is inspected. For a known key whose first view has no tag it throws
     * RuntimeException. Every other path returns null, and no case method is called from here.
     */
    @Override
    public g c(e component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as b, so an unknown key gives 0 and skips the tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a tag string back to the h constant stored for it, returning 0 for null or unknown
     * tags. This matches the 0-means-unknown convention of layoutIds. Example:
     * "layout/fragment_login_0" returns h.R1, while "layout/fragment_login", without the suffix,
     * is not a key and returns 0.
     */
    @Override
    public int d(String tag) {
        // Returning before LayoutIdLookup is touched means a null tag does not trigger that
        // class's static initializer.
        if (tag == null) {
            return 0;
        }
        // The first non-null call reads LayoutIdLookup.tagToLayoutId and so triggers its static
        // block, which fills all 78 entries before get runs.
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        // A missing entry comes back as a null Integer. Unboxing it directly would throw
        // NullPointerException, so the null test maps it to 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Handles indexes 1 to 50. Each case accepts exactly one tag string and constructs one class
     * with (component, view). A tag that differs in any character, including letter case or the
     * trailing "_0", throws IllegalArgumentException naming the layout and the tag received. An
     * index outside 1 to 50 returns null. Because equals is called on the literal, a null tag
     * gives false rather than NullPointerException. b rejects null tags beforehand, but a direct
     * caller passing null for a valid index gets the exception with "Received: null".
     */
    public final g bindingForFirstGroup(e component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 1 comes from the layoutIds key h.g. The tag checked here is the one
            // LayoutIdLookup maps back to h.g, so a tag that passes here gives d the same key that
            // led to this case.
            case 1: {
                if ("layout/activity_camera_0".equals(tag)) {
                    return new com.microsoft.clarity.Fm.g(component, view);
                }
                // String concatenation renders a null tag as "null" and any other object through
                // its toString, so the message shows exactly what the view carried.
                throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_debug_0".equals(tag)) {
                    return new l(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_gurukul_0".equals(tag)) {
                    return new n(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_gurukul is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_profile_0".equals(tag)) {
                    return new u(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_refer_0".equals(tag)) {
                    return new w(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_refer is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/bottom_sheet_home_0".equals(tag)) {
                    return new G(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_home is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/bottom_sheet_offline_0".equals(tag)) {
                    return new K(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_offline is invalid. Received: " + tag);
            }
            // Like every case, this one builds a new object on each successful call, so two calls
            // with the same view give two distinct instances.
            case 8: {
                if ("layout/dialog_deductions_0".equals(tag)) {
                    return new Y(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_deductions is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/dialog_frag_lang_0".equals(tag)) {
                    return new d0(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_frag_lang is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/document_processing_0".equals(tag)) {
                    return new o0(component, view);
                }
                throw new IllegalArgumentException("The tag for document_processing is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/early_payout_processing_payment_0".equals(tag)) {
                    return new r0(component, view);
                }
                throw new IllegalArgumentException("The tag for early_payout_processing_payment is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/early_payout_release_result_0".equals(tag)) {
                    return new t0(component, view);
                }
                throw new IllegalArgumentException("The tag for early_payout_release_result is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/early_payout_withdrawal_request_0".equals(tag)) {
                    return new v0(component, view);
                }
                throw new IllegalArgumentException("The tag for early_payout_withdrawal_request is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/early_payouts_information_container_0".equals(tag)) {
                    return new x0(component, view);
                }
                throw new IllegalArgumentException("The tag for early_payouts_information_container is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/frag_current_payout_0".equals(tag)) {
                    return new A0(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_current_payout is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/frag_profile_personal_info_0".equals(tag)) {
                    return new F0(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_profile_personal_info is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/fragment_adjust_payout_0".equals(tag)) {
                    return new J0(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_adjust_payout is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/fragment_alert_feed_0".equals(tag)) {
                    return new L0(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_feed is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/fragment_alert_feed_detail_0".equals(tag)) {
                    return new N0(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_feed_detail is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/fragment_available_slots_0".equals(tag)) {
                    return new Q0(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_available_slots is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/fragment_bar_code_scan_0".equals(tag)) {
                    return new T0(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bar_code_scan is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/fragment_change_mobile_0".equals(tag)) {
                    return new b1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_mobile is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/fragment_generic_barcode_scanner_0".equals(tag)) {
                    return new j1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_generic_barcode_scanner is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/fragment_gurukul_language_selection_0".equals(tag)) {
                    return new m1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gurukul_language_selection is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new s1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/fragment_mobile_number_change_warning_0".equals(tag)) {
                    return new u1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mobile_number_change_warning is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/fragment_my_document_0".equals(tag)) {
                    return new x1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_document is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/fragment_nav_drawer_0".equals(tag)) {
                    return new A1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_nav_drawer is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/fragment_network_config_0".equals(tag)) {
                    return new D1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_network_config is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/fragment_pod_delivery_0".equals(tag)) {
                    return new R1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pod_delivery is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new U1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/fragment_return_confirmation_0".equals(tag)) {
                    return new Y1(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_return_confirmation is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_return_por_0".equals(tag)) {
                    return new a2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_return_por is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_returns_list_0".equals(tag)) {
                    return new c2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_returns_list is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_selfie_0".equals(tag)) {
                    return new k2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_selfie is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/fragment_seller_return_0".equals(tag)) {
                    return new m2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_seller_return is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/fragment_slot_reporting_location_details_0".equals(tag)) {
                    return new t2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_slot_reporting_location_details is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/help_overlfow_0".equals(tag)) {
                    return new B2(component, view);
                }
                throw new IllegalArgumentException("The tag for help_overlfow is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/inventory_list_adapter_0".equals(tag)) {
                    return new T2(component, view);
                }
                throw new IllegalArgumentException("The tag for inventory_list_adapter is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/inventory_ui_listing_0".equals(tag)) {
                    return new V2(component, view);
                }
                throw new IllegalArgumentException("The tag for inventory_ui_listing is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/item_deduction_detail_0".equals(tag)) {
                    return new c3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_deduction_detail is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/item_gurukul_language_0".equals(tag)) {
                    return new h3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_gurukul_language is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/item_row_action_card_0".equals(tag)) {
                    return new A3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_action_card is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/item_row_alert_feed_app_link_0".equals(tag)) {
                    return new C3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_app_link is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/item_row_alert_feed_empty_0".equals(tag)) {
                    return new E3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_empty is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/item_row_alert_feed_external_link_0".equals(tag)) {
                    return new G3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_external_link is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/item_row_alert_feed_image_0".equals(tag)) {
                    return new I3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_image is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/item_row_alert_feed_pdf_0".equals(tag)) {
                    return new K3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_pdf is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/item_row_alert_feed_text_0".equals(tag)) {
                    return new M3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_text is invalid. Received: " + tag);
            }
            // Index 50 is the highest this method handles. Adding index 51 here instead of in the
            // second group would leave it unreachable through b, since b sends 51 to
            // bindingForSecondGroup.
            case 50: {
                if ("layout/item_row_alert_feed_youtube_link_0".equals(tag)) {
                    return new O3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_feed_youtube_link is invalid. Received: " + tag);
            }
        }
        // Reached only for an index with no case. Through b this cannot happen, because group 0
        // passes only 1 to 50, but direct callers can land here.
        return null;
    }

    /**
     * Handles indexes 51 to 78 with the same contract as bindingForFirstGroup: an exact tag match
     * constructs the class, a mismatch throws IllegalArgumentException, and an index with no case
     * returns null. b also routes 79 to 100 here, and those currently return null.
     */
    public final g bindingForSecondGroup(e component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Index 51 is the first of this block: (51 - 1) / 50 = 1.
            case 51: {
                if ("layout/item_row_alert_link_survey_link_0".equals(tag)) {
                    return new Q3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_alert_link_survey_link is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/item_row_ecom_accept_runsheet_0".equals(tag)) {
                    return new S3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_ecom_accept_runsheet is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/item_row_empty_0".equals(tag)) {
                    return new U3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_empty is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/item_row_milk_run_list_0".equals(tag)) {
                    return new X3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_milk_run_list is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/item_row_network_config_selector_0".equals(tag)) {
                    return new Z3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_network_config_selector is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/item_row_quick_access_0".equals(tag)) {
                    return new b4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_quick_access is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/item_row_rating_reasons_0".equals(tag)) {
                    return new d4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_rating_reasons is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/item_row_return_0".equals(tag)) {
                    return new i4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_return is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/item_row_return_detail_order_0".equals(tag)) {
                    return new k4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_return_detail_order is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/item_row_return_order_0".equals(tag)) {
                    return new m4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_return_order is invalid. Received: " + tag);
            }
            // The tag and the key constant for this case, h.X4, also appear as a pair in
            // LayoutIdLookup, and the three must change together.
            case 61: {
                if ("layout/layout_for_no_records_found_0".equals(tag)) {
                    return new N4(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_for_no_records_found is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/old_rate_card_0".equals(tag)) {
                    return new r5(component, view);
                }
                throw new IllegalArgumentException("The tag for old_rate_card is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/payment_transaction_listing_upi_0".equals(tag)) {
                    return new w5(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_transaction_listing_upi is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/payouts_information_adapter_0".equals(tag)) {
                    return new y5(component, view);
                }
                throw new IllegalArgumentException("The tag for payouts_information_adapter is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/rider_document_upload_widget_0".equals(tag)) {
                    return new F5(component, view);
                }
                throw new IllegalArgumentException("The tag for rider_document_upload_widget is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/row_home_alert_0".equals(tag)) {
                    return new J5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_home_alert is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/row_home_announcement_0".equals(tag)) {
                    return new L5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_home_announcement is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/row_item_onboarding_req_docs_0".equals(tag)) {
                    return new O5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_item_onboarding_req_docs is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/row_layout_dialog_header_0".equals(tag)) {
                    return new T5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_dialog_header is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/row_layout_title_subtitle_0".equals(tag)) {
                    return new V5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_title_subtitle is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/row_my_document_0".equals(tag)) {
                    return new X5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_my_document is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/row_my_document_title_0".equals(tag)) {
                    return new Z5(component, view);
                }
                throw new IllegalArgumentException("The tag for row_my_document_title is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/row_notice_0".equals(tag)) {
                    return new c6(component, view);
                }
                throw new IllegalArgumentException("The tag for row_notice is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/row_onboarding_policy_finish_card_0".equals(tag)) {
                    return new g6(component, view);
                }
                throw new IllegalArgumentException("The tag for row_onboarding_policy_finish_card is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/row_onboarding_policy_info_card_0".equals(tag)) {
                    return new i6(component, view);
                }
                throw new IllegalArgumentException("The tag for row_onboarding_policy_info_card is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/slot_tutorial_overlay_0".equals(tag)) {
                    return new r6(component, view);
                }
                throw new IllegalArgumentException("The tag for slot_tutorial_overlay is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/transaction_listing_upi_adapter_0".equals(tag)) {
                    return new B6(component, view);
                }
                throw new IllegalArgumentException("The tag for transaction_listing_upi_adapter is invalid. Received: " + tag);
            }
            // Index 78 is the last one assigned. It pairs with the final put in layoutIds and the
            // final entry in LayoutIdLookup, both tied to h.x6.
            case 78: {
                if ("layout/viewholder_gurukul_chapter_resume_card_0".equals(tag)) {
                    return new H6(component, view);
                }
                throw new IllegalArgumentException("The tag for viewholder_gurukul_chapter_resume_card is invalid. Received: " + tag);
            }
        }
        // Returned for any index without a case, including 79 to 100 when reached through b.
        return null;
    }

    /**
     * Declared abstract and holding only a static map, so it is never instantiated. Its table is
     * filled on first access to tagToLayoutId, which happens in d, separately from layoutIds,
     * which is filled when the outer class initializes. Callers that only use b or c never load
     * it.
     */
    public abstract static class LayoutIdLookup {

        /**
         * Keys are tag strings and values are the autoboxed h constants, the reverse of what each
         * switch case checks. A HashMap asked for capacity 78 uses 128 buckets with a 0.75 load
         * factor, giving a resize threshold of 96, so the 78 entries fit without rehashing. A
         * duplicate tag would replace the earlier value. All tags here are distinct.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(78);

        static {
            // Pairs with layoutIds index 1 and case 1, so a view tagged with this string
            // round-trips to h.g and back.
            tagToLayoutId.put("layout/activity_camera_0", h.g);
            tagToLayoutId.put("layout/activity_debug_0", h.n);
            tagToLayoutId.put("layout/activity_gurukul_0", h.q);
            tagToLayoutId.put("layout/activity_profile_0", h.B);
            tagToLayoutId.put("layout/activity_refer_0", h.F);
            tagToLayoutId.put("layout/bottom_sheet_home_0", h.a0);
            tagToLayoutId.put("layout/bottom_sheet_offline_0", h.d0);
            tagToLayoutId.put("layout/dialog_deductions_0", h.m0);
            tagToLayoutId.put("layout/dialog_frag_lang_0", h.q0);
            tagToLayoutId.put("layout/document_processing_0", h.P0);
            tagToLayoutId.put("layout/early_payout_processing_payment_0", h.U0);
            tagToLayoutId.put("layout/early_payout_release_result_0", h.V0);
            tagToLayoutId.put("layout/early_payout_withdrawal_request_0", h.W0);
            tagToLayoutId.put("layout/early_payouts_information_container_0", h.X0);
            tagToLayoutId.put("layout/frag_current_payout_0", h.b1);
            tagToLayoutId.put("layout/frag_profile_personal_info_0", h.f1);
            tagToLayoutId.put("layout/fragment_adjust_payout_0", h.k1);
            tagToLayoutId.put("layout/fragment_alert_feed_0", h.l1);
            tagToLayoutId.put("layout/fragment_alert_feed_detail_0", h.m1);
            tagToLayoutId.put("layout/fragment_available_slots_0", h.q1);
            tagToLayoutId.put("layout/fragment_bar_code_scan_0", h.s1);
            tagToLayoutId.put("layout/fragment_change_mobile_0", h.z1);
            tagToLayoutId.put("layout/fragment_generic_barcode_scanner_0", h.J1);
            tagToLayoutId.put("layout/fragment_gurukul_language_selection_0", h.L1);
            tagToLayoutId.put("layout/fragment_login_0", h.R1);
            tagToLayoutId.put("layout/fragment_mobile_number_change_warning_0", h.T1);
            tagToLayoutId.put("layout/fragment_my_document_0", h.c2);
            tagToLayoutId.put("layout/fragment_nav_drawer_0", h.e2);
            tagToLayoutId.put("layout/fragment_network_config_0", h.g2);
            tagToLayoutId.put("layout/fragment_pod_delivery_0", h.x2);
            tagToLayoutId.put("layout/fragment_profile_0", h.z2);
            tagToLayoutId.put("layout/fragment_return_confirmation_0", h.F2);
            tagToLayoutId.put("layout/fragment_return_por_0", h.G2);
            tagToLayoutId.put("layout/fragment_returns_list_0", h.H2);
            tagToLayoutId.put("layout/fragment_selfie_0", h.O2);
            tagToLayoutId.put("layout/fragment_seller_return_0", h.P2);
            tagToLayoutId.put("layout/fragment_slot_reporting_location_details_0", h.V2);
            tagToLayoutId.put("layout/help_overlfow_0", h.g3);
            tagToLayoutId.put("layout/inventory_list_adapter_0", h.l3);
            tagToLayoutId.put("layout/inventory_ui_listing_0", h.m3);
            tagToLayoutId.put("layout/item_deduction_detail_0", h.x3);
            tagToLayoutId.put("layout/item_gurukul_language_0", h.C3);
            tagToLayoutId.put("layout/item_row_action_card_0", h.a4);
            tagToLayoutId.put("layout/item_row_alert_feed_app_link_0", h.b4);
            tagToLayoutId.put("layout/item_row_alert_feed_empty_0", h.c4);
            tagToLayoutId.put("layout/item_row_alert_feed_external_link_0", h.d4);
            tagToLayoutId.put("layout/item_row_alert_feed_image_0", h.e4);
            tagToLayoutId.put("layout/item_row_alert_feed_pdf_0", h.f4);
            tagToLayoutId.put("layout/item_row_alert_feed_text_0", h.g4);
            // Last tag of the first block: its key h.h4 maps to index 50 in layoutIds.
            tagToLayoutId.put("layout/item_row_alert_feed_youtube_link_0", h.h4);
            // First tag of the second block: its key h.i4 maps to index 51, which
            // bindingForSecondGroup handles.
            tagToLayoutId.put("layout/item_row_alert_link_survey_link_0", h.i4);
            tagToLayoutId.put("layout/item_row_ecom_accept_runsheet_0", h.j4);
            tagToLayoutId.put("layout/item_row_empty_0", h.k4);
            tagToLayoutId.put("layout/item_row_milk_run_list_0", h.n4);
            tagToLayoutId.put("layout/item_row_network_config_selector_0", h.o4);
            tagToLayoutId.put("layout/item_row_quick_access_0", h.p4);
            tagToLayoutId.put("layout/item_row_rating_reasons_0", h.q4);
            tagToLayoutId.put("layout/item_row_return_0", h.u4);
            tagToLayoutId.put("layout/item_row_return_detail_order_0", h.v4);
            tagToLayoutId.put("layout/item_row_return_order_0", h.w4);
            tagToLayoutId.put("layout/layout_for_no_records_found_0", h.X4);
            tagToLayoutId.put("layout/old_rate_card_0", h.s5);
            tagToLayoutId.put("layout/payment_transaction_listing_upi_0", h.w5);
            tagToLayoutId.put("layout/payouts_information_adapter_0", h.x5);
            tagToLayoutId.put("layout/rider_document_upload_widget_0", h.E5);
            tagToLayoutId.put("layout/row_home_alert_0", h.J5);
            tagToLayoutId.put("layout/row_home_announcement_0", h.K5);
            tagToLayoutId.put("layout/row_item_onboarding_req_docs_0", h.O5);
            tagToLayoutId.put("layout/row_layout_dialog_header_0", h.T5);
            tagToLayoutId.put("layout/row_layout_title_subtitle_0", h.V5);
            tagToLayoutId.put("layout/row_my_document_0", h.X5);
            tagToLayoutId.put("layout/row_my_document_title_0", h.Y5);
            tagToLayoutId.put("layout/row_notice_0", h.a6);
            tagToLayoutId.put("layout/row_onboarding_policy_finish_card_0", h.d6);
            tagToLayoutId.put("layout/row_onboarding_policy_info_card_0", h.e6);
            tagToLayoutId.put("layout/slot_tutorial_overlay_0", h.n6);
            tagToLayoutId.put("layout/transaction_listing_upi_adapter_0", h.r6);
            // Final entry, matching index 78 and the last case of bindingForSecondGroup. A new
            // layout added at the end of layoutIds needs its tag entered here with the same key
            // constant, or d returns 0 for it.
            tagToLayoutId.put("layout/viewholder_gurukul_chapter_resume_card_0", h.x6);
        }
    }
}
