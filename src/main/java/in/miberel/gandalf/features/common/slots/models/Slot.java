package in.miberel.gandalf.features.common.slots.models;

import androidx.annotation.Keep;

/**
 * Equality is decided by id alone, ignoring case.
 */
@Keep
public class Slot
{
  protected String id;

  @Override
  public boolean equals(Object object)
  {
    if (object instanceof Slot)
    {
      Slot data = (Slot) object;
      return id.equalsIgnoreCase(data.getId());
    }
    return false;
  }

  public String getId()
  {
    return id;
  }

  @Override
  public int hashCode()
  {
    int result = 7;

    // Only id feeds the hash; a null id gives 17 * 7 = 119.
    result = 17 * result + ((id != null) ? id.hashCode() : 0);

    return result;
  }
}
