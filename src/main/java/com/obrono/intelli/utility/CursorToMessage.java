/*
 * Converts SMS and call-log rows between Android content providers and UserMessage objects for
 * backup and restore. On backup, cursorToMessages walks a cursor from getSmsItemsToSync or
 * getCallLogItemsToSync. It maps each row's columns, resolves contact display names, and hands
 * JSON chunks of up to 100 rows to an ObjectSerializer so the pieces join into one array. On
 * restore, vImportSMS and vImportCallLog rebuild provider values from each UserMessage's header
 * values, skip rows already present, insert the rest and report progress to RestoreService.
 * Per-instance state shared across these paths includes the stop flag, a display-name cache, a
 * size-capped thread-id cache and the export buffers.
 */
package com.obrono.intelli.utility;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract.PhoneLookup;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.zoolz_inteli_apis.UserMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * A class to convert between a cursor returned from the content provider and
 * the UserMessage structure
 *
 */
public class CursorToMessage {
    /**
     * Target of the SMS export query, the SMS duplicate check and SMS inserts on restore.
     */
    public static final Uri SMS_PROVIDER = Uri.parse("content://sms");
    public static final Uri CALLLOG_PROVIDER = CallLog.Calls.CONTENT_URI;
    private final Context mContext;
    /**
     * Upper bound on entries in mThreadIdCache; adding a new address beyond this evicts the least
     * recently used one.
     */
    private static final int MAX_THREAD_CACHE_SIZE = 500;
    /**
     * Reflection handles set on the first getThreadId call and reused for every later call.
     */
    @SuppressWarnings("rawtypes")
    private Class telephonyThreads;
    @SuppressWarnings("rawtypes")
    private Method getOrCreateThreadId;
    /**
     * Cleared for the rest of this instance's life by noThreadsAvailable after any reflection
     * failure; after that, getThreadId returns null without trying again.
     */
    private boolean threadsAvailable = true; 
    /**
     * Export buffer for the current SMS chunk. cursorToMessages replaces it when itemsToSync > 0
     * and empties it after each chunk is serialized, so it holds at most 100 rows.
     */
    public ArrayList<UserMessage> lUserMessage = new ArrayList<UserMessage>();
    /**
     * Same chunk buffer as lUserMessage, but for call-log rows.
     */
    public ArrayList<UserMessage> lUserCallLog = new ArrayList<UserMessage>();
	private G9Log mG9Log;
    

    public enum DataType {
        SMS, CALLLOG, BOOKMARK, SEARCH, SETTINGS, CALENDARS, DataType, CONTACTS
    }

    // backup headers
    public interface Headers {
        /**
         * These keys are what messageToContentValues passes to UserMessage.getHeader when
         * rebuilding provider rows on restore.
         */
        public static final String VERSION = "X-smssync-version";
        public static final String ADDRESS = "X-smssync-address";
        public static final String DATE = "X-smssync-date";
        public static final String READ = "X-smssync-read";
        public static final String STATUS = "X-smssync-status";
        public static final String TYPE = "X-smssync-type";
        public static final String BACKUP_TIME = "X-smssync-backup-time";
        public static final String ID = "X-smssync-id";
        public static final String THREAD_ID = "X-smssync-thread";
        public static final String PROTOCOL = "X-smssync-protocol";
        public static final String SERVICE_CENTER = "X-smssync-service_center";
        public static final String DATATYPE = "X-smssync-datatype";
        public static final String DURATION = "X-smssync-duration";
    }

    /**
     * cursorToMessages sets only type here; its converted rows leave through the serializer, not
     * through messageList or mapList.
     */
    public static class ConversionResult {
        public final ArrayList<UserMessage> messageList = new ArrayList<UserMessage>();
        public final List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        public long maxDate = -1;
        public final DataType type;

        public ConversionResult(DataType type) {
            this.type = type;
        }
    }

    /**
     * Loads the persisted reference id. A new random one is generated and stored only when
     * PrefStore has none, so the value stays the same across instances. The constructor also
     * resets the stop flag.
     */
    public CursorToMessage(Context context) {
        this.mContext = context;

        mReferenceValue = PrefStore.getReferenceUid(mContext);

        if (mReferenceValue == null) {
            mReferenceValue = generateReferenceValue();
            PrefStore.setReferenceUid(mContext, mReferenceValue);
        }
        mG9Log = G9Log.getInstance(context,getClass());
        ShouldStop = false;
    }
    
