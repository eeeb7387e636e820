/*
 * Captures List<EcomQcDetailData> as a Gson TypeToken so its element type survives erasure.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;
import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData;

import java.util.List;

class Converters$20 extends TypeToken<List<EcomQcDetailData>> {
    public Converters$20() {
    }
}
