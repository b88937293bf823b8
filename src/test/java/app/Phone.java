package app;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: runs the real MIDlet in MicroEmulator's headless host and touches its screen.
 */
final class Phone
{
    static StartMidlet midlet;
    /**
     * Everything printed since the tests began.
     */
    static final StringBuffer printed = new StringBuffer();

    static
    {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream()
        {
            public void write(int b)
            {
                out.write(b);
                printed.append((char) b);
            }

            public void write(byte[] b, int off, int len)
            {
                out.write(b, off, len);
                printed.append(new String(b, off, len));
            }
        }, true));
    }

    /**
     * Starts the MIDlet with its record stores in memory or on file (under user.home); the splash
     * shows first.
     */
    static StartMidlet start(String rms) throws Exception
    {
        end();
        Headless.main(new String[] {"--rms", rms, "--resizableDevice", "360", "640", "--appclassloader", "system", "app.StartMidlet"});
        midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        return midlet;
    }

    /**
     * Ends the running MIDlet the way the host does, so that its timers stop.
     */
    static void end() throws Exception
    {
        if (midlet != null && MIDletBridge.getCurrentMIDlet() == midlet)
        {
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        }
    }

    /**
     * Exit from the main menu; the MIDlet ends as the release is handled.
     */
    static void exit() throws Exception
    {
        StartMidlet ending = menu();
        press(25, 50);
        display().pointerReleased(25, 50);
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != ending);
    }

    static void waitForMenu() throws Exception
    {
        waitFor("the main menu", () -> current() == midlet.game);
    }

    /**
     * The running game back on its main menu; a new one, splash and all, when none runs.
     */
    static StartMidlet menu() throws Exception
    {
        if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet)
        {
            start("memory");
        }
        else
        {
            waitFor("the splash to end", () -> current() != null && current() != midlet.mainMenu);
            on(() -> {
                midlet.mainMenu.buttons.clear();
                midlet.game.loadScreen(0);
                if (current() != midlet.game)
                {
                    midlet.display.setCurrent(midlet.game);
                }
            });
        }
        waitForMenu();
        // the host hides the screen that was shown before only after it shows the new one
        sync();
        return midlet;
    }

    /**
     * Whether the main menu shows: a press at Play's place takes its Play button (a drag then
     * cancels it).
     */
    static boolean onMainMenu() throws Exception
    {
        press(175, 315);
        boolean play = current() == midlet.game && midlet.mainMenu.buttons.getSelectedLabel() == "Play";
        drag(175, 320);
        return play;
    }

    static Displayable current()
    {
        return midlet.display.getCurrent();
    }

    static void press(int x, int y) throws Exception
    {
        display().pointerPressed(x, y);
        sync();
    }

    static void release(int x, int y) throws Exception
    {
        display().pointerReleased(x, y);
        sync();
    }

    static void drag(int x, int y) throws Exception
    {
        display().pointerDragged(x, y);
        sync();
    }

    /**
     * A press held as long as a finger holds it, so the game's tick repaints in between.
     */
    static void tap(int x, int y) throws Exception
    {
        press(x, y);
        Thread.sleep(120);
        sync();
        release(x, y);
    }

    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Runs r on the event thread after the events queued so far, and waits for it.
     */
    static void on(Runnable r) throws Exception
    {
        final boolean[] done = {false};
        Display.getDisplay(midlet).callSerially(() -> {
            r.run();
            synchronized (done)
            {
                done[0] = true;
                done.notifyAll();
            }
        });
        synchronized (done)
        {
            long end = System.currentTimeMillis() + 5000;
            while (!done[0] && System.currentTimeMillis() < end)
            {
                done.wait(100);
            }
        }
        if (!done[0])
        {
            throw new AssertionError("event thread stuck");
        }
    }

    /**
     * Waits until the events sent so far and the repaints they asked for are done.
     */
    static void sync() throws Exception
    {
        on(() -> {});
        display().serviceRepaints();
        on(() -> {});
    }

    static GameCanvas board()
    {
        return (GameCanvas) current();
    }

    /**
     * The centre of card i on the board of the mode in play.
     */
    static int[] card(int i)
    {
        if (GameCanvas.hardMode)
        {
            return new int[] {29 + 51 * (i % 7), 117 + 51 * (i / 7)};
        }
        if (GameCanvas.mediumMode)
        {
            return new int[] {50 + 51 * (i % 6), 174 + 51 * (i / 6)};
        }
        return new int[] {52 + 51 * (i % 6), 234 + 51 * (i / 6)};
    }

    static void tapCard(int i) throws Exception
    {
        int[] p = card(i);
        tap(p[0], p[1]);
    }

    /**
     * Taps the first two equal faces left on the board, waits until they are taken out and returns
     * their cells.
     */
    static int[] matchPair() throws Exception
    {
        GameCanvas game = board();
        for (int a = 0; a < game.cardFrames.length; a++)
        {
            for (int b = a + 1; b < game.cardFrames.length; b++)
            {
                if (game.cardVisible[a] && game.cardVisible[b] && game.cardFrames[a] == game.cardFrames[b])
                {
                    int second = b;
                    tapCard(a);
                    tapCard(b);
                    waitFor("the pair to go", () -> !game.cardVisible[second] && !game.matchLastWithFirst);
                    return new int[] {a, b};
                }
            }
        }
        throw new AssertionError("no pair left");
    }

    /**
     * Finds every pair and waits for the screen that follows a cleared board.
     */
    static void clearBoard() throws Exception
    {
        for (int pairs = board().cardFrames.length / 2; pairs > 0; pairs--)
        {
            matchPair();
        }
        waitFor("the board to end", () -> GameCanvas.screenState != 1);
    }

    /**
     * From the main menu: Play, the difficulty on row y, then the level grid's cell at (x, y).
     */
    static void chooseLevel(int difficultyY, int cellX, int cellY) throws Exception
    {
        tap(175, 315);
        tap(180, difficultyY);
        tap(cellX, cellY);
    }

    /**
     * A private field's value, of owner or, when owner is a Class, of that class.
     */
    static Object field(Object owner, String name) throws Exception
    {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    interface Check
    {
        boolean ok() throws Exception;
    }

    static void waitFor(String what, Check check) throws Exception
    {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
