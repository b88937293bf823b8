package app;

/**
 * The game's sounds: player plays the effects, stopAll silences them.
 */
public final class Sound
{
    public SoundPlayer player = new SoundPlayer();

    public final void stopAll()
    {
        player.stop();
    }
}
