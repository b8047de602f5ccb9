/*
 * Checked exception carrying no message or cause, declared by checkPassword.
 */
package be.valrovan.user;

public class InvalidPasswordException extends Exception
{
	private static final long	serialVersionUID	= -8039116698337060263L;

}
