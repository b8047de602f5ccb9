// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): the channel that
// hands database operations to its delegate.
package com.webobjects.eoaccess;

public abstract class EOAdaptorChannel {
}
