/*
 * Summary of a chapter, mapped from JSON by Gson: title, title URL, pass percentage, reward and
 * the languages it is offered in. It is Serializable because ChapterData embeds it and is
 * Serializable too. Every object it references, including each Language in the list, must also be
 * Serializable for Java serialization of the whole graph to succeed.
 */
package in.miberel.gandalf.features.common.gurukul.chapter_list.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Chapter implements Serializable{

    @SerializedName("language_list")
    private ArrayList<Language> languages;

    @SerializedName("pass_percent")
    private int passPercent;

    @SerializedName("reward")
    private int reward;

    @SerializedName("title")
    private String title;

    @SerializedName("title_url")
    private String titleUrl;

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public int getPassPercent() {
        return passPercent;
    }

    public int getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }

    public void setPassPercent(int passPercent) {
        this.passPercent = passPercent;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }
}
