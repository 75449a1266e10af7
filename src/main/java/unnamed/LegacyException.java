/*
 * Checked exception whose constructors pass a message, a cause or both to Exception.
 */
package unnamed;

@Deprecated
public class LegacyException extends Exception
{

  public LegacyException(String message)
  {
    super(message);
  }

  public LegacyException(Throwable cause)
  {
    super(cause);
  }

  public LegacyException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
