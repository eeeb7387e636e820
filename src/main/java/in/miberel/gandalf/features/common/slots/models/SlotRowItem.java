/*
 * A display row for one slot, built from values passed to its constructor. It stores the id in the
 * inherited Slot field, so equality and hashing follow only the id, ignoring case. All other
 * fields are fixed at construction except distance, availableCount and availableText, which have
 * setters.
 */
package in.miberel.gandalf.features.common.slots.models;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public class SlotRowItem extends Slot
{
  private final String startTime;
  private final String startTimeStamp;
  private final String endTime;
  private final String endTimeStamp;
  private final String slotDate;
  private final String location;
  private final String latitude;
  private final String longitude;
  private final String category;
  private final String status;
  private final boolean isWeeklyRequested;
  /**
   * These three fields can change after construction; none of them affects equals or hashCode, so
   * an updated row still equals an older row with the same id.
   */
  private float distance;
  private int availableCount;
  private String availableText;

  /**
   * Takes fifteen arguments, twelve of them Strings in a fixed order, so swapped arguments compile
   * without error; no argument is checked or defaulted, so nulls are stored as given.
   */
  public SlotRowItem(String id,
                     String startTime,
                     String startTimeStamp,
                     String endTime,
                     String endTimeStamp,
                     String slotDate,
                     String location,
                     String latitude,
                     String longitude,
                     String category,
                     String status,
                     boolean isWeeklyRequested,
                     float distance,
                     int availableCount, String availableText)
  {
    // Sets the protected field from Slot, which equals and hashCode read.
    this.id = id;
    this.startTime = startTime;
    this.startTimeStamp = startTimeStamp;
    this.endTime = endTime;
    this.endTimeStamp = endTimeStamp;
    this.slotDate = slotDate;
    this.location = location;
    this.latitude = latitude;
    this.longitude = longitude;
    this.category = category;
    this.status = status;
    this.isWeeklyRequested = isWeeklyRequested;
    this.distance = distance;
    this.availableCount = availableCount;
    this.availableText = availableText;
  }

  public int getAvailableCount()
  {
    return availableCount;
  }

  public String getAvailableText()
  {
    return availableText;
  }

  public void setAvailableText(String availableText)
  {
    this.availableText = availableText;
  }

  public void setAvailableCount(int availableCount)
  {
    this.availableCount = availableCount;
  }

  public float getDistance()
  {
    return distance;
  }

  public void setDistance(float distance)
  {
    this.distance = distance;
  }

  public String getCategory()
  {
    return category;
  }

  /**
   * Timestamps are kept as the Strings given to the constructor, not converted to numbers.
   */
  public String getEndTimeStamp()
  {
    return endTimeStamp;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public boolean getIsWeeklyRequested()
  {
    return isWeeklyRequested;
  }

  public String getLatitude()
  {
    return latitude;
  }

  public String getLocation()
  {
    return location;
  }

  public String getLongitude()
  {
    return longitude;
  }

  public String getSlotDate()
  {
    return slotDate;
  }

  public String getStartTime()
  {
    return startTime;
  }

  public String getStartTimeStamp()
  {
    return startTimeStamp;
  }

  public String getStatus()
  {
    return status;
  }

  @NotNull
  @Override
  public String toString()
  {
    // Prints id last, after the row-specific fields.
    return "SlotRowItem{\n" +
        "  startTime='" + startTime + '\'' +
        "\n, startTimeStamp='" + startTimeStamp + '\'' +
        "\n, endTime='" + endTime + '\'' +
        "\n, endTimeStamp='" + endTimeStamp + '\'' +
        "\n, slotDate='" + slotDate + '\'' +
        "\n, location='" + location + '\'' +
        "\n, latitude='" + latitude + '\'' +
        "\n, longitude='" + longitude + '\'' +
        "\n, category='" + category + '\'' +
        "\n, status='" + status + '\'' +
        "\n, isWeeklyRequested=" + isWeeklyRequested +
        "\n, distance=" + distance +
        "\n, availableCount=" + availableCount +
        "\n, availableText='" + availableText + '\'' +
        "\n, id='" + id + '\'' +
        "\n}";
  }
}
