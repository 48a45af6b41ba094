package club.gardatec.watchdog;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

/**
 * Creates the JavaFX sprite of a {@link WatchdogPlayer}: a field coloured by
 * its {@link WatchdogMode} showing its hop count.
 */
public class WatchdogFxSpriteFactory {

	/**
	 * True replaces a player's status through setStatus, false changes the
	 * current status in place, which the sprites follow.
	 */
	public static final boolean IS_STATE_CHANGE_ON_SAME_INSTANCE = false;

	private static final double FIELD_SIZE = 48;

	/**
	 * Creates the sprite of a status' player: it redraws on each
	 * {@link WatchdogStatusEvent} and a mouse click on it clicks the player.
	 *
	 * @param aStatus the player's status
	 * @return the sprite
	 */
	public StackPane create( WatchdogStatus aStatus ) {
		final Rectangle theField = new Rectangle( FIELD_SIZE, FIELD_SIZE );
		final Text theHopCount = new Text( );
		final StackPane theSprite = new StackPane( theField, theHopCount );
		theField.setStroke( Color.DIMGRAY );
		// Drawn once here, because observers only hear of later changes.
		draw( aStatus, theField, theHopCount );
		// Observers run on whichever thread changes the status, so runLater moves the redraw onto
		// the JavaFX thread. The redraw uses the status that fired.
		aStatus.subscribeObserver( aEvent -> Platform.runLater( ( ) -> draw( aEvent.getStatus( ), theField, theHopCount ) ) );
		// The player is taken from the status at each click.
		theSprite.setOnMouseClicked( aEvent -> aStatus.getPlayer( ).click( ) );
		return theSprite;
	}

	private static void draw( WatchdogStatus aStatus, Rectangle aField, Text aHopCount ) {
		aField.setFill( switch ( aStatus.getWatchdogMode( ) ) {
		case INACTIVE -> Color.BEIGE;
		case INACTIVE_ACTIVITY -> Color.LIGHTGREEN;
		case ACTIVE -> Color.SADDLEBROWN;
		case ACTIVE_ACTIVITY -> Color.ORANGE;
		// NONE gets this colour.
		default -> Color.LIGHTGRAY;
		} );
		final int theHopCount = aStatus.getHopCount( );
		// Only -1 shows as blank; any other negative count would be printed.
		aHopCount.setText( theHopCount == -1 ? "" : Integer.toString( theHopCount ) );
	}
}
