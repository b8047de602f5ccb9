package be.valrovan.mymetype.defaultImpl;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLToolBox;
import be.valrovan.mimetype.DLFileMimeTypeServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSComparator;
import com.webobjects.foundation.NSDictionary;

import java.util.logging.Logger;

/**
 * Retourne le type mime d'un fichier (a partir de son extension).<br>
 * L'implementation par defaut utilise un fichier des strings (WDLMimeTypes.strings) dans le framework "ValrovanCore".
 */

public class DLFileMimeTypeServiceDefaultImplementation implements DLFileMimeTypeServiceInterface {

	public static final String NAME="DLFileMimeTypeServiceDefaultImplementation";
	
	private NSDictionary _dico;

	// ==========================================================
	// Service
	// ==========================================================

	/** Retourne le nom du service */

    public String serviceName() {
        return NAME;
    }

	/** Retourne la version du service (egal a la version du framework) */
	public String serviceVersion() {
		return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
	}

	/** Teste la configuration du service.<br>
	 *Dans cette implementation, verifie que le dico global est trouvable */
	public void testConfig() throws DLServiceNotAvailableException {
		if (mimeTypeGlobalDictionary() == null) throw new DLServiceNotAvailableException("WDLMimeTypes.strings not readable !");
	}
	
	/** Initialisation du service : ne fait que tracer dans les logs */
	public void initService() {
		_logger().info("Init service :" + serviceName() + " version:" + serviceVersion() + ". (do nothing)");
	}

	// ==========================================================
	// Customisation
	// ==========================================================

	/**
	 * Retourne le type mime correspondant a l'extension donnee<br>
	 * @param fileExt : l'extension du fichier (null donne null)
	 */
	public String getMimeTypeOfExtension(String fileExt) {

		if(fileExt==null) return null;

		// Keys in the 'dic' dictionary are matched in lower case, so "PDF" and "pdf" give the same
		// type; an unknown extension gives null.
		return (String) dictionaryForMimeType().valueForKey(fileExt.toLowerCase());
	}

	public String getExtension(String aFilePath) {
		if(aFilePath==null) return null;
		// Only the part after the last dot is kept: "a.tar.gz" gives "gz", "file." gives "", and a
		// name with no dot gives null. A dot in a directory name also counts.
		int i=aFilePath.lastIndexOf('.');
		if(i==-1) return null;
		return aFilePath.substring(i+1);
	}

	/**
	 * Le dictionnaire contient entre autres deux sous-dictionnaires :<br>
	 * - 'icon' est le dictionnaire contenant les icones par extension<br>
	 * - 'dic' est le dictionnaire contenant le type mime pour chaque extension
	 */
	private NSDictionary mimeTypeGlobalDictionary() {
		// Lazy load: the property list is read on first use and kept for the life of this
		// instance. A null result is not cached, so the read is retried on every later call.
		if (_dico==null) {
			_dico = (NSDictionary) WDLToolBox.propertyListFromFilenameAndFramework("WDLMimeTypes.strings", "ValrovanCore");
		}
		return _dico;
	}

	private NSDictionary dictionaryForMimeType() {
		// Throws NullPointerException if WDLMimeTypes.strings could not be read, since
		// mimeTypeGlobalDictionary() then returns null; testConfig() is the place that reports
		// that case.
		return (NSDictionary)mimeTypeGlobalDictionary().valueForKey("dic");
	}


	/**
	 * Une liste triee des extensions de fichier (type mime)
	 */
	public NSArray sortedExtensionArray() {
		// Any failure, such as a missing dictionary, is printed and turned into null, so callers
		// must handle a null list.
		try {
			return dictionaryForMimeType().allKeys().sortedArrayUsingComparator(NSComparator.AscendingStringComparator);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
    /**
     * Permet de remplir une liste lors de la creation d'un "meta-format" (uploader d'un fichier)
     */
    public NSArray proposedExtensionsForFiles() {
    	return (NSArray)mimeTypeGlobalDictionary().valueForKey("proposedFiles");
    }

    /**
     * Permet de remplir une liste lors de la creation d'un "meta-format" (uploader d'une image)
     */
    public NSArray proposedExtensionsForImages() {
    	return (NSArray)mimeTypeGlobalDictionary().valueForKey("proposedImages");
    }
    
    /**
     * Une liste des extensions d'images acceptees (une liste accept="png, jpg" dans le html de l'input)
     */
    public NSArray acceptedExtensionsForImages() {
    	return (NSArray)mimeTypeGlobalDictionary().valueForKey("acceptedImages");
    }

	/**
	 * Retourne l'url de l'icone en fonction de l'extension donnee
	 * @param fileExt : facultatif. Si null ou sans icone, l'icone par defaut est utilisee
	 */
	public String iconeUrl(String fileExt,WOContext context) {
		String iconName=null;
		// As for the mime type lookup, the icon keys are matched in lower case.
		if (fileExt!=null) iconName = (String) ((NSDictionary)mimeTypeGlobalDictionary().valueForKey("icon")).valueForKey(fileExt.toLowerCase());

		// A blank icon name counts as missing, so the default icon is always used rather than an
		// empty resource name.
		if(iconName==null || iconName.trim().length()==0) iconName="FileIcons/File_Icon.gif";

		return WOApplication.application().resourceManager().urlForResourceNamed(iconName, "ValrovanWebResources", null, context.request());
	}

 
	
	

	// =========================================================
	// Logs
	// =========================================================

	private static Logger __logger =null;

	/**
	 * Shared by all instances; creation is not synchronized, so two threads may each build the
	 * logger once.
	 */
	public Logger _logger() {
		if (__logger==null) {
			__logger = WDLLog.getLoggerForFoundation(DLFileMimeTypeServiceDefaultImplementation.class);
		}
		return __logger;
	}

}
