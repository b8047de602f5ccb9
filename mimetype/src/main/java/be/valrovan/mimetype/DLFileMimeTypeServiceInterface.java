package be.valrovan.mimetype;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

/**
 * Interface des services de manipulation des types mimes 
 * 
 *
 */
public interface DLFileMimeTypeServiceInterface
	extends DLServiceInterface {

	/**
	 *	Clé du service 
	 **/
	public static final String SERVICE_KEY = "DLFileMimeTypeServiceInterface";

	/**
	 * Extension du fichier nomFichier
	 * @param nomFichier
	 * @return l'extension du fichier
	 **/
	String getExtension(String nomFichier);

	/**
	 * Le type mime de l'extension demandee
	 * @param extension
	 * @return le type mime
	 **/
	String getMimeTypeOfExtension(String extension);

	/**
	 * La liste triee des extensions connues par le service  
	 * @return liste des extensions connues 
	 **/
	NSArray sortedExtensionArray();

	/**
	 * La liste des extensions proposees pour tous types de fichiers 
	 * @return liste des extensions proposees pour les fichiers 
	 **/
	NSArray proposedExtensionsForFiles();

	/**
	 * La liste des extensions proposees pour les images 
	 * @return liste des extensions proposees pour les images 
	 **/
	NSArray proposedExtensionsForImages();

	/**
	 * La liste des extensions acceptees pour les images 
	 * @return liste des extensions acceptees pour les images 
	 **/
	NSArray acceptedExtensionsForImages();

	/**
	 * L'url relative de l'icone associee a l'archive nommee d'extension.
	 * @param extension
	 * @param context
	 * @return url relative de l'icone
	 **/
	String iconeUrl(String extension, WOContext context);
}
