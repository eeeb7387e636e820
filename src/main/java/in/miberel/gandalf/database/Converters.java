/*
 * Converts model objects, lists and string maps to JSON text and back through one shared Gson
 * instance, with a to-JSON method and a parse method for each stored shape. Every method uses the
 * same conditional: because gson is a final field holding a Gson, the instanceof test is true and
 * the work goes to GsonInstrumentation with that instance. Parse methods build a TypeToken for the
 * full generic target so that element types survive erasure, then cast the untyped result. Nothing
 * changes after class load, so calls need no order, and parse errors are not caught here but reach
 * the caller.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.miberel.gandalf.ecom.core.data.common.Remark;
import com.miberel.gandalf.ecom.core.data.forward.otp.SellerUndelivered;
import com.miberel.gandalf.ecom.core.data.reverse.EcomProductDetailData;
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData;
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData;

import in.miberel.gandalf.database.tables.CallMaskingData;
import in.miberel.gandalf.database.tables.Inventory;
import in.miberel.gandalf.database.tables.SellerDetails;
import in.miberel.gandalf.database.tables.SlotDetails;
import in.miberel.gandalf.database.tables.TripEarningsBreakup;
import in.miberel.gandalf.database.tables.TripMGPoints;
import in.miberel.gandalf.database.tables.TripOrdersDisplay;
import in.miberel.gandalf.features.common.battery_settings.models.BatteryStepsData;
import in.miberel.gandalf.features.common.battery_settings.models.DeviceSubStepsData;
import in.miberel.gandalf.features.common.gurukul.chapter.models.Content;
import in.miberel.gandalf.features.common.gurukul.chapter.models.QuestionData;
import in.miberel.gandalf.features.common.gurukul.chapter_list.models.Language;
import in.miberel.gandalf.features.common.help.issues.data.IssuePathData;
import in.miberel.gandalf.features.common.slots.models.SlotChain;
import in.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo;
import in.miberel.gandalf.features.hyperlocal.models.OrderDisplayData;
import in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorFeatureData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The class is abstract and has only static members, so it is never instantiated and is used only
 * through its static methods.
 */
public abstract class Converters {
    // JSON conversion is routed through New Relic's Gson instrumentation.
    public static final Gson gson = new Gson();

