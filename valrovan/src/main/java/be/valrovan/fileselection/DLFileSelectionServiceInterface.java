package be.valrovan.fileselection;

import be.valrovan.service.DLServiceInterface;

/**
 * Service, registered by an application under "DLFileSelectionServiceInterface", that provides the
 * component used to pick files.
 */
public interface DLFileSelectionServiceInterface extends DLServiceInterface {

	/**
	 * Name of the component this service offers for choosing a file.
	 */
	public String selectFileComponentName();
}
