package in.miberel.gandalf.features.common.help.models;

import androidx.annotation.Keep;

import com.microsoft.clarity.Qa.c;

import in.miberel.gandalf.features.common.help.issues.data.IssueCategory;

@Keep
public class IssueCategoryDetailsResponse {
    /**
     * This holds a single category under "data", unlike IssueCategories, where "data" tags a list.
     */
    @c("data")
    private IssueCategory issueCategoryData;

    public IssueCategory getIssueCategoryData() {
        return issueCategoryData;
    }

    public void setIssueCategoryData(IssueCategory issueCategoryData) {
        this.issueCategoryData = issueCategoryData;
    }
}
