/*
 * Mutable pair of strings with value equality that tolerates nulls.
 */
package unnamed;

public class StringPair5
  implements TileResult
{
  public String first;
  public String second;

  public StringPair5()
  {
  }

  public String getSecond()
  {
    return this.second;
  }

  public String getFirst()
  {
    return this.first;
  }

  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if (this == paramObject)
      return true;
    // The classes must match exactly, so a subclass instance never equals an instance of this
    // class.
    if (getClass().equals(paramObject.getClass()))
    {
      StringPair5 localStringPair5 = (StringPair5)paramObject;
      if ((ObjectUtils.equal(this.first, localStringPair5.first)) && (ObjectUtils.equal(this.second, localStringPair5.second)))
        return true;
    }
    return false;
  }

  public int hashCode()
  {
    // Mixes both fields in starting from seed 17, in the same field order that equals compares.
    return ObjectUtils.hash(ObjectUtils.hash(17, this.first), this.second);
  }

  public String toString()
  {
    // A null first prints as "null" through string concatenation, which matches the explicit text
    // used for second.
    return this.first + ":" + (this.second != null ? this.second : "null");
  }
}
