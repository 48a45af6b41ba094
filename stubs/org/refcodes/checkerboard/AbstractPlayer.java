// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.checkerboard;

/**
 * Holds a player's position and status.
 *
 * @param <P> the player's own type
 * @param <S> the status type
 */
public abstract class AbstractPlayer<P, S> implements Player<P, S> {

	private final int _posX;
	private final int _posY;
	private volatile S _status;

	public AbstractPlayer( int aPosX, int aPosY ) {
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

	@Override
	public S getStatus( ) {
		return _status;
	}

	/**
	 * Replaces the status.
	 *
	 * @param aStatus the new status
	 */
	public void setStatus( S aStatus ) {
		_status = aStatus;
	}

	/**
	 * The hook the view calls; nothing of its own to do.
	 */
	@Override
	public void click( ) {}
}
