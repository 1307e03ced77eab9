/*
 * Drives the spin wheel, scratch card and reels under Robolectric, with Preferences and the
 * DbHelper1 ledger on the test application. Where a test needs a state other than a first run, it
 * first stores that day's date and plays-left count. It then opens the screen, plays, and lets the
 * paused clock run so animations end before the ledger is read. Each play is checked through the
 * counter label, the coins stored under the game's type, and the reward popup reached from the
 * card's OK. A count of zero must give the "Oops!" Popup, and help must start InstructionActivity
 * with the game's type.
 */
package com.synonix.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.synonix.cashreward.Activity.InstructionActivity;
import com.synonix.cashreward.Activity.ScratcherActivity;
import com.synonix.cashreward.Activity.TriplerActivity;
import com.synonix.cashreward.Activity.WheelActivity;
import com.synonix.cashreward.Utill.DbHelper1;
import com.synonix.cashreward.Utill.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

/** The spin wheel, the scratch card and the three reels: daily counts, coins, the reward step. */
public class GamesTest extends Host {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Preferences preferences = new Preferences(context);
    private final DbHelper1 db = new DbHelper1(context);
    /**
     * Same dd-MM-yyyy form as the stored days. Storing this value as a screen's date keeps its
     * stored count, where an older date makes the screen take a new one.
     */
    private final String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    /**
     * getNextStartedActivity also removes the intent from the queue, so this must run right after
     * the screen starts the Popup and before anything else is started.
     */
    private static void assertOops(Activity screen) {
        Intent popup = shadowOf(screen).getNextStartedActivity();
        assertEquals(Popup.class.getName(), popup.getComponent().getClassName());
        assertEquals("Oops!", popup.getStringExtra("title"));
    }

    /**
     * Call this only after the reward popup's intent has been taken, or the next started activity
     * would be that popup rather than help.
     */
    private static void assertHelp(Activity screen, int help, String type) {
        screen.findViewById(help).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
    }

    @Test
    public void aSpinStoresTheItemTheWheelStopsOnThenPaysItOut() {
        // With every ad id stored, the native ad fills linearNative1. The plays left after a spin
        // decide the interstitial: 14 is even, so the first OK shows it first; 13 is odd, so the
        // second pays at once.
        storeAdIds(preferences);
        WheelActivity wheel = open(WheelActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((LinearLayout) wheel.findViewById(R.id.linearNative1)).getChildCount());
        // With no stored date or served count, the wheel starts at 15; the label carries a
        // trailing space.
        assertEquals("15 ", text(wheel, R.id.textView_left));

        // The count drops when the spin starts, not when it stops: 15 becomes 14 in both
        // Preferences and the label.
        wheel.findViewById(R.id.wheel_start).performClick();
        assertEquals(14, preferences.getPRE_spin_count());
        assertEquals("14 ", text(wheel, R.id.textView_left));
        // 5.5 s of clock lets the wheel stop; only then is the item written under Spin.
        idle(5500);
        String won = db.total_coin_of("Spin");
        int[] items = wheel.getResources().getIntArray(R.array.wheel_array);
        // The stored amount must be one of wheel_array's values; it is passed as the message so a
        // failure shows it.
        assertTrue(won, Arrays.stream(items).anyMatch(item -> String.valueOf(item).equals(won)));
        assertEquals(won, rewardAfterOk(wheel, true).getStringExtra("info"));

        wheel.findViewById(R.id.wheel_start).performClick();
        idle(5500);
        // Spin's ledger value is a running sum, so the second prize is the new total minus the
        // first.
        int second = Integer.parseInt(db.total_coin_of("Spin")) - Integer.parseInt(won);
        assertEquals("" + second, rewardAfterOk(wheel, false).getStringExtra("info"));
        assertHelp(wheel, R.id.wheel_help, "wheel");
    }

    @Test
    public void theSpinCountComesFromTheConfigOnANewDayAndAtZeroTheWheelCloses() {
        // A date from another day makes the wheel take its count from the served Spin value, here
        // 12.
        preferences.setPRE_SpinDate("01-01-2000");
        preferences.setPRE_Api_Spin("12");
        assertEquals("12 ", text(open(WheelActivity.class, null), R.id.textView_left));

        // The open above stored today's date, so this zero is kept rather than reset, and the
        // wheel shows Oops and finishes.
        preferences.setPRE_spin_count(0);
        WheelActivity wheel = open(WheelActivity.class, null);
        assertOops(wheel);
        assertTrue(wheel.isFinishing());
    }

    /**
     * Presses at (0, 10), then sweeps rows 20 px apart, step px along each row. Each move is its
     * own event, so the card sees a steady scratch.
     */
    private static void scratchRows(ScratchCardLayout card, float step) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        for (float y = 10; y < card.getHeight(); y += 20) {
            for (float x = 0; x <= card.getWidth(); x += step) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
    }

