// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.observer;

/**
 * An event with its source.
 *
 * @param <SRC> the source type
 */
public abstract class AbstractEvent<SRC> {

	private final SRC _source;

	public AbstractEvent( SRC aSource ) {
		_source = aSource;
	}

	/**
	 * @return the source
	 */
	public SRC getSource( ) {
		return _source;
	}
}