    private String mReferenceValue;
    public int firstIndex = 0;
    public int totalFiles = 0;
    /**
     * Cooperative cancel flag, set by stopEverything and checked by the export and import loops
     * between rows. Nothing here clears it after construction, so a stopped instance stays
     * stopped.
     */
    boolean ShouldStop = false;

    public void stopEverything() {
    	ShouldStop = true;
    }
    // copy cursor to a list of message
    public ConversionResult cursorToMessages(Cursor cur, int itemsToSync,  DataType type, ObjectSerializer mSeralizer, ExportedTypesListener listener) {

        // Walks cur from its first row, turning each row into a column-name map and then a
        // UserMessage. The buffered list is serialized whenever the cursor sits on a chunk-end
        // position from genereteChunkList. itemsToSync must be positive, because the chunk list
        // and fresh buffers are only set up in that case.
        String[] cols = cur.getColumnNames();
        ConversionResult result = new ConversionResult(type);
        cur.moveToFirst();
        
        // Counter for placeholder addresses: SMS rows whose address column is empty become "Draft
        // 1", "Draft 2" and so on, numbered within this call.
        int ji = 1;
        ArrayList<Integer> serializingChunkList = null;
        if (itemsToSync > 0) {
            int countOfMessages = cur.getCount();
            // With 250 rows this yields [99, 199, 249], so serialization happens after the 100th,
            // 200th and 250th rows.
            serializingChunkList = genereteChunkList(countOfMessages, EveryChunk);
            lUserMessage = new ArrayList<UserMessage>();
            lUserCallLog = new ArrayList<UserMessage>();
        }
        // Checked before each row, so stopEverything or the backup service ending aborts between
        // rows. Rows already buffered for an unfinished chunk are then not serialized.
        while (true && !ShouldStop && BackupService.isServiceRunning()) {
            // for each row in SMS, for each field, generate serialized output
            if (type == DataType.SMS ) {
            	mG9Log.Log("vExportSMS::cursorToMessages:: Populating SMS data");
            } else {
            	mG9Log.Log("exportCallLog::cursorToMessages:: Populating CallLog data");
            }
            
            // Keyed by provider column name. The builders below read fixed keys such as "body",
            // "address" and "number", so a column absent from the cursor reads as null.
            Map<String, String> row = new HashMap<String, String>(cols.length);

            for (int n=0; n<cols.length && !ShouldStop && BackupService.isServiceRunning();n++) {
                // A column that fails to read is logged and left out of the map, instead of
                // aborting the whole row.
                try {
					// Substring match, so any column whose name includes "address" gets the draft
					// placeholder when empty.
					if(cols[n].contains("address"))	{
						if (AppUtil.isNullOrEmpty(cur.getString(n))) {
							row.put(cols[n], "Draft " + ji);
							ji++;
						} else {
							row.put(cols[n],
									cur.getString(n));
						}
					}else{
						row.put(cols[n], cur.getString(n));
					}
				} catch (Exception e) {
					mG9Log.Log("cursorToMessages : Export " + type.name() + " : Col= "
							+ cols[n] + " : Exception : "
							+ AppUtil.getErrorMessage(getClass(), e));
				}
            }
            // SMS rows resolve the contact name from the address. A null address (absent or
            // unreadable column) gets a "Draft" label from the counter's current value without
            // advancing it. Call logs use "number" and keep a null name when it is missing.
            String displayname = null;
            if (type == DataType.SMS ) {
            	if (row.get("address") != null) {
            		displayname = sGetDisplayName(row.get("address"));
            	} else {
            		displayname = "Draft " + String.valueOf(ji);
            	}
            } else {
            	if (row.get("number") != null) {
            		displayname = sGetDisplayName(row.get("number"));
            	}
            }
			
			// Stored beside the raw columns so messageFromMapSms and messageFromMapCallLog can
			// copy it into the UserMessage.
			row.put("displayname", displayname);
            switch (type) {
                case SMS:
                	// A failing SMS conversion, such as a null body, is logged and that row is
                	// skipped while the loop continues. The call-log conversion below has no such
                	// guard.
                	try {
                		UserMessage mMessage = messageFromMapSms(row);
                		lUserMessage.add(mMessage);
                		mG9Log.Log("vExportSMS::cursorToMessages:: Message No.("+lUserMessage.size()+") has been exported");
                		if (listener != null) {
                			// Position plus one, so the first row reports 1 of itemsToSync.
                			listener.onExportProgress(Enumeration.FileType.Messages, cur.getPosition() + 1, itemsToSync);
                		}
                	} catch(Exception e) {
                		mG9Log.Log("vExportSMS::cursorToMessages:: Message No.("+lUserMessage.size()+") exception :: " + AppUtil.getErrorMessage(getClass(), e));
                	}
                    break;
                case CALLLOG:
                	if (listener != null) {
                		listener.onExportProgress(Enumeration.FileType.CallLog, cur.getPosition() + 1, itemsToSync);
                	}
                	lUserCallLog.add(messageFromMapCallLog(row));
                    mG9Log.Log("exportCallLog::cursorToMessages:: CallLog No.("+lUserCallLog.size()+") has been exported");
                // CALLLOG falls through to here, which only breaks.
                default:
                    break;
            }

            // Serialization runs after the boundary row has been added, so each chunk includes its
            // own end row.
            if (serializingChunkList.contains(cur.getPosition())) {
				switch (type) {
				case SMS:
					mG9Log.Log("vExportSMS:: Serializing SMS object");
					// The TypeToken gives Gson the generic element type for the list.
					Type SMSlist = new TypeToken<ArrayList<UserMessage>>() {
					}.getType();
					// prepareJsonString trims brackets so that successive serialize calls write
					// pieces that together form one JSON array.
					mSeralizer.serialize(
							prepareJsonString(
									new Gson().toJson(lUserMessage, SMSlist),
									cur.getPosition(),
									serializingChunkList.get(0),
									serializingChunkList.size(), itemsToSync),
							DataType.SMS, true);
					lUserMessage.clear();// Clearing SMS list object after
											// serialization so that we can get
											// GC benefit
					break;
				case CALLLOG:
					mG9Log.Log("exportCallLog:: Serializing CalLog object");
					Type CallLoglist = new TypeToken<ArrayList<UserMessage>>() {
					}.getType();
					mSeralizer.serialize(
							prepareJsonString(
									new Gson().toJson(lUserCallLog, CallLoglist),
									cur.getPosition(),
									serializingChunkList.get(0),
									serializingChunkList.size(), itemsToSync),
							DataType.CALLLOG, true);
					lUserCallLog.clear();// Clearing Call Log list object after
											// serialization so that we can get
											// GC benefit
					break;
				default:
					break;
				}
            }
            // continue to the next row
            if (result.messageList.size() < itemsToSync && cur.moveToNext()
                    && BackupService.isServiceRunning()) {
            } else {
                // Reached when moveToNext fails at the end of the cursor, the service stops, or
                // messageList.size() is no longer below itemsToSync. Because this loop never adds
                // to messageList, with itemsToSync > 0 only the first two end it.
                break;
            }
        }

        return result;
    }
    