    @Test
    public void aSteadyScratchRevealsThePrizeAndStoresIt() {
        storeAdIds(preferences);
        ScratcherActivity scratcher = open(ScratcherActivity.class, null);
        // No stored scratch date: the count starts at 10.
        assertEquals("10 ", text(scratcher, R.id.tv_left));
        // The prize is readable under the cover before any scratch, so it can be compared with
        // what is paid and stored.
        String prize = text(scratcher, R.id.tv_data_revel);

        // A 3 px step covers the card in small moves, enough to pass the reveal point. 9 left is
        // odd, so OK pays at once.
        scratchRows(scratcher.findViewById(R.id.scratch_view), 3);
        assertEquals("9 ", text(scratcher, R.id.tv_left));
        assertEquals(9, preferences.getPRE_scarch_count());
        assertEquals(prize, rewardAfterOk(scratcher, false).getStringExtra("info"));
        assertEquals(prize, db.total_coin_of("Scratch"));
        assertHelp(scratcher, R.id.scratcher_help, "scratcher");
    }

    @Test
    public void aScratchThatJumpsPastTheRevealPointCountsAndWithNoAdIdPaysOutAtOnce() {
        // Today's date keeps the stored 9, and no ad ids are stored in this test.
        preferences.setPRE_scarch_Date(today);
        preferences.setPRE_scarch_count(9);
        ScratcherActivity scratcher = open(ScratcherActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String prize = text(scratcher, R.id.tv_data_revel);
        ScratchCardLayout card = scratcher.findViewById(R.id.scratch_view);
        long t = SystemClock.uptimeMillis();
        // The first row is scratched with single moves, as scratchRows does.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        for (float x = 0; x <= card.getWidth(); x += 3) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        // The rest in one move, from about 12 percent past the reveal point.
        MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 30, 0);
        // Every remaining row goes into that one event as batched points (pressure 1, size 1), so
        // the card gets one large jump.
        for (float y = 30; y < card.getHeight(); y += 20) {
            for (float x = 0; x <= card.getWidth(); x += 3) move.addBatch(t, x, y, 1, 1, 0);
        }
        card.dispatchTouchEvent(move);
        // The jump still counts as a play: 9 becomes 8.
        assertEquals("8 ", text(scratcher, R.id.tv_left));
        // 8 left is even: the interstitial's turn, but there is no scratch ad id.
        assertEquals(prize, rewardAfterOk(scratcher, false).getStringExtra("info"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The ledger was empty before, so its whole total equals the prize.
        assertEquals(prize, db.total_coin());
    }

    @Test
    public void noScratchesLeftSaysOops() {
        preferences.setPRE_scarch_Date(today);
        preferences.setPRE_scarch_count(0);
        ScratcherActivity scratcher = open(ScratcherActivity.class, null);
        // Oops shows on open, and scratching afterwards brings a second Oops and stores nothing.
        assertOops(scratcher);
        scratchRows(scratcher.findViewById(R.id.scratch_view), 3);
        assertOops(scratcher);
        // total_coin gives null, not "0", for an empty ledger.
        assertNull(db.total_coin());
    }

    @Test
    public void theReelsStoreTheirSumThenPayItOut() {
        storeAdIds(preferences);
        TriplerActivity tripler = open(TriplerActivity.class, null);
        assertEquals("10 ", text(tripler, R.id.textView_left));
        int total = 0;
        // Plays 9 and 8: the odd count pays at once, and the even count (play % 2 == 0) shows the
        // interstitial first.
        for (int play = 9; play >= 8; play--) {
            tripler.findViewById(R.id.testStart).performClick();
            assertEquals(play + " ", text(tripler, R.id.textView_left));
            // At 1.9 s the reels still turn and the ledger holds only earlier plays (null before
            // the first). 300 ms more lets them stop and store the sum.
            idle(1900);
            assertEquals(total == 0 ? null : "" + total, db.total_coin_of("Tripler"));
            idle(300);
            // The prize is the sum of the three numbers the reels stop on.
            int sum = Integer.parseInt(text(tripler, R.id.tripler_f_1)) + Integer.parseInt(text(tripler, R.id.tripler_f_2))
                    + Integer.parseInt(text(tripler, R.id.tripler_f_3));
            total += sum;
            assertEquals("" + total, db.total_coin_of("Tripler"));
            assertEquals("" + sum, rewardAfterOk(tripler, play % 2 == 0).getStringExtra("info"));
        }
    }

    @Test
    public void withNoAdIdsTheLoadersCloseAndAnEvenPlayPaysOutAtOnce() {
        // A served count but no ad ids. The loaders must close, and OK must open the reward at
        // once.
        preferences.setPRE_Api_Tripple("3");
        TriplerActivity tripler = open(TriplerActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tripler.findViewById(R.id.testStart).performClick();
        idle(2200);
        assertEquals(db.total_coin_of("Tripler"), rewardAfterOk(tripler, false).getStringExtra("info"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPlaysLeftSaysOopsAndTheReelsClose() {
        // An old date with a served count of 0 leaves no plays, so Oops follows and the screen
        // finishes.
        preferences.setPRE_Tripple_Date("01-01-2000");
        preferences.setPRE_Api_Tripple("0");
        TriplerActivity tripler = open(TriplerActivity.class, null);
        assertOops(tripler);
        assertTrue(tripler.isFinishing());
    }
}
