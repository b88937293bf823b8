package app;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The unlocked levels of one difficulty, kept in its own record store. A record is one level
 * number, 0 to 19, stored once.
 */
public class LevelProgress
{
    /**
     * The levels open on a new game: the first one.
     */
    public static final int[] defaultValues = {0};
    public int[] unlockedLevels = new int[0];
    private String storeName;

    LevelProgress(String storeName)
    {
        this.storeName = storeName;
    }

    /**
     * Reads every stored level into unlockedLevels.
     */
    public final void load()
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            int[] levels = new int[store.getNumRecords()];
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            for (int i = 0; i < levels.length; i++)
            {
                levels[i] = records.nextRecord()[0];
            }
            store.closeRecordStore();
            unlockedLevels = levels;
        }
        catch (Exception e)
        {
            System.out.println("Exception in loading " + storeName + ": " + e);
        }
    }

    /**
     * Stores the level unless it is stored already.
     */
    public final void save(int level)
    {
        keep(level, false);
    }

    /**
     * Stores a default level and drops every stored level that is not a default, so that writing
     * each default in turn leaves the defaults alone.
     */
    public final void write(int value)
    {
        keep(value, true);
    }

    private void keep(int level, boolean onlyDefaults)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            boolean stored = false;
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement())
            {
                int id = records.nextRecordId();
                int storedLevel = store.getRecord(id)[0];
                if (storedLevel == level)
                {
                    stored = true;
                }
                else if (onlyDefaults && !isDefault(storedLevel))
                {
                    store.deleteRecord(id);
                }
            }
            if (!stored)
            {
                store.addRecord(new byte[] {(byte) level}, 0, 1);
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception in saving " + storeName + ": " + e);
        }
    }

    private static boolean isDefault(int level)
    {
        for (int i = 0; i < defaultValues.length; i++)
        {
            if (defaultValues[i] == level)
            {
                return true;
            }
        }
        return false;
    }
}
