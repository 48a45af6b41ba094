// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.mixin;

/**
 * Provides a status.
 *
 * @param <S> the status type
 */
public interface StatusAccessor<S> {

	/**
	 * @return the status
	 */
	S getStatus( );
}
