// Stand-in for the org.refcodes library (not fetched): only the members this project calls.
package org.refcodes.component;

/**
 * Thrown when a component cannot be configured.
 */
public class ConfigureException extends Exception {}
