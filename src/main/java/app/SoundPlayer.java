package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one short effect at a time from the /sounds resources. A phone without a working audio
 * device only prints the failure, and the game goes on silent.
 */
public final class SoundPlayer
{
    private Player current;
    private boolean stopped;

    public final void playTap()
    {
        play("/sounds/tap.wav");
    }

    public final void playMatch()
    {
        play("/sounds/match.wav");
    }

    public final void playLevelComplete()
    {
        play("/sounds/complete.wav");
    }

    private void play(String resource)
    {
        stopped = false;
        try
        {
            if (current != null)
            {
                current.close();
            }
            current = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/x-wav");
            current.start();
        }
        catch (Exception e)
        {
            System.out.println("Sound " + resource + " not played: " + e);
        }
    }

    /**
     * Stops the effect that plays; resume continues it from where it stopped.
     */
    final void stop()
    {
        try
        {
            if (current != null && current.getState() == Player.STARTED)
            {
                current.stop();
                stopped = true;
            }
        }
        catch (Exception e)
        {
            System.out.println("Sound not stopped: " + e);
        }
    }

    public final void resume()
    {
        try
        {
            if (stopped)
            {
                stopped = false;
                current.start();
            }
        }
        catch (Exception e)
        {
            System.out.println("Sound not resumed: " + e);
        }
    }
}