    /**
     * Trims the brackets of a Gson array so chunks written in order concatenate into one array.
     * With chunk ends [99, 199, 249]: at 99, "[a,b]" becomes "[a,b,"; at 199, "[c,d]" becomes
     * "c,d,"; at 249, "[e]" becomes "e]", giving "[a,b,c,d,e]". A single chunk passes unchanged.
     * The last chunk is recognized only when currentPosition equals itemsToSync - 1.
     */
    private String prepareJsonString(String jsonString,
			int currentPosition, int defaultChunk, int totalChunkCount,
			int itemsToSync) {
		if (totalChunkCount == 1) {
			// checked if there's only one round - means all data can fit in one
			// array list
			return jsonString;
		} else {
			if (currentPosition == defaultChunk) {
				jsonString = jsonString.substring(0, jsonString.length() - 1)
						+ ",";
			} else if (currentPosition < itemsToSync - 1) {
				jsonString = jsonString.substring(1, jsonString.length() - 1)
						+ ",";
			} else {
				jsonString = jsonString.substring(1);
			}

			return jsonString;
		}
	}
    
    /**
     * Rows per serialized chunk, passed to genereteChunkList by cursorToMessages.
     */
    private final static int EveryChunk = 100;

	/**
	 * Returns the zero-based cursor positions that end each chunk: every defaultChunk-th position
	 * plus the last row. For 250 rows and 100, totalRound is 2 + 1 = 3, giving 99, 199, 249. For
	 * exactly 200 rows, totalRound is 2, giving 99, 199. Counts up to defaultChunk give one entry,
	 * count - 1, which is -1 for zero.
	 */
	public ArrayList<Integer> genereteChunkList(int countOfMessages,
			int defaultChunk) {
		ArrayList<Integer> chunkList = new ArrayList<Integer>();
		if (countOfMessages > defaultChunk) {
			int totalRound = 0;
			// check if countOfMessages is perfect multiple of default Chunk
			// then valid chunk list can be using division
			if (countOfMessages % defaultChunk == 0) {
				totalRound = countOfMessages / defaultChunk;
			} else {
				totalRound = (countOfMessages / defaultChunk) + 1;
			}
			for (int i = 1; i <= totalRound; i++) {
				if ((i * defaultChunk) < countOfMessages) {
					chunkList.add((i * defaultChunk) - 1);
				} else {
					chunkList.add(countOfMessages - 1);
				}

			}
		} else {
			chunkList.add(countOfMessages - 1);
		}
		return chunkList;
	}
	
