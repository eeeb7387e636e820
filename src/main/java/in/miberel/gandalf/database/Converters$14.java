/*
 * Captures ArrayList<Inventory_skus> as a Gson TypeToken so its element type survives erasure.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;

import in.miberel.gandalf.database.tables.Inventory_skus;

import java.util.ArrayList;

class Converters$14 extends TypeToken<ArrayList<Inventory_skus>> {
    public Converters$14() {
    }
}
