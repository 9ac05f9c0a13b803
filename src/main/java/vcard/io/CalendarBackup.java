/*
 * Backs up the device calendar provider's calendars, events, attendees and reminders tables into
 * one export file, and restores from such a file. export empties or creates the file and writes a
 * JSON header with the total row count. It then walks the four content URIs in order, turns each
 * row into a JSON object limited to its table's whitelisted columns, and passes the text to
 * ObjectSerializer in batches. isChanged limits backups to once per day or a manual run, and
 * saveCalendarVersion records the time that rule checks. cleanupAndClose sets ShouldStop, which
 * the export loops check, and deletes the file.
 */
package vcard.io;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.obrono.intelli.entities.ExportedTypesListener;
import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.CursorToMessage;
import com.obrono.intelli.utility.CursorToMessage.DataType;
import com.obrono.intelli.utility.FileUtils.FileUtility;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.ObjectSerializer;
import com.obrono.intelli.utility.SharedPrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarBackup {

	private Context mContext;
	private G9Log mG9Log;
    private String mCalendarsFilePath;
	CursorToMessage oCursorToMessage = null;
	/**
	 * Column whitelists per table, filled in initializeCalendarColumns and checked through
	 * isNeededColumn.
	 */
	ArrayList<String> AttendeesColumns,EventsColumns,RemindersColumns,CalendarsColumns;
	/**
	 * Index order here must match getTableName: 0 calendars, 1 events, 2 attendees, 3 reminders.
	 */
	ArrayList<String> CalendarUris;
	/**
	 * Checked by every export loop; once it is true, export stops early and returns null.
	 */
	boolean ShouldStop = false;

	public CalendarBackup(Context context) {
		this.mContext = context;
		mG9Log = G9Log.getInstance(mContext, this.getClass());
		this.mCalendarsFilePath = AppUtil.generateExportedTypeFileName(mContext,FileType.Calendars);

		initializeCalendarColumns();
		ShouldStop = false;
	}

	public String getFilePath(){
		return this.mCalendarsFilePath;
	}

	/**
	 * True only when shouldRun allows a run and the four tables hold at least one row in total.
	 */
	public boolean isChanged(){
		return shouldRun(mContext) && getCount() > 0;
	}

	/**
	 * Compares dates only, so a backup already recorded today blocks another run until the date
	 * changes, unless the manual-run flag is set.
	 */
	private static boolean shouldRun(Context context) {
		String cachedDate = AppDateAndTimeUtil.formatDateOnly(SharedPrefUtil.getLastCalendarBackupTime(context));
		String currentDate = AppDateAndTimeUtil.formatDateOnly(System.currentTimeMillis());
		return !cachedDate.equals(currentDate) || BackupControlUtil.wasBackupRanManually(context);
	}

	/**
	 * Sums the row counts of all four URIs. A failing or null query adds nothing instead of
	 * aborting the count.
	 */
	public int getCount(){
		int CalendarCount=0;
		for (String calendarUri : CalendarUris) {
			Cursor cur = null;
			try {
				ContentResolver cr = mContext.getContentResolver();
				cur = cr.query(Uri.parse(calendarUri), null, null, null, null);
				if (cur != null) {
					CalendarCount = CalendarCount + cur.getCount();
				}
			} catch (Exception e) {

			} finally {
				AppUtil.closeRes(cur);
			}
		}
		return CalendarCount;
	}

	private void handleCalendarExportDeletion() {
		File f = new File(mCalendarsFilePath);
		f.delete();
	}

	/**
	 * An existing file is emptied by opening it without append and writing nothing. Otherwise any
	 * missing parent folders are made first. Failures are only logged.
	 */
	private void createCalendarFile(){
		try {
			mG9Log.Log("MessagesBackup::createCalendarFile:: Creating File");
			File mFile = new File(mCalendarsFilePath);
			if(mFile.exists()) {
				new FileOutputStream(mCalendarsFilePath, false).write("".getBytes());
			} else {
				File mFilePath = new File(mFile.getParent());
				if(!mFilePath.exists())
					mFilePath.mkdirs();

				mFile.createNewFile();
			}
			mG9Log.Log("MessagesBackup::createMessagesFile:: File Created");
		} catch (IOException e) {
			StackTraceElement[] oContacts = e.getStackTrace();
			mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:"+oContacts[0].toString());
			mG9Log.Log("MessagesBackup::createMessagesFile:: Exception error:"+e);
		}
	}

	/**
	 * Returns null when stopped. On any other failure the file is deleted, and a FileInfo is still
	 * built from that path.
	 */
	public FileInfo export(ExportedTypesListener exportListener) {
		int CalendarIndex = 0;
		int CalendarsCount = 0;
		int localBatch = 0;
		// localBatch counts one per row plus one per written column; reaching 100 forces a flush
		// of the text built so far.
		int fixedBatch = 100;
		int reached = 0;
		try {
			createCalendarFile();
			CalendarsCount = getCount();
			ObjectSerializer attrSerializer = new ObjectSerializer(mContext,mCalendarsFilePath);
			StringBuilder stringBuilder = new StringBuilder();
			JSONObject fileInfo = new JSONObject();
			try {
				fileInfo.put("Count", CalendarsCount);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Output layout: a header object on its own line, followed by a JSON array of row
			// objects.
			stringBuilder.append(fileInfo + "\n\r");
			stringBuilder.append("[");
			// True when a flush wrote a row object with its closing brace cut off. The next text
			// for that row must then begin with a comma and drop its opening brace.
			boolean columnChanged = false;
			for (CalendarIndex = 0; CalendarIndex < CalendarUris.size() && !ShouldStop ; CalendarIndex++) {
				Cursor cur = null;
				try {
					ContentResolver cr = mContext.getContentResolver();
					cur = cr.query(Uri.parse(CalendarUris.get(CalendarIndex)),
							null, null, null, null);
					if (cur != null) {
						if (cur.moveToFirst()) {
							do {
								if (ShouldStop)
									break;
								JSONObject jSONObject = new JSONObject();
								// Each row object carries its table name because all four tables
								// share one array.
								String tableName = getTableName(CalendarIndex);
								jSONObject.put("Calender_Table", tableName);
								String[] oColumnNames = cur.getColumnNames();
								localBatch++;
								for (int m = 0; m < oColumnNames.length; m++) {
									if (ShouldStop)
										break;
									// Null values and columns outside the table's whitelist are
									// left out.
									if (null != cur.getString(m)) {
										if (isNeededColumn(cur.getColumnName(m), tableName)) {
											jSONObject.put(cur.getColumnName(m),
													cur.getString(m));
							localBatch++;
											// flush the partial JSON to the file once the batch is full
											if(localBatch >= fixedBatch) {
												localBatch = 0;
												if(columnChanged) {
									stringBuilder.append(","+jSONObject.toString().substring(1));
													columnChanged = false;
												}
												else stringBuilder.append(jSONObject.toString());
												// If more columns remain, the flushed object loses
												// its final brace. For example, {"a":"1"} is written
												// as {"a":"1", and a later {"b":"2"} for the same
												// row becomes ,"b":"2"}.
												if(m < oColumnNames.length - 1){
													stringBuilder = stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
													columnChanged = true;
												}
												attrSerializer.serialize(stringBuilder.toString(), DataType.CALENDARS, true);
												jSONObject = new JSONObject();
												stringBuilder.delete(0,stringBuilder.length());
											}

										}
									}

								}
								// For a split row with an empty object, substring(1) of "{}" gives
								// "}", which closes the row. Both branches end with the separator
								// comma.
								if (columnChanged) {
									if (jSONObject.length() != 0) {
										stringBuilder.append(",");
									}
									stringBuilder
											.append(jSONObject.toString().substring(1))
											.append(",");
									columnChanged = false;
								} else {
									// An empty object here means a flush at the last column
									// already wrote the whole row, so only the comma is added.
									if (jSONObject.length() != 0) {
										stringBuilder.append(jSONObject.toString());
									}
									stringBuilder.append(",");
								}

								// reached counts rows across all tables and is reported against
								// the total from getCount.
								if(exportListener != null) {
									reached = reached + 1;
									exportListener.onExportProgress(
											FileType.Calendars,
											reached,
											CalendarsCount);
									mG9Log.Log("vExportCalendars:: reached = " + reached + " out of = " + CalendarsCount);
								}
							} while (!ShouldStop && cur.moveToNext());
						}
					}
				} catch (JSONException e) {
					mG9Log.Log("vExportCalendars:: JSONException:: " + AppUtil.getErrorMessage(this.getClass(), e));
				} finally {
					AppUtil.closeRes(cur);
				}
			}


			// The closing bracket is written only when the calendars table, queried again, has
			// rows. The trailing comma is removed first.
			Cursor cursor = mContext.getContentResolver().query(Uri.parse(CalendarUris.get(0)), null, null,
					null, null);
			if(cursor.getCount() != 0) {
				if (stringBuilder.toString().endsWith(",")) {
					stringBuilder = stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(),"");
				}
				attrSerializer.serialize(stringBuilder.append("]").toString(), DataType.CALENDARS, true);
			}
			if(exportListener != null) {
				File mFile = new File(mCalendarsFilePath);
				exportListener.onExportFinished(FileType.Calendars, mFile.length());
			}

		} catch (Exception e) {
			mG9Log.Log("ExportedTypesBackup : vExportCalendars : Exception : " + AppUtil.getErrorMessage(this.getClass(), e));
			handleCalendarExportDeletion();
		}
		if (ShouldStop)
			return null;
		else
        return FileUtility.generateFileInfoFromPath(mContext,mCalendarsFilePath,FileType.Calendars,false);
	}

	/**
	 * Hands the whole file to ObjectSerializer to parse and import; failures are logged, not
	 * thrown.
	 */
	public void startImporting(RestoreService service, Bundle bundle, String filePath){
        ObjectSerializer attrSerializer = null;
		mG9Log.Log("ExportedTypesBackup :: vImportCalendars:: Start");
		try {
            attrSerializer = new ObjectSerializer(mContext,filePath);
			attrSerializer.deserializeAndImport(service,bundle,null,mG9Log, DataType.CALENDARS);
		} catch (Exception e) {
			mG9Log.Log("ExportedTypesBackup :: vImportCalendar:: Failed String JSON Parse");
			mG9Log.Log("ExportedTypesBackup :: Exception :: " + AppUtil.getErrorMessage(	this.getClass(), e));
		}
	}
	
	public void saveCalendarVersion(){
		SharedPrefUtil.setLastCalendarBackupTime(mContext, System.currentTimeMillis());
	}
	
	/**
	 * Returns "-1" for any index beyond the four tables, and isNeededColumn treats that name as
	 * having no needed columns.
	 */
	public String getTableName(int index){
		switch (index) {
		case 0:
			return "calendars";
		case 1:
			return "events";
		case 2:
			return "attendees";
		case 3:
			return "reminders";
		default:
			return "-1";
		}
	}
	
	public boolean isNeededColumn(String ColumnName,String TableName ){
		if (TableName.equals("calendars")){
			return CalendarsColumns.contains(ColumnName);
		}
		else if (TableName.equals("events")){
			return EventsColumns.contains(ColumnName);
		}
		else if (TableName.equals("reminders")){
			return RemindersColumns.contains(ColumnName);
		}
		else if (TableName.equals("attendees")){
			return AttendeesColumns.contains(ColumnName);
		}
		return false;

	}
	
	public void initializeCalendarColumns(){
		
		CalendarUris = new ArrayList<String>();
		CalendarUris.add("content://com.android.calendar/calendars"); 
		CalendarUris.add("content://com.android.calendar/events");
		CalendarUris.add("content://com.android.calendar/attendees");
		CalendarUris.add("content://com.android.calendar/reminders");
		
		CalendarsColumns = new ArrayList<String>();
		CalendarsColumns.add("_id");
		CalendarsColumns.add("account_name");
		CalendarsColumns.add("account_type");
		CalendarsColumns.add("name");
		CalendarsColumns.add("calendar_displayName");
		CalendarsColumns.add("displayName");
		CalendarsColumns.add("calendar_access_level");
		CalendarsColumns.add("access_level");
		CalendarsColumns.add("ownerAccount");		
		CalendarsColumns.add("color");
		CalendarsColumns.add("calendar_color");
		CalendarsColumns.add("calendar_timezone");
		CalendarsColumns.add("timezone");
		CalendarsColumns.add("sync_events");		
		CalendarsColumns.add("_sync_account");		
		CalendarsColumns.add("_sync_account_type");
		
		EventsColumns = new ArrayList<String>();
		EventsColumns.add("_id");
		EventsColumns.add("calendar_id");
		EventsColumns.add("title");
		EventsColumns.add("description");
		EventsColumns.add("eventLocation");
		EventsColumns.add("eventTimezone");
		EventsColumns.add("allDay");		
		EventsColumns.add("dtstart");
		EventsColumns.add("dtend");
		EventsColumns.add("duration");
		EventsColumns.add("deleted");
		EventsColumns.add("exdate");
		EventsColumns.add("exrule");		
		EventsColumns.add("rdate");		
		EventsColumns.add("rrule");
		EventsColumns.add("hasAlarm");
		EventsColumns.add("eventStatus");
		EventsColumns.add("selfAttendeeStatus");
		EventsColumns.add("organizer");		
		EventsColumns.add("hasAttendeeData");
		EventsColumns.add("accessLevel");
		EventsColumns.add("availability");
		
		RemindersColumns = new ArrayList<String>();
		RemindersColumns.add("_id");
		RemindersColumns.add("event_id");
		RemindersColumns.add("method");
		RemindersColumns.add("minutes");

		AttendeesColumns = new ArrayList<String>();
		AttendeesColumns.add("event_id");
		AttendeesColumns.add("attendeeEmail");
		AttendeesColumns.add("attendeeName");
		AttendeesColumns.add("attendeeRelationship");
		AttendeesColumns.add("attendeeStatus");
		AttendeesColumns.add("attendeeType");
	}

	/**
	 * The export loops see the flag at their next check. The file is deleted at once, and export
	 * then returns null.
	 */
	public void cleanupAndClose(){
		ShouldStop = true;
		handleCalendarExportDeletion();
	}
}