    /**
     * Reads a JSON array into QuestionData objects. The anonymous TypeToken subclass records
     * ArrayList<QuestionData>, so Gson builds QuestionData elements rather than generic maps. The
     * raw cast checks only the outer list class, not the elements.
     */
    public static ArrayList<QuestionData> parseQuestionDataList(String str) {

        Type type = new TypeToken<ArrayList<QuestionData>>() {
        }.getType();
        // Always takes the second branch, because gson is final and assigned a Gson, so the
        // instanceof test is true. The first branch makes the same call without the wrapper.
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Serializes any list. The parameter is raw, so Gson writes each element from its own runtime
     * class, and an empty list becomes [].
     */
    public static String toJsonList(List list) {

        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * Writes one SellerDetails as a JSON object. parseSellerDetails reverses it and expects the
     * same field layout.
     */
    public static String toJsonSellerDetails(SellerDetails sellerDetails) {

        return !(gson instanceof Gson) ? gson.toJson(sellerDetails) : GsonInstrumentation.toJson(gson, sellerDetails);
    }

    /**
     * A TypeToken of a plain class gives the same Type as SellerDetails.class. Unlike the list
     * casts, the cast here is checked against the class.
     */
    public static SellerDetails parseSellerDetails(String str) {

        Type type = new TypeToken<SellerDetails>() {
        }.getType();
        return (SellerDetails) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Paired with parseSellerUndelivered below. Both must name the same class so that stored text
     * can be read back.
     */
    public static String toJsonSellerUndelivered(SellerUndelivered sellerUndelivered) {

        return !(gson instanceof Gson) ? gson.toJson(sellerUndelivered) : GsonInstrumentation.toJson(gson, sellerUndelivered);
    }

    /**
     * The numbered toJsonArrayList and toJsonList methods share one body, so the output depends
     * only on the elements passed, not on which variant is called. Reading the text back needs the
     * parse method whose TypeToken names the element class.
     */
    public static String toJsonArrayList14(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonSlotDetails(SlotDetails slotDetails) {

        return !(gson instanceof Gson) ? gson.toJson(slotDetails) : GsonInstrumentation.toJson(gson, slotDetails);
    }

    /**
     * Reverses toJsonSlotDetails. A single JSON object is expected here, not an array.
     */
    public static SlotDetails parseSlotDetails(String str) {

        Type type = new TypeToken<SlotDetails>() {
        }.getType();
        return (SlotDetails) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList15(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonArrayList4(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Same pattern as parseQuestionDataList, with Content as the element class.
     */
    public static ArrayList<Content> parseContentList(String str) {

        Type type = new TypeToken<ArrayList<Content>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList10(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonList4(List list) {

        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * The text must be a JSON array whose objects match BatteryStepsData. For example,
     * [{...},{...}] yields a list of two.
     */
    public static ArrayList<BatteryStepsData> parseBatteryStepsList(String str) {

        Type type = new TypeToken<ArrayList<BatteryStepsData>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Same as parseBatteryStepsList, but the elements become DeviceSubStepsData.
     */
    public static ArrayList<DeviceSubStepsData> parseDeviceSubStepsList(String str) {

        Type type = new TypeToken<ArrayList<DeviceSubStepsData>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Keeps the key order of the JSON text. For example, {"a":"1","b":"2"} yields a map that
     * iterates a then b, and toJsonLinkedHashMap writes the keys back in that order.
     */
    public static LinkedHashMap parseLinkedHashMap(String str) {

        Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        return (LinkedHashMap) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Same as parseLinkedHashMap but into a HashMap, so the iteration order after parsing is not
     * tied to the order of keys in the text.
     */
    public static HashMap parseHashMap(String str) {

        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return (HashMap) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * The declared target is the List interface. Gson constructs an ArrayList for it, so the
     * caller gets a mutable list.
     */
    public static List<Remark> parseRemarkList(String str) {

        Type type = new TypeToken<List<Remark>>() {
        }.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static SellerUndelivered parseSellerUndelivered(String str) {

        Type type = new TypeToken<SellerUndelivered>() {
        }.getType();
        return (SellerUndelivered) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Elements become SlotChain objects. The cast does not inspect them.
     */
    public static ArrayList<SlotChain> parseSlotChainList(String str) {

        Type type = new TypeToken<ArrayList<SlotChain>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static ArrayList<SlotVerticalGridInfo> parseSlotVerticalGridInfoList(String str) {

        Type type = new TypeToken<ArrayList<SlotVerticalGridInfo>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Returns List<String>. Gson fills it with an ArrayList, as for any List target.
     */
    public static List<String> parseStringList(String str) {

        Type type = new TypeToken<List<String>>() {
        }.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * The TypeToken names List<String> while the result is cast to ArrayList. The cast succeeds
     * because Gson builds an ArrayList for a List target; for example, ["x","y"] becomes an
     * ArrayList of two strings.
     */
    public static ArrayList<String> parseStringArrayList(String str) {

        Type type = new TypeToken<List<String>>() {}.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList6(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Reads text holding TripOrdersDisplay elements, such as the output of a raw list serializer
     * given those objects.
     */
    public static ArrayList<TripOrdersDisplay> parseTripOrdersDisplayList(String str) {

        Type type = new TypeToken<ArrayList<TripOrdersDisplay>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonTripMGPoints(TripMGPoints tripMGPoints) {

        return !(gson instanceof Gson) ? gson.toJson(tripMGPoints) : GsonInstrumentation.toJson(gson, tripMGPoints);
    }

    public static String toJsonArrayList5(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Reverses toJsonTripMGPoints. It expects one JSON object, not an array.
     */
    public static TripMGPoints parseTripMGPoints(String str) {

        Type type = new TypeToken<TripMGPoints>() {
        }.getType();
        return (TripMGPoints) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList7(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonArrayList3(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonArrayList8(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Elements become ValidatorFeatureData objects through the captured generic type.
     */
    public static ArrayList<ValidatorFeatureData> parseValidatorFeatureDataList(String str) {

        Type type = new TypeToken<ArrayList<ValidatorFeatureData>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Same list pattern, with TripEarningsBreakup as the element class.
     */
    public static ArrayList<TripEarningsBreakup> parseTripEarningsBreakupList(String str) {

        Type type = new TypeToken<ArrayList<TripEarningsBreakup>>() {
        }.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList9(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonArrayList13(ArrayList arrayList) {

        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    public static String toJsonList6(List list) {

        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * Target for text holding EcomProductDetailData elements. Any of the raw list serializers can
     * produce that text, since they share one body.
     */
    public static List<EcomProductDetailData> parseEcomProductDetailDataList(String str) {

        Type type = new TypeToken<List<EcomProductDetailData>>() {
        }.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Same body as toJsonList, so both give identical output for the same list.
     */
    public static String serializeList(List list) {
        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * The List target gives an ArrayList of EcomSellerOrderData.
     */
    public static List<EcomSellerOrderData> parseEcomSellerOrderDataList(String str) {
        Type type = new TypeToken<List<EcomSellerOrderData>>() {}.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonList7(List list) {
        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * Same pattern, with EcomSkuDetailData as the element class.
     */
    public static List<EcomSkuDetailData> parseEcomSkuDetailDataList(String str) {
        Type type = new TypeToken<List<EcomSkuDetailData>>() {}.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonList8(List list) {
        return !(gson instanceof Gson) ? gson.toJson(list) : GsonInstrumentation.toJson(gson, list);
    }

    /**
     * The TypeToken fixes the elements to Integer, so [1,2,3] gives Integers 1, 2 and 3. Without
     * it, an untyped parse would give Doubles 1.0, 2.0 and 3.0.
     */
    public static List<Integer> parseIntegerList(String str) {
        Type type = new TypeToken<List<Integer>>() {}.getType();
        return (List) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Reads one Inventory object. toJsonInventory below produces the matching text.
     */
    public static Inventory parseInventory(String str) {
        Type type = new TypeToken<Inventory>() {}.getType();
        return (Inventory) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonInventory(Inventory inventory) {
        return !(gson instanceof Gson) ? gson.toJson(inventory) : GsonInstrumentation.toJson(gson, inventory);
    }

    public static String toJsonArrayList16(ArrayList arrayList) {
        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Elements become IssuePathData objects. The raw ArrayList cast does not check them.
     */
    public static ArrayList<IssuePathData> parseIssuePathDataList(String str) {
        Type type = new TypeToken<ArrayList<IssuePathData>>() {}.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonArrayList17(ArrayList arrayList) {
        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Same list pattern, with Language as the element class.
     */
    public static ArrayList<Language> parseLanguageList(String str) {
        Type type = new TypeToken<ArrayList<Language>>() {}.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Writes keys in the map's insertion order, which is the same order parseLinkedHashMap
     * restores.
     */
    public static String toJsonLinkedHashMap(LinkedHashMap map) {
        return !(gson instanceof Gson) ? gson.toJson(map) : GsonInstrumentation.toJson(gson, map);
    }

    /**
     * Key order in the output follows HashMap iteration order, not the order in which keys were
     * inserted.
     */
    public static String toJsonHashMap(HashMap map) {
        return !(gson instanceof Gson) ? gson.toJson(map) : GsonInstrumentation.toJson(gson, map);
    }

    /**
     * Unnumbered variant of the shared raw ArrayList body, with the same output for the same list.
     */
    public static String toJsonArrayList(ArrayList arrayList) {
        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }

    /**
     * Elements become OrderDisplayData objects through the captured generic type.
     */
    public static ArrayList<OrderDisplayData> parseOrderDisplayDataList(String str) {
        Type type = new TypeToken<ArrayList<OrderDisplayData>>() {}.getType();
        return (ArrayList) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    public static String toJsonCallMaskingData(CallMaskingData callMaskingData) {
        return !(gson instanceof Gson) ? gson.toJson(callMaskingData) : GsonInstrumentation.toJson(gson, callMaskingData);
    }

    /**
     * Reverses toJsonCallMaskingData above. It expects a single JSON object.
     */
    public static CallMaskingData parseCallMaskingData(String str) {
        Type type = new TypeToken<CallMaskingData>() {}.getType();
        return (CallMaskingData) (!(gson instanceof Gson) ? gson.fromJson(str, type) : GsonInstrumentation.fromJson(gson, str, type));
    }

    /**
     * Shares the body of the other numbered ArrayList serializers.
     */
    public static String toJsonArrayList12(ArrayList arrayList) {
        return !(gson instanceof Gson) ? gson.toJson(arrayList) : GsonInstrumentation.toJson(gson, arrayList);
    }
}
