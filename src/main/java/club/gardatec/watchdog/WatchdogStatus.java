package club.gardatec.watchdog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The status of a {@link WatchdogPlayer}: its {@link WatchdogMode} and its hop
 * count, the moves to the activity (-1 when unknown). Each change in place is
 * handed to the subscribed observers as a {@link WatchdogStatusEvent}.
 */
public class WatchdogStatus {

	/**
	 * How long a hop count holds: longer than the dog needs to cross the
	 * 8 by 8 plan of {@link MainFx} at 400 ms a step.
	 */
	static final long HOP_COUNT_EXPIRY_MILLIS = 10000;

	private final WatchdogPlayer _player;
	/**
	 * Copy-on-write, so an observer can subscribe while events are being fired, even from another
	 * thread, without breaking the loop.
	 */
	private final List<Consumer<WatchdogStatusEvent>> _observers = new CopyOnWriteArrayList<>( );
	/**
	 * The fields are volatile but set separately, so a reader on another thread can see a new mode
	 * with an old count.
	 */
	private volatile WatchdogMode _watchdogMode;
	private volatile int _hopCount;
	/**
	 * Starts at construction, so a new status' count expires 10000 ms after it is built.
	 */
	private volatile long _hopCountTimeMillis = System.currentTimeMillis( );

	public WatchdogStatus( WatchdogPlayer aPlayer, WatchdogMode aWatchdogMode, int aHopCount ) {
		_player = aPlayer;
		_watchdogMode = aWatchdogMode;
		_hopCount = aHopCount;
	}

	/**
	 * @return the player this status belongs to
	 */
	public WatchdogPlayer getPlayer( ) {
		return _player;
	}

	/**
	 * Subscribes an observer to the changes in place of this status.
	 *
	 * @param aObserver the observer
	 */
	public void subscribeObserver( Consumer<WatchdogStatusEvent> aObserver ) {
		_observers.add( aObserver );
	}

	/**
	 * @return the mode
	 */
	public WatchdogMode getWatchdogMode( ) {
		return _watchdogMode;
	}

	/**
	 * Sets the mode and notifies the observers.
	 *
	 * @param aWatchdogMode the mode
	 */
	public void setWatchdogMode( WatchdogMode aWatchdogMode ) {
		_watchdogMode = aWatchdogMode;
		// Fires even when the mode is unchanged.
		fireEvent( );
	}

	/**
	 * @return the hop count, -1 when unknown
	 */
	public int getHopCount( ) {
		return _hopCount;
	}

	/**
	 * Sets the hop count, starts its expiry anew and notifies the observers.
	 *
	 * @param aHopCount the hop count
	 */
	public void setHopCount( int aHopCount ) {
		_hopCount = aHopCount;
		// Invalidating sets this too, so a count of -1 also restarts the expiry.
		_hopCountTimeMillis = System.currentTimeMillis( );
		fireEvent( );
	}

	/**
	 * Sets the hop count to -1, no known distance.
	 */
	public void invalidateHopCount( ) {
		setHopCount( -1 );
	}

	/**
	 * @return true once the hop count was last set longer ago than
	 *         {@link #HOP_COUNT_EXPIRY_MILLIS}
	 */
	public boolean isHopCountExpired( ) {
		// The comparison is strict: at exactly 10000 ms the count has not expired yet.
		return System.currentTimeMillis( ) - _hopCountTimeMillis > HOP_COUNT_EXPIRY_MILLIS;
	}

	/**
	 * @param aWatchdogMode the mode
	 * @return a new status of the same player with the given mode
	 */
	public WatchdogStatus toWatchdogMode( WatchdogMode aWatchdogMode ) {
		// The new status has no observers, so sprites subscribed to this status do not follow it.
		final WatchdogStatus theStatus = new WatchdogStatus( _player, aWatchdogMode, _hopCount );
		// Carried over so that a mode change does not restart the expiry, unlike the two hop count
		// copies below.
		theStatus._hopCountTimeMillis = _hopCountTimeMillis;
		return theStatus;
	}

	/**
	 * @return a new status of the same player with hop count 0
	 */
	public WatchdogStatus toHereHopCount( ) {
		return new WatchdogStatus( _player, _watchdogMode, 0 );
	}

	/**
	 * @param aHopCount the neighbour's hop count
	 * @return a new status of the same player with the hop count aHopCount + 1
	 */
	public WatchdogStatus toIncrementHopCount( int aHopCount ) {
		// Example: a neighbour at 2 gives 3, and -1 gives 0.
		return new WatchdogStatus( _player, _watchdogMode, aHopCount + 1 );
	}

	private void fireEvent( ) {
		final WatchdogStatusEvent theEvent = new WatchdogStatusEvent( this );
		for ( Consumer<WatchdogStatusEvent> eObserver : _observers ) {
			// Observers run synchronously on the caller's thread. An exception from one skips the
			// rest and reaches the setter's caller.
			eObserver.accept( theEvent );
		}
	}
}
