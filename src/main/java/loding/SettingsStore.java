package loding;

import javax.microedition.rms.RecordStore;

// Keeps each setting in a record store of its own name, so that it lasts from one start to the next.
public final class SettingsStore {

	public static void put(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte data[] = value.getBytes();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			if (store.getNumRecords() > 0) {
				value = new String(store.getRecord(1));
			}
			store.closeRecordStore();
		} catch (Exception e) {

		}
		return value;
	}

}
