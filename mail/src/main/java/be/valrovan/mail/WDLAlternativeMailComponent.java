/*
 * Contract for a mail component that supplies both a plain-text body and a generated WOResponse.
 */
package be.valrovan.mail;

import com.webobjects.appserver.WOResponse;

public interface WDLAlternativeMailComponent
{

    String plainTextContent();

    WOResponse generateResponse();

}
