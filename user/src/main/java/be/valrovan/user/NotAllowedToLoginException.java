/*
 * Checked exception declared by checkPassword; each constructor hands its arguments unchanged to
 * Exception.
 */
package be.valrovan.user;

public class NotAllowedToLoginException extends Exception
{
	private static final long	serialVersionUID	= -3726629089370177435L;

	public NotAllowedToLoginException()
	{
		super();
	}

	public NotAllowedToLoginException(String errorMessage)
	{
		super(errorMessage);
	}

	/**
	 * Exception derives the message from cause.toString(), or null when the cause is null.
	 */
	public NotAllowedToLoginException(Throwable t)
	{
		super(t);
	}

	public NotAllowedToLoginException(String errorMessage, Throwable e)
	{
		super(errorMessage, e);
	}

}
