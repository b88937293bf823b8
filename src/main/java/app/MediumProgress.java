package app;

/**
 * The unlocked medium levels.
 */
public final class MediumProgress extends LevelProgress
{
    public MediumProgress()
    {
        super("MediumProgress");
    }
}
