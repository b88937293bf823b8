package app;

/**
 * The unlocked easy levels.
 */
public final class EasyProgress extends LevelProgress
{
    public EasyProgress()
    {
        super("EasyProgress");
    }
}
