/*
 * Captures the generic type ArrayList<Integer> so Gson can parse lists of integer ids.
 */
package in.miberel.gandalf.features.milkRun;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    public IntegerListTypeToken() {}
}
