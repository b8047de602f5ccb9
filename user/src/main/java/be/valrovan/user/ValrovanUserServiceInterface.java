package be.valrovan.user;

import be.valrovan.resource.user.DLUserInterface;
import be.valrovan.service.DLServiceInterface;

import com.webobjects.eocontrol.EOEditingContext;

/**
 * Contract for looking up users and checking their credentials. Implementations are registered
 * under SERVICE_KEY, so that value must stay unique among services.
 */
public interface ValrovanUserServiceInterface extends DLServiceInterface
{
	/**
	 * The service unique identifier
	 */
	final String	SERVICE_KEY	= "ValrovanUserService";

	/**
	 * Version of this contract; interface constants are implicitly public, static and final.
	 */
	final String	VERSION		= "1.0";

	/**
	 * Retreive a user by its login.
	 * @param login The user login
	 * @param ec The editingcontext used to create the instance
	 * @return A user with the specified login or null if none could be found.
	 */
	public DLUserInterface getUser(String login, EOEditingContext ec);

	/**
	 * Validate a couple login / password.
	 * @param login The user login to validate
	 * @param password The user password to validate
	 * @throws UnknowLoginException Thrown if the login is not found
	 * @throws InvalidPasswordException Thrown if the login is correct but not the password
	 * @throws NotAllowedToLoginException Thrown if the user is prohibited to login, despite a correct
	 *         login / password
	 */
	public void checkPassword(String login, String password)
			throws UnknowLoginException,
			InvalidPasswordException,
			NotAllowedToLoginException;
}
