package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Record store. Provides interface for reading and 
 * saving text records easily.
 */
public class RecordStorage {
    // MEMBER VARIABLES
    private static RecordStore store;
    

    static {
        new ClassLogger("Store");
    }
    
    /**
     * Reads text from the first record of the given record store. Creates an
     * empty record if the store is empty.
     * @param storeName Name of the record store.
     */
    public static String loadText(String storeName) {
        String data = "";
        
        try { 
            //Open RecordStore
            store = RecordStore.openRecordStore(storeName, true);
                      
            // Checks if store is empty
            if(store.getNumRecords() <= 0){           
               // Creates record 1 so that setRecord(1, ...) in saveText has a record to overwrite.
               byte[] rdata = data.getBytes();
               store.addRecord(rdata, 0, rdata.length);
            }
            else {                
                // Only the first record is read. Bytes are decoded with the platform default
                // encoding, matching getBytes in saveText.
                byte[] recData = store.getRecord(1);
                data = new String(recData, 0,recData.length);                   
            }
        } 
        catch (Exception e){ 
            // Any failure yields an empty string, and the finally block still tries to close the
            // store.
            return "";
        }        
        finally { 
            try {                
                store.closeRecordStore(); 
            }
            catch (Exception ex) {}
        }

        return data;
    }
    
    
    /**
     * Method saves text to storage.
     * @param storeName Name of the record store.
     * @param data to be saved.
     */
    public static void saveText(String storeName, String data) {
        try {        
           // Check if data is null
           if (data == null) 
                   return;
            
            //Open RecordStore
           store = RecordStore.openRecordStore(storeName, true);
            
            byte[] rdata = data.getBytes();
            
            // Record 1 must already exist, which loadText ensures for a new store. Otherwise
            // setRecord throws, the exception is ignored, and nothing is saved.
            store.setRecord(1, rdata, 0, rdata.length);
            
        } 
        catch (RecordStoreException e) { 
                //  Error happened in saving. Ignore silently.
        }       
        finally { 
            // Close record store, also when the write failed.
            try {                
                store.closeRecordStore(); 
            }
            catch (Exception ex) {}
        }
    }    
}
