// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.graphical;

/**
 * A position on a grid.
 */
public interface Position {

	/**
	 * @return the X coordinate
	 */
	int getPositionX( );

	/**
	 * @return the Y coordinate
	 */
	int getPositionY( );

	/**
	 * Adds this position to the given one.
	 *
	 * @param aPosition the position to add to
	 * @return the sum of both positions
	 */
	default Position toAddTo( Position aPosition ) {
		final int theX = getPositionX( ) + aPosition.getPositionX( );
		final int theY = getPositionY( ) + aPosition.getPositionY( );
		return new Position( ) {
			public int getPositionX( ) {
				return theX;
			}

			public int getPositionY( ) {
				return theY;
			}
		};
	}
}
