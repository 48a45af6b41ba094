package club.gardatec.watchdog;

import org.refcodes.mixin.StatusAccessor;

/**
 * The Interface WatchdogBrain is a {@link StatusAccessor} of the
 * {@link WatchdogStatus} and provides a means to handle the business logic.
 */
public interface WatchdogBrain extends StatusAccessor<WatchdogStatus> {

	/**
	 * Here the actual "dog hunt" takes place.
	 */
	void catchBone( );

	/**
	 * Triggers activity at this player, resetting all hop counts and
	 * propagating the activity to the neighbours.
	 */
	void onActivity( );

	/**
	 * Here the actual path of the sniffing dog is calculated, the "hop count"
	 * depicting the moves the dog needs to get from this encountered player to
	 * the activity. In case this player has the bone, the bone is caught.
	 * 
	 * @param aPlayer The player propagating the activity.
	 */
	void onActivity( WatchdogPlayer aPlayer );

	/**
	 * Reads through getStatus() on every call, so a status replaced via setStatus is picked up.
	 */
	default WatchdogMode getStruppieMode( ) {
		return getStatus( ).getWatchdogMode( );
	}

	/**
	 * Players treat -1, or an expired count, as no known distance to the activity.
	 */
	default int getHopCount( ) {
		return getStatus( ).getHopCount( );
	}
}
