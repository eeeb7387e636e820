/*
 * Models one slot as Gson reads it from JSON, with times kept as strings and a nested
 * ReportingLocation, plus fields with no SerializedName key (slotType, slotNotified, tableId,
 * uniqueAlarmId). getSlotType derives a category code from slotTag and status on first use and
 * caches it in slotType. getReportingLocation creates an empty location when none was read, so it
 * never returns null. The timestamp getters hand the raw time strings and two date patterns to
 * DateTimeUtils.b.
 */
package in.miberel.gandalf.features.common.slots.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.microsoft.clarity.Zn.DateTimeUtils;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@Keep
public class SlotData implements Serializable
{
  /**
   * Fixed categories used by getSlotType: the int is the code stored in slotType and the name is
   * matched against slotTag and status, ignoring case.
   */
  public enum SlotType
  {
    BOOKED(0, "Booked"), RECOMMENDED(1, "Recommended"), OTHERS(2, "Other");

    private final int type;
    private final String typeName;

    SlotType(int type, String typeName)
    {
      this.type = type;
      this.typeName = typeName;
    }

    public int getType()
    {
      return type;
    }

    public String getTypeName()
    {
      return typeName;
    }
  }


  /**
   * Kept fixed so instances written with Java serialization stay readable; changing it makes
   * earlier serialized copies fail to load.
   */
  private static final long serialVersionUID = 7391400542779744249L;

  @SerializedName("slot_id")
  private String slotId;

  @SerializedName("expected_in_time")
  private String slotStartTime;

  @SerializedName("expected_out_time")
  private String slotEndTime;

  @SerializedName("status")
  private String status;

  @SerializedName("is_weekly")
  private boolean isWeeklyRequestStatus;

  @SerializedName("slot_date")
  private String slotDate;

  @SerializedName("stars")
  private Integer stars;

  @SerializedName("reporting_location")
  private ReportingLocation reportingLocation;

  @SerializedName("category")
  private String category;

  @SerializedName("slot_tag")
  private String slotTag;

  /**
   * Held as an int from break_feature rather than a boolean, so callers compare the returned
   * number themselves.
   */
  @SerializedName("break_feature")
  private int isBreakEnabled;

  @SerializedName("distance")
  private float distance;

  @SerializedName("available_count")
  private int availableCount;

  @SerializedName("available_text")
  private String availableText;

  /**
   * Minus one means not yet derived; getSlotType replaces it with 0, 1 or 2 on its first call.
   */
  private int slotType = -1;
  private boolean slotNotified;
  private int tableId;
  private int uniqueAlarmId;

  @SerializedName("tag_name")
  private String tagName;

  @SerializedName("is_available")
  public int isAvailable;

  @SerializedName("autoselect")
  private Boolean autoselect;

  public Boolean getAutoselect()
  {
    return autoselect;
  }

  public int getAvailableCount()
  {
    return availableCount;
  }

  public String getAvailableText()
  {
    return availableText;
  }

  public String getCategory()
  {
    return category;
  }

  public float getDistance()
  {
    return distance;
  }

