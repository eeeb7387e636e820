/*
 * Holds one page of slot results read by Gson: the page number, page count, result count, the
 * page's start and end dates as strings, and the slots on that page.
 */
package in.miberel.gandalf.features.common.slots.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@Keep
public class SlotDetails  implements Serializable
{
  private static final long serialVersionUID = -342469079510336719L;

  @SerializedName("page_end_date")
  private String pageEndDate;

  @SerializedName("pages")
  private int pages;

  @SerializedName("page_no")
  private int pageNo;

  /**
   * Unlike the other keys this one is camelCase, numOfResults, and must match the JSON exactly.
   */
  @SerializedName("numOfResults")
  private int noOfResults;

  /**
   * Neither this field nor pageEndDate has a setter, so only deserialization fills the two dates.
   */
  @SerializedName("page_start_date")
  private String pageStartDate;

  @SerializedName("slots")
  private ArrayList<SlotData> slotData;

  public int getNoOfResults() {
    return noOfResults;
  }

  public String getPageEndDate() {
    return pageEndDate;
  }

  public int getPageNo() {
    return pageNo;
  }

  public String getPageStartDate() {
    return pageStartDate;
  }

  public int getPages() {
    return pages;
  }

  public ArrayList<SlotData> getSlotData() {
    return slotData;
  }

  public void setNoOfResults(int noOfResults) {
    this.noOfResults = noOfResults;
  }

  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setSlotData(ArrayList<SlotData> slotData) {
    this.slotData = slotData;
  }

  @NotNull
  @Override
  public String toString() {
    // Prints the slot list first, which calls each SlotData's own multi-line toString.
    return "SlotDetails {" +
        " slotData=" + slotData +
        ",\n pages=" + pages +
        ",\n pageNo=" + pageNo +
        ",\n noOfResults=" + noOfResults +
        ",\n pageStartDate='" + pageStartDate + '\'' +
        ",\n pageEndDate='" + pageEndDate + '\'' +
        "\n}";
  }
}
