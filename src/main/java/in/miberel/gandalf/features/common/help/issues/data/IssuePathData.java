/*
 * Gson-mapped, Serializable holder for one step of an issue flow: a path id, a click action
 * string, an embedded IssueQuery, a next query id and a redirect target. It contains no logic.
 * Getters and setters read and write the fields directly, and each field's JSON key comes from its
 * SerializedName.
 */
package in.miberel.gandalf.features.common.help.issues.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class IssuePathData implements Serializable {
    @SerializedName("id")
    private String pathId;

    /**
     * A fixed version id, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -931604065550019399L;

    @SerializedName("on_click")
    private String onClick;

    @SerializedName("query")
    private IssueQuery query;

    /**
     * A boxed Integer, so an absent "next_query" stays null instead of becoming zero.
     */
    @SerializedName("next_query")
    private Integer nextQueryId;

    @SerializedName("redirect_target")
    private String redirectTarget;


    public Integer getNextQueryId() {
        return nextQueryId;
    }

    public String getOnClick() {
        return onClick;
    }

    public String getPathId() {
        return pathId;
    }

    public IssueQuery getQuery() {
        return query;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    public void setNextQueryId(Integer nextQueryId) {
        this.nextQueryId = nextQueryId;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setQuery(IssueQuery query) {
        this.query = query;
    }

    public void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
    }
}
