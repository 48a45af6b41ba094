package club.gardatec.watchdog;

import org.refcodes.mixin.StatusAccessor;
import org.refcodes.observer.AbstractEvent;

/**
 * The Class {@link WatchdogStatusEvent}.
 */
public class WatchdogStatusEvent extends AbstractEvent<WatchdogStatus> implements StatusAccessor<WatchdogStatus> {

	/**
	 * Constructs a {@link WatchdogStatusEvent}.
	 *
	 * @param aSource the source
	 */
	public WatchdogStatusEvent( WatchdogStatus aSource ) {
		// The status itself is the event source.
		super( aSource );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WatchdogStatus getStatus( ) {
		// Returns the very status object the event was built with.
		return getSource( );
	}
}
