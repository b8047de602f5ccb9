package be.valrovan.core.utils;

/** 
 * This WDLDuplicableObject interface is used to copy an object.
 */
public interface WDLDuplicableObject {
	
	/**
	 * This method must return a copy of the object which is in a different memory cell
	 */
    public Object copy();
 
}
