package club.gardatec.watchdog;

/**
 * Launcher 
 */
public class Main {
	/**
	 * The main method called when java application launches.
	 *
	 * @param args the arguments
	 */
	public static void main( String[] args ) {
		// Delegate to the JavaFX Lifecycle:
		MainFx.main( args );
	}
}
