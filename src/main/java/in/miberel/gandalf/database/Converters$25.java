/*
 * Captures ArrayList<BulletPoint> as a Gson TypeToken so getType() keeps the element type at
 * runtime.
 */
package in.miberel.gandalf.database;

import com.google.gson.reflect.TypeToken;

import in.miberel.gandalf.features.common.slots.models.BulletPoint;

import java.util.ArrayList;

class Converters$25 extends TypeToken<ArrayList<BulletPoint>> {
    public Converters$25() {
    }
}
