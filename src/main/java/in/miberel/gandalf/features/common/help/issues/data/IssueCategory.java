package in.miberel.gandalf.features.common.help.issues.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A help issue category (table issue_category): its title, icon, kind, description, the path of
 * questions it leads through, and when it was fetched. A category without a description stands
 * for the last resolved ticket's row in the issue list.
 */
@Keep
public class IssueCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("category")
    private String category;

    @SerializedName("description")
    private String description;

    @SerializedName("select_path")
    private ArrayList<IssuePathData> issuePathList;

    @SerializedName("timestamp")
    /** When the category was fetched: set as the server's answer is read, kept in Room. */
    private long timestamp = System.currentTimeMillis();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public ArrayList<IssuePathData> getIssuePathList() { return issuePathList; }
    public void setIssuePathList(ArrayList<IssuePathData> issuePathList) { this.issuePathList = issuePathList; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
