package be.valrovan.core.utils;

import com.webobjects.foundation.NSArray;

/**
 * Node of a displayable tree: parent, children, identifier and label.
 */
public interface TreeNodeInterface {
	

    /**
     * Retourne la liste des sous-node.
     */
    public NSArray childrenNodes();

	/**
	 * Retourne la node Père.
     */
	public TreeNodeInterface fatherNode();
	
	/**
	 * Retourne l'ID de l'objet.
     */
	public Object nodeID() ;
	
	/**
	 * Retourna la chaîne à afficher.
     */
	public String displayNodeString();


}
