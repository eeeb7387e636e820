/*
 * Plain holder pairing an int id with a map from integer keys to option strings; the getter
 * returns the stored map itself, so a caller that changes it changes this object.
 */
package in.miberel.gandalf.features.milkRun.mrOrderDeliver.models;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class MrNotDeliveredOptions  {

    private int id;
    private HashMap<Integer, String> userOptions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HashMap<Integer, String> getUserOptions() {
        return userOptions;
    }

    public void setUserOptions(HashMap<Integer, String> userOptions) {
        this.userOptions = userOptions;
    }
}