	/**
	 * Splits seconds into zero-padded hours, minutes and seconds. For 3725: 3725 / 3600 = 1, 125 /
	 * 60 = 2, 125 % 60 = 5, giving "01:02:05". Hours are not wrapped, so 90000 gives "25:00:00".
	 * Locale.US keeps ASCII digits on any device locale.
	 */
	public static String formattedDuration(int duration){
		int hours,minutes,seconds;
		hours = duration/3600;
		minutes = (duration%3600)/60;
		seconds = (duration % 3600) % 60;
		return String.format(Locale.US,"%02d:%02d:%02d", hours, minutes, seconds);
	}
	
    /**
     * Maps a CallLog type to a label. Which label set is used depends only on whether displayname
     * is null. Missed calls and any unrecognized type share the missed label.
     */
    public String callTypeString(int type, String displayname)
    {
        if(displayname == null) {
            switch (type) {
                case CallLog.Calls.OUTGOING_TYPE:
                    return "outgoing";
                case CallLog.Calls.INCOMING_TYPE:
                    return "incoming";
                case CallLog.Calls.MISSED_TYPE:
                default:
                    return "missed";
            }
        } else {
            switch (type) {
                case CallLog.Calls.OUTGOING_TYPE:
                    return "outgoing_text";
                case CallLog.Calls.INCOMING_TYPE:
                    return "incoming_text";
                case CallLog.Calls.MISSED_TYPE:
                default:
                    return "_missed_text";
            }
        }
    }

    // TODO: move to its own class?
    private UserMessage messageFromMapSms(Map<String, String> row) {
        // Copies provider columns into a UserMessage. The brace escaping of the body is undone by
        // messageToContentValues on restore, so the two must change together. A missing "body"
        // throws here.
        UserMessage message = new UserMessage();
        String tempBody;

        message.setID(row.get("_id"));

        tempBody = row.get("body").replaceAll(Pattern.quote("{"), "&brc123");
        
        message.setBODY(tempBody);
        message.setDATE(row.get("date"));
        message.setTHREADID(row.get("thread_id"));
        // Control characters are stripped from the address only; the other fields are copied as
        // read.
        message.setADDRESS(sanitize(row.get("address")));
        message.setTYPE(row.get("type"));
        message.setREAD(row.get("read"));
        message.setSTATUS(row.get("status"));
        message.setSERVICE_CENTER(row.get("service_center"));
        message.setPERSON(row.get("person"));
        message.setPROTOCOL(row.get("protocol"));
        message.setDISPLAYNAME(row.get("displayname"));

        return message;
    }

    // TODO: move to its own class?
    private UserMessage messageFromMapCallLog(Map<String, String> row) {
        // Keeps only id, number (stored as address), type, date, duration and display name; other
        // columns in the row map are dropped.
        UserMessage message = new UserMessage();
        message.setID(row.get("_id"));
        message.setADDRESS(sanitize(row.get("number")));
        message.setTYPE(row.get("type"));
        message.setDATE(row.get("date"));
        message.setDURATION(row.get("duration"));
        message.setDISPLAYNAME(row.get("displayname"));
        return message;
    }

