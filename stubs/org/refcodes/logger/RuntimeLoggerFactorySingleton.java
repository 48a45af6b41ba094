// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.logger;

import java.util.logging.Logger;

/**
 * Creates {@link RuntimeLogger} instances handing on to java.util.logging.
 */
public final class RuntimeLoggerFactorySingleton {

	private RuntimeLoggerFactorySingleton( ) {}

	/**
	 * @return a logger that logs debug messages at {@link java.util.logging.Level#FINE}
	 */
	public static RuntimeLogger createRuntimeLogger( ) {
		return Logger.getLogger( RuntimeLogger.class.getName( ) )::fine;
	}
}
