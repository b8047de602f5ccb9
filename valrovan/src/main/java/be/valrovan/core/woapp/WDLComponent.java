package be.valrovan.core.woapp;

import be.valrovan.core.utils.WDLDate;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLMultiSubmitComponentInterface;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.localization.defaultImpl.DLLocalizationUtil;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <br>
 * Classe de base pour tous les components non wodynamic<br>
 * <br>
 * Le component offre les capacités de: <br>
 * <li>localisation {@link be.valrovan.language.DLLanguageInterface} et
 * {@link be.valrovan.localization.DLLocalizationInterface} </li> <li>utilisateur en cours
 * {@link be.valrovan.resource.user.DLUserInterface} </li> <li>Projet en cours
 * {@link be.valrovan.resource.project.DLProjectInterface} </li>
 *
 * @link be.valrovan.core.utils.WDLLog <br>
 *
 */
public abstract class WDLComponent extends WOComponent implements WDLMultiSubmitComponentInterface
{
    public WDLComponent(WOContext context)
    {
        super(context);
    }

    /**
     * Ajoute des commentaires HTML de début et de fin du component (niveau FINE)
     * et affiche le temps de génération (niveau FINEST).
     */
    public void appendToResponse(WOResponse aResponse, WOContext aContext)
    {
        if (_logger.isLoggable(Level.FINE))
        {
            aResponse.appendContentString("\n<!-- Begin of " + this.getClass().getName() + "-->\n");
        }

        // begin stays null unless FINEST is enabled, and the timing line below runs only under
        // that same level check.
        NSTimestamp begin = null;
        if (_logger.isLoggable(Level.FINEST))
        {
            System.out.println("begin --- appendToResponse...: " + this.getClass().getName());
            begin = new NSTimestamp();
        }

        // The begin marker goes in before super.appendToResponse and the end marker after it, so
        // the two HTML comments wrap exactly this component's output. The level is checked again
        // afterwards, so a level change during rendering can leave only one marker.
        super.appendToResponse(aResponse, aContext);

        if (_logger.isLoggable(Level.FINE))
        {
            aResponse.appendContentString("\n<!-- End of " + this.getClass().getName() + "-->\n");
        }

        if (_logger.isLoggable(Level.FINEST))
        {
            System.out.println("end --- appendToResponse...: " + this.getClass().getName() + " time: " +
                -WDLDate.timeIntervalSinceNowInMilliSeconds(begin) + " msec.");
        }
    }

    public EOEditingContext defaultEditingContext()
    {
        return WDLApplication.getWDLApplication().defaultEditingContext(context());
    }

    /**
     * Convenience method for saving changes in the specified editingContext that saves changes in
     * the parent editing context, if appropriate.
     * @param ec
     */
    public void saveChanges(EOEditingContext ec)
    {
        // Nested contexts are saved child first, because a child's save only pushes its changes
        // into its parent. The recursion then climbs until the parent store is no longer an
        // EOEditingContext, so every level up to the root store gets written.
        ec.saveChanges();
        if (ec.parentObjectStore() instanceof EOEditingContext)
            saveChanges((EOEditingContext)ec.parentObjectStore());
    }

    /**
     * Convenience method that computes the direct action URL for the specified action or direct action class name/action name pair.
     * @param actionOrDirectActionClassName The action name or class name/action name pair.
     * @param queryDictionary An NSDictionary containing the query parameters {key,value}.
     * @param language the requested language. If set must override parent. If null use the inherited one.
     */
    public String directActionURLForActionNamed(String actionOrDirectActionClassName, NSDictionary queryDictionary, String language)
    {
        if (language != null)
        {
            NSMutableDictionary newDictionary;

            if (queryDictionary != null)
            {
                // The copy keeps the caller's dictionary unchanged while "language" is added or
                // overwritten in the new one.
                newDictionary = new NSMutableDictionary(queryDictionary);
            }
            else
            {
                newDictionary = new NSMutableDictionary();
            }

            if (language != null)
            {
                newDictionary.setObjectForKey(language, "language");
            }
            // The "language" entry replaces any value already in queryDictionary under that key.
            return directActionURLForActionNamed(actionOrDirectActionClassName, newDictionary);

        }
        // With no language, the caller's dictionary is passed through as is, and it may be null.
        return directActionURLForActionNamed(actionOrDirectActionClassName, queryDictionary);
    }

