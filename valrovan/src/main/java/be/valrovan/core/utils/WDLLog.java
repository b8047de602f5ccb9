package be.valrovan.core.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Logger;

/**
 * Logging facilities: java.util.logging loggers named after the framework and the class.
 */
public class WDLLog
{
    public static final String FOUNDATION = "ValrovanFoundation";

    public static Logger getLoggerForFoundation(Class aClass)
    {
        return getLoggerForFrameworkAndClass(FOUNDATION, aClass);
    }

    public static Logger getLoggerForFrameworkAndClass(String framework, Class aClass)
    {
        return logger(framework, aClass);
    }

    /**
     * The logger named prefix + "." + the class name.
     */
    public static Logger logger(String prefix, Class aClass)
    {
        // Example: prefix "ValrovanFoundation" with WDLLog gives
        // "ValrovanFoundation.be.valrovan.core.utils.WDLLog". The prefix acts as a dotted parent,
        // so a level set on the prefix logger reaches every class logged under it.
        return Logger.getLogger(prefix + "." + aClass.getName());
    }

    /**
     * The stack trace of the exception, as printed by printStackTrace.
     */
    public static String exceptionStackTrace(Throwable exception)
    {
        StringWriter writer = new StringWriter();
        exception.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
