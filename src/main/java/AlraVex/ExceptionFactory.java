/*
 * Static helpers for the driver's exception types. They read error codes and messages, map
 * ErrorInfo to SQLSTATE details, and build ConfigException objects. They also convert any
 * Throwable to a ProviderException and answer kind queries. An abort, cancellation or similar
 * condition appears in two forms: a ConfigException whose ErrorKind object records it, or a
 * dedicated ProviderException subclass such as AbortedException. Each query and code accessor
 * checks both forms. Most builders go through wrapThrowable, and some then set a kind.
 */
package AlraVex;

public class ExceptionFactory
{
    /**
     * Looks in order at the ErrorInfo attribute, the ConfigException attribute and the
     * ProviderException code. The first non-empty one wins, and "" is returned when none is found.
     */
    public static String getErrorCode(ErrorInfo error, final Throwable t)
    {
        String code = null;
        if (error != null)
        {
            code = error.getAttribute("exception.code");
        }
        if (SettingsUtils.isEmpty(code) && t instanceof ConfigException)
        {
            code = ((ConfigException)t).getAttribute("exception.code");
        }
        if (SettingsUtils.isEmpty(code) && t instanceof ProviderException)
        {
            code = ((ProviderException)t).getErrorCode();
        }
        return SettingsUtils.valueOrDefault(code, "");
    }

    public static String getErrorMessage(final ErrorInfo error, final Throwable t)
    {
        String message = null;
        if (error != null)
        {
            message = error.getMessage();
        }
        if (SettingsUtils.isEmpty(message) && t != null)
        {
            message = SettingsUtils.getMessage(t);
        }
        return SettingsUtils.valueOrDefault(message, "");
    }

    /**
     * Returns null when no SQLSTATE can be found. A secondary code of 0 is replaced by the primary
     * code.
     */
    public static SqlErrorDetails toErrorDetails(final ErrorInfo errorInfo, final Exception e)
    {
        int primaryErrorCode = errorInfo.getErrorCode();
        int secondaryErrorCode = errorInfo.getSecondaryErrorCode();
        String errorSqlStateKey;
        if (secondaryErrorCode == 0)
        {
            secondaryErrorCode = primaryErrorCode;
        }
        int type;
        switch (errorInfo.getErrorCode())
        {
            case 65539:
            case 196612:
            case 196613:
            case 262147:
            {
                errorSqlStateKey = "42506";
                type = 2;
                break;
            }
            case 131073:
            {
                errorSqlStateKey = "08001";
                type = 7;
                break;
            }
            case 196609:
            case 196610:
            case 196611:
            case 196614:
            case 327683:
            {
                errorSqlStateKey = "08001";
                type = 1;
                break;
            }
            // A non-empty required_columns attribute forces "07007". Otherwise the sqlstate
            // attribute is used, with type 8.
            case 393218:
            {
                errorSqlStateKey = errorInfo.getAttribute("exception.required_columns");
                type = 8;
                if (!SettingsUtils.isEmpty(errorSqlStateKey))
                {
                    errorSqlStateKey = "07007";
                    break;
                }
                errorSqlStateKey = errorInfo.getAttribute("exception.sqlstate");
                if (SettingsUtils.isEmpty(errorSqlStateKey))
                {
                    return null;
                }
                break;
            }
            default:
            {
                // Tries the sqlstate attribute (type 10), then the server_sqlstate attribute (type
                // 9).
                errorSqlStateKey = errorInfo.getAttribute("exception.sqlstate");
                type = 10;
                if (SettingsUtils.isEmpty(errorSqlStateKey))
                {
                    errorSqlStateKey = errorInfo.getAttribute("exception.server_sqlstate");
                    type = 9;
                }
                if (SettingsUtils.isEmpty(errorSqlStateKey))
                {
                    return null;
                }
                break;
            }
        }
        String moreDetails = errorInfo.getDetails(false);
        return new SqlErrorDetails(type, errorSqlStateKey, secondaryErrorCode, moreDetails);
    }

    public static ConfigException fromInfo(final ErrorInfo errorInfo)
    {
        return new ConfigException(errorInfo);
    }

    public static ConfigException newExceptionFromInfo(final ErrorInfo info)
    {
        return newExceptionWithContext(info, null, null);
    }

    public static ConfigException newExceptionWithCause(final ErrorInfo info, final Exception nested)
    {
        return newExceptionWithContext(info, null, nested);
    }