    /**
     * Removes characters in Java's \p{Cntrl} class (code points 0 to 31 and 127); null passes
     * through as null.
     */
    private static String sanitize(String source)
    {
        return source!=null ? source.replaceAll("\\p{Cntrl}","") : null;
    }

    /**
     * Called only from the constructor, when PrefStore holds no reference id yet.
     */
    private static String generateReferenceValue() {
        // Generate random 24 characters
        // Using characters [0-9] & a-y (35)
        StringBuilder sb = new StringBuilder();

        Random r = new Random();
        for (int i = 0; i < 24; i++) {
            sb.append(Integer.toString(r.nextInt(35), 36));
        }

        return sb.toString();
    }
    

    /**
     * Queries every SMS column ordered by ascending date. A positive howMuch appends a limit to
     * the sort-order string, so 50 sends "date LIMIT 50"; zero or negative means no limit. Any
     * exception is logged and null is returned, so callers must handle null.
     */
    public Cursor getSmsItemsToSync(int howMuch) {
    	try {
            final String selectDate = "date";
            String sortOrder = selectDate;
            if (howMuch > 0) {
                sortOrder += " LIMIT " + howMuch;
            }

            ContentResolver cr = mContext.getContentResolver();
            Uri uri = SMS_PROVIDER;
            return cr.query(uri, null, null, null, sortOrder);
    	} catch(Exception e) {
    		StackTraceElement[] stackTrace = e.getStackTrace();
        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
        	return null;
    	}
    }