    public String directActionURLForActionNamed(String actionOrDirectActionClassName, NSDictionary queryDictionary)
    {
        return context().directActionURLForActionNamed(actionOrDirectActionClassName, queryDictionary);
    }

    /**
     * Basic method that returns the bg image . By default, it returns the
     * shade frame bottom.
     */
    public String bottomShadeBgImage()
    {
        return WOApplication.application().resourceManager()
            .urlForResourceNamed("Shade_Frame_Bottom.gif", "ValrovanWebResources", null, context().request());
    }

    /**
     * Basic method that returns the bg image . By default, it returns the
     * shade frame right.
     */
    public String rightShadeBgImage()
    {
        return WOApplication.application().resourceManager()
            .urlForResourceNamed("Shade_Frame_Right.gif", "ValrovanWebResources", null, context().request());
    }

    /**
     * Accesseur de l'association formName
     */
    public String formName()
    {        
        // An explicit binding wins, then the nearest WDLComponent ancestor, and finally the
        // literal default name. Nested components therefore share the form of the first ancestor
        // that binds it.
        if (hasBinding("formName"))
        {
            return (String)valueForBinding("formName");
        }
        if (parent() instanceof WDLComponent)
        {
            return ((WDLComponent)parent()).formName();
        }

        return "formName";
    }

    public String hiddenFieldName()
    {
        // This uses the same lookup order as formName(): binding, then ancestor, then the literal
        // default.
        if (hasBinding("hiddenFieldName"))
        {
            return (String)valueForBinding("hiddenFieldName");
        }
        if (parent() instanceof WDLComponent)
        {
            return ((WDLComponent)parent()).hiddenFieldName();
        }

        return "hiddenFieldName";
    }

    /**
     * Convenience method that returns the page.
     */
    public WOComponent page()
    {
        return page(this);
    }

    private static WOComponent page(WOComponent component)
    {
        // A null component yields null. Otherwise the result is the topmost ancestor, which is the
        // component itself when it has no parent.
        if (component == null)
            return null;
        if (component.parent() == null)
            return component;
        else
        {
            while (component.parent() != null)
            {
                component = component.parent();
            }
            return component;
        }
    }

    /**
     * Tells whether the component is a popup. False by default.
     */
    public boolean isAPopup()
    {
        return false;
    }

    public final boolean isInPopup()
    {
        WOComponent page = page();
        // Only a page that is itself a WDLComponent can report being a popup; any other page type
        // counts as not a popup.
        return page instanceof WDLComponent ? ((WDLComponent)page).isAPopup() : false;
    }

    /**
     *  Méthode permettant d'ajouter une erreur de validation.
     *  Doit être implémentée dans les composants où la validation
     *  des champs est obligatoire puisque la méthode par défaut ne fait que remonter la hiérachie des components.
     * 
     *  @param error L'erreur à ajouter.
     */
    public void addToValidationErrors(String error)
    {
        // The default only forwards to the parent. If no ancestor overrides this method, the error
        // is dropped once the chain reaches a non-WDLComponent or the page.
        if (parent() instanceof WDLComponent)
        {
            ((WDLComponent)parent()).addToValidationErrors(error);
        }
    }

    public boolean checkValidation(String msg)
    {
        if (parent() instanceof WDLComponent)
        {
            // The decision is delegated upward, and a component with no WDLComponent parent
            // accepts with true.
            return ((WDLComponent)parent()).checkValidation(msg);
        }
        return true;
    }

    /**
     * Convenience method for getting a localized message with the specified
     * key. <br/>
     * @return the string value for the specified key or defaultValue if no
     *         value was available
     */
    public String getLocalizedMessage(String key, NSArray args, String defaultValue)
    {
        // "EN" is used when no language can be resolved, so messages still come back instead of
        // failing on a null language.
        if (language() == null)
        {
            return DLLocalizationUtil.getValidationLocalizedMessage(key, "EN",
                args, defaultValue);
        }
        else
        {
            return DLLocalizationUtil.getValidationLocalizedMessage(key, language().isoCode(), args, defaultValue);
        }
    }

    /**
     * Convenience method for getting a localized message with the specified
     * key. <br/>
     * Uses the specified domain
     * @return the string value for the specified key or defaultValue if no
     *         value was available
     */
    public String getLocalizedMessage(String validationFileName, String key, NSArray args, String defaultValue)
    {
        if (language() == null)
        {
            return DLLocalizationUtil.getValidationLocalizedMessage(validationFileName, key,
                "EN", args, defaultValue);
        }

        return DLLocalizationUtil.getValidationLocalizedMessage(validationFileName, key,
            language().isoCode(), args, defaultValue);
    }

