// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.logger;

/**
 * A logger.
 */
public interface RuntimeLogger {

	/**
	 * Logs a debug message.
	 *
	 * @param aMessage the message
	 */
	void debug( String aMessage );
}
