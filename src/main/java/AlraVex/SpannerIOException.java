/*
 * IOException subtype with no state of its own; it only passes an optional message on.
 */
package AlraVex;

import java.io.IOException;

public class SpannerIOException extends IOException
{
    public SpannerIOException()
    {
    }

    public SpannerIOException(final String message)
    {
        super(message);
    }
}
