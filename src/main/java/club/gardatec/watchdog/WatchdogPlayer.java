/*
 * Models one cell of a grid game in which clicking a player floods hop counts, the number of steps
 * back to the clicked origin, outward through the neighbours. The player holding the bone then
 * walks it one neighbour at a time toward smaller counts until it reaches count 0. Neighbours are
 * found by adding each offset in the neighbourhood array to this player's position and looking the
 * result up in the ground plan. That ground plan is set only by initialize, so initialize must run
 * before any activity or bone method. A daemon thread per player returns expired activity modes to
 * their resting modes.
 */
package club.gardatec.watchdog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.refcodes.checkerboard.AbstractPlayer;
import org.refcodes.checkerboard.Player;
import org.refcodes.checkerboard.VonNeumannNeighbourhood;
import org.refcodes.component.Configurable;
import org.refcodes.component.ConfigureException;
import org.refcodes.component.Destroyable;
import org.refcodes.graphical.Position;
import org.refcodes.logger.RuntimeLogger;
import org.refcodes.logger.RuntimeLoggerFactorySingleton;

/**
 * Represents the player's logic.
 */
public class WatchdogPlayer extends AbstractPlayer<WatchdogPlayer, WatchdogStatus> implements WatchdogBrain, Player<WatchdogPlayer, WatchdogStatus>, Configurable<GroundPlan>, Destroyable {

	// /////////////////////////////////////////////////////////////////////////
	// STATIC:
	// /////////////////////////////////////////////////////////////////////////

	private static final RuntimeLogger LOGGER = RuntimeLoggerFactorySingleton.createRuntimeLogger( );
	/**
	 * Time the bone holder shows the active activity mode before passing the bone on, so each hop
	 * of the bone takes at least this long.
	 */
	private static final int ACTIVITY_DURATION_MILLIS = 400;

	// /////////////////////////////////////////////////////////////////////////
	// STATE:
	// /////////////////////////////////////////////////////////////////////////

	private GroundPlan _context;
	/**
	 * Offsets relative to this player's position; the shorter constructors default to the von
	 * Neumann set.
	 */
	private Position[] _neighbourhoods;

	// /////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS:
	// /////////////////////////////////////////////////////////////////////////

	public WatchdogPlayer( ) {
		// A hop count of -1 means no known distance to an activity.
		this( WatchdogMode.NONE, 0, 0, -1, VonNeumannNeighbourhood.values( ) );
	}

	public WatchdogPlayer( WatchdogMode aStruppieMode, int aPosX, int aPosY ) {
		this( aStruppieMode, aPosX, aPosY, -1, VonNeumannNeighbourhood.values( ) );
	}

	public WatchdogPlayer( WatchdogMode aStruppieMode, int aPosX, int aPosY, Position[] aNeighbourhoods ) {
		this( aStruppieMode, aPosX, aPosY, -1, aNeighbourhoods );
	}

	public WatchdogPlayer( WatchdogMode aStruppieMode, int aPosX, int aPosY, int aHopCount ) {
		this( aStruppieMode, aPosX, aPosY, aHopCount, VonNeumannNeighbourhood.values( ) );
	}

	public WatchdogPlayer( WatchdogMode aStruppieMode, int aPosX, int aPosY, int aHopCount, Position[] aNeighbourhoods ) {
		super( aPosX, aPosY );
		setStatus( new WatchdogStatus( this, aStruppieMode, aHopCount ) );
		// The thread is created here but only started after the neighbourhood array is set; as a
		// daemon it does not keep the JVM running.
		final Thread theDaemon = new Thread( this::checkStruppieStateDaemon );
		_neighbourhoods = aNeighbourhoods;

		// Periodically reset expired activity modes:
		theDaemon.setDaemon( true );
		theDaemon.start( );

	}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void onActivity( ) {
		// Invalidate all hop counts:
		for ( WatchdogPlayer eStruppie : _context.getPlayers( ) ) {
			// Every player's count is invalidated, this one included, so distances left over from
			// an earlier origin cannot steer the bone.
			eStruppie.cease( );
		}

		// If we have no bone, we become the origin of the activity:
		if ( !getStatus( ).getWatchdogMode( ).hasBone( ) ) {
			// The flag chooses between replacing the status with a derived instance and mutating
			// the current one in place; each state change in this class branches on it the same
			// way.
			if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
				setStatus( getStatus( ).toWatchdogMode( WatchdogMode.INACTIVE_ACTIVITY ).toHereHopCount( ) );
			}
			else {
				getStatus( ).setHopCount( 0 );
				getStatus( ).setWatchdogMode( WatchdogMode.INACTIVE_ACTIVITY );
			}
		}