  @NotNull
  public Long getEndTimestamp()
  {
    // Passes slotEndTime with two pattern strings and true to DateTimeUtils.b and returns its Long
    // unchanged.
    return DateTimeUtils.b(slotEndTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", true);
  }

  public int getIsAvailable()
  {
    return isAvailable;
  }

  public ReportingLocation getReportingLocation()
  {
    // Creates and stores an empty location on the first call when none was read, so callers can
    // chain getters without a null check, and toString afterwards prints this object instead of
    // null.
    if (reportingLocation == null)
    {
      reportingLocation = new ReportingLocation();
    }
    return reportingLocation;
  }

  public String getSlotDate()
  {
    return slotDate;
  }

  public String getSlotEndTime()
  {
    return slotEndTime;
  }

  public String getSlotId()
  {
    return slotId;
  }

  public String getSlotStartTime()
  {
    return slotStartTime;
  }

  public String getSlotTag()
  {
    return slotTag;
  }

  public int getSlotType()
  {
    // Returns the cached code once set, including any value given through setSlotType.
    if (slotType > -1) return slotType;

    String booked = SlotType.BOOKED.getTypeName();
    String tag = getSlotTag();
    // Booked wins over Recommended: slotTag "recommended" with status "BOOKED" gives 0. Tag
    // "Recommended" with status "Open" gives 1, and a null tag with null status gives 2, since
    // equalsIgnoreCase returns false for null. The result is cached, so later changes to slotTag
    // or status are not seen unless setSlotType(-1) is called first.
    if (booked.equalsIgnoreCase(tag) || booked.equalsIgnoreCase(status))
    {
      slotType = SlotType.BOOKED.getType();
    }
    else if (SlotType.RECOMMENDED.getTypeName().equalsIgnoreCase(tag))
    {
      slotType = SlotType.RECOMMENDED.getType();
    }
    else
    {
      slotType = SlotType.OTHERS.getType();
    }

    return slotType;
  }

  public Integer getStars()
  {
    return stars;
  }

  @NotNull
  public Long getStartTimestamp()
  {
    // Same call as getEndTimestamp, but with slotStartTime.
    return DateTimeUtils.b(slotStartTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", true);
  }

  public String getStatus()
  {
    return status;
  }

  public int getTableId()
  {
    return tableId;
  }

  public String getTagName()
  {
    return tagName;
  }

  public int getUniqueAlarmId()
  {
    return uniqueAlarmId;
  }

  public int isBreakEnabled()
  {
    return isBreakEnabled;
  }

  public boolean isSlotNotified()
  {
    return slotNotified;
  }

  public boolean isWeeklyRequestStatus()
  {
    return isWeeklyRequestStatus;
  }

  public void setAutoselect(Boolean autoselect)
  {
    this.autoselect = autoselect;
  }

  public void setAvailableCount(int availableCount)
  {
    this.availableCount = availableCount;
  }

  public void setAvailableText(String availableText)
  {
    this.availableText = availableText;
  }

  public void setBreakEnabled(int breakEnabled)
  {
    isBreakEnabled = breakEnabled;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public void setDistance(float distance)
  {
    this.distance = distance;
  }

  /**
   * Returns this so the call can be chained.
   */
  public SlotData setIsAvailable(int isAvailable)
  {
    this.isAvailable = isAvailable;
    return this;
  }

  public void setReportingLocation(ReportingLocation reportingLocation)
  {
    this.reportingLocation = reportingLocation;
  }

  public void setSlotDate(String slotDate)
  {
    this.slotDate = slotDate;
  }

  public void setSlotEndTime(String slotEndTime)
  {
    this.slotEndTime = slotEndTime;
  }

  public void setSlotId(String slotId)
  {
    this.slotId = slotId;
  }

  public void setSlotNotified(boolean slotNotified)
  {
    this.slotNotified = slotNotified;
  }

  public void setSlotStartTime(String slotStartTime)
  {
    this.slotStartTime = slotStartTime;
  }

  public void setSlotTag(String slotTag)
  {
    this.slotTag = slotTag;
  }

  /**
   * Overrides the derived category; passing -1 or less makes the next getSlotType call derive it
   * again.
   */
  public void setSlotType(int slotType)
  {
    this.slotType = slotType;
  }

  public void setStars(Integer stars)
  {
    this.stars = stars;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setTableId(int tableId)
  {
    this.tableId = tableId;
  }

  public void setTagName(String tagName)
  {
    this.tagName = tagName;
  }

  public void setUniqueAlarmId(int uniqueAlarmId)
  {
    this.uniqueAlarmId = uniqueAlarmId;
  }

  public void setWeeklyRequestStatus(boolean isWeeklyRequestStatus)
  {
    this.isWeeklyRequestStatus = isWeeklyRequestStatus;
  }

  /**
   * None of these fields carries SerializedName, so Gson maps them by their own names and the JSON
   * must use keys such as address_type.
   */
  @Keep
  public static class ReportingLocation implements Serializable
  {
    private static final long serialVersionUID = -4862938211134825791L;

    private String id;
    private String name;
    private String address_type;
    private String latitude;
    private String longitude;

    public String getAddressType()
    {
      return address_type;
    }

    public String getId()
    {
      return id;
    }

    public String getLatitude()
    {
      return latitude;
    }

    public String getLongitude()
    {
      return longitude;
    }

    public String getName()
    {
      return name;
    }

    public void setAddressType(String address_type)
    {
      this.address_type = address_type;
    }

    public void setId(String id)
    {
      this.id = id;
    }

    public void setLatitude(String latitude)
    {
      this.latitude = latitude;
    }

    public void setLongitude(String longitude)
    {
      this.longitude = longitude;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    @Override
    public String toString()
    {
      // Prints id, name, latitude and longitude; address_type is not included.
      return "ReportingLocation{" +
          "id='" + id + '\'' +
          ",\n name='" + name + '\'' +
          ",\n latitude='" + latitude + '\'' +
          ",\n longitude='" + longitude + '\'' +
          "\n}";
    }
  }

  @NotNull
  @Override
  public String toString()
  {
    // Lists most fields but not stars, tagName or autoselect; slotType shows -1 until getSlotType
    // has run, and reportingLocation shows null until getReportingLocation has created one.
    return "SlotData {" +
        " slotId='" + slotId + '\'' +
        ",\n slotStartTime='" + slotStartTime + '\'' +
        ",\n slotEndTime='" + slotEndTime + '\'' +
        ",\n status='" + status + '\'' +
        ",\n isWeeklyRequestStatus=" + isWeeklyRequestStatus +
        ",\n slotDate='" + slotDate + '\'' +
        ",\n reportingLocation=" + reportingLocation +
        ",\n category='" + category + '\'' +
        ",\n slotTag='" + slotTag + '\'' +
        ",\n isBreakEnabled=" + isBreakEnabled +
        ",\n distance=" + distance +
        ",\n availableCount=" + availableCount +
        ",\n availableText='" + availableText + '\'' +
        ",\n slotType=" + slotType +
        ",\n slotNotified=" + slotNotified +
        ",\n tableId=" + tableId +
        ",\n uniqueAlarmId=" + uniqueAlarmId +
        ",\n isAvailable=" + isAvailable +
        "\n}";
  }
}
