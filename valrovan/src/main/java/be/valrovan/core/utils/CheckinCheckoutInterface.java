package be.valrovan.core.utils;

import com.webobjects.foundation.NSTimestamp;

/**
 * Pour les objets 'checkoutables' (par opposition aux objets 'forkables').
 * A noter que si un objet est checkoute, ce checkout n'est valable que durant une certaine période de temps,
 * les EO utilisant cette interface ne devront pas hériter de EOGenericRecordWithCheckInOut mais de EOGenericRecordWithCheckInOutLimited.
 * 
 * Sur l'EOEditingContext il est possible d'utiliser les methodes dans le context EOEditingContextSessionExtension:
 * Plus spécifiquement, les methodes :
 *  - 	checkoutObject()
 *  -	checkoutObjectUntil()
 *  -	checkoutObjectByInsertionUntil()
 *  - 	checkinObject();
 */
public interface CheckinCheckoutInterface {

	// Statut de checkout/in
	public boolean isCheckout();
	/**
	 * Retourne le GlobalID de l'utilisateur ayant checkout l'objet, null si libre
	 */
	public String isCheckoutBy();
	/**
	 * Start and end of the current checkout; a checkout only holds until its end date.
	 */
	public NSTimestamp checkoutDate();
	public NSTimestamp checkoutEndDate();
	
	// Les méthodes de checkins/out
	public boolean checkout(String checkouter, NSTimestamp until);
	/**
	 * Retourne true si l'utilisateur passé en paramètre est bien le propriétaire du lock, ou si c'est un super-utilisateur.
	 */
	public boolean isCheckoutBy(String checkouter);
	/**
	 * Releases the checkout on behalf of a given user.
	 */
	public void checkin(String checkouter);
	/**
	 * Releases the checkout without naming a user.
	 */
	public void checkin();
}