    /**
     * Like getSmsItemsToSync, but returns only calls dated after the stored maximum synced
     * call-log date. If that query throws, it retries once with no filter and no limit, returning
     * the whole call log.
     */
    public Cursor getCallLogItemsToSync(int howMuch) {
    	try {
            final String selectDate = "date";
            String sortOrder = selectDate;
            if (howMuch > 0) {
                sortOrder += " LIMIT " + howMuch;
            }
            ContentResolver cr = mContext.getContentResolver();
            Uri uri = CALLLOG_PROVIDER;
            String where = String.format("%s > ?", selectDate);
            // PrefStore's last synced call-log date is bound as the single selection argument,
            // giving "date > stored value".
            String which[] = new String[] {String.valueOf(PrefStore.getMaxSyncedDateCallLog(mContext))};
            return cr.query(uri, null, where, which, sortOrder);    		
    	} catch (Exception e) {
    		mG9Log.Log("CursorToMEssage::getCallLogItemsToSync::Could Not get the Call Log Count... tring to get the count Again ");
    		try {

                ContentResolver cr = mContext.getContentResolver();
                Uri uri = CALLLOG_PROVIDER;
                String sortOrder = "date";
                return cr.query(uri, null, null, null, sortOrder);
                
        	} catch (Exception ex) {
        		mG9Log.Log("CursorToMEssage::getCallLogItemsToSync::Could Not get the Call Log Count Again. Exception Message: ");
        		StackTraceElement[] stackTrace = e.getStackTrace();
            	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
            	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + ex);
            	return null;
        	}
    	}
    	
    }
    
    /**
     * Imports messages in list order, logging and continuing past any per-message exception, then
     * calls updateAllThreads. Once ShouldStop is set, the remaining messages are still iterated
     * and logged but not imported.
     */
    public void vImportSMS(ArrayList<UserMessage> messages, Bundle B) {
    	int size = messages.size();
    	for (int i=0;i<size;i++) {
    		try {
    			mG9Log.Log("CursorToMEssage::vImportSMS::Importing SMS No: " + String.valueOf(i).toString());
    			if(!ShouldStop)
    			importSms(messages.get(i));
    		} catch (IllegalArgumentException e) {
				StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
        	} catch (IOException e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
    		} catch (Exception e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
	
    		}
    	}
    	
    	mG9Log.Log("CursorToMEssage::vImportSMS:: Updating Threads");
		// Runs after the loop even when some messages failed or the stop flag was set.
		updateAllThreads(false);
    	
    }
    
    /**
     * Unlike the two-argument overload, stops iterating as soon as ShouldStop is set and reports
     * progress after each successful import. It always ends with rs.onImportFinished and does not
     * call updateAllThreads. importedSoFar only offsets the logged message number.
     */
    public void vImportSMS(RestoreService rs, ArrayList<UserMessage> messages, Bundle B, int importedSoFar, int currentBackupFileCount) {
    	int size = messages.size();
    	for (int i=0;i<size && !ShouldStop ;i++) {
    		try {
    			mG9Log.Log("CursorToMEssage::vImportSMS::Importing SMS No: " + String.valueOf(importedSoFar + i).toString());
    			importSms(messages.get(i));    			
    			// Progress index i is zero-based within this list. The total is
    			// currentBackupFileCount, or the list size when the caller passes -1.
    			rs.onImportProgress(Enumeration.FileType.Messages, i, currentBackupFileCount == -1 ? messages.size() : currentBackupFileCount);
    		}catch (IllegalArgumentException e) {
				StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
        	} catch (IOException e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
    		} catch (Exception e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportSMS:: Exception error:" + e);
	
    		}
    	}
    	rs.onImportFinished(Enumeration.FileType.Messages);
    }
    
    /**
     * Inserts call logs only while RestoreService reports running; otherwise the loop continues
     * without inserting or reporting progress. A failing entry is logged and skipped.
     * onImportFinished is always called, even after a stop.
     */
    public void vImportCallLog(RestoreService rs, ArrayList<UserMessage> messages, int currentBackupFileCount) {
    	for (int i=0;i<messages.size() && !ShouldStop;i++) {
    		mG9Log.Log("CursorToMEssage::vImportCallLog::Importing CallLog No: " + String.valueOf(i).toString());
    		try {
    			if (RestoreService.isServiceRunning()) {
	    			importCallLog(messages.get(i));
	    			rs.onImportProgress(Enumeration.FileType.CallLog, i, currentBackupFileCount == -1 ? messages.size() : currentBackupFileCount);
    			}
    		} catch(Exception e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
				mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + stackTrace[0].toString());
				mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + e);
    		}
    	}
    	rs.onImportFinished(Enumeration.FileType.CallLog);
    }
    
    /**
     * Same as the three-argument overload, except importedSoFar offsets the logged entry number.
     */
    public void vImportCallLog(RestoreService rs, ArrayList<UserMessage> messages, int importedSoFar, int currentBackupFileCount) {
    	for (int i=0;i<messages.size() && !ShouldStop;i++) {
    		mG9Log.Log("CursorToMEssage::vImportCallLog::Importing CallLog No: " + String.valueOf(importedSoFar + i).toString());
    		try {
    			if (RestoreService.isServiceRunning()) {
	    			importCallLog(messages.get(i));
	    			rs.onImportProgress(Enumeration.FileType.CallLog, i, currentBackupFileCount == -1 ? messages.size() : currentBackupFileCount);
    			}
    		} catch (IllegalArgumentException e) {
				StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + e);
        	} catch (IOException e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
	        	mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + stackTrace[0].toString());
	        	mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + e);
    		} catch(Exception e) {
    			StackTraceElement[] stackTrace = e.getStackTrace();
				mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + stackTrace[0].toString());
				mG9Log.Log("CursorToMEssage::vImportCallLog:: Exception error:" + e);
    		}
    	}
    	rs.onImportFinished(Enumeration.FileType.CallLog);
    }

    /// TODO: should we simply import everything?
    private void importSms(UserMessage message) throws Exception {
        // Accepts only SMS type values 0 to 6, and only rows not already present by date, address
        // and type. After a successful insert, the stored maximum synced SMS date moves to this
        // message's date if it is newer, never backward.
        final ContentValues values = messageToContentValues(message, DataType.SMS);

        Integer type = values.getAsInteger("type");
        if (type != null
                && ((type == 1) || (type == 2) || (type == 3) || (type == 5) || (type == 4) || (type == 6) || (type == 0)) && !smsExists(values)) {
        	Uri mUri = mContext.getContentResolver().insert(SMS_PROVIDER, values);
        	if (mUri != null) {
        		Long messageDate = values.getAsLong("date");
    			mG9Log.Log("CursorToMEssage::importSms:: SMS has been Imported");
    			if (messageDate != null && PrefStore.getMaxSyncedDateSms(mContext) < messageDate) {
    				updateMaxSyncedDateSms(messageDate);
    			}
        	}
        }
    }

    private void importCallLog(UserMessage message) throws Exception {
        final ContentValues values = messageToContentValues(message, DataType.CALLLOG);

        // Inserts only when no existing call matches on number, duration, type and date. The
        // insert is skipped once the stop flag is set.
        if (!callLogExists(values)) {
        	if (!ShouldStop)
            mContext.getContentResolver().insert(CALLLOG_PROVIDER, values);
			mG9Log.Log("CursorToMEssage::importCallLog:: CallLog has been Imported");
			
        }
    }

    /**
     * Builds provider values from the message's X-smssync header values rather than its getters;
     * only the SMS body comes from getBODY. A null message or SMS body throws. For call logs, a
     * missing or non-numeric type or duration header throws NumberFormatException from valueOf,
     * which the import loops catch and log.
     */
    public ContentValues messageToContentValues(UserMessage message, DataType type)
            throws Exception {
        if (message == null)
            throw new Exception("message is null");
        
        if (type == DataType.SMS ) {
        	mG9Log.Log("CursorToMEssage::messageToContentValues:: Populating SMS data");
        } else {
        	mG9Log.Log("CursorToMEssage::messageToContentValues:: Populating CallLog data");
        }
        ContentValues result = new ContentValues();
        switch (type) {
            case SMS: {
                final String body = message.getBODY();
                if (body == null) {
                    throw new Exception("body is null");
                }

                String body2 = body;

                if (body == null) {
                    throw new Exception("body.getInputStream() is null for " + message.getBODY());
                }

                final String address = getHeader(message, Headers.ADDRESS);
                // Reverses the "{" to "&brc123" escaping that messageFromMapSms applies on export.
                result.put("body", body2.replaceAll(Pattern.quote("&brc123"), "{"));
                result.put("address", address);
                result.put("type", getHeader(message, Headers.TYPE));
                result.put("protocol", getHeader(message, Headers.PROTOCOL));
                result.put("service_center", getHeader(message,
                        Headers.SERVICE_CENTER));
                result.put("date", getHeader(message, Headers.DATE));
                result.put("status", getHeader(message, Headers.STATUS));
                // Found or created by address through getThreadId. It can be null when the address
                // is null or the reflective lookup has failed.
                result.put("thread_id", getThreadId(mContext, address));
                // When the mark-as-read preference is on, every restored message is stored as read
                // regardless of its saved flag.
                result.put("read", PrefStore.getMarkAsReadOnRestore(mContext) ? "1" : getHeader(message, Headers.READ));
            }
            break;
            case CALLLOG: {
                result.put("number", getHeader(message, Headers.ADDRESS));
                result.put("type", Integer.valueOf(getHeader(message,
                        Headers.TYPE)));
                result.put("date", getHeader(message, Headers.DATE));
                result.put("duration", Long.valueOf(getHeader(message, Headers.DURATION)));
                // Restored calls are always written with "new" set to 0.
                result.put("new", Integer.valueOf(0));
            }
            break;
            default:
                throw new Exception("don't know how to prepare SMS/CallLog "); 
        }

        return result;
    }

    private boolean smsExists(ContentValues message) {
    	mG9Log.Log("CursorToMEssage::smsExists:: Checking if the SMS already Exists");
        ContentResolver cr = mContext.getContentResolver(); 
        Uri uri = SMS_PROVIDER;

        boolean exists = false;
        // An SMS counts as a duplicate when one exists with the same date, address and type. A
        // null cursor counts as not existing.
        Cursor cur = cr.query(uri, new String[] {
                "_id"
        }, "date = ? AND address = ? AND type = ?", new String[] {
                message.getAsString("date"), message.getAsString("address"),
                message.getAsString("type")
        }, null);
        if (cur != null) {
            exists = (cur.getCount() > 0 ? true : false);
            AppUtil.closeRes(cur);
        }
        mG9Log.Log("CursorToMEssage::smsExists:: SMS already Exists: " + String.valueOf(exists).toString());
        return exists;
    }

    private boolean callLogExists(ContentValues message) {
        mG9Log.Log("CursorToMEssage::callLogExists:: Checking if the CallLog already Exists");
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = CALLLOG_PROVIDER;

        boolean exists = false;
        // All four of number, duration, type and date must match for a call to count as already
        // present; a null cursor counts as absent.
        Cursor cur = cr.query(uri, new String[] {
                "_id"
        }, "number = ? AND duration = ? AND type = ? AND date = ?", new String[] {
                message.getAsString("number"), message.getAsString("duration"),
                message.getAsString("type"), message.getAsString("date")
        }, null);
        
        if (cur != null) {
            exists = (cur.getCount() > 0 ? true : false);
            AppUtil.closeRes(cur);
        }
        mG9Log.Log("CursorToMEssage::callLogExists:: CallLog already Exists: " + String.valueOf(exists).toString());
        return exists;
    }

    /**
     * Exceptions from message.getHeader are swallowed, so a failing lookup and an absent header
     * both yield null.
     */
    private static String getHeader(UserMessage message, String name) {
        try {
    		String val = message.getHeader(name);

    		if (val != null)
    			return val;
    	} catch (Exception e) {
    	}
    	return null;
    }

    // Use non public API for getting thread id
    @SuppressWarnings("unchecked")
    public Long getThreadId(Context context, String address) {
        // Results are cached per address; null results are not cached, so they are looked up again
        // next time. Any reflection failure disables lookups for this instance through
        // threadsAvailable.
        if (address == null || !threadsAvailable) {
            return null;
        }
        if (mThreadIdCache.containsKey(address))
            return mThreadIdCache.get(address);
        try {
            if (getOrCreateThreadId == null) {
                // Resolved once and kept in fields. The method is static, so the telephonyThreads
                // receiver passed to invoke is ignored.
                telephonyThreads = Class.forName("android.provider.Telephony$Threads");
                getOrCreateThreadId = telephonyThreads.getMethod("getOrCreateThreadId", Context.class, String.class);
            }
            Long threadId = (Long) getOrCreateThreadId.invoke(telephonyThreads, context, address);
            if (threadId != null)
                mThreadIdCache.put(address, threadId);
            return threadId;
        }
        catch (NoSuchMethodException e) {
            return noThreadsAvailable(e);
        }
        catch (ClassNotFoundException e) {
            return noThreadsAvailable(e);
        }
        catch (InvocationTargetException e) {
            return noThreadsAvailable(e);
        }
        catch (IllegalAccessException e) {
            return noThreadsAvailable(e);
        }
    }

    private Long noThreadsAvailable(Throwable e) {
        threadsAvailable = false;
        return null;
    }

	/**
	 * Access-ordered LinkedHashMap (third argument true), so each hit refreshes an address.
	 * removeEldestEntry drops the least recently used one once more than MAX_THREAD_CACHE_SIZE
	 * entries are held.
	 */
	private Map<String, Long> mThreadIdCache = new LinkedHashMap<String, Long>(MAX_THREAD_CACHE_SIZE + 1, .75F, true) {
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_THREAD_CACHE_SIZE;
        }
    };

    
	protected void updateMaxSyncedDateSms(long messageDate) {
		PrefStore.setMaxSyncedDateSms(mContext, messageDate);
	}

	/**
	 * Issues a delete on the SMS conversations URI with id -1 and no selection; the scheduled
	 * argument does not affect the call.
	 */
	void updateAllThreads(boolean scheduled) {
		mContext.getContentResolver().delete(
				Uri.parse("content://sms/conversations/-1"), null, null);
	}
	
    /**
     * Returns the contact display name for an address via PhoneLookup, or the address itself when
     * no contact matches. Both outcomes are cached in DisplayNamesMap for this instance's
     * lifetime, so a successfully looked-up address is queried only once. On exception, the
     * original address is returned and nothing is cached.
     */
    private String sGetDisplayName(String Address) {
        String displayName = Address;
        try {
		    if (DisplayNamesMap.containsKey(displayName)) {
		        return DisplayNamesMap.get(displayName);
		    }
			String[] projection = new String[] { PhoneLookup.DISPLAY_NAME, PhoneLookup._ID };
			Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(displayName));

	        // query time
	        ContentResolver cr = mContext.getContentResolver();
	        final Cursor cursor = cr.query(contactUri, projection, null, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					displayName = cursor.getString(cursor
							.getColumnIndex(PhoneLookup.DISPLAY_NAME));
				}
				AppUtil.closeRes(cursor);
			}
         DisplayNamesMap.put(Address, displayName);
         Address = displayName;
     	} catch (Exception e) {
    	}
    	return Address;
    }
    
	/**
	 * Per-instance cache keyed by raw address, with no size cap unlike mThreadIdCache.
	 */
	private HashMap<String, String> DisplayNamesMap = new HashMap<String, String>();
}
