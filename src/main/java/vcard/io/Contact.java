/*
 * Converts contacts between vCard 2.1 text and the Android contacts provider, keeping one card's
 * fields in instance state. On import, parseVCard resets that state, unfolds and decodes each
 * property line, and passes it to a handler picked by property name from the table the constructor
 * builds. The handlers fill the lists and strings; addContact then matches the card against
 * existing contacts and calls vInsertContact or vUpdateContact to write it in one batch. On
 * export, populate resolves or creates a sync id, has sCreateVcard read a raw contact's data rows
 * and render them through the format helpers, then splices sync, star and account lines in after
 * the header. A parse must run before addContact, which reads the fields parseVCard filled;
 * RestoredSyncIds and the three SQLite statements survive reset and carry across cards.
 */
package vcard.io;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.Patterns;

import com.funambol.util.QuotedPrintable;
import com.funambol.util.StringUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance is reused card after card. parseVCard clears the per-card fields through reset,
 * while the handler table, the SQLite statements and RestoredSyncIds stay for the whole run.
 */
public class Contact {

	/**
	 * Callback for one property line. propName is the upper-cased property name with any group
	 * prefix removed. propParams holds the parameters parseVCard collected, and handlers may
	 * append to it. value is the text after the first colon, already decoded when an ENCODING
	 * parameter asked for it.
	 */
	static interface handleProp {
		void parseProp(String propName, Vector<String> propParams, String value);
	}

	/**
	 * One typed data row, used both for parsed card values and for rows read back from the
	 * provider. type holds the provider's integer type for that kind: 0 for a custom label, -1 for
	 * a custom IM protocol. data holds the value, and customLabel the label or custom protocol
	 * name. Both constructors set auxData to null.
	 */
	public static class RowData {
		int type;
		String data;
		boolean preferred;
		String customLabel;
		String auxData;

		RowData(int aType, String aData, boolean aPreferred, String aCustomLabel) {
			type = aType;
			data = aData;
			preferred = aPreferred;
			customLabel = aCustomLabel;
			auxData = null;
		}

		RowData(int aType, String aData, boolean aPreferred) {
			this(aType, aData, aPreferred, null);
		}

		public String getData() {
			return data;
		}
	}

	/**
	 * Parsed postal address. Address is the single-string form stored as the formatted address;
	 * the other fields are the structured parts that vInsertContact and vUpdateContact write to
	 * their own columns.
	 */
	static class AddressData {
		int type;
		String Address;
		boolean preferred;
		String customLabel;
		String Street;
		String PoBox;
		String City;
		String State;
		String ZipCode;
		String Country;

		AddressData(int aType, String aAddress, boolean aPreferred, String aCustomLabel, String nbStreet,
		            String nbPoBox, String nbCity, String nbState, String nbZipCode, String nbCountry) {
			type = aType;
			Address = aAddress;
			preferred = aPreferred;
			customLabel = aCustomLabel;
			Street = nbStreet;
			PoBox = nbPoBox;
			City = nbCity;
			State = nbState;
			ZipCode = nbZipCode;
			Country = nbCountry;
			// The literal two-character sequence backslash-n, not a newline, becomes a space in
			// the street and is removed entirely from Address; the street is then trimmed. Both
			// Street and Address are dereferenced here, so both must be non-null.
			Street = Street.replace("\\n", " ");
			Street = Street.trim();
			Address=Address.replace("\\n","");
			// Under the AOS flavor the Address passed in is thrown away and rebuilt from the parts
			// in the order zip, state, city, street, country, each followed by a space except
			// country; empty parts are skipped. Example: zip "100", city "Town", street "1 Main",
			// country "X" and no state give "100 Town 1 Main X".
			if (AppUtil.isAOSFlavor()) {
				StringBuilder SB = new StringBuilder();
				if (!AppUtil.isNullOrEmpty(ZipCode)) {
					SB.append(ZipCode);
					SB.append(" ");
				}
				if (!AppUtil.isNullOrEmpty(State)) {
					SB.append(State);
					SB.append(" ");
				}
				if (!AppUtil.isNullOrEmpty(City)) {
					SB.append(City);
					SB.append(" ");
				}
				if (!AppUtil.isNullOrEmpty(Street)) {
					SB.append(Street);
					SB.append(" ");
				}
				if (!AppUtil.isNullOrEmpty(Country)) {
					SB.append(Country);
				}
				Address = SB.toString();
			}
		}

		AddressData(int aType, String aAddress, boolean aPreferred) {
			this(aType, aAddress, aPreferred, null, null, null, null, null, null, null);
		}
	}

	/**
	 * One organization entry. orgHandler fills title and company from separate TITLE and ORG lines
	 * that share the same customLabel.
	 */
	static class OrgData {
		int type;
		String title;
		String company;
		String customLabel;

		OrgData(int aType, String aTitle, String aCompany, String aCustomLabel) {
			type = aType;
			title = aTitle;
			company = aCompany;
			customLabel = aCustomLabel;
		}
	}

	/**
	 * Line terminator for every generated vCard line and for the note text built in vInsertContact
	 * and vUpdateContact.
	 */
	static final String NL = "\r\n";
	static final String LABEL_PARAM = "X";
	/**
	 * Prefix put before the birthday in the buffer vInsertContact builds for each note.
	 */
	static final String BIRTHDAY_FIELD = "Birthday:";
	/**
	 * Property names for labelled IMs. An entry's index is the IM protocol number and matches the
	 * Im.PROTOCOL_* constants, from AIM at 0 to NETMEETING at 8. IMsHandler stores the index on
	 * import and formatIMs writes IMs[type] on export, so the order must not change.
	 */
	static final String[] IMs = {"X-AIM", "X-MSN", "X-YAHOO", "X-SKYPE-USERNAME", "X-QQ", "X-GOOGLE-TALK", "X-ICQ","X-JABBER", "X-NETMEETING"};
	/**
	 * Property name for an IM with a custom protocol; its value has the form "handle;protocol
	 * name".
	 */
	static final String IM_custom_Protocol = "X-IM-CUSTOM";
	/**
	 * Maps an upper-cased property name to the handler that parses it; parseVCard ignores names
	 * that are not in the table.
	 */
	Hashtable<String, handleProp> propHandlers;
	public List<RowData> phones;
	List<RowData> emails;
	List<AddressData> addrs;
	List<OrgData> orgs;
	List<RowData> ims;
	/**
	 * Nicknames from NICKNAME lines and from nickname X-ANDROID-CUSTOM lines share this list.
	 */
	List<RowData> NickName;
	List<String> notes;
	List<String> URLs;
	String birthday;
	String Sip;
	String _id;
	public String displayName;
	String MidName;
	String PrefexName;
	String SuffixName;
	String PhoneticName_First;
	String PhoneticName_Middle;
	String PhoneticName_Last;
	public String syncid;
	String CustRingTone;
	List<RowData> Events;
	List<RowData> Relations;
	String Starred;
	public byte[] photo;
	public String firstName;
	public String lastName;
	/**
	 * Number of characters read for the current card, summed from line lengths without
	 * terminators; parseVCard returns it when it reaches END:VCARD.
	 */
	long parseLen;
	/**
	 * Set when the FN value contains a semicolon.
	 */
	boolean bHasNoDisplyName;
	List<String> GroupsName;
	List<String> GroupsSystemId ;
	/**
	 * True only when addContact found a device account of type com.google whose name equals
	 * AccountName. It decides whether inserted contacts and groups get the card's account or none.
	 */
	boolean bAccountIsExist ;
	String AccountName;
	String AccountType;
	/**
	 * Account type compared against device accounts; it is always placed in the exclusion lists of
	 * the raw-contact and group queries.
	 */
	final String googleAccount="com.google";

	/**
	 * Contact id read back after the insert batch and stored with syncid through insertSyncId.
	 */
	String InsertedContactID;
	/**
	 * Statement that maps a contact id, bound as argument 1, to its stored sync id; populate
	 * treats "no row" as an absent id. Any of the three statements may be null, and every use
	 * checks for that.
	 */
	SQLiteStatement querySyncId;
	/**
	 * Statement that maps a sync id, bound as argument 1, back to a contact id; addContact uses it
	 * to find a contact restored before.
	 */
	SQLiteStatement queryPersonId;
	/**
	 * Statement that records a pair: the contact id as argument 1 and the sync id as argument 2.
	 */
	SQLiteStatement insertSyncId;

	private G9Log oG9Log;
	
	/**
	 * Each pattern splits an international number into groups that toCanonicalPhone joins with
	 * dashes; anything after the fixed-length groups stays in the last group. Example:
	 * "+12125551234" becomes "+1-212-555-1234", and "+97231234567" becomes "+972-3-123-4567".
	 */
	static final Pattern phonePatterns[] = {
			Pattern.compile("[+](1)(\\d\\d\\d)(\\d\\d\\d)(\\d\\d\\d\\d.*)"),
			Pattern.compile("[+](972)(2|3|4|8|9|50|52|54|57|59|77)(\\d\\d\\d)(\\d\\d\\d\\d.*)")
	};

	/**
	 * Matches a whole BEGIN:VCARD line in any letter case; leading or trailing text makes it fail.
	 */
	static final Pattern beginPattern = Pattern.compile("BEGIN:VCARD",Pattern.CASE_INSENSITIVE );
	/**
	 * Splits at the first colon: group 1 is the name with its parameters, group 2 the value, which
	 * may contain more colons. Handlers also run it on a value to detect a "label:value" form.
	 */
	static final Pattern propPattern = Pattern.compile("([^:]+):(.*)");
	/**
	 * Same split as propPattern, but (?s) lets the value span line breaks, so an address value
	 * with embedded newlines still matches.
	 */
	static final Pattern addressPattern = Pattern.compile("([^:]+):((?s).*)");
	/**
	 * Matches one semicolon-separated token with an optional "=value". On "TEL;TYPE=CELL;PREF"
	 * successive finds give "TEL", then label "TYPE" with value "CELL", then "PREF" with no value.
	 */
	static final Pattern propParamPattern = Pattern.compile("([^;=]+)(=([^;]+))?(;|$)");
	/**
	 * Matches a line made only of base64 characters with up to two '=' pad characters, optionally
	 * surrounded by whitespace. parseVCard uses it to collect the continuation lines of a base64
	 * value.
	 */
	static final Pattern base64Pattern = Pattern.compile("\\s*([a-zA-Z0-9+/]+={0,2})\\s*$");
	/**
	 * Matches either text split at its first comma, or text split before its last
	 * whitespace-separated word.
	 */
	static final Pattern namePattern = Pattern.compile("(([^,]+),(.*))|((.*?)\\s+(\\S+))");
	/**
	 * Three semicolon-free fields and then the rest: MIME type, data, type number, and trailing
	 * fields whose first item is the label. This is the layout formatCustomData writes.
	 */
	static final Pattern CustomItemsPattern = Pattern.compile("([^;]+);([^;]+);([^;]+);(.*)");
	static final Pattern SemicolinPattern = Pattern.compile("([;])");
	/**
	 * Matches text that starts with "Birthday::" and captures the date up to the next semicolon or
	 * the end.
	 */
	static final Pattern birthdayPattern=Pattern.compile("^Birthday::\\s*([^;]+)(;\\s*|\\s*$)",Pattern.CASE_INSENSITIVE);
    /**
     * Splits a grouped name at its last dot: "ITEM1.TEL" gives group "ITEM1" and name "TEL".
     */
    static final Pattern groupPattern = Pattern.compile("(.+)\\.(.+)");
    /**
     * Matches a group's label line: on "item1.X-ABLabel:Home", group 1 is "item1", group 3 is
     * "X-ABLabel" and group 4 is "Home".
     */
    static final Pattern customlabelPattern = Pattern.compile("(.+)\\.((X-.+):(.+))");
    /**
     * Splits an X-IM-CUSTOM value at its first semicolon into the handle and the custom protocol
     * name.
     */
    static final Pattern CustomIMsPattern = Pattern.compile("([^;]+);(.*)");
	/**
	 * Sync ids this instance has already passed to addContact. reset does not clear it, so a later
	 * card with the same id skips the queryPersonId lookup.
	 */
	private ArrayList<String> RestoredSyncIds;

