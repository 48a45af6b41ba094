package club.gardatec.watchdog;

import java.util.ArrayList;
import java.util.List;

import org.refcodes.component.ConfigureException;
import org.refcodes.graphical.Position;

/**
 * The ground plan: a width by height grid of {@link WatchdogPlayer} fields,
 * all INACTIVE but the one holding the dog with the bone (ACTIVE).
 */
public class GroundPlan {

	private final int _width;
	private final int _height;
	private final List<WatchdogPlayer> _players = new ArrayList<>( );

	/**
	 * Builds the plan and hands it to each of its players.
	 *
	 * @param aWidth the number of columns
	 * @param aHeight the number of rows
	 * @param aDogPosX the column of the dog
	 * @param aDogPosY the row of the dog
	 * @throws ConfigureException when a player cannot be initialized
	 */
	public GroundPlan( int aWidth, int aHeight, int aDogPosX, int aDogPosY ) throws ConfigureException {
		_width = aWidth;
		_height = aHeight;
		// Row by row, so the list index is y * width + x, which atPosition relies on. Exactly one
		// field is ACTIVE when the dog's position lies on the plan, and none otherwise.
		for ( int eY = 0; eY < aHeight; eY++ ) {
			for ( int eX = 0; eX < aWidth; eX++ ) {
				_players.add( new WatchdogPlayer( eX == aDogPosX && eY == aDogPosY ? WatchdogMode.ACTIVE : WatchdogMode.INACTIVE, eX, eY ) );
			}
		}
		// Runs only once every field exists, so each player is initialized with a plan that
		// already holds all players.
		for ( WatchdogPlayer ePlayer : _players ) {
			ePlayer.initialize( this );
		}
	}

	/**
	 * @return all players, row by row
	 */
	public List<WatchdogPlayer> getPlayers( ) {
		return _players;
	}

	/**
	 * @param aPosition the position
	 * @return the player there, or null off the plan
	 */
	public WatchdogPlayer atPosition( Position aPosition ) {
		final int theX = aPosition.getPositionX( );
		final int theY = aPosition.getPositionY( );
		// Needed because the index alone would wrap: with width 5, (5, 0) would give index 5, the
		// first field of row 1.
		if ( theX < 0 || theY < 0 || theX >= _width || theY >= _height ) {
			return null;
		}
		return _players.get( theY * _width + theX );
	}
}
