package be.valrovan.core.utils;

/**
 * Simple filter interface used for generic datas. 
 *
 */
public interface WDLFilter {
	
	/**
	 * Returns true to keep the object in the filtered result.
	 */
	public boolean accept(Object anObject);
}
