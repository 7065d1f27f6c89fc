/*
 * Robolectric tests of the IR path: the main menu opens the list, a row opens RemoteActivity with
 * that row's JSON, and key or grid clicks reach the ConsumerIr service registered before each
 * test. The emitter records carrier, pattern and transmission count, and command() decodes the
 * pattern back to the NEC command byte.
 */
package com.tools.tv.remote.lg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import standin.IrEmitter;

/** The IR remote: the remote list from LG.json, and the IR keypad through the emitter stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IrRemoteTest {
    public final IrEmitter emitter = new IrEmitter();

    @Before
    public void registerIrEmitter() {
        // Registered as the binder behind CONSUMER_IR_SERVICE, so IR calls made by the activity
        // reach this emitter.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
    }

    /** Opens the list from the main menu's IR Remote button. */
    public static RemoteListActivity openList() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.irRemote).performClick();
        // getNextStartedActivity takes the intent that the click started, and that intent builds
        // the next activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RemoteListActivity.class, intent).setup().get();
    }

    /** Taps the list's entry at position and opens the remote it starts. */
    public static RemoteActivity openRemote(int position) {
        RemoteListActivity list = openList();
        list.listView.performItemClick(null, position, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(RemoteActivity.class, intent).setup().get();
    }

    /** The NEC command byte sent: bits 16 to 23, LSB first, a long space being a 1. */
    public static int command(int[] pattern) {
        int command = 0;
        for (int bit = 0; bit < 8; bit++) {
            // Entries 0 and 1 are the leader; bit i is a mark at 2+2i and a space at 3+2i, so bit
            // 16's space is index 35. Spaces are 572 or 1690 us, and 1000 splits the two. E.g.
            // 00010000 sets bit 3, giving command 0x08.
            command |= pattern[35 + 2 * bit] > 1000 ? 1 << bit : 0;
        }
        return command;
    }

    @Test
    public void listShowsEachEntryAndOpensItsRemote() {
        RemoteListActivity list = openList();
        ListView listView = list.findViewById(R.id.myListView);
        assertEquals(2, listView.getAdapter().getCount());
        // populateItems lays out the rows so that getChildAt returns views.
        shadowOf(listView).populateItems();
        assertEquals("Remote 2", ((TextView) listView.getChildAt(1).findViewById(R.id.label)).getText());

        listView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(list.remoteList.get(1).get("data"), intent.getStringExtra("remoteData"));

        // Both the Back List button and the system back key must finish the list.
        list.findViewById(R.id.BackList).performClick();
        assertTrue(list.isFinishing());
        RemoteListActivity other = openList();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    /** Power on remote 1: "0000 006C 0022 0002 015B 00AD", then address 04, FB, command 08, F7. */
    @Test
    public void keySendsItsProntoCodeAsCarrierAndDurations() {
        openRemote(0).findViewById(R.id.b_power).performClick();
        // carrier = 1000000 / (0x6C * 0.241246) = 38380 Hz; one cycle = 1000000 / 38380 = 26 us
        assertEquals(38380, emitter.carrier);
        // Each byte is written LSB first: 0x04 reads 00100000 and 0x08 reads 00010000.
        String bits = "00100000" + "11011111" + "00010000" + "11101111";
        int[] expected = new int[72];
        // Durations are in microseconds: each Pronto unit is multiplied by the 26 us cycle.
        expected[0] = 0x15B * 26;
        expected[1] = 0xAD * 26;
        for (int i = 0; i < 32; i++) {
            expected[2 + 2 * i] = 0x16 * 26;
            expected[3 + 2 * i] = (bits.charAt(i) == '1' ? 0x41 : 0x16) * 26;
        }
        // Header 0022 0002 means 34 once pairs and 2 repeat pairs. The leader, 32 bits, stop mark
        // and gap fill entries 0 to 67, and the repeat burst fills the last 4, 72 in all.
        int[] tail = {0x16 * 26, 0x5F7 * 26, 0x15B * 26, 0x57 * 26, 0x16 * 26, 0xE6C * 26};
        System.arraycopy(tail, 0, expected, 66, 6);
        assertArrayEquals(expected, emitter.pattern);
    }

    @Test
    public void eachOfTheTwentyTwoKeysSendsItsOwnCode() {
        RemoteActivity remote = openRemote(0);
        int[] ids = {R.id.b_power, R.id.b_vplus, R.id.b_vminus, R.id.b_vmute, R.id.b_chup, R.id.b_chdown,
                R.id.b_menu, R.id.b_up, R.id.b_down, R.id.b_left, R.id.b_right, R.id.b_ok, R.id.b_0, R.id.b_1,
                R.id.b_2, R.id.b_3, R.id.b_4, R.id.b_5, R.id.b_6, R.id.b_7, R.id.b_8, R.id.b_9};
        int[] commands = {0x08, 0x02, 0x03, 0x09, 0x00, 0x01, 0x43, 0x40, 0x41, 0x07, 0x06, 0x44,
                0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19};
        for (int i = 0; i < ids.length; i++) {
            remote.findViewById(ids[i]).performClick();
            // The running count shows that each click transmits exactly once.
            assertEquals("key " + i, i + 1, emitter.transmissions);
            assertEquals("key " + i, commands[i], command(emitter.pattern));
        }
    }

    @Test
    public void gridButtonsSendTheirCodesAndTheGridFitsItsRows() {
        RemoteActivity remote = openRemote(0);
        GridView grid = remote.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(0x28, command(emitter.pattern));
        float density = remote.getResources().getDisplayMetrics().density;
        // 60 dp in pixels, e.g. 90 at density 1.5.
        assertEquals(Math.round(60 * density), grid.getLayoutParams().height);
    }

    @Test
    public void keyMissingFromTheEntrySendsIrCodeSample() {
        RemoteActivity remote = openRemote(1);
        // Remote 2's entry has no 5 key, so the listener falls back to irCodeSample, a full
        // 72-entry code with command 0x0C.
        assertFalse(remote.sectionFix.has("5"));
        remote.findViewById(R.id.b_5).performClick();
        assertEquals(remote.irCodeSample, remote.button5Code);
        assertEquals(72, emitter.pattern.length);
        assertEquals(0x0C, command(emitter.pattern));
    }

    @Test
    public void phoneWithoutEmitterGetsTheToastAndSendsNothing() {
        // Cleared before the remote is built; the toast text is compared exactly as the app shows
        // it.
        emitter.present = false;
        openRemote(0).findViewById(R.id.b_ok).performClick();
        assertEquals("This Phone Does't have any IR Hardware Component", ShadowToast.getTextOfLatestToast());
        assertEquals(0, emitter.transmissions);
    }

    @Test
    public void malformedCodeSendsNothing() {
        // Power's code has a doubled space, and mute's declares 0x22 pairs but carries only one;
        // neither may reach the emitter.
        Intent intent = new Intent().putExtra("remoteData", "{\"section_fix\": {"
                + "\"power\": {\"Pronto\": \"0000  006C 0001 0000 015B 00AD\"},"
                + "\"mute\": {\"Pronto\": \"0000 006C 0022 0002 015B\"}}, \"section_very\": []}");
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class, intent).setup().get();
        remote.findViewById(R.id.b_power).performClick();
        remote.findViewById(R.id.b_vmute).performClick();
        assertEquals(0, emitter.transmissions);
    }
}