    /**
     * Forces the Aborted kind only when the exception lacks it, so an existing Aborted kind keeps
     * its codes. attachContext acts only on that kind, which is why the kind is set first.
     */
    public static ConfigException newExceptionWithContext(final ErrorInfo info, final ErrorContext context, final Exception nested)
    {
        final ConfigException out = wrapThrowable(nested, info);
        if (!(out.getKind() instanceof ErrorKind.Aborted))
        {
            out.setKind(new ErrorKind.Aborted());
        }
        if (context != null)
        {
            attachContext(out, context);
        }
        return out;
    }

    public static ConfigException newCodedException(final ErrorInfo info)
    {
        return newCodedExceptionWithCause(info, null);
    }

    public static ConfigException newCodedExceptionWithCause(final ErrorInfo info, final Exception nested)
    {
        return wrapThrowable(nested, info).setKind(new ErrorKind.Unavailable());
    }

    public static ConfigException wrapException(final ErrorInfo info, final Exception nested)
    {
        return wrapThrowable(nested, info);
    }

    public static ConfigException newCategorizedException(final ErrorInfo info, final Exception nested)
    {
        return wrapThrowable(nested, info).setKind(new ErrorKind.Categorized());
    }

    public static ConfigException toSpannerException(final ErrorInfo errorInfo)
    {
        return fromInfo(errorInfo);
    }

    /**
     * A ProviderException is returned unchanged and info is ignored; any other Throwable is
     * wrapped.
     */
    public static ProviderException asSpannerException(final Throwable t, final ErrorInfo info)
    {
        if (t instanceof ProviderException)
        {
            return (ProviderException)t;
        }
        return ConfigException.fromThrowable(t, info);
    }

    public static ProviderException asSpannerException(final Throwable t)

    {
        return asSpannerException(t, ErrorInfo.builderFor(t).build());
    }

    public static ProviderException asSpannerExceptionWithInfo(final Throwable t, final ErrorCategory category)

    {
        return asSpannerException(t, ErrorInfo.builderFor(t).withCategory(category).create());
    }

    public static ProviderException asSpannerExceptionWithCode(final Throwable t, final int code)

    {
        return asSpannerException(t, ErrorInfo.builderFor(t).withErrorCode(code).create());
    }

    public static ConfigException toSpannerExceptionWithInfo(final Throwable t, final ErrorInfo info)

    {
        if (t instanceof ConfigException)
        {
            return (ConfigException)t;
        }
        return ConfigException.fromThrowable(t, info);
    }

    public static ConfigException toSpannerException(final Throwable t)

    {
        return toSpannerExceptionWithInfo(t, ErrorInfo.builderFor(t).build());
    }

    public static RuntimeException toRuntimeException(final ProviderException exception)
    {
        return new RuntimeException(getErrorMessage(null, exception), exception);
    }

    /**
     * Never returns normally; the declared return type exists only for the compiler.
     */
    public static ConfigException throwWithMessage(final String message) throws ConfigException
    {
        throw fromInfo(new ErrorInfo.Builder().setMessage(message).build());
    }

    /**
     * Handles three cases. An existing ConfigException is combined with info. Another Throwable is
     * first converted with its own ErrorInfo builder and then combined. With null, a fresh
     * exception is built from info alone.
     */
    public static ConfigException wrapThrowable(final Throwable t, final ErrorInfo info)
    {
        if (t instanceof ConfigException)
        {
            return ConfigException.withInfo((ConfigException)t, info);
        }
        if (t != null)
        {
            final ConfigException config = ConfigException.fromThrowable(t, ErrorInfo.builderFor(t));
            return ConfigException.withInfo(config, info);
        }
        return new ConfigException(info);
    }

    /**
     * A ConfigException matches by its kind, and a null detail class never matches. Any other
     * Throwable matches by class. With unwrap true, its cause chain is searched as well. The is*
     * queries pass unwrap false, and the as* converters pass true.
     */
    public static ProviderException findCause(final Throwable t, final Class detail, final Class wrapped, final boolean unwrap)
    {
        if (t instanceof ConfigException)
        {
            if (detail == null)
            {
                return null;
            }
            final ConfigException config = (ConfigException)t;
            return detail.isInstance(config.getKind()) ? config : null;
        }
        else
        {
            if (unwrap)
            {
                return (ProviderException)SettingsUtils.findInCauseChain(t, wrapped);
            }
            return wrapped.isInstance(t) ? ((ProviderException)t) : null;
        }
    }

    public static boolean isAborted(final Exception t)
    {
        return findCause(t, ErrorKind.Aborted.class, AbortedException.class, false) != null;
    }

    public static boolean isCancelled(final Exception t)
    {
        return findCause(t, ErrorKind.Cancelled.class, CancelledException.class, false) != null;
    }

    public static boolean isUnavailable(final Exception t)
    {
        return findCause(t, ErrorKind.Unavailable.class, UnavailableException.class, false) != null;
    }

