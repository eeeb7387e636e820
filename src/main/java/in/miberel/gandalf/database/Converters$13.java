/*
 * Captures ArrayList<SupportReason> as a Gson TypeToken so getType() keeps the element type at
 * runtime.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;

import in.miberel.gandalf.features.hyperlocal.rider_support.SupportReason;

import java.util.ArrayList;

class Converters$13 extends TypeToken<ArrayList<SupportReason>> {
    public Converters$13() {
    }
}
