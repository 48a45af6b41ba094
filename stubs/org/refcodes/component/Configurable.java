// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.component;

/**
 * A component initialized with a context.
 *
 * @param <CTX> the context type
 */
public interface Configurable<CTX> {

	/**
	 * Initializes the component with its context.
	 *
	 * @param aContext the context
	 * @throws ConfigureException when the initialization fails
	 */
	void initialize( CTX aContext ) throws ConfigureException;
}
