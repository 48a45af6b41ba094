package club.gardatec.watchdog;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import org.refcodes.component.ConfigureException;

/**
 * The JavaFX application showing the {@link GroundPlan}.
 */
public class MainFx extends Application {

	private static final int WIDTH = 8;
	private static final int HEIGHT = 8;

	/**
	 * Launches the JavaFX application.
	 *
	 * @param args the arguments
	 */
	public static void main( String[] args ) {
		launch( args );
	}

	/**
	 * Builds the ground plan with the dog in its top left field and shows one
	 * sprite a player at the player's position.
	 */
	@Override
	public void start( Stage aStage ) throws ConfigureException {
		// An 8 by 8 plan with the dog in field (0, 0).
		final GroundPlan thePlan = new GroundPlan( WIDTH, HEIGHT, 0, 0 );
		final WatchdogFxSpriteFactory theFactory = new WatchdogFxSpriteFactory( );
		final GridPane theGrid = new GridPane( );
		for ( WatchdogPlayer ePlayer : thePlan.getPlayers( ) ) {
			// GridPane takes the column, then the row. Each sprite watches the status object it
			// was created with, so a status replaced later is not drawn.
			theGrid.add( theFactory.create( ePlayer.getStatus( ) ), ePlayer.getPositionX( ), ePlayer.getPositionY( ) );
		}
		aStage.setTitle( "Watchdog" );
		aStage.setScene( new Scene( theGrid ) );
		aStage.show( );
	}
}
