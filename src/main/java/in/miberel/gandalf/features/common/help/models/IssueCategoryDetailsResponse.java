/*
 * Wraps a single issue category that Gson reads from the response's "data" key. @Keep preserves
 * the field name so reflection can still fill it after shrinking.
 */
package in.miberel.gandalf.features.common.help.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;

@Keep
public class IssueCategoryDetailsResponse {
    @SerializedName("data")
    private IssueCategory issueCategoryData;

    public IssueCategory getIssueCategoryData() {
        return issueCategoryData;
    }

    public void setIssueCategoryData(IssueCategory issueCategoryData) {
        this.issueCategoryData = issueCategoryData;
    }
}
