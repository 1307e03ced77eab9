/*
 * Drives the screens around the games under Robolectric: home's controls and native ad, the video
 * cards, withdraw, history, help, both popups, and the no-network dialog. Each test opens screens
 * with Host.open and acts on them by clicks, text, or touch events. Results are read from started
 * intents, dialogs, toasts, Preferences, and the DbHelper1 ledger. Preferences and the ledger
 * carry state from one open of a screen to the next. For example, the video date and flags decide
 * whether a card is drawn as watched.
 */
package com.synonix.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synonix.cashreward.Activity.HomeActivity;
import com.synonix.cashreward.Activity.InstructionActivity;
import com.synonix.cashreward.Activity.ScratcherActivity;
import com.synonix.cashreward.Activity.TriplerActivity;
import com.synonix.cashreward.Activity.ViedoEarnActivity;
import com.synonix.cashreward.Activity.WheelActivity;
import com.synonix.cashreward.Activity.WithDrawActivity;
import com.synonix.cashreward.Utill.DbHelper1;
import com.synonix.cashreward.Utill.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home, the video cards, withdraw, history, help, the popups and the network check. */
public class ScreensTest extends Host {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Preferences preferences = new Preferences(context);
    private final DbHelper1 db = new DbHelper1(context);

    @Test
    public void homeShowsItsNativeAdAndEachControlOpensItsScreen() {
        // Ad ids are stored so the home native ad fills home_native.
        storeAdIds(preferences);
        HomeActivity home = open(HomeActivity.class, null);
        LinearLayout ad = home.findViewById(R.id.home_native);
        assertEquals("Ad native", ((TextView) ad.getChildAt(0)).getText().toString());
        int[] controls = {R.id.home_wheel, R.id.home_scratch, R.id.home_tripler, R.id.home_video, R.id.home_withdraw,
                R.id.home_history};
        Class<?>[] screens = {WheelActivity.class, ScratcherActivity.class, TriplerActivity.class,
                ViedoEarnActivity.class, WithDrawActivity.class, History_Activity.class};
        // Controls and screens are paired by index, and each click's intent is taken from the
        // queue before the next click.
        for (int i = 0; i < controls.length; i++) {
            home.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Help is checked apart because its intent also carries the type extra.
        home.findViewById(R.id.home_help).performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("offer", help.getStringExtra("type"));
    }

    @Test
    public void aVideoCardPlaysItsVideoOncePaysOutAndANewDayResetsIt() {
        // No ad ids are stored yet, so both video ids are empty.
        ViedoEarnActivity videos = open(ViedoEarnActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An unwatched card shows scratch_earn_btn; after a watch and a reopen, it shows
        // watched_btn.
        assertEquals(R.drawable.scratch_earn_btn,
                shadowOf(videos.findViewById(R.id.card_2).getBackground()).getCreatedFromResId());

        // Odd cards play video id 1 and even cards id 2, neither set yet: the loader closes, nothing is paid.
        for (int card : new int[] {R.id.card_1, R.id.card_2}) {
            videos.findViewById(card).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("Watch Video & Win", ((TextView) ask.findViewById(R.id.tv_text_coin)).getText().toString());
            // OK with no video id: after 100 ms of clock the loader is closed and the ledger is
            // still empty.
            ask.findViewById(R.id.card_ok).performClick();
            idle(100);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(db.total_coin());
        }

        // Only the video 2 id is set, so card_2 plays. It sets the Video2 flag and stores coins
        // under Premium, while Video1 stays false.
        preferences.setPRE_KFbVideo2("video_2");
        videos.findViewById(R.id.card_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_ok).performClick();
        idle(100);
        assertTrue(preferences.getPRE_Video2());
        assertFalse(preferences.getPRE_Video1());
        String coins = db.total_coin_of("Premium");
        assertNotNull(coins);
        // The reward popup shows the same amount the ledger stored.
        Intent popup = shadowOf(videos).getNextStartedActivity();
        assertEquals(PopupRwd.class.getName(), popup.getComponent().getClassName());
        assertEquals(coins, popup.getStringExtra("info"));

        // Clicking the watched card again opens no dialog, so the latest dialog is unchanged.
        Dialog last = ShadowDialog.getLatestDialog();
        videos.findViewById(R.id.card_2).performClick();
        assertEquals(last, ShadowDialog.getLatestDialog());
        // A reopened screen reads the flag and draws card_2 as watched.
        videos = open(ViedoEarnActivity.class, null);
        assertEquals(R.drawable.watched_btn,
                shadowOf(videos.findViewById(R.id.card_2).getBackground()).getCreatedFromResId());

        // An older video date makes the next open clear the watched flags.
        preferences.setPRE_VideoDate("01-01-2000");
        open(ViedoEarnActivity.class, null);
        assertFalse(preferences.getPRE_Video2());
    }

    @Test
    public void withdrawShowsTheRupeeValueAndChecksTheAmount() {
        storeAdIds(preferences);
        // Two types summing to 30000; coin1 shows the whole ledger total.
        db.insert_coin("Spin", 25000);
        db.insert_coin("Scratch", 5000);
        WithDrawActivity withdraw = open(WithDrawActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((LinearLayout) withdraw.findViewById(R.id.ll_banner)).getChildCount());
        assertEquals("30000", text(withdraw, R.id.coin1));
        // 30000 coins show as 750.0, so 40 coins make one rupee, and 19960 / 40 = 499.0.
        assertEquals("750.0", text(withdraw, R.id.rupee1));

        EditText coin = withdraw.findViewById(R.id.coin);
        EditText number = withdraw.findViewById(R.id.number);
        TextView rupee = withdraw.findViewById(R.id.rupee);
        // The rupee text follows the coin field as it changes. It is red below 20000 coins (499.0)
        // and green (#FF4CAF50) at 20000 (500.0).
        coin.setText("19960");
        assertEquals("499.0", rupee.getText().toString());
        assertEquals(Color.parseColor("#FF0000"), rupee.getCurrentTextColor());
        coin.setText("20000");
        assertEquals("500.0", rupee.getText().toString());
        assertEquals(Color.parseColor("#FF4CAF50"), rupee.getCurrentTextColor());

        // Empty coin and number fields both get an error, and no toast is shown.
        coin.setText("");
        withdraw.findViewById(R.id.withdraw).performClick();
        assertNotNull(coin.getError());
        assertNotNull(number.getError());
        assertNull(ShadowToast.getLatestToast());

        number.setText("9876543210");
        // With a number entered, three amounts are tried: above the 30000 balance, below the 20000
        // minimum, and exactly the balance, each with its toast.
        String[][] cases = {{"30001", "Your balance is less than the value entered"},
                {"19999", "Minimum Transfer Coin Limit Is 20000"},
                {"30000", "Your Transaction Successfully. Payment Transfer in 72 Hour."}};
        for (String[] c : cases) {
            coin.setText(c[0]);
            withdraw.findViewById(R.id.withdraw).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void historyShowsEachStoredTotalAndZeroForATypeNeverWon() {
        // Two Scratch wins add to 15. Premium has none and shows "0", although the ledger returns
        // null for it.
        db.insert_coin("Scratch", 10);
        db.insert_coin("Scratch", 5);
        db.insert_coin("Tripler", 7);
        db.insert_coin("Spin", 20);
        Activity history = open(History_Activity.class, null);
        assertEquals("15", text(history, R.id.tv_scratch));
        assertEquals("7", text(history, R.id.tv_tripler));
        assertEquals("0", text(history, R.id.tv_premium));
        assertEquals("20", text(history, R.id.tv_wheel));
    }

    @Test
    public void helpShowsTheImageOfItsTypeAndClosesOnATap() throws Exception {
        // idleUntil alternates clock steps with real sleeps, at most 500 rounds, until the type's
        // image is set.
        for (String type : new String[] {"scratcher", "wheel", "offer"}) {
            InstructionActivity help = open(InstructionActivity.class,
                    new Intent(context, InstructionActivity.class).putExtra("type", type));
            ImageView image = help.findViewById(R.id.instruction_text);
            idleUntil(() -> image.getDrawable() != null);
            assertNotNull(type, image.getDrawable());
            // A tap on the holder finishes help.
            help.findViewById(R.id.instruction_holder).performClick();
            assertTrue(help.isFinishing());
        }
        // Opened without a type, help finishes at once.
        assertTrue(open(InstructionActivity.class, null).isFinishing());
    }

    /**
     * A new ACTION_DOWN at (10, 10) for each tap.
     */
    private static MotionEvent touch() {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    @Test
    public void popupsShowTheirTextsAndCloseOnATouchAfterTheFirstSecond() throws Exception {
        Popup popup = open(Popup.class,
                new Intent(context, Popup.class).putExtra("title", "Oops!").putExtra("info", "Limit over"));
        assertEquals("Oops!", text(popup, R.id.popup_title));
        assertEquals("Limit over", text(popup, R.id.popup_details));
        // Result code 9 is already set before any touch.
        assertEquals(9, shadowOf(popup).getResultCode());
        // A touch in the first second is ignored; after a real 1.1 s sleep the next touch finishes
        // the popup.
        popup.findViewById(R.id.popop_layout).dispatchTouchEvent(touch());
        assertFalse(popup.isFinishing());
        Thread.sleep(1100);
        popup.findViewById(R.id.popop_layout).dispatchTouchEvent(touch());
        assertTrue(popup.isFinishing());

        PopupRwd reward = open(PopupRwd.class, new Intent(context, PopupRwd.class).putExtra("info", "25"));
        assertEquals("Congratulations! You Won Coins", text(reward, R.id.popup_title));
        assertEquals("25", text(reward, R.id.popup_details));
        // The reward form sets the same result code.
        assertEquals(9, shadowOf(reward).getResultCode());

        // With no extras at all, the popup finishes at once, still with result 9.
        Popup empty = open(Popup.class, null);
        assertTrue(empty.isFinishing());
        assertEquals(9, shadowOf(empty).getResultCode());
    }

    @Test
    public void withoutANetworkEveryScreenOffersOnlyToCloseTheApp() {
        // Null active network info makes every screen see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Class<?>[] screens = {WheelActivity.class, ScratcherActivity.class, TriplerActivity.class,
                ViedoEarnActivity.class, WithDrawActivity.class, History_Activity.class};
        for (Class<?> screen : screens) {
            // On each screen, the negative button of the No internet dialog must finish it within
            // 100 ms of clock.
            Activity activity = open(screen.asSubclass(Activity.class), null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getName(), "No internet Connection", shadowOf(dialog).getTitle().toString());
            dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
            idle(100);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