		for ( Position eNeighbour : _neighbourhoods ) {
			final Position ePos = eNeighbour.toAddTo( this );
			final WatchdogPlayer eStruppie = _context.atPosition( ePos );
			if ( eStruppie != null ) {
				// Each neighbour is notified on its own thread, so this synchronized method does
				// not wait for the neighbour's lock while holding its own.
				new Thread( ( ) -> eStruppie.onActivity( this ) ).start( );
			}
		}
	}

	public void cease( ) {
		getStatus( ).invalidateHopCount( );
	}

	@Override
	public synchronized void onActivity( WatchdogPlayer aPlayer ) {
		final int theSenderHopCount = aPlayer.getStatus( ).getHopCount( );
		// An expired count is read as -1, the same as unknown.
		final int theHopCount = getStatus( ).isHopCountExpired( ) ? -1 : getStatus( ).getHopCount( );
		// Accept only a known sender count over an unknown or longer count. E.g. own 5, sender 2:
		// becomes 3 and re-propagates. Propagating only on improvement ends the flood.
		if ( theSenderHopCount != -1 && ( theHopCount == -1 || theHopCount > ( theSenderHopCount + 1 ) ) ) {
			if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
				setStatus( getStatus( ).toIncrementHopCount( theSenderHopCount ) );
			}
			else {
				getStatus( ).setHopCount( theSenderHopCount + 1 );
			}
			for ( Position eNeighbour : _neighbourhoods ) {
				final Position ePos = eNeighbour.toAddTo( this );
				final WatchdogPlayer eStruppie = _context.atPosition( ePos );
				// The sender is skipped because its count is already one less than the one just
				// taken from it.
				if ( eStruppie != null && eStruppie != aPlayer ) {
					new Thread( ( ) -> eStruppie.onActivity( this ) ).start( );
				}
			}
		}
		// The bone holder reacts to any notification by moving the bone, whether or not its own
		// count improved.
		if ( getStatus( ).getWatchdogMode( ).hasBone( ) ) {
			catchBone( );
		}
	}

	@Override
	public synchronized void catchBone( ) {
		// Change view:
		if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
			setStatus( getStatus( ).toWatchdogMode( WatchdogMode.ACTIVE_ACTIVITY ) );
		}
		else {
			getStatus( ).setWatchdogMode( WatchdogMode.ACTIVE_ACTIVITY );
		}

		try {
			Thread.sleep( ACTIVITY_DURATION_MILLIS );
		}
		catch ( InterruptedException e ) {}

		// Count 0 marks the origin, so the bone has arrived and the walk stops here.
		int theHopCount = getStatus( ).isHopCountExpired( ) ? -1 : getStatus( ).getHopCount( );

		if ( theHopCount != 0 ) {
			WatchdogPlayer theStruppie = this;
			// Pass the bone on to a random neighbour with a smaller hop count:
			final List<Position> theNeighbours = new ArrayList<>( Arrays.asList( _neighbourhoods ) );
			Collections.shuffle( theNeighbours );

			// Only a strictly smaller known count replaces the choice, so after the loop the
			// smallest wins and ties go to the first in shuffled order. With own count 3 and
			// neighbours 2, 2, 4 and -1, one of the two 2s is picked at random.
			for ( Position eNeighbour : theNeighbours ) {
				final Position ePos = eNeighbour.toAddTo( this );
				final WatchdogPlayer eStruppie = _context.atPosition( ePos );
				if ( eStruppie != null ) {
					final int eHopCount = eStruppie.getStatus( ).isHopCountExpired( ) ? -1 : eStruppie.getStatus( ).getHopCount( );
					if ( eHopCount != -1 && eHopCount < theHopCount ) {
						theStruppie = eStruppie;
						theHopCount = eHopCount;
					}
				}

			}
			if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
				setStatus( getStatus( ).toWatchdogMode( WatchdogMode.INACTIVE ) );
			}
			else {
				getStatus( ).setWatchdogMode( WatchdogMode.INACTIVE );
			}
			// When no neighbour has a smaller count, theStruppie is still this player, so
			// catchBone runs again here after another wait.
			new Thread( theStruppie::catchBone ).start( );
		}
	}

	@Override
	public void initialize( GroundPlan aContext ) throws ConfigureException {
		LOGGER.debug( "Initializing WatchdogPlayer<" + toString( ) + "> ..." );
		// Stored for neighbour lookups and for the player list used to reset counts.
		_context = aContext;
	}

	@Override
	public void destroy( ) {
		// Nothing to destroy

	}

	private void checkStruppieStateDaemon( ) {
		while ( true ) {
			synchronized ( this ) {
				// Only players whose hop count has expired fall back; the bone-holding and resting
				// modes are left as they are.
				if ( getStatus( ).isHopCountExpired( ) ) {
					// Fall back from the activity modes to the resting modes:
					switch ( getStatus( ).getWatchdogMode( ) ) {
					case ACTIVE_ACTIVITY:
						if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
							setStatus( getStatus( ).toWatchdogMode( WatchdogMode.ACTIVE ) );
						}
						else {
							getStatus( ).setWatchdogMode( WatchdogMode.ACTIVE );
						}
						break;
					case INACTIVE_ACTIVITY:
						if ( WatchdogFxSpriteFactory.IS_STATE_CHANGE_ON_SAME_INSTANCE ) {
							setStatus( getStatus( ).toWatchdogMode( WatchdogMode.INACTIVE ) );
						}
						else {
							getStatus( ).setWatchdogMode( WatchdogMode.INACTIVE );
						}
						break;
					default:
						break;
					}
				}
			}
			try {
				// The 7.5 second pause runs outside the synchronized block, so the activity
				// methods can take the lock meanwhile.
				Thread.sleep( 7500 );
			}
			catch ( InterruptedException e ) {}
		}
	}

	@Override
	public void click( ) {
		// The base class handles the click itself; the check below decides whether the click also
		// starts a new activity.
		super.click( );

		// An unexpired count 0 is already the origin, so a click does not restart the activity.
		if ( getStatus( ).isHopCountExpired( ) || getStatus( ).getHopCount( ) != 0 ) {
			// Trigger the activity asynchronously:
			new Thread( this::onActivity ).start( );
		}
	}
}
