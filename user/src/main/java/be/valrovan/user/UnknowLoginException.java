/*
 * Checked exception without message or cause, declared by checkPassword.
 */
package be.valrovan.user;

public class UnknowLoginException extends Exception
{
	private static final long	serialVersionUID	= 2892428000350650692L;

}
