/*
 * Captures ArrayList<PigeonInfo> as a Gson TypeToken so its element type survives erasure.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;

import in.miberel.gandalf.database.tables.PigeonInfo;

import java.util.ArrayList;

class Converters$16 extends TypeToken<ArrayList<PigeonInfo>> {
    public Converters$16() {
    }
}
