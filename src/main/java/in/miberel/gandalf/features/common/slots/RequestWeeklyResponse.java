/*
 * Carries the reply to a weekly slot request. Gson fills the slot list, a message and the list of
 * modified future slots from the keys named in each SerializedName. Getters hand back the stored
 * lists themselves, so a caller that changes a list changes this object.
 */
package in.miberel.gandalf.features.common.slots;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import in.miberel.gandalf.features.common.slots.models.SlotData;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class RequestWeeklyResponse implements Serializable
{
  private static final long serialVersionUID = -5878957358134709811L;
  
  @SerializedName("slots")
  private ArrayList<SlotData> slotData;

  @SerializedName("message")
  private String message;

  /**
   * Read from modified_future_slots, and stays null when the reply has no such key.
   */
  @SerializedName("modified_future_slots")
  private ArrayList<SlotData> modifiedFutureSlots;

  public String getMessage()
  {
    return message;
  }

  public ArrayList<SlotData> getModifiedFutureSlots()
  {
    return modifiedFutureSlots;
  }

  public ArrayList<SlotData> getSlotData()
  {
    return slotData;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public void setModifiedFutureSlots(ArrayList<SlotData> modifiedFutureSlots)
  {
    this.modifiedFutureSlots = modifiedFutureSlots;
  }

  public void setSlotData(ArrayList<SlotData> slotData)
  {
    this.slotData = slotData;
  }
}
