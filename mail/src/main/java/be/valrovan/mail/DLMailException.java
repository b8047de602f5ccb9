/*
 * Checked exception for mail failures that tags each instance with a type string, set by either
 * constructor and read back through exceptionType; the two constants give type values for building
 * and sending failures.
 */
package be.valrovan.mail;

public class DLMailException extends Exception
{
    private static final long serialVersionUID = 113930690755009931L;

    /**
     * Not validated, so any string, including null, is stored as given.
     */
    private String _type;

    public static final String EXCEPTION_BUILD_TYPE = "WDLBuildMessageException";
    public static final String EXCEPTION_SEND_TYPE  = "WDLSendMessageException";

    /**
     * public constructor.
     */
    public DLMailException(String type, String msg)
    {
        super(msg);
        this._type = type;
    }

    public DLMailException(String type, Exception e)
    {
        super(e);
        this._type = type;
    }

    /**
     * Returns the exception type.
     *
     * @return a <code>String</code> value
     */
    public String exceptionType()
    {
        return _type;
    }
}
