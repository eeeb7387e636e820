package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.microsoft.clarity.Qa.c;

import java.io.Serializable;

@Keep
public class Language implements Serializable{

    /**
     * Not annotated like the other fields; it starts false and changes only through setCurrent.
     */
    private boolean isCurrent;

    @c("locale")
    private String locale;

    @c("name")
    private String name;

    @c("title")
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
