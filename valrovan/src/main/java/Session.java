import be.valrovan.core.woapp.DLSession;

/**
 * The session of the application, created by the host for each new session.
 */
public class Session extends DLSession
{
}
