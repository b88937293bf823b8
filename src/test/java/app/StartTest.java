/*
 * Drives the MIDlet through the Phone helper by pressing, dragging and releasing at screen points.
 * It then checks which main-menu label is selected, what was printed and what was saved on exit.
 * Tests that read Phone.printed search only the text after a mark taken before their own input.
 */
package app;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest
{
    @Test
    public void splashThenMainMenuWhosePressADragCancels() throws Exception
    {
        StartMidlet midlet = Phone.start("memory");
        Phone.waitFor("a screen", () -> Phone.current() != null);
        assertSame(midlet.mainMenu, Phone.current());
        long shown = System.currentTimeMillis();
        Phone.waitForMenu();
        // More than four seconds must pass between the first screen appearing and waitForMenu
        // returning.
        assertTrue(System.currentTimeMillis() - shown > 4000);
        String[] labels = {"Free Apps", "Play", "Options", "Exit"};
        // Each pair is the x and y of the label at the same index in labels.
        int[][] at = {{275, 402}, {175, 315}, {72, 402}, {25, 50}};
        for (int i = 0; i < labels.length; i++)
        {
            Phone.press(at[i][0], at[i][1]);
            assertSame(labels[i], midlet.mainMenu.buttons.getSelectedLabel());
            // Moving five pixels down while still pressed must clear the selection.
            Phone.drag(at[i][0], at[i][1] + 5);
            assertNull(midlet.mainMenu.buttons.getSelectedLabel());
            Phone.release(at[i][0], at[i][1] + 5);
        }
        assertSame(midlet.game, Phone.current());
    }

    @Test
    public void freeAppsReachesTheSdkAndClearsItsHighlight() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        // Only text printed after this mark is searched, so output from earlier steps can't
        // satisfy the check.
        int mark = Phone.printed.length();
        Phone.press(275, 402);
        assertSame("Free Apps", midlet.mainMenu.buttons.getSelectedLabel());
        Phone.release(275, 402);
        assertTrue(Phone.printed.substring(mark).contains("Free apps: the catalogue can't be reached here"));
        assertNull(midlet.mainMenu.buttons.getSelectedLabel());
    }

    @Test
    public void aTapOnTheBottomAdDrawnOnTheMainMenuOpensIt() throws Exception
    {
        Phone.menu();
        int mark = Phone.printed.length();
        Phone.tap(180, 530);
        assertTrue(Phone.printed.substring(mark).contains("on the bottom banner"));
    }

    @Test
    public void exitEndsTheMidletThroughDestroyApp() throws Exception
    {
        Phone.menu().game.vibrationOn = false;
        Phone.exit();
        // destroyApp saved the settings
        new PersistenceManager().loadRecords();
        assertEquals(1, PersistenceManager.vibrationValues.length);
        assertFalse(PersistenceManager.vibrationValues[0]);
    }
}
