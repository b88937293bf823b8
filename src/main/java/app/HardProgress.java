package app;

/**
 * The unlocked hard levels.
 */
public final class HardProgress extends LevelProgress
{
    public HardProgress()
    {
        super("HardProgress");
    }
}