    /**
     * A ConfigException decides for itself; for anything else only the class is checked.
     */
    public static boolean isRetryable(final Exception t)
    {
        if (t instanceof ConfigException)
        {
            return ((ConfigException)t).isRetryable();
        }
        return findCause(t, null, RetryableException.class, false) != null;
    }

    public static boolean isFlagged(final Exception t)
    {
        if (t instanceof ConfigException && ((ConfigException)t).isFlagged())
        {
            return true;
        }
        return false;
    }

    public static ProviderException asAbortedException(final Exception t)
    {
        return findCause(t, ErrorKind.Aborted.class, AbortedException.class, true);
    }

    public static ProviderException asInvalidArgumentException(final Exception t)
    {
        return findCause(t, ErrorKind.InvalidArgument.class, InvalidArgumentException.class, true);
    }

    public static ProviderException asCancelledException(final Exception t)
    {
        return findCause(t, ErrorKind.Cancelled.class, CancelledException.class, true);
    }

    public static ProviderException asCategorizedException(final Exception t)
    {
        return findCause(t, ErrorKind.Categorized.class, CategorizedException.class, true);
    }

    /**
     * Returns -1 unless the exception is in its aborted form; the same holds for getSecondaryCode.
     */
    public static int getPrimaryCode(final ProviderException spanner)
    {
        if (spanner instanceof ConfigException)
        {
            final ConfigException config = (ConfigException)spanner;
            if (config.getKind() instanceof ErrorKind.Aborted)
            {
                return ((ErrorKind.Aborted)config.getKind()).primaryCode;
            }
            return -1;
        }
        else
        {
            if (spanner instanceof AbortedException)
            {
                return ((AbortedException)spanner).getPrimaryCode();
            }
            return -1;
        }
    }

    public static int getSecondaryCode(final ProviderException spanner)
    {
        if (spanner instanceof ConfigException)
        {
            final ConfigException config = (ConfigException)spanner;
            if (config.getKind() instanceof ErrorKind.Aborted)
            {
                return ((ErrorKind.Aborted)config.getKind()).secondaryCode;
            }
            return -1;
        }
        else
        {
            if (spanner instanceof AbortedException)
            {
                return ((AbortedException)spanner).getSecondaryCode();
            }
            return -1;
        }
    }

    public static void setSecondaryCode(final ProviderException spanner, final int code)
    {
        if (spanner instanceof ConfigException)
        {
            final ConfigException config = (ConfigException)spanner;
            if (config.getKind() instanceof ErrorKind.Aborted)
            {
                ((ErrorKind.Aborted)config.getKind()).secondaryCode = code;
            }
        }
        else if (spanner instanceof AbortedException)
        {
            ((AbortedException)spanner).setSecondaryCode(code);
        }
    }

    /**
     * A -1 in the context means "keep the current code"; other values overwrite the Aborted kind's
     * codes.
     */
    public static void attachContext(final ProviderException spanner, final ErrorContext ctx)
    {
        if (spanner instanceof ConfigException && ((ConfigException)spanner).getKind() instanceof ErrorKind.Aborted)
        {
            final ConfigException config = (ConfigException)spanner;
            final ErrorKind.Aborted a = (ErrorKind.Aborted)config.getKind();
            a.context = ctx;
            if (ctx.getSecondaryCode() != -1)
            {
                a.secondaryCode = ctx.getSecondaryCode();
            }
            if (ctx.getPrimaryCode() != -1)
            {
                a.primaryCode = ctx.getPrimaryCode();
            }
        }
        else if (spanner instanceof AbortedException)
        {
            ctx.applyTo((AbortedException)spanner);
        }
    }

    /**
     * A ConfigException is changed in place, and its kind is cleared only when it matches the
     * class. Any other ProviderException is replaced by a new base ProviderException that keeps
     * only its code and message, whatever class is passed.
     */
    public static ProviderException withoutCause(final ProviderException e, final Class cause)
    {
        if (e instanceof ConfigException)
        {
            final ConfigException spanner = (ConfigException)e;
            if (cause.isInstance(spanner.getKind()))
            {
                spanner.setKind(null);
            }
            return spanner;
        }
        return new ProviderException(e.getErrorCode(), e.getMessage());
    }

    public static ProviderException stripAbortedCause(final ProviderException e)
    {
        return withoutCause(e, ErrorKind.Aborted.class);
    }

    public static ProviderException stripCancelledCause(final ProviderException e)
    {
        return withoutCause(e, ErrorKind.Cancelled.class);
    }

    public static String getErrorCodeString(final ProviderException spanner)
    {
        if (spanner instanceof ConfigException)
        {
            return ((ConfigException)spanner).getAttribute("exception.code");
        }
        return spanner.getErrorCode();
    }
}
