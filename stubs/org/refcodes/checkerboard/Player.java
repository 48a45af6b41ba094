// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.checkerboard;

import org.refcodes.graphical.Position;
import org.refcodes.mixin.StatusAccessor;

/**
 * A player at a position on a checkerboard, with a status.
 *
 * @param <P> the player's own type
 * @param <S> the status type
 */
public interface Player<P, S> extends Position, StatusAccessor<S> {

	/**
	 * Called when the player is clicked.
	 */
	void click( );
}
