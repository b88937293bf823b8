package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Reads the sound and vibration settings from their record store. A record is two bytes, the sound
 * flag then the vibration flag; StartMidlet.destroyApp writes it.
 */
public final class PersistenceManager
{
    public static boolean[] soundValues = new boolean[0];
    public static boolean[] vibrationValues = new boolean[0];
    /**
     * The settings stores that exist, only ever storeName: the level stores are never listed here.
     */
    public static String[] recordStoreNames = new String[0];
    public String storeName = "Settings";
    public RecordStore recordStore;

    /**
     * Fills soundValues and vibrationValues with one entry a record. With no store yet, both stay
     * empty.
     */
    public final void loadRecords()
    {
        soundValues = new boolean[0];
        vibrationValues = new boolean[0];
        recordStoreNames = new String[0];
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, false);
            recordStoreNames = new String[] {storeName};
            int count = recordStore.getNumRecords();
            soundValues = new boolean[count];
            vibrationValues = new boolean[count];
            RecordEnumeration records = recordStore.enumerateRecords(null, null, false);
            for (int i = 0; i < count; i++)
            {
                DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                soundValues[i] = dataStream.readBoolean();
                vibrationValues[i] = dataStream.readBoolean();
            }
            recordStore.closeRecordStore();
        }
        catch (RecordStoreNotFoundException e)
        {
            // first start: nothing saved yet
        }
        catch (Exception e)
        {
            System.out.println("Exception in loading records from RMS.");
        }
    }

    public final void deleteRecordStore(String name)
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch (RecordStoreNotFoundException e)
        {
            // nothing to drop
        }
        catch (Exception e)
        {
            System.out.println("Exception in deleting record store " + name + ".");
        }
    }
}