	/**
	 * Builds the handler table once. reset runs first so that every list exists before any handler
	 * can append to it.
	 */
	public Contact(Context context, SQLiteStatement querySyncId, SQLiteStatement queryPersonId, SQLiteStatement insertSyncId) {
		super();
		reset();
		propHandlers = new Hashtable<String, handleProp>();
		
		// Handles the single-value properties. Each name registered below reaches one branch; a
		// registered name with no matching branch does nothing.
		handleProp oHandleProp = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String value) {
				// Only the text before the first semicolon becomes the display name. "Jane Doe;x"
				// gives "Jane Doe" and sets bHasNoDisplyName.
				if (propName.equals("FN")) {
					String[] splitedFN = value.split(";");
					displayName = splitedFN[0];
					if(splitedFN.length>1){
						bHasNoDisplyName =true;
					}
				} else if (propName.equals("X-STARRED")) {
					Starred = value;
				} else if (propName.equals("X-CUSTOMRINGTONE")) {
					CustRingTone = value;
				} else if (propName.equals("NOTE")) {
					notes.add(value);
				} else if (propName.equals("URL")) {
					URLs.add(value);
				} else if (propName.equals("BDAY")) {
					birthday=value;
				} else if (propName.equals("X-SIP")) {
					Sip=value;
				} else if (propName.equals("X-IRMC-LUID") || propName.equals("UID")) {
					syncid = value;
				} else if (propName.equals("N")) {
					// Structured form "family;given;middle;prefix;suffix", as sCreateVcard writes
					// it. "Doe;Jane;Q;Dr;Jr" gives last name Doe and first name Jane.
					String[] l = StringUtil.split(value, ";");
					if (l.length>=2) {
						firstName = l[1];
						lastName = l[0];
						MidName= l[2];
						PrefexName = l[3];
						SuffixName= l[4];
					} else {
						// The N field holds the whole name separated by spaces
						String[] gl = StringUtil.split(l[0], " ");
						firstName = gl[0];
						if (gl.length>1) lastName=gl[1];
					}
				} 
				else if (propName.equals("NICKNAME")) {
					// Plain NICKNAME lines always get type 1 and no label.
					NickName.add(new RowData(1,value,false));
				}
				else if (propName.equals("X-GROUPNAME")) {
					// Semicolon-separated list with empty pieces dropped, so "Friends;Family;"
					// adds two names. vInsertContact and vUpdateContact pair these with
					// GroupsSystemId by index.
					String[] GroupsNameArr = value.split(";");
                    for (String mName : GroupsNameArr) {
                        if (mName != null && mName.length() > 0)
                            GroupsName.add(mName);
                    }
				}
				else if (propName.equals("X-GROUPSYSTEMID")) {
					// Parallel list to GroupsName, filled the same way. sCreateVcard writes "null"
					// for a group without a system id, which keeps the two lists the same length.
					String[] GroupsSystemIdArr = value.split(";");
                    for (String mSystemId : GroupsSystemIdArr) {
                        if (mSystemId != null && mSystemId.length() > 0)
                            GroupsSystemId.add(mSystemId);
                    }
				}
				else if (propName.equals("X-ACCOUNTTYPE")) {
					// Only the first semicolon-separated piece is kept, so "com.google;x" stores
					// "com.google".
					String[] AccountTypeArr = value.split(";");
					if (AccountTypeArr.length>0){
						AccountType=AccountTypeArr[0];
					}
				}
				else if (propName.equals("X-ACCOUNTNAME")) {
					String[] AccountNameArr = value.split(";");
					if (AccountNameArr.length>0){
						AccountName=AccountNameArr[0];
					}
				}

			}
		};
		propHandlers.put("FN", oHandleProp);
		propHandlers.put("NOTE", oHandleProp);
		propHandlers.put("BDAY",oHandleProp);
		propHandlers.put("X-SIP",oHandleProp);
		propHandlers.put("X-IRMC-LUID", oHandleProp);
		propHandlers.put("UID", oHandleProp);
		propHandlers.put("N", oHandleProp);
		propHandlers.put("URL", oHandleProp);
		propHandlers.put("X-STARRED", oHandleProp);
		propHandlers.put("X-CUSTOMRINGTONE",oHandleProp);
		propHandlers.put("X-GROUPNAME",oHandleProp);
		propHandlers.put("X-GROUPSYSTEMID",oHandleProp);
		propHandlers.put("X-ACCOUNTTYPE",oHandleProp);
		propHandlers.put("X-ACCOUNTNAME",oHandleProp);
		propHandlers.put("NICKNAME", oHandleProp);

		// Turns TEL parameters into a Phone type number. Parameters are read in order, and several
		// branches look at the type set by earlier ones, so order matters. "FAX","HOME" and
		// "HOME","FAX" both give 5, and "WORK","CELL" gives 17, but "CELL","WORK" gives 3.
		handleProp telHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				String phoneNo = ppvalue;
				String CustomLabel = null;

				// A value of the form "label:number" carries a label before the colon. That part,
				// with "=3A" turned back into ':', is appended as one more parameter, and only the
				// text after the colon is kept as the number.
				Matcher m = propPattern.matcher(ppvalue);
				if (m.matches()) {
					String t = m.group(1).replace("=3A",":");
					propParams.add(t);
					phoneNo = m.group(2);
				}

				// phone types as in ContactsContract.CommonDataKinds.Phone
				int type=7;
				boolean preferred=false;
				Iterator<String> i = propParams.iterator();
				while (i.hasNext()) {
					String v = i.next();

					if (v.equalsIgnoreCase("MAIN")) {
						type = 12;
					} else if (v.equalsIgnoreCase("MY_DATA") || v.equalsIgnoreCase("HOME")) {
						// HOME after FAX makes home fax (5); otherwise it is plain home (1).
						if (type==13) type = 5;
						else type = 1;
					} else if (v.equalsIgnoreCase("WORK")) {
						// WORK after FAX gives work fax (4), after PREF gives 10, and after PAGER
						// gives work pager (18); otherwise it is work (3).
						if (type==13) type = 4;
						else if (preferred) type = 10;
						else if (type==6) type = 18;
						else type = 3;
					} else if (v.equalsIgnoreCase("CELL")) {
						// CELL after WORK gives work mobile (17); otherwise it is mobile (2).
						if (type==3) type = 17;
						else
							type = 2;
					} else if (v.equalsIgnoreCase("FAX")) {
						// FAX after WORK gives 4 and after HOME gives 5; otherwise it is the
						// other-fax type 13.
						if (type==3) type=4;
						else if (type==1) type=5;
						else type=13;
					} else if (v.equalsIgnoreCase("PAGER")) {
						if (type==3) type = 18;
						else type = 6;
					} else if (v.equalsIgnoreCase("CALLBACK")) {
						type = 8;
					} else if (v.equalsIgnoreCase("CAR")) {
						type = 9;
					} else if (v.equalsIgnoreCase("ISDN")) {
						type = 11;
					} else if (v.equalsIgnoreCase("RADIO")) {
						type = 14;
					} else if (v.equalsIgnoreCase("TLX")) {
						type = 15;
					} else if (v.equalsIgnoreCase("MSG")) {
						type = 20;
					} else if (v.equalsIgnoreCase("PREF")) {
						// PREF on its own gives main (12). It also marks the row preferred, which
						// a later WORK turns into 10.
						if (type==7) type = 12;
						preferred = true;
					}else {
						// Any "X-..." parameter makes the row custom (type 0), labelled with the
						// second dash-separated piece without its _$!< and >!$_ markers.
						// "X-_$!<Assistant>!$_" gives "Assistant". A later type parameter can
						// still overwrite the 0.
						String splitted[] = StringUtil.split(v,"-");
						if (splitted.length>1 && splitted[0].equalsIgnoreCase("X"))
						{
							CustomLabel = splitted[1].replace("_$!<", "").replace(">!$_", "");
							type = 0;
						}
					}
				}
				// The number is stored in the dashed form when it matches one of phonePatterns.
				phones.add(new RowData(type,toCanonicalPhone(phoneNo),preferred,CustomLabel));
			}
		};
		propHandlers.put("TEL", telHandler);
		
		// Picks the address type from the parameters, and builds both the single-string address
		// and its parts from the semicolon-separated ADR value.
		handleProp adrHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				String address = ppvalue;
				boolean containsLabel = false;
				String addressLabel = null;
				// As in telHandler, a "label:address" value supplies an extra parameter.
				// formatAddr writes custom-labelled addresses this way, and the "=3A" it writes
				// for a ':' inside the label is turned back here.
				Matcher m = addressPattern.matcher(ppvalue);
				if (m.matches()) {
					containsLabel = true;
					propParams.add(m.group(1).replace("=3A",":"));
					address = m.group(2);
				}

				// The type word is normally the first parameter. When parseVCard appended the
				// "CustomLabel" marker, the item label just before it wins; otherwise a label
				// found in the value wins. Example: params "HOME","X-Cabin","CustomLabel" give
				// "X-Cabin". With no parameters at all, get(0) throws and parseVCard's catch drops
				// the line.
				String type = propParams.get(0);
				String lastParam = propParams.get(propParams.size() - 1);
				if (lastParam.equals("CustomLabel"))
					type = propParams.get(propParams.size() - 2);
				else if (containsLabel)
					type = lastParam;

				boolean preferred = propParams.contains("PREF");

				int typeInt;
				// WORK gives 2, and HOME or MY_DATA gives 1. Anything else gives 3, or 0 with a
				// label when it is an "X-..." word. These are the StructuredPostal.TYPE_* numbers.
				if (type.equalsIgnoreCase("WORK"))
					typeInt = 2;
				else if (type.equalsIgnoreCase("MY_DATA") || type.equalsIgnoreCase("HOME"))
					typeInt = 1;
				else
				{
					typeInt = 3;
					String[] splitted = StringUtil.split(type, "-");
					if (splitted.length>1 && splitted[0].equalsIgnoreCase("X"))
					{
						addressLabel = splitted[1];
						typeInt = 0;
					}
				}
				// ADR fields are PO box, extended, street, city, region, postcode and country, and
				// sCreateVcard adds the formatted address as an eighth. Otherwise the first seven
				// fields are joined, skipping empty ones after the first: ";;1 Main;Town;;10;X"
				// gives "1 Main, Town, 10, X", with spaces only under the AOS flavor.
				String[] address_data = StringUtil.split(address,";");
				String addressNew;
				if(address_data.length == 8) // with eight parts the last one is taken as the whole address
				{
					addressNew = address_data[7]; 
				}
				else
				{
					StringBuffer adrBuf = new StringBuffer(address.length());
					if(address_data.length>0)
					{
						adrBuf.append(address_data[0]);
					
						int nbMaxUsedFields=7;
						nbMaxUsedFields=Math.min(nbMaxUsedFields, address_data.length);//in case the address has less than 7 fields
						for (int i=1;i<nbMaxUsedFields;i++){
							if (address_data[i].length()>0){
								if (adrBuf.length()>0) {
									if (AppUtil.isAOSFlavor()){
										adrBuf.append(" ");
									}
									else {
										adrBuf.append(", ");
									}
								}
								adrBuf.append(address_data[i]);
							}
						}
					}
					addressNew = adrBuf.toString();
				}
				// Parts are picked by position: street 2, PO box 0, city 3, region 4, postcode 5,
				// country 6. A value with fewer than seven fields throws here, and parseVCard's
				// catch drops the whole ADR line.
				addrs.add(new AddressData(
								typeInt,
								addressNew,
								preferred,
								addressLabel != null ? addressLabel.replace("_$!<", "").replace(">!$_", "") : null,
								address_data[2],
								address_data[0],
								address_data[3],
                                address_data[4],
								address_data[5],
								address_data[6]));
			}
		};
		propHandlers.put("ADR", adrHandler);
		
		// Email types: WORK gives 2, HOME, MY_DATA or MOBILE give 1, and the default is 3. PREF
		// sets preferred, and an "X-..." parameter makes a custom row. The OTHER that formatEmail
		// writes matches no branch, so it leaves the default 3.
		handleProp emailHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				String email = ppvalue;
				String customLabel = null;
				Matcher m = propPattern.matcher(ppvalue);
				if (m.matches()) {
					String t = m.group(1).replace("=3A",":");
					propParams.add(t);
					email = m.group(2);
				}

				int type = 3;
				boolean preferred=false;
				for (String v : propParams) {
					if (v.equalsIgnoreCase("PREF")) {
						preferred = true;
					} else if (v.equalsIgnoreCase("WORK")) {
						type = 2;
					} else if (v.equalsIgnoreCase("MY_DATA") || v.equalsIgnoreCase("HOME") || v.equalsIgnoreCase("MOBILE")) {
						type = 1;
					}else {
						String splitted[] = StringUtil.split(v,"-");
						if (splitted.length>1 && splitted[0].equalsIgnoreCase("X"))
						{
							customLabel = splitted[1].replace("_$!<", "").replace(">!$_", "");
							type = 0;
						}
					}
				}

				emails.add(new RowData(type, email,preferred, customLabel != null ? customLabel.replace("_$!<", "").replace(">!$_", "") : customLabel));
			}
		};
		propHandlers.put("EMAIL", emailHandler);
		
		// Turns the decoded value back into bytes, one byte per char, keeping each char's low
		// eight bits.
		handleProp photoHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				photo = new byte[ppvalue.length()];
                for (int i=0;i<photo.length;++i) photo[i]=(byte)ppvalue.charAt(i);
				for (String v : propParams) {
					if (v.equalsIgnoreCase("VALUE=URL")) {
						
					}
				}
			}
		};
		propHandlers.put("PHOTO", photoHandler);

		// Reads the X-ANDROID-CUSTOM lines that formatCustomData writes and routes them by MIME
		// type into Events, Relations or NickName; other MIME types are ignored. The label is the
		// text before the first semicolon of the trailing fields, and it stays empty when that
		// text is empty. Example: "vnd.android.cursor.item/relation;Ann;0;Coach;;;" gives a custom
		// relation "Ann" labelled "Coach". A non-numeric type throws in parseInt and the line is
		// dropped.
		handleProp CustomHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				Matcher m = CustomItemsPattern.matcher(ppvalue);
				if (m.matches()) {
					String MimeType = m.group(1);
					String DataCat = m.group(3);
					String data = m.group(2);
					String Label = "";
					String CAT4 = m.group(4);
					if (CAT4.indexOf(";") > 0)
						Label = CAT4.substring(0, CAT4.indexOf(";"));

					if (MimeType.contentEquals("vnd.android.cursor.item/contact_event")) {
						Events.add(new RowData(Integer.parseInt(DataCat),data.replace("_$!<", "").replace(">!$_", ""),false,Label));
					}
					else if (MimeType.contentEquals("vnd.android.cursor.item/relation")) {
						Relations.add(new RowData(Integer.parseInt(DataCat),data.replace("_$!<", "").replace(">!$_", ""),false,Label));
					}
					else if (MimeType.contentEquals("vnd.android.cursor.item/nickname")) {
						NickName.add(new RowData(Integer.parseInt(DataCat),data.replace("_$!<", "").replace(">!$_", ""),false,Label));
					}
					
				}

			}
		};
		propHandlers.put("X-ANDROID-CUSTOM", CustomHandler);
		
		// Reads X-ABDATE lines. The default type is 2 (other), the Anniversary label gives 1, and
		// any other "X-..." label gives a custom event with that label.
		handleProp eventHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				int eventType=2;
				String customLabel=null;
				boolean preferred=false;
				for (String v : propParams) {
					if (v.equalsIgnoreCase("PREF")) {
						preferred = true;
						continue;
					}
					String splitted[] = StringUtil.split(v,"-");
					if (splitted.length>1 && splitted[0].equalsIgnoreCase("X"))
					{
						String labelValue=splitted[1];
						if(labelValue.equalsIgnoreCase("_$!<Anniversary>!$_") ){
							eventType = 1;
							continue;
						}
						else if(v.equalsIgnoreCase("Other") ){
							eventType = 2;
							continue;
						}
						customLabel = labelValue;
						eventType = 0;
					}


				}
				
				Events.add(new RowData(eventType, ppvalue, preferred, customLabel != null ? customLabel.replace("_$!<", "").replace(">!$_", "") : null));
			}
		};
		propHandlers.put("X-ABDATE", eventHandler);
		
		// Reads X-ABRELATEDNAMES lines. Each known label maps to its Relation.TYPE_* number, such
		// as Mother 8, Father 5 or Spouse 14. Any other "X-..." label makes a custom row with the
		// markers stripped. With no label the row stays custom with a null label, which
		// vInsertContact later names "Other".
		handleProp relationHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				int relationType=0;
				String customLabel=null;
				boolean preferred=false;
				for (String v : propParams) {
					if (v.equalsIgnoreCase("PREF")) {
						preferred = true;
						continue;
					}
					String splitted[] = StringUtil.split(v,"-");
					if (splitted.length>1 && splitted[0].equalsIgnoreCase("X"))
					{
						String labelValue=splitted[1];
						if(labelValue.equalsIgnoreCase("_$!<Mother>!$_") ){
							relationType = 8;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Father>!$_") ){
							relationType = 5;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Parent>!$_") ){
							relationType = 9;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Brother>!$_") ){
							relationType = 2;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Sister>!$_") ){
							relationType = 13;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Child>!$_") ){
							relationType = 3;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Friend>!$_") ){
							relationType = 6;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Spouse>!$_") ){
							relationType = 14;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Partner>!$_") ){
							relationType = 10;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Assistant>!$_") ){
							relationType = 1;
							continue;
						}
						else if(labelValue.equalsIgnoreCase("_$!<Manager>!$_") ){
							relationType = 7;
							continue;
						}
						customLabel = labelValue.replace("_$!<", "").replace(">!$_", "");
						relationType = 0;
					}


				}
				
				Relations.add(new RowData(relationType, ppvalue, preferred, customLabel));
			}
		};
		propHandlers.put("X-ABRELATEDNAMES", relationHandler);
		
		// Pairs TITLE and ORG lines into OrgData entries keyed by custom label. Each line fills
		// the first entry with the same label whose slot for it is still empty, or else starts a
		// new entry. "ORG:Acme" then "TITLE:Engineer" give one entry, while two ORG lines give
		// two. Entries without a label get type 1, and labelled ones get 0.
		handleProp orgHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				String customLabel = null;
				for (String v : propParams) {
					String splitted[] = StringUtil.split(v,"-");
					if (splitted[0].equalsIgnoreCase("X") && splitted.length>1)
					{
						customLabel = splitted[1];
					}
				}
				if (propName.equals("TITLE")) {
					for (OrgData od : orgs) {
						if ((customLabel == null && od.customLabel != null) ||
							(customLabel != null && !customLabel.equals(od.customLabel)) ||
							od.title != null) continue;
						od.title=ppvalue;
						return;
					}
					int type = customLabel == null ? 1 : 0;
					orgs.add(new OrgData(type,ppvalue,null,customLabel));
				} else if (propName.equals("ORG")) {
					String[] ol = StringUtil.split(ppvalue,";");
					for (OrgData od : orgs) {
						if ((customLabel == null && od.customLabel != null) ||
							(customLabel != null && !customLabel.equals(od.customLabel)) ||
							od.company != null) continue;
						od.company=ppvalue;
						return;
					}
					int type = customLabel == null ? 1 : 0;
					orgs.add(new OrgData(type,null,ol[0],customLabel != null ? customLabel.replace("_$!<", "").replace(">!$_", "") : customLabel));
				}
			}
		};
		propHandlers.put("ORG", orgHandler);
		propHandlers.put("TITLE", orgHandler);

		// Stores each phonetic name part by property name. reset gives these parts empty strings
		// rather than null, so absent parts are inserted as empty values.
		handleProp PhoneticNameHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
					if (propName.equals("X-PHONETIC-FIRST-NAME"))
						PhoneticName_First = ppvalue;
					else if (propName.equals("X-PHONETIC-MIDDLE-NAME"))
						PhoneticName_Middle = ppvalue;
					else if (propName.equals("X-PHONETIC-LAST-NAME"))
						PhoneticName_Last = ppvalue;

			}
		};
		propHandlers.put("X-PHONETIC-FIRST-NAME", PhoneticNameHandler);
		propHandlers.put("X-PHONETIC-MIDDLE-NAME", PhoneticNameHandler);
		propHandlers.put("X-PHONETIC-LAST-NAME", PhoneticNameHandler);
		
		// X-IM-CUSTOM values are split into handle and protocol name and get type -1. The other
		// registered X- names get their index in IMs as the type.
		handleProp IMsHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				if(propName.equals(IM_custom_Protocol)){
					Matcher m = CustomIMsPattern.matcher(ppvalue);
					if (m.matches()){
						String nbprotocol=m.group(1);
						String nbCustomProtocol=m.group(2);
						ims.add(new RowData(-1,nbprotocol,false,nbCustomProtocol.replace("_$!<", "").replace(">!$_", "")));
					}
				}
				else{
					int type=-1;
					//Labelled IMs
					int i = 0;
					for (String im : IMs) {
						if(propName.equals(im)){
							type = i;
							break;
						}
						++i;
					}
					ims.add(new RowData(type,ppvalue,false,null));
				}
			}
		};
		propHandlers.put("X-GOOGLE-TALK", IMsHandler);
		propHandlers.put("X-AIM", IMsHandler);
		propHandlers.put("X-MSN", IMsHandler);
		propHandlers.put("X-YAHOO", IMsHandler);
		propHandlers.put("X-SKYPE-USERNAME", IMsHandler);
		propHandlers.put("X-QQ", IMsHandler);
		propHandlers.put("X-ICQ", IMsHandler);
		propHandlers.put("X-JABBER", IMsHandler);
		propHandlers.put("X-IM-CUSTOM", IMsHandler);
		
		// Reads IMPP lines. parseVCard puts the X-SERVICE-TYPE value itself first among the
		// parameters, so it names the service. Example: "IMPP;X-SERVICE-TYPE=Skype:skype:alice"
		// gives service "Skype", type 3, and handle "alice" once the scheme before the colon is
		// cut off.
		handleProp impHandler = new handleProp() {
			public void parseProp(String propName, Vector<String> propParams, String ppvalue) {
				boolean preferred=propParams.contains("PREF");
				String value = ppvalue;
				Matcher m = propPattern.matcher(ppvalue);
				if (m.matches()) {
					value = m.group(2);
				}
				int type=-1;
				String customLabel=null;
				String protocol=propParams.get(0);
				if(protocol.equalsIgnoreCase("Skype") ){
					type=3;
				}
				else if(protocol.equalsIgnoreCase("GoogleTalk") ){
					type=5;
				}
				else if(protocol.equalsIgnoreCase("QQ") ){
					type=4;
				}

				// Any other service becomes a custom protocol (-1) named by the URL-decoded
				// service name. Yahoo, MSN, ICQ, AIM and Jabber return without adding anything, so
				// those services reach the IMs list only through their X- properties.
				if(type==-1){
					customLabel=propParams.elementAt(0);
                    try {
                        customLabel = URLDecoder.decode(customLabel, "UTF-8");
                    } catch (Exception e) {
						e.printStackTrace();
                    }
                    if(customLabel.equalsIgnoreCase("Yahoo") || customLabel.equalsIgnoreCase("MSN") || customLabel.equalsIgnoreCase("ICQ") ||
							customLabel.equalsIgnoreCase("AIM") || customLabel.equalsIgnoreCase("Jabber")){
						return;
					}
				}
				
                try {
                    // URL decoding turns '+' into a space and %XX escapes into characters. A
                    // malformed escape throws IllegalArgumentException, which this catch does not
                    // cover, so it ends in parseVCard's catch.
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
                }
                
				
				
				ims.add(new RowData(type, value.replace("_$!<", "").replace(">!$_", ""), preferred, customLabel));
			}
		};
		propHandlers.put("IMPP", impHandler);
		
		// The statements belong to the caller; this class only binds and executes them.
		this.querySyncId = querySyncId;
		this.queryPersonId = queryPersonId;
		this.insertSyncId = insertSyncId;
		oG9Log=G9Log.getInstance(context, this.getClass());
		RestoredSyncIds = new ArrayList<String>();
	}
	
	/**
	 * Clears everything one card fills, so the next parse starts empty. The lists are cleared and
	 * reused rather than replaced, except notes, which is set to null first and so always gets a
	 * fresh list. The phonetic parts and Starred become empty strings, not null. The handler
	 * table, the statements and RestoredSyncIds are left alone.
	 */
	private void reset() {
		_id = null;
		syncid = null;
		parseLen = 0;
		displayName = null;
		notes = null;
		birthday = null;
		Sip=null;
		MidName = null;
		PrefexName = null;
		SuffixName= null;
		PhoneticName_First= "";
		PhoneticName_Middle= "";
		PhoneticName_Last= "";
		CustRingTone = null;
		Starred = "";
		photo = null;
		firstName = null;
		lastName = null;
		bHasNoDisplyName = false;
		bAccountIsExist = false;
		AccountName=null;
		AccountType=null;
		if (phones==null) phones = new ArrayList<RowData>();
		else phones.clear();
		if (emails==null) emails = new ArrayList<RowData>();
		else emails.clear();
		if (addrs==null) addrs = new ArrayList<AddressData>();
		else addrs.clear();
		if (orgs==null) orgs = new ArrayList<OrgData>();
		else orgs.clear();
		if (ims==null) ims = new ArrayList<RowData>();
		else ims.clear();
		if (NickName==null) NickName = new ArrayList<RowData>();
		else NickName.clear();
		if (URLs==null) URLs = new ArrayList<String>();
		else URLs.clear();
		if (notes==null) notes = new ArrayList<String>();
		else notes.clear();
		if (Events==null) Events = new ArrayList<RowData>();
		else Events.clear();
		if (Relations==null) Relations = new ArrayList<RowData>();
		else Relations.clear();
		if (GroupsName == null) GroupsName = new ArrayList<String>();
		else GroupsName.clear();
		if (GroupsSystemId == null) GroupsSystemId = new ArrayList<String>();
		else GroupsSystemId.clear();
	}
	
	/**
	 * Returns the dashed form from the first pattern that matches the whole number, or the number
	 * unchanged. Numbers without a leading '+' never match.
	 */
	String toCanonicalPhone(String phone) {
		for (Pattern p : phonePatterns) {
			Matcher m = p.matcher(phone);
			if (m.matches()) {
				return "+" + m.group(1) + "-" + m.group(2) + "-" + m.group(3) + "-" + m.group(4);
			}
		}
		return phone;
	}

	public void setId(String id) {
		_id = id;
	}
	/**
	 * Parses the id set through setId; a null or non-numeric id throws NumberFormatException.
	 */
	public long getId() {
		return Long.parseLong(_id);
	}

	/**
	 * Reads one card from the stream. Returns -1 when the stream is already at its end, the
	 * characters consumed when END:VCARD is reached, and 0 when the stream ends first. Lines
	 * before BEGIN:VCARD are skipped but counted into parseLen. A property that fails is logged
	 * and skipped without ending the card.
	 */
	public long parseVCard(BufferedReader in) throws IOException {
		
		reset();
		
		String vLine;
		// Set when the group-label lookahead below read a line that is not the label it looked
		// for. The next pass then handles that line instead of reading a new one.
		boolean redundant=false;
		vLine=in.readLine();
		oG9Log.Log("vExportContact::parseVCard:: Start,"+vLine);
		if (vLine == null) return -1;
		parseLen+=vLine.length();

		while (vLine != null && !beginPattern.matcher(vLine).matches()) {
			vLine=in.readLine();
			if (vLine != null) parseLen+=vLine.length();
		}

		while (vLine != null) {
			try
			{
				if(!redundant)
				vLine=in.readLine();

				oG9Log.Log(vLine);
				// The stream ended before END:VCARD.
				if (vLine == null) return 0;
				redundant=false;
				// Unfolds continuation lines. One char is peeked with mark and read; when the next
				// line starts with a space, tab or '=', the reader is rewound and that whole line
				// is appended, including its leading space or tab. A leading '=' is dropped.
				// Example: "NOTE:abc" followed by " def" becomes "NOTE:abc def".
				while (true) {
					in.mark(1);
					int ch = in.read();
					if (ch==' ' || ch=='\t' || ch=='=') {
						try {
							in.reset();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String toAppend = in.readLine();
						if(toAppend.startsWith("="))
							toAppend=toAppend.replaceFirst("=","");
						if (toAppend!=null) {
							vLine+=toAppend;
						}
					} else {
						try {
							in.reset();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
				
				parseLen+=vLine.length();

				Matcher m;
				m= propPattern.matcher(vLine);
				// A line without a colon carries no property and is skipped.
				if (!m.matches()) continue;

				String prop=m.group(1);
				String value=m.group(2);
				// Stops at END:VCARD in any letter case; the returned total includes this line.
				if (prop.equalsIgnoreCase("END") && value.equalsIgnoreCase("VCARD")) {
					return parseLen;
				}

				// The first token is the property name, possibly with a group prefix such as
				// "item1.TEL". It is upper-cased, so handler keys and grouped names are compared
				// in upper case.
				m = propParamPattern.matcher(prop);
				if (!m.find()) continue;

				String propParams=m.group(1).toUpperCase();
				Vector<String> params=new Vector<>();
				String charset = "UTF-8";
				String encoding = "";

				// TYPE and X-SERVICE-TYPE contribute only their value; other tokens stay whole.
				// "EMAIL;TYPE=WORK;PREF" gives "WORK","PREF", and "TEL;CELL;CHARSET=UTF-8" gives
				// "CELL","CHARSET=UTF-8". CHARSET and ENCODING are also kept for decoding, and the
				// charset defaults to UTF-8.
				while (m.find()) {
					String label = m.group(1);
					String param = m.group(3);
					if (label.equalsIgnoreCase("TYPE") || label.equalsIgnoreCase("X-SERVICE-TYPE"))
						params.add(param);
					else
						params.add(label+(param != null ? "="+param : ""));
					if (label.equalsIgnoreCase("CHARSET")) charset = param;
					else if (label.equalsIgnoreCase("ENCODING")) encoding = param;
				}
				// The value is turned back into bytes in the declared charset and passed to
				// QuotedPrintable.decode with UTF-8 as the target.
				if (encoding.equalsIgnoreCase("QUOTED-PRINTABLE")) {
					try {
						value = QuotedPrintable.decode(value.getBytes(charset),"UTF-8");					
					} catch (UnsupportedEncodingException e) {
						// unsupported charset: the raw value is kept
					}
				} else if (encoding.equalsIgnoreCase("BASE64") || encoding.equalsIgnoreCase("b")) {
					StringBuffer sb2 = new StringBuffer(value);
					in.mark(1);
					while (true) {
						String line2 = in.readLine();
						if (line2==null || line2.length() == 0) break;
						if (base64Pattern.matcher(line2).matches()) {
							sb2.append(line2);
						} else {
							try {
								in.reset();
							} catch (Exception e) {
							}
							break;
						}
					}
					Base64Coder.decodeInPlace(sb2);
					value=sb2.toString();

				}
				
				// A grouped name such as "ITEM1.TEL" is reduced to "TEL", and the next line is
				// read at once to find its label line, such as "item1.X-ABLabel:Work". A label
				// from the same group adds "X-Work" to the parameters unless it is the Other
				// marker; for ADR, an X-ABLabel also adds the "CustomLabel" marker that adrHandler
				// looks for. A line of another group or shape sets redundant, so the next pass
				// parses it. An empty line is consumed and dropped, and reaching the end of the
				// stream stops the loop after this property.
				Matcher CustomM = groupPattern.matcher(propParams);
				if (CustomM.find())
				{
					String CustomGroup =CustomM.group(1);
					propParams = CustomM.group(2);
					vLine = in.readLine();
					if(vLine != null && vLine.length() > 0)
					{
						Matcher CustomASERes = customlabelPattern.matcher(vLine );
						if (CustomASERes.find())
						{
							String CustomSubGroup = CustomASERes.group(1);
							
							String CustomLabel = CustomASERes.group(4);
							if (CustomSubGroup.equalsIgnoreCase(CustomGroup))
							{
								if(!CustomLabel.equalsIgnoreCase("_$!<Other>!$_"))
								params.add("X-"+CustomLabel);
								
								if(propParams.equals("ADR"))
								{
									String CustomLabelName = CustomASERes.group(3);
									if(CustomLabelName.equals("X-ABLabel"))
									{
										params.add("CustomLabel");
									}
								}
							}
							else
							{
								redundant = true;
							}  	
							
						}
						else
						{redundant=true;}
					}
				}
				
				
				// Dispatches on the bare name; properties without a handler are only logged.
				handleProp h = propHandlers.get(propParams);
				if (h!=null){
					oG9Log.Log("vImportContact::parseVCard:: propName = "+propParams+" , propHandler ="+h.toString()+", Contacts class Line 808");
					h.parseProp(propParams,params,value);}
				else{
					oG9Log.Log("vImportContact::parseVCard:: propName = "+propParams+" , propHandler =null ,  Contacts class Line 808");
					}
			} 
			catch (Exception e) 
			{
				// Any failure while handling one property is logged, and parsing goes on with the
				// next line, so one bad property costs only itself.
				StackTraceElement[] STE= e.getStackTrace();
				oG9Log.Log("vImportContact::parseVCard :: Exception error:"+STE[0].toString());
				oG9Log.Log("vImportContact::parseVCard :: Exception error:"+e);
			}
		}

		return 0;
	}

	/**
	 * Characters consumed by the last parseVCard call.
	 */
	public long getParseLen() {
		return parseLen;
	}

    /**
     * Exports the contact of the cursor's current row as vCard text. The row must carry
     * CONTACT_ID, ACCOUNT_TYPE, ACCOUNT_NAME and the raw contact _ID columns. The result is null
     * when CONTACT_ID is null or when anything in the build throws.
     */
    public StringBuilder populate(Cursor cursor, ContentResolver cr) {
        StringBuilder vCardResult = null;

        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
        if (id == null) {
            return null;
        } else {
            oG9Log.Log("vExportContact::populate:: Populating Contacts Data ");
            // The row's account type and name become the X-ACCOUNTTYPE and X-ACCOUNTNAME lines,
            // which addContact uses on import to choose the account.
            String ContactsGroupType = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
            String AccountName = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME));
            oG9Log.Log("vExportContact::populate:: Contacts Account Type: " + ContactsGroupType);

            // The aggregated contact row supplies the star flag and ringtone; the id is written
            // straight into the selection text.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts._ID + " = " + id, null, null);
            cur.moveToFirst();
            try {
                String personId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                oG9Log.Log("vExportContact::populate:: Contacts personID: " + personId);
                // A stored sync id is reused. When none exists, simpleQueryForString throws
                // SQLiteDoneException, and a random UUID is created and recorded for this contact,
                // so later exports give the same id. When querySyncId is null, syncid keeps
                // whatever value the field already held.
                try {
                    if (querySyncId != null) {
                        querySyncId.bindString(1, personId);
                        syncid=querySyncId.simpleQueryForString();
                    }
                } catch (SQLiteDoneException e) {
                    oG9Log.Log("vExportContact::populate:: Exception error:" + e);
                    if (insertSyncId != null) {
                        syncid = UUID.randomUUID().toString();
                        insertSyncId.bindString(1, personId);
                        insertSyncId.bindString(2, syncid);
                        insertSyncId.executeInsert();
                    }
                }

                oG9Log.Log("vExportContact::populate:: Creating Vcard");
                String starred = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.STARRED));
                String customRingtone = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.CUSTOM_RINGTONE));
                String contactRecord = null;
                try {
                    oG9Log.Log("vExportContact::populate:: Getting Vcard from Database");
                    // If sCreateVcard throws, contactRecord stays null, the split below throws,
                    // and the outer catch makes the method return null.
                    contactRecord = String.valueOf(sCreateVcard(cursor, cr, id));
                } catch (Exception e) {
                    StackTraceElement[] STE = e.getStackTrace();
                    oG9Log.Log("vExportContact::populate:: Exception error:" + STE[0].toString());
                    oG9Log.Log("vExportContact::populate:: Exception error:" + e);
                }

                final String NL = "\r\n";
                String newCard[];
                // Rebuilds the card with extra lines after the first two entries, BEGIN and
                // VERSION: sync id, star flag, account type and name, and the ringtone when there
                // is one. Without a ringtone the old entries from index 2 move down by four, so
                // newCard[6] is lines[2]; with one they move by five. parseVCard upper-cases
                // names, so "X-CustomRingTone" reaches the X-CUSTOMRINGTONE handler.
                String[] lines = contactRecord.split(NL);
                if (customRingtone!=null) {
                    newCard = new String[lines.length + 5];
                    newCard[0] = lines[0];
                    newCard[1] = lines[1];
                    newCard[2] = "X-IRMC-LUID:" + syncid;
                    newCard[3] = "X-STARRED:" + starred;
                    newCard[4] = "X-ACCOUNTTYPE:" + ContactsGroupType;
                    newCard[5] = "X-ACCOUNTNAME:" + AccountName;
                    newCard[6] = "X-CustomRingTone:" + customRingtone;
                    for (int i = 7; i < newCard.length; i++) {
                        newCard[i] = lines[i-5];
                    }
                } else {
                    newCard = new String[lines.length + 4];
                    newCard[0] = lines[0];
                    newCard[1] = lines[1];
                    newCard[2] = "X-IRMC-LUID:" + syncid;
                    newCard[3] = "X-STARRED:" + starred;
                    newCard[4] = "X-ACCOUNTTYPE:" + ContactsGroupType;
                    newCard[5] = "X-ACCOUNTNAME:" + AccountName;
                    for (int i = 6; i < newCard.length; i++) {
                        newCard[i] = lines[i-4];
                    }
                }
                vCardResult = new StringBuilder();
                for (String line : newCard) {
                    // Splitting removed the CRLF terminators, so each line gets one again. The
                    // "\n" breaks inside the base64 photo are not CRLF and survive the split.
                    vCardResult.append(line).append(NL);
                }

            } catch (Exception e) {
                StackTraceElement[] STE = e.getStackTrace();
                oG9Log.Log("vExportContact::populate:: Exception error:" + STE[0].toString());
                oG9Log.Log("vExportContact::populate:: Exception error:" + e);
            } finally {
                AppUtil.closeRes(cur);
            }

            return vCardResult;
        }
    }

	/**
	 * Builds a vCard 2.1 for the raw contact whose _ID the cursor row holds. It reads all the raw
	 * contact's data rows, collects them by MIME type, then writes the properties in a fixed
	 * order. The locals shadow the same-named fields, so exporting leaves parsed card state
	 * untouched. Only the last name, organization, photo, birthday and SIP row is kept; the other
	 * kinds keep every row.
	 */
	private StringBuilder sCreateVcard(Cursor __cursor, ContentResolver cur, String id){
		List<RowData>  phones= new ArrayList<RowData>();
		// Exported addresses stay RowData, whose data is the semicolon-joined value built below.
		List<RowData> addrs= new ArrayList<RowData>();
		List<String> URLs= new ArrayList<String>();
		List<String> note= new ArrayList<String>();
		List<RowData> nickName= new ArrayList<RowData>();
		List<RowData> events= new ArrayList<RowData>();
		List<RowData> relations= new ArrayList<RowData>();
		List<RowData> emails= new ArrayList<RowData>();
		List<RowData> ims= new ArrayList<RowData>();
		// Filled as semicolon-terminated lists, one entry per group membership row.
		String groupnames ="";
		String groupsystemids ="";
		String familyName = null;
		String PhoneticName_First= null;
		String PhoneticName_Middle= null;
		String PhoneticName_Last= null;
		String birthday = null;
		String Name=null;
		String Nickname=null;
		String organization=null;
		String title=null;
		String imName = null;
		String sipAddress=null;

		final String NL = "\r\n";

		byte[] img = null;
				
		Long mContactId = __cursor.getLong(__cursor.getColumnIndex(ContactsContract.RawContacts._ID));
		Uri contactData = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendPath(mContactId.toString()).appendPath(ContactsContract.RawContacts.Entity.CONTENT_DIRECTORY).build();
		// Reads the raw contact's entity directory: one row per data item, with the generic data1
		// to data15 columns that the CommonDataKinds column names used below map onto.
		Cursor cursor = cur.query(contactData,
				new String[] {
				"sourceid",
				"data_id",
				"mimetype",
				"data1",
				"data2",
				"data3",
				"data4",
				"data5",
				"data6",
				"data7",
				"data8",
				"data9",
				"data10",
				"data11",
				"data12",
				"data13",
				"data14",
				"data15",
				"is_primary",
				"account_name",
				"account_type" },
				null,
				null,
				null);
		 StringBuilder vCard = new StringBuilder();
		
		
		// Header lines; populate inserts its extra lines right after these two.
		vCard.append("BEGIN:VCARD"+NL+"VERSION:2.1"+NL);

		
		try{

		   // Each row has its own try, so a row that fails is logged and the remaining rows are
		   // still read.
		   while(cursor.moveToNext()){
			   try{
				String mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));

				// Name parts are joined as "family;given;middle;prefix;suffix", with absent parts
				// empty, in the order the N handler expects. A name with no parts gives ";;;;",
				// which is not written.
				if(mimeType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)){
					Name =cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
					familyName =   (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)) : "")+";"+
								   (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)) : "")+ ";"+
								   (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)) : "")+ ";"+
								   (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PREFIX)) : "")+ ";"+
								   (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.SUFFIX)) : "");
					PhoneticName_First = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME));
					PhoneticName_Middle = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME));
					PhoneticName_Last = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)){
					String phoneNumber= cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					int phoneType= cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					String label=cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
					// is_primary above zero marks the row preferred; the format helpers turn that
					// into a PREF parameter.
					Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY)) > 0;
					phones.add(new RowData(phoneType,phoneNumber,preferred,label));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)){
					String email= cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
					int emailType= cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
					String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
					Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.IS_PRIMARY)) > 0;
					emails.add(new RowData(emailType,email,preferred,label));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)){
					// Builds ";;street;city;region;postcode;country;formatted": eight fields, with
					// PO box and extended left empty. adrHandler takes the eighth field as the
					// whole address when it sees exactly eight, which holds while no part contains
					// a semicolon.
					StringBuilder Add = new StringBuilder();
					Add.append(";;");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET)) : ""));
					Add.append(";");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY)) : ""));
					Add.append(";");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION)) : ""));
					Add.append(";");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)) : ""));
					Add.append(";");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)) : ""));
					Add.append(";");
					Add.append((cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS))!=null?cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)) : ""));
					int addrType= cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
					RowData tempRow = new RowData(addrType,String.valueOf(Add),cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.IS_PRIMARY))>0,cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL)));
						addrs.add(tempRow);
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)){
					URLs.add(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)){
					// Empty notes are skipped.
					String tempNote = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
					if(!(AppUtil.isNullOrEmpty(tempNote))){note.add(tempNote);}				
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)){
					Nickname= cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
					int nickNameType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.TYPE));
					String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.LABEL));
					Boolean preffered = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.IS_PRIMARY)) > 0;
					// Empty nicknames are skipped.
					if(!AppUtil.isNullOrEmpty(Nickname)){nickName.add(new RowData(nickNameType,Nickname,preffered,label));}
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)){
					String Event = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
					int eventType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
					// Birthday events go out as BDAY; every other event type goes out as an
					// X-ANDROID-CUSTOM line.
					if(eventType == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY){
						birthday = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
					}
					else{
						String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL));
						Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.IS_PRIMARY)) > 0;
						events.add(new RowData(eventType,Event,preferred,label));
					}
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)){
					sipAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)){
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME));
					int relationType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE));
					String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL));
					Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.IS_PRIMARY)) > 0;              
					relations.add(new RowData(relationType,name,preferred,label));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)){
					// A non-negative protocol keeps the row's label. The custom protocol (-1)
					// keeps the custom protocol name in customLabel instead, which formatIMs
					// writes after the handle. Rows with a protocol below -1 are left out.
					imName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA1));
					int protocol = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL));
					if (protocol >= 0) {
						String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.LABEL));
						Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.IS_PRIMARY)) > 0;
						ims.add(new RowData(protocol,imName,preferred,label));
					}
					else if (protocol == -1) {
						String customprotocol =cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL));
						Boolean preferred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Im.IS_PRIMARY)) > 0;
						ims.add(new RowData(protocol,imName,preferred,customprotocol));
					}
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)){
					// Only company and title are exported; the organization's type and label are
					// not read.
					organization = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
					title= cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)){
					   img = cursor.getBlob(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
				}
				else if(mimeType.equals(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE))
				  {
					// The membership row holds the group's row id, so the group's title and system
					// id are looked up. Each is appended with a trailing semicolon, and the
					// "System Group: " prefix is removed from the title. A null system id is
					// appended as the text "null".
					final String GroupId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

					Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
					String selection = String.format("%s = ?", ContactsContract.Groups._ID);
					String[] selectionArgs = new String[] { GroupId };
					String[] Groupprojection = new String[]{
							ContactsContract.Groups.TITLE,
							ContactsContract.Groups.SYSTEM_ID
					};
					Cursor groupsCursor = cur.query(groupsUri, Groupprojection, selection, selectionArgs, null);
					if (groupsCursor.moveToFirst()) {
						groupnames = groupnames+groupsCursor.getString(0).replace("System Group: ","")+";";
						groupsystemids = groupsystemids+groupsCursor.getString(1)+";";

					}
					AppUtil.closeRes(groupsCursor);


				  }


					
					
			   }
			   catch (Exception e)
					{
						StackTraceElement[] STE=e.getStackTrace();
						oG9Log.Log("Contact::sCreateVcard::Element Exception:: Exception error:"+STE[0].toString());
						oG9Log.Log("Contact::sCreateVcard::Element Exception:: Exception error:"+e);
					}			   
		   }

		   // no display name in the raw contact: take the one of the aggregated contact
		   if(AppUtil.isNullOrEmpty(Name)){
			   Cursor contactCursor = cur.query(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id)), null, null, null, null);
			   if (contactCursor.moveToFirst()) {
				   Name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			   }
			   AppUtil.closeRes(contactCursor);
		   }

		}
		catch (Exception e){}
		 finally
		 {
		  AppUtil.closeRes(cursor);
		 }
		
		oG9Log.Log("Contact::sCreateVcard:: Data has been fetched from Database");
		oG9Log.Log("Contact::sCreateVcard:: Creating Vcard");
		// String.valueOf turns null into "null", so this test skips an absent name, an empty one,
		// and the all-empty ";;;;".
		if(!AppUtil.isNullOrEmpty(String.valueOf(familyName)) && !String.valueOf(familyName).equals(";;;;") && !String.valueOf(familyName).equals("null"))
		{
			try {
		     // Values that may hold any text are quoted-printable encoded, and their lines declare
		     // CHARSET and ENCODING, which is what makes parseVCard decode them.
		     familyName = QuotedPrintable.encode(String.valueOf(familyName), "UTF-8");
		     vCard.append("N;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+familyName+NL);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if(!AppUtil.isNullOrEmpty(Name)){
			   
               try {
            	   Name = QuotedPrintable.encode(Name, "UTF-8");
            	    vCard.append("FN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+Name+NL);
			   }
		        catch(UnsupportedEncodingException e)
			      {
                   e.printStackTrace();
			      }
		      
		    }
		
		if(!AppUtil.isNullOrEmpty(PhoneticName_First)){
	    try {
	    	PhoneticName_First = QuotedPrintable.encode(PhoneticName_First, "UTF-8");
	    	vCard.append("X-PHONETIC-FIRST-NAME;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+PhoneticName_First+NL);
     }
    catch(UnsupportedEncodingException e)
	{
     e.printStackTrace();
	}
    
   }
		
		if(!AppUtil.isNullOrEmpty(PhoneticName_Middle)){
			   try {
		     PhoneticName_Middle = QuotedPrintable.encode(PhoneticName_Middle, "UTF-8");
		     vCard.append("X-PHONETIC-MIDDLE-NAME;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+PhoneticName_Middle+NL);
	        }
		   catch(UnsupportedEncodingException e)
			{
		      e.printStackTrace();
			}
		    
		   }
		
		if(!AppUtil.isNullOrEmpty(PhoneticName_Last)){
			   try {
		     PhoneticName_Last = QuotedPrintable.encode(PhoneticName_Last, "UTF-8");
		     vCard.append("X-PHONETIC-LAST-NAME;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+PhoneticName_Last+NL);
			   }
		        catch(UnsupportedEncodingException e)
			      {
                   e.printStackTrace();
			      }
		      
		    }
		
		for(RowData phoneRowData : phones)
		{
			formatPhone(vCard,phoneRowData);
		}
		
		for(RowData emailRowData : emails)
		{
			formatEmail(vCard,emailRowData);
		}
		for(RowData addRowData : addrs)
		{
			formatAddr(vCard,addRowData);
		}
		for(String urls : URLs)
		{
			// URLs are written raw, without encoding.
			vCard.append("URL:"+urls+NL);
		}
		for(String tempNote : note)
		{
		try {
			tempNote = QuotedPrintable.encode(tempNote, "UTF-8");
			vCard.append("NOTE;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+tempNote+NL);
		    } 
		 catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		    }
		}
		for(RowData nick : nickName)
		{
		   // Nicknames, events and relations use the X-ANDROID-CUSTOM form that CustomHandler
		   // reads back.
		   formatCustomData(vCard,nick,"nickname");
		}
		for(RowData event : events)
		{
			formatCustomData(vCard,event,"contact_event");
		}
		if(!AppUtil.isNullOrEmpty(birthday))
			vCard.append("BDAY:"+birthday+NL);
		if(!AppUtil.isNullOrEmpty(sipAddress))
		{
			vCard.append("X-SIP:"+sipAddress+NL);
		}
		for(RowData relation : relations)
		{
			formatCustomData(vCard,relation,"relation");
		}
		
		for(RowData im : ims)
		{
			formatIMs(vCard,im);
		}
		if(!AppUtil.isNullOrEmpty(organization)){
			   try {
		      organization = QuotedPrintable.encode(organization, "UTF-8");
			  vCard.append("ORG;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+organization+NL);
			   }
			    catch(UnsupportedEncodingException e)
				{
				 e.printStackTrace();
				}
			  
			}
		if(!AppUtil.isNullOrEmpty(title)){
			   try {
		        title = QuotedPrintable.encode(title, "UTF-8");
		        vCard.append("TITLE;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:"+title+NL);
			   }
			    catch(UnsupportedEncodingException e)
				{
				 e.printStackTrace();
				}
			  
			}
		
		if(img!=null){
			   try {
		        // Android's Base64.DEFAULT wraps its output with "\n" every 76 characters. Of the
		        // two NL that follow, the first ends the last base64 line and the second leaves an
		        // empty line, which ends parseVCard's collection of base64 lines.
		        vCard.append("PHOTO;ENCODING=BASE64;JPEG:");
		        try {
					vCard.append(Base64.encodeToString(img, Base64.DEFAULT));
				} catch (Exception e) {
		            e.printStackTrace();
				}
		        vCard.append(NL);
		        vCard.append(NL);

			   }
			   catch (Exception e)
				{
					StackTraceElement[] STE=e.getStackTrace();
					oG9Log.Log("Contact::sCreateVcard::Creating Photo:: Exception error:"+STE[0].toString());
					oG9Log.Log("Contact::sCreateVcard::Creating Photo:: Exception error:"+e);
				}
			  
			}
		
		
		// Group lines keep their trailing semicolon; the X-GROUPNAME and X-GROUPSYSTEMID handlers
		// drop the empty piece after it.
		if(!AppUtil.isNullOrEmpty(groupnames)){
		        vCard.append("X-GROUPNAME:"+groupnames+NL);
		}
		if(!AppUtil.isNullOrEmpty(groupsystemids)){
	        vCard.append("X-GROUPSYSTEMID:"+groupsystemids+NL);
	    }
		
		vCard.append("END:VCARD"+NL);
			
		
		return vCard;
	}

	/**
	 * Writes one TEL line whose parameters telHandler maps back to the same type for most numbers:
	 * 4, written as "WORK;FAX", comes back as 4, and 17, written as "WORK;CELL", comes back as 17.
	 * Types without a case, 7 among them, are written as VOICE, which telHandler leaves at 7.
	 */
	private StringBuilder formatPhone(StringBuilder builder, RowData phoneRowData){
		try{
			
		builder.append("TEL");
		switch(phoneRowData.type) {
		case 1: builder.append(";HOME"); break;
		case 3: builder.append(";WORK"); break;
		case 2: builder.append(";CELL"); break;
		case 4: builder.append(";WORK;FAX"); break;
		case 5: builder.append(";HOME;FAX"); break;
		case 6: builder.append(";PAGER"); break;
		case 8: builder.append(";CALLBACK"); break;
		case 9: builder.append(";CAR"); break;
		case 10: builder.append(";WORK;PREF"); break;
		case 11: builder.append(";ISDN"); break;
		case 12: builder.append(";PREF"); break;
		case 13: builder.append(";FAX"); break;
		case 14: builder.append(";RADIO"); break;
		case 15: builder.append(";TLX"); break;
		// For a custom label, ':' is replaced by "=3A" in place on the row, and the parameter
		// written is OTHER.
		case 0:{
			if (phoneRowData.customLabel != null){
				try {
					if(phoneRowData.customLabel.contains(":")){
						phoneRowData.customLabel = phoneRowData.customLabel.replace(":", "=3A");
					}
					builder.append(";OTHER");
				} catch (Exception e) {
					e.printStackTrace();
				}
				//fix case that customLabel is null
			} else {
				// A custom row without a label gets the literal parameter "X-customLabel", which
				// telHandler reads back as custom with the label "customLabel".
				builder.append(";X-customLabel");
			}
			break;
		}
		case 17: builder.append(";WORK;CELL"); break;
		case 20: builder.append("MSG"); break;
		case 18: builder.append(";WORK;PAGER"); break;
		default: builder.append(";VOICE"); break;
		}
		if (phoneRowData.preferred) {
			builder.append(";PREF");
		}
		builder.append(":").append(phoneRowData.data.trim()).append(NL);
		return builder;
	}
	catch (Exception e)
	{
		StackTraceElement[] STE=e.getStackTrace();
		oG9Log.Log("Contact::formatPhone:: Exception error:"+STE[0].toString());
		oG9Log.Log("Contact::formatPhone:: Exception error:"+e);
	}
	return builder;

	}

	/**
	 * Writes one EMAIL line. Every type branch declares quoted-printable, so the address is always
	 * encoded and parseVCard always decodes it. HOME, MOBILE and WORK mark types 1, 4 and 2. Types
	 * 0 and 3 become OTHER, which emailHandler does not recognise and so reads back as 3.
	 */
	private StringBuilder formatEmail(StringBuilder builder, RowData emailRowData){
		try{
			
		builder.append("EMAIL");
		switch(emailRowData.type) {
		case 1: {
			builder.append(";HOME");
			builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
			break;
		}
		case 4: {
			builder.append(";MOBILE");
			builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
			break;
		}
		case 2: {
			builder.append(";WORK");
			builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
			break;
		}
		case 3:
		case 0: {
			if (emailRowData.customLabel != null){
				try {
					if(emailRowData.customLabel.contains(":")){
						emailRowData.customLabel = emailRowData.customLabel.replace(":", "=3A");
					}
					builder.append(";OTHER");
					builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				builder.append(";OTHER");
				builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
			}
			break;
		}
		default:{
			builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
			break;
		}
		}
		if (emailRowData.preferred) {
			builder.append(";PREF");
		}
		String newCustomLabel2 = QuotedPrintable.encode(emailRowData.data.trim(), "UTF-8");
		builder.append(":").append(newCustomLabel2).append(NL);
		return builder;
	}
	catch (Exception e)
	{
		StackTraceElement[] STE=e.getStackTrace();
		oG9Log.Log("Contact::formatEmail:: Exception error:"+STE[0].toString());
		oG9Log.Log("Contact::formatEmail:: Exception error:"+e);
	}
	return builder;
	}

	/**
	 * Writes one ADR line: type 2 as WORK, 1 as HOME, 4 as MOBILE, and 3 with no type word. A
	 * custom row with a label moves the label into the value as "X-label:" before the fields,
	 * which adrHandler's addressPattern finds after decoding.
	 */
	private StringBuilder formatAddr(StringBuilder builder, RowData addrRowData){
		try{
		builder.append("ADR");
		switch(addrRowData.type) {
		case 2: builder.append(";WORK"); break;
		case 0:
			if (addrRowData.customLabel != null){
				try {
					if(addrRowData.customLabel.contains(":")){
						// Swapping ':' for "=3A" keeps the label from ending at a colon inside it.
						// Quoted-printable turns the '=' into "=3D", decoding restores "=3A", and
						// adrHandler turns it back into ':'.
						addrRowData.customLabel = addrRowData.customLabel.replace(":", "=3A");
					}
					String item = addrRowData.customLabel;
					addrRowData.data = "X-" + item + ":" + addrRowData.data.trim();
					builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
				} catch (Exception e) {
	        		e.printStackTrace();
	        	}
			} else {
				builder.append(";X-customLabel");
			}
			break;
		case 1: {
			builder.append(";HOME");
			break;
		}
		case 4: {
			builder.append(";MOBILE");
			break;
		}
		}
		if (addrRowData.preferred) {
			builder.append(";PREF");
		}
		// The custom-labelled case has already added CHARSET and ENCODING, so only the other cases
		// add them here.
		if (addrRowData.type != 0 || addrRowData.customLabel == null){
			builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
		}
		try {
			String tempString = addrRowData.data.trim();
			tempString = QuotedPrintable.encode(tempString, "UTF-8");
			builder.append(":").append(tempString);
		} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
		builder.append(NL);
		
		return builder;
	}
	catch (Exception e)
	{
		StackTraceElement[] STE=e.getStackTrace();
		oG9Log.Log("Contact::formatAddr:: Exception error:"+STE[0].toString());
		oG9Log.Log("Contact::formatAddr:: Exception error:"+e);
	}
	return builder;
	}
	
	/**
	 * Writes "X-ANDROID-CUSTOM:vnd.android.cursor.item/<category>;<data>;<type>" followed by empty
	 * fields. A nickname "Bob" of type 1 gives "...nickname;Bob;1" followed by thirteen
	 * semicolons. For a custom row the type is 0 and the label follows it, or a single space when
	 * there is no label. Non-ASCII data makes the part after the MIME type quoted-printable and
	 * adds CHARSET and ENCODING to the name.
	 */
	private StringBuilder formatCustomData(StringBuilder builder, RowData CustomDataRowData,String MimeCategory){
		try {
	     
	     builder.append("X-ANDROID-CUSTOM");
	     if(!StringUtil.isASCII(CustomDataRowData.data))
	     {builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");}
	     builder.append(":vnd.android.cursor.item/"+MimeCategory+";");
	     StringBuilder additionalstring = new StringBuilder();
	     additionalstring.append(CustomDataRowData.data.trim());
	     if(CustomDataRowData.type == 0)
	     {
	    	 if(CustomDataRowData.customLabel != null){
	           additionalstring.append(";0").append(";").append(QuotedPrintable.encode(CustomDataRowData.customLabel.trim(), "UTF-8")+";;;;;;;;;;;;");
	    	 }
	    	 else{
	    		 additionalstring.append(";0").append(";"+" "+";;;;;;;;;;;;");
	    	 }
	       }
	       else{
	      additionalstring.append(";"+QuotedPrintable.encode(""+CustomDataRowData.type,"UTF-8")+";;;;;;;;;;;;;");
	       }

	     if(!StringUtil.isASCII(CustomDataRowData.data))
	     {
	      try {
		 builder.append(QuotedPrintable.encode(String.valueOf(additionalstring), "UTF-8")).append(NL);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	     }
	     else
	     {
	      builder.append(additionalstring).append(NL);
	     }
	     
	     
		} 
		catch (Exception e)
		{
			StackTraceElement[] STE=e.getStackTrace();
			oG9Log.Log("Contact::formatCustomData:: Exception error:"+STE[0].toString());
			oG9Log.Log("Contact::formatCustomData:: Exception error:"+e);
		}
		
		return builder;
	}
	
	/**
	 * Writes one IM line: a custom protocol (-1) as X-IM-CUSTOM with "handle;protocol", and any
	 * other protocol as the IMs name at that index. A protocol past the end of IMs throws before
	 * anything is appended, so that IM is logged and left out.
	 */
	private StringBuilder formatIMs(StringBuilder builder, RowData ImsRowData){
		try {
	     
	     if(ImsRowData.type == -1)
	    {
	     builder.append(IM_custom_Protocol);
	     builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
	     builder.append(":").append(QuotedPrintable.encode(ImsRowData.data.trim(), "UTF-8")).append(";").append(QuotedPrintable.encode(ImsRowData.customLabel, "UTF-8")).append(NL);
	    }
	    else
	    {
	     builder.append(IMs[ImsRowData.type]);
	     builder.append(";CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE");
	     builder.append(":").append(QuotedPrintable.encode(ImsRowData.data.trim(),"UTF-8")).append(NL);
	    }
		} 
		catch (Exception e)
		{
			StackTraceElement[] STE=e.getStackTrace();
			oG9Log.Log("Contact::formatIMs:: Exception error:"+STE[0].toString());
			oG9Log.Log("Contact::formatIMs:: Exception error:"+e);
		}
		
		return builder;
	}

	/**
	 * Decides where a parsed card goes. A sync id not yet restored by this instance is turned into
	 * a contact id through queryPersonId, and if that contact exists the card counts as a
	 * duplicate. Otherwise a contact with the same display name is looked for, and one of its raw
	 * contacts is updated if it is in the card's account or outside the excluded accounts; with no
	 * such raw contact, a new one is inserted. Returns _key only for an existing contact with
	 * ignoreDuplicates set; every other path, an insert or update included, returns -1.
	 */
	public long addContact(Context mContext, long _key, boolean ignoreDuplicates) {
		ContentResolver mContentResolver = mContext.getContentResolver();

		int rawContactId = 0;
		Cursor cur = null;
		Uri uri = null;
		Boolean doesContactExist = false;
		// Text form of the key; it is replaced when the sync id lookup succeeds.
		String contactKey = String.valueOf(_key).toString();

		oG9Log.Log("vImportContact::addContact: Generating Key");
		// A card without UID or X-IRMC-LUID gets a random sync id.
		if (syncid==null) syncid=UUID.randomUUID().toString();
		// A sync id this instance has already handled skips the lookup, so a repeated card is
		// matched only by display name.
		if(syncid != null && !RestoredSyncIds.contains(syncid)){
			if (queryPersonId != null)
			{
				try {
					queryPersonId.bindString(1, syncid);
					// On success, _id and _key become the stored contact id. SQLiteDoneException
					// means no id was stored for this sync id, and the passed key is kept.
					setId(queryPersonId.simpleQueryForString());
					_key = getId();
					contactKey = String.valueOf(_key);
				}
				catch (SQLiteDoneException e)
				{
				}		
			}
		}

		oG9Log.Log("vImportContact::addContact: Contact Key is:"+contactKey);
		// Only a positive key is looked up; the Contacts URI with that id returns no row when no
		// such contact exists.
		if(Long.parseLong(contactKey) > 0){
				uri = ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath(contactKey).build();
			    cur = mContentResolver.query(uri, null, null, null, null);
		}
		// No existing contact for the key, so the display-name match is tried. A card without a
		// display name skips it and is inserted.
		if(cur == null || cur.getCount()==0)
		{
			uri = null;
			if(this.displayName!=null){
				AccountManager am = AccountManager.get(mContext);
				Account[] accounts = am.getAccounts();


				for (Account ac : accounts) {          
					// bAccountIsExist becomes true only for a com.google account with the same
					// name as the card's X-ACCOUNTNAME.
					if(ac.type.equals(googleAccount) && ac.name.equals(AccountName))
					{
						bAccountIsExist=true;
						break;
					}

				}

				String selection = ContactsContract.Contacts.DISPLAY_NAME + " = ?";
				String[] selectionArgs = new String[]{this.displayName};
				// Only the first contact with exactly this display name is considered.
				Cursor looseContactsCursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, selection, selectionArgs, null);
				if (looseContactsCursor!=null && looseContactsCursor.moveToFirst()) {
					Long ContactID = looseContactsCursor.getLong(looseContactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
					if(bAccountIsExist)
					{
						// With the account present, only a raw contact in the card's own account
						// type and name counts as the same contact.
						selection = ContactsContract.RawContacts.CONTACT_ID + " = ? AND "+ContactsContract.RawContacts.ACCOUNT_TYPE+" = ? AND "+ContactsContract.RawContacts.ACCOUNT_NAME+" = ?";
						selectionArgs = new String[]{ContactID.toString(),AccountType,AccountName};
					}
					else
					{
						// Without the account, any raw contact that has no account or is outside
						// the excluded types and com.google counts. The statement has fourteen NOT
						// IN placeholders, filled by ExcludedAccounts.length + 1 values, so
						// ExcludedAccounts must hold 13 entries for the arguments to line up.
						final String SelectionLine = "contact_id = ? And ( account_type is null or account_type not in ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ) ";
						selectionArgs = new String[ContactsBackup.ExcludedAccounts.length+2];

						selectionArgs[0] = ContactID.toString();
						for(int i = 0; i < ContactsBackup.ExcludedAccounts.length; i++)
						{
							selectionArgs[i+1] = ContactsBackup.ExcludedAccounts[i];
						}
						selectionArgs[ContactsBackup.ExcludedAccounts.length + 1] = googleAccount;
						selection = SelectionLine;
					}
					// The first matching raw contact is updated in place instead of a second one
					// being inserted.
					Cursor RawContactsCursor = mContentResolver.query(ContactsContract.RawContacts.CONTENT_URI, null, selection, selectionArgs, null);
					if (RawContactsCursor.moveToFirst()) {
						doesContactExist = true;
						rawContactId = RawContactsCursor.getInt(RawContactsCursor.getColumnIndex(ContactsContract.RawContacts._ID));
					}
					AppUtil.closeRes(RawContactsCursor);
				}
				AppUtil.closeRes(looseContactsCursor);
			}
		}
		AppUtil.closeRes(cur);

		if(uri == null)
		{
			if(doesContactExist == false)
			{
				vInsertContact(mContext, mContentResolver);
			}
			else
			{
				vUpdateContact( mContext, mContentResolver, rawContactId);
			}
			// The sync id is recorded after either write, so later cards with it skip the
			// person-id lookup.
			RestoredSyncIds.add(syncid);
			if (uri!=null) return _key;
		}
		else
		{
			if(ignoreDuplicates) return _key;

			oG9Log.Log("vImportContact::addContact: Contact already exists");
		}
		return -1L;
	}

	/**
	 * Returns the name of the first com.google account whose name has the shape of an email
	 * address, or null when there is none.
	 */
	public String getAccountEmail(Context mContext) {
		String emailId = null;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(mContext).getAccounts();


		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches() && account.type.equals(googleAccount)) {
				emailId = account.name;
				break;
			}
		}
		return emailId;
	}

	/**
	 * Builds one batch. The raw contact insert comes first, and every data row points back to it
	 * through withValueBackReference at index 0, so that insert must stay first. Each kind of data
	 * is built in its own try, so a failure drops only the rest of that kind. After the batch
	 * runs, res[0] is the new raw contact, whose contact id is stored with syncid through
	 * insertSyncId.
	 */
	private void vInsertContact(Context mContext, ContentResolver mContentResolver) {
			oG9Log.Log("vImportContact::vInsertContact: Adding Contact's Fields");
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			int rawContactInsertIndex = ops.size();
			// With the card's com.google account on the device, the contact joins that account;
			// otherwise account type and name are null.
			if(bAccountIsExist)
			{
				ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,AccountType).withValue(ContactsContract.RawContacts.ACCOUNT_NAME,AccountName).withValue(ContactsContract.RawContacts.STARRED,Starred).withValue(ContactsContract.RawContacts.CUSTOM_RINGTONE,CustRingTone).build());
			}
			else
			{
				ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME,null).withValue(ContactsContract.RawContacts.STARRED,Starred).withValue(ContactsContract.RawContacts.CUSTOM_RINGTONE,CustRingTone).build());
			}



			// The name row always goes in, even when every part is null; the phonetic parts are
			// empty strings from reset when the card had none.
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
					.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,this.firstName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, this.lastName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, this.MidName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, this.PrefexName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, this.SuffixName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, this.PhoneticName_First)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, this.PhoneticName_Middle)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, this.PhoneticName_Last)
					.build());
			
			try{ for (RowData cv : phones)
							{
							ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
									.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cv.data)
									.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, cv.type)
									.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, cv.customLabel)
										.build());
			}
			}
			catch (Exception e)
					{
						  StackTraceElement[] STE= e.getStackTrace();
						   oG9Log.Log("vImportContact::vInsertContact: phones error:"+STE[0].toString());
						   oG9Log.Log("vImportContact::vInsertContact: phones error:"+e);
					}


			try{ for (RowData cv : emails) {
							ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
									.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, cv.data)
									.withValue(ContactsContract.CommonDataKinds.Email.TYPE, cv.type)
									.withValue(ContactsContract.CommonDataKinds.Email.LABEL, cv.customLabel)
									.build());
			}
			}
			catch (Exception e)
					{
						  StackTraceElement[] STE= e.getStackTrace();
						   oG9Log.Log("vImportContact::vInsertContact: emails error:"+STE[0].toString());
						   oG9Log.Log("vImportContact::vInsertContact: emails error:"+e);
					}




			try { for(AddressData addrs:this.addrs){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, addrs.Address)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addrs.type)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, addrs.customLabel)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, addrs.PoBox)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, addrs.Street)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION,addrs.State)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, addrs.City)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, addrs.ZipCode)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, addrs.Country)
					.build());
		} }
		
		catch (Exception e)
						{
							  StackTraceElement[] STE= e.getStackTrace();
							   oG9Log.Log("vImportContact::vInsertContact: emails error:"+STE[0].toString());
							   oG9Log.Log("vImportContact::vInsertContact: emails error:"+e);
						}
		
		try { for(OrgData orgs:this.orgs){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY,orgs.company)
					.withValue(ContactsContract.CommonDataKinds.Organization.TITLE,orgs.title)
					.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,orgs.type)
					.build());
		} }

		catch (Exception e)
		{
			StackTraceElement[] STE= e.getStackTrace();
			oG9Log.Log("vImportContact::vInsertContact: orgs error:"+STE[0].toString());
			oG9Log.Log("vImportContact::vInsertContact: orgs error:"+e);
		}


		try { for(RowData nickname:NickName)
				{
					ops.add(ContentProviderOperation
							.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Nickname.NAME,nickname.data)
							.withValue(ContactsContract.CommonDataKinds.Nickname.TYPE,nickname.type)
							.withValue(ContactsContract.CommonDataKinds.Nickname.LABEL,nickname.customLabel)
							.build());
				} }

		catch (Exception e)
		{
			StackTraceElement[] STE= e.getStackTrace();
			oG9Log.Log("vImportContact::vInsertContact: NickName error:"+STE[0].toString());
			oG9Log.Log("vImportContact::vInsertContact: NickName error:"+e);
		}


		
		try { for(String url:URLs){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Website.URL,url)
					.build());
		} }
		
		catch (Exception e)
						{
							StackTraceElement[] STE= e.getStackTrace();
							oG9Log.Log("vImportContact::vInsertContact: URLs error:"+STE[0].toString());
							oG9Log.Log("vImportContact::vInsertContact: URLs error:"+e);
						}
		
		try {
			// The photo bytes are the ones photoHandler built from the decoded base64 text.
			if(photo!=null){
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,photo)
				.build());   
			
		    }
		    } catch (Exception e)
						{
							StackTraceElement[] STE= e.getStackTrace();
							oG9Log.Log("vImportContact::vInsertContact: photo error:"+STE[0].toString());
							oG9Log.Log("vImportContact::vInsertContact: photo error:"+e);
						}
		
		
		try{ for (RowData imscv : ims)
		{
	        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
	                   .withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID, rawContactInsertIndex)
		               .withValue(ContactsContract.CommonDataKinds.Im.MIMETYPE,ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
					   .withValue(ContactsContract.CommonDataKinds.Im.DATA1, QuotedPrintable.decode(imscv.data.getBytes(),"UTF-8"))
		               .withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, imscv.type)
					   .withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, imscv.customLabel != null ? QuotedPrintable.decode(imscv.customLabel.getBytes(),"UTF-8") : null)
		               .build());
		} }
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: ims error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: ims error:"+e);
				}
		
		try { for (RowData events:this.Events){
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Event.START_DATE,events.data)
					.withValue(ContactsContract.CommonDataKinds.Event.TYPE,events.type)
					.withValue(ContactsContract.CommonDataKinds.Event.LABEL, events.customLabel)
					.build());
		} }
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: Events error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: Events error:"+e);
				}
		
		try{
			// The BDAY value becomes a separate event row of the birthday type; Events from
			// X-ABDATE lines are stored as given.
			if(birthday != null)
			{
				ops.add(ContentProviderOperation
						.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Event.START_DATE,birthday)
								.withValue(ContactsContract.CommonDataKinds.Event.TYPE,ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)
						.build());
			}
		}
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: birthday error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: birthday error:"+e);
				}
		
		try{
			if(Sip != null)
			{
				ops.add(ContentProviderOperation
						.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
								.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS,Sip)
								.withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE,0)
						.build());
			}
		}
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: Sip error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: Sip error:"+e);
				}
		
		try { for (RowData relation:this.Relations){
			// A custom relation without a label is stored with the label "Other".
			if(relation.type == ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM && AppUtil.isNullOrEmpty(relation.customLabel))
			{
				relation.customLabel = "Other";
			}
			ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Relation.NAME, relation.data)
					.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,relation.type)
					.withValue(ContactsContract.CommonDataKinds.Relation.LABEL,relation.customLabel)
					.build());
		} }
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: Relations error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: Relations error:"+e);
				}
		
		// The buffer of birthday plus note only decides whether a row is added; the stored NOTE
		// value is the note alone.
		try { for (String note:this.notes){
			StringBuffer buf  = new StringBuffer();
			if(birthday != null)
			{
				buf.append(BIRTHDAY_FIELD).append(" ").append(birthday);
			}
			if(note != null)
			{
			   if(birthday != null)
			   {
				   buf.append(";"+NL);
			   }
			   buf.append(note);
			}
			if(buf.length() > 0)
			{
			    ops.add(ContentProviderOperation
					.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID, rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Note.NOTE,note)
					.build());
			}
		} }
		
		catch (Exception e)
				{
					  StackTraceElement[] STE= e.getStackTrace();
					   oG9Log.Log("vImportContact::vInsertContact: notes error:"+STE[0].toString());
					   oG9Log.Log("vImportContact::vInsertContact: notes error:"+e);
				}
		
		try{
		// Names and system ids are paired by index, so the card needs as many X-GROUPSYSTEMID
		// entries as X-GROUPNAME entries; sCreateVcard keeps the counts equal by writing "null". A
		// shorter id list makes get(i) throw, and the catch skips the remaining groups. With the
		// account present, the account's group is tried first and then any non-excluded group with
		// the title.
		for(int i = 0;i < GroupsName.size();i++)
			{
			
		        long groupid = -1;
				final String GroupName = GroupsName.get(i);
				final String groupSystemId = GroupsSystemId.get(i);
				if(bAccountIsExist)
				{
					groupid = getGroupIDFromGName(GroupName,groupSystemId,AccountType,AccountName,mContentResolver);
					if(groupid==-1){
						groupid = getGroupIDWithoutAccount(GroupName,mContentResolver);
					}
				}else{
					groupid = getGroupIDWithoutAccount(GroupName,mContentResolver);
				}
				if(groupid!=-1)
			     {
				 ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,groupid)
							.build());
			   }
			   else
			   {
				   // createGroup inserts at once, outside the batch, so the group exists before
				   // the batch refers to its id.
				   groupid = createGroup(GroupName, groupSystemId,AccountType,AccountName, mContentResolver);
				  ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE).withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,groupid).build());

			   }
			}
	      } 
		  catch (Exception e) 
				{
					StackTraceElement[] STE= e.getStackTrace();
					oG9Log.Log("vImportContact::vInsertContact: GroupsName error:"+STE[0].toString());
					oG9Log.Log("vImportContact::vInsertContact: GroupsName error:"+e);
				}
		
		Cursor contactCursor = null;
		try
		{
			// res[0] belongs to the raw contact insert; querying its URI gives the row whose
			// contact_id is stored with the sync id.
			ContentProviderResult[] res = mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			contactCursor = mContentResolver.query(res[0].uri, null, null, null, null);
			if (contactCursor.moveToFirst())
			{
				InsertedContactID = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
				if (insertSyncId != null) {
					insertSyncId.bindString(1, InsertedContactID);
					insertSyncId.bindString(2, syncid);
					insertSyncId.executeInsert();
				}
			}
		} 
		catch (RemoteException e) 
		{
			StackTraceElement[] STE=e.getStackTrace();
			oG9Log.Log("vImportContact::vInsertContact: Exception error:"+STE[0].toString());
			oG9Log.Log("vImportContact::vInsertContact: Exception error:"+e);
			e.printStackTrace();
		} 
		catch (OperationApplicationException e) 
		{
			StackTraceElement[] STE=e.getStackTrace();
			oG9Log.Log("vImportContact::vInsertContact: Exception error:"+STE[0].toString());
			oG9Log.Log("vImportContact::vInsertContact: Exception error:"+e);
		}
		finally
		{
			AppUtil.closeRes(contactCursor);
		}

	}
	
	
	/**
	 * Adds to an existing raw contact only what it does not have yet. For each parsed value it
	 * queries the rows of that kind and skips the value when one matches. Most kinds match on
	 * value and type compared as text; IMs, URLs, notes and the photo match on value alone, and
	 * organizations on company and title. Nothing is deleted or changed. The batch runs only when
	 * something new was queued, and then it also carries a new name row.
	 */
	private void vUpdateContact(Context mContext, ContentResolver mContentResolver, int rawContactId) {
		
			
			oG9Log.Log("vImportContact::vUpdateContact: Adding Contact's Fields");
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			
			// Queued first but sent only when isUpdateRequired ends up true, so a card that adds
			// nothing leaves the name alone too.
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
					.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,this.firstName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, this.lastName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, this.MidName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, this.PrefexName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, this.SuffixName)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, this.PhoneticName_First)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, this.PhoneticName_Middle)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, this.PhoneticName_Last)
					.build());
					
			// doesExist belongs to one value and is cleared after each one; isUpdateRequired
			// records whether anything besides the name row was queued.
			boolean doesExist = false;
			boolean isUpdateRequired = false;
			
			Cursor cur1 = null;
			for (RowData cv : phones)
            {
			    try
                {
			    	cur1 = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID+ "=" + rawContactId, null, null);
			    	if( cur1.moveToFirst()){
			            do
			            {
			                 String existingPhone = cur1.getString( cur1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			                 String existingPhoneType = cur1.getString( cur1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
			               // getString gives the stored type number as text, so it is compared
			               // with the parsed type turned into a string, such as "2".
			               if (existingPhone!= null && existingPhone.equals(cv.data) && (existingPhoneType!= null && existingPhoneType.equals(String.valueOf(cv.type))))
			                    {
			                        doesExist=true;
			                    }

			               if (!cur1.moveToNext()) break;
			            }
			            while (true);
			    	}
			          
			    }
			    catch(Exception e)
			    {
			     
			    }
						finally 
						{
							AppUtil.closeRes(cur1);
						}
			    
			    if(!doesExist)
			    {
			    	ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID,rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cv.data)
							.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, cv.type)
							.withValue(ContactsContract.CommonDataKinds.Phone.LABEL, cv.customLabel)
								.build());
			    	isUpdateRequired=true;
			    }
	            
	            doesExist = false;
            }
			
			
			for (RowData cv : emails)
			{
			    try
			    {
			     
			     cur1 = mContentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID+ "=" + rawContactId, null, null);
			     if(cur1.moveToFirst()){
			            do{
			            	 String existingEmail = cur1.getString( cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
			                 String existingEmailType = cur1.getString( cur1.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
			               if (existingEmail!= null && existingEmail.equals(cv.data) && (existingEmailType!= null && existingEmailType.equals(String.valueOf(cv.type))))
			                    {
			                        doesExist=true;
			                    }

			               if (!cur1.moveToNext()) break;
			            }
			            while (true);
			        }
			          
			    }
			    catch(Exception e)
			    {
			     
			    }
				finally
				{
					AppUtil.closeRes(cur1);
				}

			    
			       if(!doesExist)
			    {
			    	   ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID,rawContactId)
									.withValue(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, cv.data)
							.withValue(ContactsContract.CommonDataKinds.Email.TYPE, cv.type)
							.withValue(ContactsContract.CommonDataKinds.Email.LABEL, cv.customLabel)
							.build());
			    	   isUpdateRequired=true;
			    }
	            
	            doesExist = false;
			}

			for (AddressData addr : addrs)

			{
				try
				{
					cur1 = mContentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID + "=" + rawContactId, null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEmail = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
							String existingEmailType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
							// Addresses match on the formatted address and type, not on their
							// parts.
							if (existingEmail != null && existingEmail.equals(addr.Address) && (existingEmailType != null && existingEmailType.equals(String.valueOf(addr.type)))) {
								doesExist = true;
							}

							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, addr.Address)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addr.type)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, addr.customLabel)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, addr.PoBox)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, addr.Street)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, addr.State)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, addr.City)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, addr.ZipCode)
							.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, addr.Country)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (OrgData org : orgs) {
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEmail = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
							String existingEmailType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
							if (existingEmail != null && existingEmail.equals(org.company) && (existingEmailType != null && existingEmailType.equals(String.valueOf(org.title)))) {
								doesExist = true;
							}

							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, org.company)
							.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, org.title)
							.withValue(ContactsContract.CommonDataKinds.Organization.TYPE, org.type)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (RowData org : NickName) {
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEmail = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
							String existingEmailType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.TYPE));
							if (existingEmail != null && existingEmail.equals(org.data) && (existingEmailType != null && existingEmailType.equals(String.valueOf(org.type)))) {
								doesExist = true;
							}

							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Nickname.NAME, org.data)
							.withValue(ContactsContract.CommonDataKinds.Nickname.TYPE, org.type)
							.withValue(ContactsContract.CommonDataKinds.Nickname.LABEL, org.customLabel)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (String url : URLs) {
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEmail = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));
							if (existingEmail != null && existingEmail.equals(url)) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Website.URL, url)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			if(photo!=null){
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							byte[] existingPhoto = cur1.getBlob(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO));
							if (existingPhoto != null && Arrays.equals(existingPhoto , photo)) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (RowData im : ims) {
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEmail = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA1));

							// IMs match on the handle alone, and the inserted row carries no
							// custom protocol.
							if (existingEmail != null && existingEmail.equals(im.data)) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Im.DATA1, im.data)
							.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL, im.type)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}

			for (RowData event: Events){
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEvent = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
							String existingEventType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
							if (existingEvent != null && existingEvent.equals(event.data) && (existingEventType != null && existingEventType.equals(String.valueOf(event.type)))) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, event.data)
							.withValue(ContactsContract.CommonDataKinds.Event.TYPE, event.type)
							.withValue(ContactsContract.CommonDataKinds.Event.LABEL, event.customLabel)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			if(birthday != null)
			{
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEvent = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
							String existingEventType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
							// The birthday is matched only against event rows of the birthday
							// type.
							if (existingEvent != null && existingEvent.equals(birthday) && (existingEventType != null && existingEventType.equals(String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)))) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Event.START_DATE,birthday)
							.withValue(ContactsContract.CommonDataKinds.Event.TYPE,ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			if(Sip!= null)
			{
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEvent = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS));
							String existingEventType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.TYPE));
							if (existingEvent != null && existingEvent.equals(Sip) && (existingEventType != null && existingEventType.equals(String.valueOf(0)))) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS, Sip)
							.withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE, 0)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (RowData relation: Relations){
				try {

					cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
							null,
							ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE+ "'", null, null);
					if (cur1.moveToFirst()) {
						do {
							String existingEvent = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME));
							String existingEventType = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE));
							if (existingEvent != null && existingEvent.equals(relation.data) && (existingEventType != null && existingEventType.equals(String.valueOf(relation.type)))) {
								doesExist = true;
							}
							if (!cur1.moveToNext()) break;
						}
						while (true);
					}

				} catch (Exception e) {

				} finally {
					AppUtil.closeRes(cur1);
				}


				if (!doesExist) {
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.Relation.NAME, relation.data)
							.withValue(ContactsContract.CommonDataKinds.Relation.TYPE, relation.type)
							.withValue(ContactsContract.CommonDataKinds.Relation.LABEL, relation.customLabel)
							.build());
					isUpdateRequired = true;
				}
				doesExist = false;
			}
			for (String note:notes){
				StringBuffer buf  = new StringBuffer();
				if(birthday != null)
				{
					// Same note handling as in vInsertContact.
					buf.append("Birthday:").append(" ").append(birthday);
				}
				if(note != null)
				{
					if(birthday != null)
					{
						buf.append(";"+NL);
					}
					buf.append(note);
				}
				if(buf.length() > 0)
				{
					try {

						cur1 = mContentResolver.query(ContactsContract.Data.CONTENT_URI,
								null,
								ContactsContract.Data.RAW_CONTACT_ID + "=" + rawContactId+ " AND " +ContactsContract.Data.MIMETYPE + "= '" +ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE+ "'", null, null);
						if (cur1.moveToFirst()) {
							do {
								String existingEvent = cur1.getString(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
								if (existingEvent != null && existingEvent.equals(note) ) {
									doesExist = true;
								}
								if (!cur1.moveToNext()) break;
							}
							while (true);
						}

					} catch (Exception e) {

					} finally {
						AppUtil.closeRes(cur1);
					}


					if (!doesExist) {
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
								.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
								.withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
								.build());
						isUpdateRequired = true;
					}
					doesExist = false;
				}
			}
			// Group memberships are always queued without checking for an existing one, so any
			// card with groups sets isUpdateRequired.
			for(int i = 0;i < GroupsName.size();i++)
			{
				final String GroupName = GroupsName.get(i);
				final String groupSystemId = GroupsSystemId.get(i);
				long groupid = -1;
				if(bAccountIsExist)
				{
					groupid = getGroupIDFromGName(GroupName,groupSystemId,AccountType,AccountName,mContentResolver);
					if(groupid==-1){
						groupid = getGroupIDWithoutAccount(GroupName,mContentResolver);
					}
				}else{
					groupid = getGroupIDWithoutAccount(GroupName,mContentResolver);
				}
				if(groupid!=-1)
				{
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,groupid)
							.build());
				}
				else
				{
					groupid = createGroup(GroupName,groupSystemId,AccountType,AccountName, mContentResolver);
					ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
							.withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,groupid)
							.build());
				}
				isUpdateRequired = true;
			}

			if(isUpdateRequired)
			{
				try
				{
					mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
				} 
				catch (RemoteException e) 
				{
					StackTraceElement[] STE=e.getStackTrace();
					oG9Log.Log("vImportContact::vUpdateContact: Exception error:"+STE[0].toString());
					oG9Log.Log("vImportContact::vUpdateContact: Exception error:"+e);
					e.printStackTrace();
				} 
				catch (OperationApplicationException e) 
				{
					StackTraceElement[] STE=e.getStackTrace();
					oG9Log.Log("vImportContact::vUpdateContact: Exception error:"+STE[0].toString());
					oG9Log.Log("vImportContact::vUpdateContact: Exception error:"+e);
				}
			}
	}
	
	/**
	 * Finds a group in the given account. Without a usable system id (null, empty, or the text
	 * "null") it matches on the title. With one, it matches either title, with or without the
	 * "System Group: " prefix, plus that system id. Among the rows, the last whose SYSTEM_ID text
	 * equals GroupSystemId wins. A group with no system id matches only when GroupSystemId is
	 * "null", which is what sCreateVcard writes for such a group. Returns -1 when nothing matches.
	 */
	public long getGroupIDFromGName(String GroupName,String GroupSystemId,String AccountType,String AccountName,ContentResolver mContentResolver){
	        long groupid=-1;
	        Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
	        String[] Groupprojection = new String[]
					{
							ContactsContract.Groups._ID,
							ContactsContract.Groups.SYSTEM_ID
					};
	        String Groupselection = null ;
	        String[] GroupselectionArgs = null;
			if(GroupSystemId == null || GroupSystemId.equalsIgnoreCase("null") || GroupSystemId.length()==0){
				Groupselection = ContactsContract.Groups.TITLE+" IN "+" ( "+" ? )"+" and "+ContactsContract.Groups.ACCOUNT_TYPE+" = ? and "+ContactsContract.Groups.ACCOUNT_NAME+" = ? ";
				GroupselectionArgs = new String[]{ GroupName,AccountType,AccountName
				};
			}
			else
			{
			Groupselection = ContactsContract.Groups.TITLE+" IN "+" ( "+" ?, ?)"+" and "+ContactsContract.Groups.ACCOUNT_TYPE+" = ? and "+ContactsContract.Groups.ACCOUNT_NAME+" = ? and "+ContactsContract.Groups.SYSTEM_ID+" = ? "+" ";
		    GroupselectionArgs = new String[]{ "System Group: "+GroupName,GroupName,AccountType,AccountName,GroupSystemId
		    };   
			}
	        Cursor groupsCursor = mContentResolver.query(groupsUri, Groupprojection, Groupselection, GroupselectionArgs, null);
	        if (groupsCursor !=null && groupsCursor.moveToFirst())
	        {
				do { //Check all SystemId groups existing on the Device, Queries may return both custom groups or system groups.
					String SystemId = groupsCursor.getString(groupsCursor.getColumnIndex(ContactsContract.Groups.SYSTEM_ID));
					if(String.valueOf(SystemId).equals(GroupSystemId)){
						groupid = groupsCursor.getLong(groupsCursor.getColumnIndex(ContactsContract.Groups._ID));
					}
				} while (groupsCursor.moveToNext());
	        }
			AppUtil.closeRes(groupsCursor);
	        return groupid;
	}
	
	/**
	 * Returns the first group with exactly this title that has no account or whose account type is
	 * outside the excluded list and com.google, or -1 if there is none. The same 13-entry
	 * requirement on ExcludedAccounts applies to its fourteen placeholders.
	 */
	public long getGroupIDWithoutAccount(String GroupName,ContentResolver mContentResolver){
        long groupid=-1;
        Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
        String[] Groupprojection = new String[]
				{
						ContactsContract.Groups._ID
				};
        final String Groupselection = "title = ? and ( account_type is null or account_type not in ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)  )";
        String[]  selectionArgs = new String[ContactsBackup.ExcludedAccounts.length+2];
        selectionArgs[0] = GroupName;
		for(int i = 0; i < ContactsBackup.ExcludedAccounts.length; i++)
		{
			selectionArgs[i+1] = ContactsBackup.ExcludedAccounts[i];
		}
        selectionArgs[ContactsBackup.ExcludedAccounts.length + 1] = googleAccount;

        Cursor groupsCursor = mContentResolver.query(groupsUri, Groupprojection,Groupselection, selectionArgs, null);
        if (groupsCursor !=null && groupsCursor.moveToFirst()) {

        	groupid = groupsCursor.getLong(groupsCursor.getColumnIndex(ContactsContract.Groups._ID));

        }
		AppUtil.closeRes(groupsCursor);
        return groupid;
}

	/**
	 * Creates a visible group in the given account. With a system id, the title gets the "System
	 * Group: " prefix and the id is stored. Any failure, a null returned URI included, gives -1.
	 */
	public long createGroupWithAccount(String GroupName,String GroupSystemId,String AccountType,String AccountName,ContentResolver mContentResolver) {
		Uri groupUri = ContactsContract.Groups.CONTENT_URI;
		ContentValues values = new ContentValues();
		if(GroupSystemId == null || GroupSystemId.equalsIgnoreCase("null") || GroupSystemId.length()==0){
			values.put(ContactsContract.Groups.TITLE, GroupName);

		}
		else
		{
			values.put(ContactsContract.Groups.TITLE, "System Group: "+GroupName);
			values.put(ContactsContract.Groups.SYSTEM_ID,GroupSystemId);
		}
		values.put(ContactsContract.Groups.ACCOUNT_TYPE, AccountType);
		values.put(ContactsContract.Groups.ACCOUNT_NAME, AccountName);
		values.put(ContactsContract.Groups.GROUP_VISIBLE,1);

		try
		{
			final Uri newRowUri = mContentResolver.insert(groupUri, values);       
			final long newRowId = ContentUris.parseId(newRowUri);
			return newRowId;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	/**
	 * Creates a visible group titled GroupName. It gets the card's account only when there is no
	 * system id and the account exists; otherwise it gets no account. Returns the id of the second
	 * insert when the first one's id comes back as -1.
	 */
	public long createGroup(String GroupName,String GroupSystemId,String AccountType,String AccountName,ContentResolver mContentResolver) {
		final Uri groupUri = ContactsContract.Groups.CONTENT_URI;
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Groups.TITLE, GroupName);
		values.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
		if(GroupSystemId == null || GroupSystemId.equalsIgnoreCase("null") || GroupSystemId.length()==0){
			if(bAccountIsExist){
				values.put(ContactsContract.Groups.ACCOUNT_TYPE, AccountType);
				values.put(ContactsContract.Groups.ACCOUNT_NAME,AccountName);
			}
		}
		final Uri newRowUri = mContentResolver.insert(groupUri, values);
		long newRowId=ContentUris.parseId(newRowUri);
		if(newRowId==-1)
		{
			// retry with the title only
			ContentValues values1 = new ContentValues();
			values1.put(ContactsContract.Groups.TITLE, GroupName);
			values1.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
			Uri newRowUri1 = mContentResolver.insert(groupUri, values1);      
			newRowId = ContentUris.parseId(newRowUri1);
		}	
        return newRowId;
	}

	/**
	 * Returns the live list, not a copy; reset clears it when the next card is parsed.
	 */
	public List<RowData> getEmails()
	{
		return this.emails;
	}

}
