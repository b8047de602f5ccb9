package be.valrovan.exception;

/**
 * Dit wordt weergegeven als generic page als er geen toegang is voor deze pagina.
 */

public interface WDLNoPermissionPageInterface {
    /**
     * The exception text is the only value this interface lets a caller pass to the page.
     */
    void setExceptionString(String aException);
}
