/*
 * Contract for a project exposing its numeric ID, name, info dictionary, header/footer component
 * name and a visitor user.
 */
package be.valrovan.resource.project;

import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.foundation.NSDictionary;

public interface DLProjectInterface {
	public Number projectID();
	public String projectName();
	public NSDictionary infoDictionary();
	public String headerFooterComponentName();
	public DLUserInterface getVisitor();
}
