/*
 * Plays the game end to end on small ground plans. A click starts a flood, and the tests poll
 * until every hop count equals that field's Manhattan distance from the clicked origin. They then
 * check that the bone ends up on the clicked fields, that a repeat click on an origin changes
 * nothing until its count expires, that an activity returns to rest, and that sprites redraw when
 * their status changes.
 */
package club.gardatec.watchdog;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

/**
 * Plays the game on small ground plans, as the program joins its parts.
 */
public class WatchdogTest {

	@Test
	public void clickFloodsDistances( ) throws Exception {
		// The dog starts at (0,0), so the clicked field (3,2) lies 3 + 2 = 5 steps from it.
		final GroundPlan thePlan = new GroundPlan( 5, 4, 0, 0 );
		final WatchdogPlayer theClicked = at( thePlan, 3, 2 );
		// From a neighbour with no known count:
		at( thePlan, 4, 0 ).onActivity( at( thePlan, 4, 1 ) );
		// An activity from a neighbour whose count is -1 must leave the count at -1, not turn it
		// into -1 + 1 = 0.
		assertEquals( -1, at( thePlan, 4, 0 ).getHopCount( ) );
		clickAndWaitForFlood( thePlan, theClicked );
		assertEquals( WatchdogMode.INACTIVE_ACTIVITY, theClicked.getStruppieMode( ) );
	}

	@Test
	public void dogFetchesToEachClickedField( ) throws Exception {
		final GroundPlan thePlan = new GroundPlan( 4, 4, 0, 0 );
		final WatchdogPlayer theFirst = at( thePlan, 3, 3 );
		final WatchdogPlayer theSecond = at( thePlan, 3, 0 );
		clickAndWaitForFlood( thePlan, theFirst );
		clickAndWaitForFlood( thePlan, theSecond );
		// The first origin, clicked again before the dog got there:
		theFirst.click( );
		// Passes only when exactly one field on the plan has the bone and that field is theFirst.
		waitFor( ( ) -> theFirst.getStruppieMode( ).hasBone( ) && thePlan.getPlayers( ).stream( ).filter( ePlayer -> ePlayer.getStruppieMode( ).hasBone( ) ).count( ) == 1 );
		// A flood in flight: one neighbour not reached yet.
		at( thePlan, 2, 3 ).cease( );
		// (3,2) is one step from theFirst, so counts of 0 and 1 point the dog there while (2,3)
		// has ceased.
		at( thePlan, 3, 2 ).getStatus( ).setHopCount( 0 );
		theFirst.getStatus( ).setHopCount( 1 );
		theFirst.catchBone( );
		waitFor( ( ) -> at( thePlan, 3, 2 ).getStruppieMode( ).hasBone( ) );
	}

	@Test
	public void clickOnOriginStartsNothingUntilExpired( ) throws Exception {
		final GroundPlan thePlan = new GroundPlan( 3, 3, 0, 0 );
		final WatchdogPlayer theOrigin = at( thePlan, 2, 2 );
		clickAndWaitForFlood( thePlan, theOrigin );
		final List<Integer> theHopCounts = new CopyOnWriteArrayList<>( );
		theOrigin.getStatus( ).subscribeObserver( aEvent -> theHopCounts.add( aEvent.getStatus( ).getHopCount( ) ) );
		theOrigin.click( );
		// 500 ms is far below the 10000 ms expiry, so no -1 may appear yet.
		Thread.sleep( 500 );
		assertFalse( theHopCounts.contains( -1 ) );
		// After the full expiry the count is older than HOP_COUNT_EXPIRY_MILLIS, so the next click
		// is expected to fire -1.
		Thread.sleep( WatchdogStatus.HOP_COUNT_EXPIRY_MILLIS );
		theOrigin.click( );
		waitFor( ( ) -> theHopCounts.contains( -1 ) );
	}

	@Test
	public void daemonLetsExpiredActivityRest( ) throws Exception {
		// On a 2 by 1 plan the clicked field (1,0) sits right next to the dog at (0,0).
		final GroundPlan thePlan = new GroundPlan( 2, 1, 0, 0 );
		final WatchdogPlayer theClicked = at( thePlan, 1, 0 );
		theClicked.click( );
		waitFor( ( ) -> theClicked.getStruppieMode( ) == WatchdogMode.ACTIVE_ACTIVITY );
		waitFor( ( ) -> theClicked.getStruppieMode( ) == WatchdogMode.ACTIVE );
	}

	@Test
	public void spriteRedrawsOnStatusChange( ) throws Exception {
		// runLater in the sprite's observer needs a started toolkit, and its redraws arrive later,
		// hence waitFor.
		Platform.startup( ( ) -> {} );
		final WatchdogStatus theStatus = new WatchdogPlayer( WatchdogMode.INACTIVE, 0, 0 ).getStatus( );
		final StackPane theSprite = new WatchdogFxSpriteFactory( ).create( theStatus );
		final Rectangle theField = (Rectangle) theSprite.getChildren( ).get( 0 );
		final Text theHopCount = (Text) theSprite.getChildren( ).get( 1 );
		// draw writes empty text for a hop count of -1.
		assertEquals( "", theHopCount.getText( ) );
		theStatus.setHopCount( 3 );
		theStatus.setWatchdogMode( WatchdogMode.ACTIVE );
		waitFor( ( ) -> "3".equals( theHopCount.getText( ) ) && Color.SADDLEBROWN.equals( theField.getFill( ) ) );
	}

	private static WatchdogPlayer at( GroundPlan aPlan, int aPosX, int aPosY ) {
		// The NONE player only supplies coordinates, because atPosition reads just X and Y.
		return aPlan.atPosition( new WatchdogPlayer( WatchdogMode.NONE, aPosX, aPosY ) );
	}

	private static void clickAndWaitForFlood( GroundPlan aPlan, WatchdogPlayer aOrigin ) throws InterruptedException {
		aOrigin.click( );
		// With origin (3,2), field (0,4) must read 3 + 2 = 5.
		waitFor( ( ) -> aPlan.getPlayers( ).stream( ).allMatch( ePlayer -> ePlayer.getHopCount( ) == Math.abs( ePlayer.getPositionX( ) - aOrigin.getPositionX( ) ) + Math.abs( ePlayer.getPositionY( ) - aOrigin.getPositionY( ) ) ) );
	}

	private static void waitFor( BooleanSupplier aCondition ) throws InterruptedException {
		final long theDeadline = System.currentTimeMillis( ) + 25000;
		while ( !aCondition.getAsBoolean( ) ) {
			assertTrue( System.currentTimeMillis( ) < theDeadline, "Timed out waiting for the condition" );
			Thread.sleep( 20 );
		}
	}
}
