// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.component;

/**
 * A component that can be destroyed.
 */
public interface Destroyable {

	/**
	 * Destroys the component.
	 */
	void destroy( );
}
