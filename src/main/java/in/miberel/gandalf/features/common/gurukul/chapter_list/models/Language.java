/*
 * One language a chapter is offered in, with locale, name and title read from JSON by Gson.
 * isCurrent has no @SerializedName, so Gson maps it only from a JSON key spelled isCurrent.
 * Without that key it stays false until setCurrent changes it.
 */
package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Language implements Serializable{

    private boolean isCurrent;

    @SerializedName("locale")
    private String locale;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