    /**
     * Accesseur de l'association language.
     */
    public DLLanguageInterface language()
    {
        // The binding may hold either a DLLanguageInterface or a code String. Any other type fails
        // with a ClassCastException on the cast below.
        if (hasBinding("language"))
        {
            Object lg = valueForBinding("language");
            if (lg instanceof DLLanguageInterface)
            {
                return (DLLanguageInterface)lg;
            }

            return WDLApplication.getLanguageService().getLanguage((String)lg);
        }
        // An unbound language is taken from the nearest WDLComponent ancestor, and the
        // application's language for the context is used only at the top of the chain.
        if (parent() instanceof WDLComponent)
        {
            return ((WDLComponent)parent()).language();
        }
        return ((WDLApplication)application()).language(context());
    }

    /**
     *  Retourne la valeur localisée pour une clef dans un fichier
     * 
     *  @param value Clé pour la localisation de la valeur à l'affichage. 
     *  @return La valeur locale de la chaine 
     */
    public static String localizedString(String value, String fileName, String language)
    {
        return WDLApplication.localizedString(fileName, value, language);

    }

    /**
     *  Retourne la valeur localisée pour une clef dans un fichier dans la langue courante
     * 
     *  @param value Clé pour la localisation de la valeur à l'affichage. 
     *  @return La valeur locale de la chaine
     */
    public String localizedStringForValueInFileName(String value, String fileName)
    {
        // This uses spPlusCode(), while the alt* labels use isoCode(). Unlike getLocalizedMessage,
        // a null language() throws a NullPointerException here.
        return localizedString(value, fileName, language().spPlusCode());

    }

    /**
     *  Retourne la valeur localisée pour une clef dans un fichier dans une langue
     * 
     *  @param value Clé pour la localisation de la valeur à l'affichage. 
     *  @return La valeur locale de la chaine
     */
    public String localizedStringForValueInFileNameForLanguage(String value, String fileName, String language)
    {
        return localizedString(value, fileName, language);

    }

    public String urlForResourceNamed(String framework, String resource)
    {
        return WDLApplication.urlForResourceNamed(framework, resource, context());
    }

    /**
     *  javascript. Ouvre la page d'aide dans une nouvelle fenetre
     * 
     *  @return Le script d'ouverture de la fenêtre
     */
    public String openHTMLHelpScript()
    {
        // Null query and language mean the URL carries no language parameter and uses the
        // inherited one.
        return "window.open('" + directActionURLForActionNamed("DLCDA/htmlReminder", null, null) +
            "','Aide','toolbar=NO, location=NO, status=NO, menubar=NO, resizable=NO, scrollbars=NO, width=300, height=200')";
    }

    public DLProjectInterface currentProject()
    {
        return WDLApplication.currentProject(context());
    }

    public DLUserInterface currentUser()
    {
        return WDLApplication.currentUser(context());
    }

    public void setCurrentUser(DLUserInterface _currentUser, WOContext wocontext)
    {
        WDLApplication.setCurrentUser(_currentUser, wocontext);
    }

    /**
     * Help topics of the component. Empty by default.
     */
    public NSArray helpTopics()
    {
        // A new empty array is returned on each call; subclasses override this to list their
        // topics.
        return new NSArray();
    }

    public Object itemObject;

    public String altValidate()
    {
        // The alt* labels all read from the "DLLocalization" file in the current language's ISO
        // code. They require language() to be non-null.
        return WDLApplication.getLocalizationService().get("DLLocalization", "altValidate", language().isoCode());
    }
    
	public String altNew()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altNew", language().isoCode());
	}
	
	public String altNews()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altNews", language().isoCode());
	}
	
	public String altDelete()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altDelete", language().isoCode());
	}
	
	public String altBack()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altBack", language().isoCode());
	}
	
	public String altSave()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altSave", language().isoCode());
	}
	
	public String altCancel()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altCancel", language().isoCode());
	}
	
	public String altAdminUsers()
	{
	    return WDLApplication.getLocalizationService().get("DLLocalization", "altAdminUsers", language().isoCode());
	}

    /**
     * The logger is static, so the FINE and FINEST checks in appendToResponse apply to every
     * subclass alike.
     */
    private static Logger _logger = WDLLog.getLoggerForFoundation(WDLComponent.class);
}
