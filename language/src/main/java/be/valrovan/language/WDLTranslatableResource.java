package be.valrovan.language;

/**
 * Advanced translation structure. Includes resource model name and object id.
 */
public interface WDLTranslatableResource extends WDLTranslatableInterface {

    /**
     * Referenced resource model name
     * 
     * @return name of the resource model this translation belongs to (i.e. Campaign)
     */
    public String resourceModelName();


    /**
     * Referenced resource object id
     *
     * @return resource id of the object this translation belongs to
     */
    public Number objectID();
}
