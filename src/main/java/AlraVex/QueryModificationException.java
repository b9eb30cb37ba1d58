/*
 * Exception that carries an ErrorType reason and a detail object of any type. No message is passed
 * to Exception, so getMessage returns null.
 */
package AlraVex;

public class QueryModificationException extends Exception
{
  public static enum ErrorType
  {
    JOIN_INVERSION,
    JOIN_SUBQUERY_FILTER_EXECUTION,
    MERGE_JOIN_IMPOSSIBLE,
    JOIN_TYPE_CONVERSION,
    CUSTOM_MODIFICATION;

    private ErrorType()
    {
    }
  }


  public QueryModificationException(ErrorType reason, Object detail)
  {
    this.reason = reason;
    this.detail = detail;
  }

  public ErrorType getReason()
  {
    return reason;
  }

  public Object getDetail()
  {
    return detail;
  }

  /**
   * The text holds only the reason; the detail is available only through getDetail.
   */
  @Override
  public String toString()
  {
    return (new StringBuilder()).append("Internal query modification error: ").append(reason).toString();
  }

  private ErrorType reason;
  private Object detail;
}
