/*
 * Abstract enterprise object base that adds the name of a resource status attribute and its four
 * status values, NEW, WIP, ACTIVE and ARCHIVED; both constructors only delegate to
 * WDLGenericRecord.
 */
package be.valrovan.core.woapp;

import com.webobjects.eocontrol.EOClassDescription;

public abstract class DLRGenericRecord
    extends WDLGenericRecord
{
	
	/**
	 * RESOURCESTATUS_XX
	 */
	public static final String RESOURCESTATUS_DNAME = "resourceStatus";
	/** status new */
	public static final String RESOURCESTATUS_NEW_KEY = "NEW";
	/** status wip */
	public static final String RESOURCESTATUS_WIP_KEY = "WIP";
	/** status active */
	public static final String RESOURCESTATUS_ACTIVE_KEY = "ACTIVE";
	/** status archived */
	public static final String RESOURCESTATUS_ARCHIVED_KEY = "ARCHIVED";
	
    public DLRGenericRecord(EOClassDescription classDescription)
    {
        super(classDescription);
    }


    public DLRGenericRecord()
    {
        super();
    }

}
