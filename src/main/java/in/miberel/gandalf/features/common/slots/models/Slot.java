/*
 * Base slot type whose identity is its id alone, compared without regard to case, so subclasses
 * with other differing fields are still equal when their ids match.
 */
package in.miberel.gandalf.features.common.slots.models;

import androidx.annotation.Keep;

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
      return (id == null) ? data.getId() == null : id.equalsIgnoreCase(data.getId());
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

    result = 17 * result + ((id != null) ? caseFoldedHash(id) : 0);

    return result;
  }

  private static int caseFoldedHash(String value)
  {
    int h = 0;
    for (int i = 0; i < value.length(); i++)
    {
      // Folding each char through upper then lower case mirrors equalsIgnoreCase, so ids "ab" and
      // "AB" hash alike as equals requires; a null id hashes to 17*7 = 119.
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
    }
    return h;
  }
}
