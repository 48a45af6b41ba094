// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.checkerboard;

import org.refcodes.graphical.Position;

/**
 * The four orthogonal neighbour offsets.
 */
public enum VonNeumannNeighbourhood implements Position {

	UP( 0, -1 ), RIGHT( 1, 0 ), DOWN( 0, 1 ), LEFT( -1, 0 );

	private final int _posX;
	private final int _posY;

	VonNeumannNeighbourhood( int aPosX, int aPosY ) {
		_posX = aPosX;
		_posY = aPosY;
	}

	@Override
	public int getPositionX( ) {
		return _posX;
	}

	@Override
	public int getPositionY( ) {
		return _posY;
	}
}
