/*
 * Captures ArrayList<SubRemark> as a Gson TypeToken so its element type survives erasure.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;
import com.miberel.gandalf.ecom.core.data.common.SubRemark;

import java.util.ArrayList;

class Converters$30 extends TypeToken<ArrayList<SubRemark>> {
    public Converters$30() {
    }
}
