/*
 * Captures ArrayList<SlotItemData> as a Gson TypeToken so getType() keeps the element type at
 * runtime.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;

import in.miberel.gandalf.features.common.slots.models.SlotItemData;

import java.util.ArrayList;

class Converters$21 extends TypeToken<ArrayList<SlotItemData>> {
    public Converters$21() {
    }
}
