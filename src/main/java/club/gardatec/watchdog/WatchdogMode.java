package club.gardatec.watchdog;

/**
 * The modes of a field: resting or in an activity, with or without the bone.
 */
public enum WatchdogMode {

	/**
	 * NONE has no colour of its own; sprites draw it light gray.
	 */
	NONE, INACTIVE, INACTIVE_ACTIVITY, ACTIVE, ACTIVE_ACTIVITY;

	/**
	 * Tells whether a field in this mode holds the dog with the bone.
	 *
	 * @return true for ACTIVE and ACTIVE_ACTIVITY
	 */
	public boolean hasBone( ) {
		return this == ACTIVE || this == ACTIVE_ACTIVITY;
	}
}
