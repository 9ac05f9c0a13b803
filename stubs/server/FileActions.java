/*
 * Stand-in for the app's backend, which cannot be had: the file actions of the replacement server.
 * Dedup and chunked upload store the bytes under the data folder; restore listing, versions and
 * download links, gallery search and browse, favorites, delete and share links work on what was
 * stored. Server paths are kept as the app builds them, without the leading slash
 * ("1/50/DCIM/a.jpg": 1 internal / 2 SD card, then the folder code 10 contacts, 20 call logs,
 * 30 SMS, 40 documents, 50 photos, 60 music, 70 videos, 80 calendar).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.codec.digest.DigestUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.IntelligentServer.Fail;
import server.IntelligentServer.Reply;
import server.IntelligentServer.Req;
import server.IntelligentServer.Xml;

/**
 * Turns requests from the app into reads and writes on the Store records of one account, with each
 * action taking the account (and usually the machine) already resolved plus the request and its
 * reply. Uploads first pass through dedup, which answers per hash, and then through putChunk,
 * which builds a part file and moves it into the blob folder before adding the record. The restore
 * and gallery actions all build on the same children map and on newest-version records, share the
 * paging of page and slice, and form their links from url plus the record's token. The favorite,
 * delete, share and links actions resolve each JSON element through find.
 */
final class FileActions {

    // CategoryFileType values and FileTypeFlags bits of the app's Enumeration
    static final int PHOTO = 1, VIDEO = 2, AUDIO = 3, DOCUMENT = 4, FOLDERS = 6, OTHER = 7;
    static final int SEARCH_MODE_FAVORITES = 2;
    static final String CUSTOM = "0";

    private final Store store;
    private final String url;

    FileActions(Store store, String url) {
        this.store = store;
        this.url = url;
    }

    // ---- backup

    /**
     * Answers each GSFile in order: 2020 when a file with that hash is already stored (it is then
     * stored at the new path too, without an upload), 0 when it must be uploaded.
     */
    void dedup(Store.Account a, Store.Machine m, Req r, Reply rep) throws Exception {
        NodeList files = r.xml().getElementsByTagName("GSFile");
        Xml x = new Xml().open("ArrayOfInt");
        for (int i = 0; i < files.getLength(); i++) {
            Element g = (Element) files.item(i);
            String hash = IntelligentServer.text(g, "fileHash");
            Store.FileRec have = hash.isEmpty() ? null : Store.stored(a, hash);
            if (have == null) {
                x.el("int", 0);
                continue;
            }
            String path = path(IntelligentServer.text(g, "fileDestination"));
            Store.FileRec there = Store.latest(a, m.guid, path);
            if (there == null || !there.hash.equals(hash))
                store.addFile(a, m, path, hash, have.blob, have.size, number(IntelligentServer.text(g, "ModificationDate")),
                        number(IntelligentServer.text(g, "CreationDate")), 0, !exported(path));
            x.el("int", 2020);
        }
        rep.xml(x.close("ArrayOfInt"));
    }

    /**
     * Writes one chunk at chunkOffset; the last chunk (isLast) completes the file, which becomes
     * the newest version at its path. 2067 when that very file is already stored there, 2004 when
     * it does not fit the account's space.
     */
    void putChunk(Store.Account a, Store.Machine m, Req r) throws IOException {
        String path = path(r.h("fileName"));
        String hash = r.h("FileHash");
        if (path.isEmpty() || hash.isEmpty()) throw new Fail(2000, "RequiredMemberNotSent");
        long offset = Long.parseLong(r.h("chunkOffset"));
        long size = Long.parseLong(r.h("fileSize"));
        Store.FileRec current = Store.latest(a, m.guid, path);
        boolean done = current != null && current.hash.equals(hash);
        File part = store.part(DigestUtils.sha1Hex(m.guid + "\n" + path + "\n" + hash));
        if (offset == 0) {
            if (done) throw new Fail(2067, "FileAlreadyUploaded");
            long cap = IntelligentServer.capacity(a);
            if (cap != -1 && Store.usedSpace(a, null) + size > cap) throw new Fail(2004, "QuotaExceeded");
            part.delete();
        } else if (!part.exists()) {
            if (done) return; // a repeated last chunk
            throw new Fail(2000, "ChunkOutOfOrder");
        }
        if (offset > part.length()) throw new Fail(2000, "ChunkOutOfOrder");
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(offset);
            out.write(r.body);
        }
        if (!"true".equalsIgnoreCase(r.h("isLast"))) return;
        if (part.length() < size) throw new Fail(2017, "FileIncomplete");
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.setLength(size);
        }
        String blob = Store.newGuid();
        Files.move(part.toPath(), new File(part.getParentFile().getParentFile(), "blobs/" + blob).toPath());
        store.addFile(a, m, path, hash, blob, size, number(r.h("ModificationDate")), number(r.h("CreationDate")),
                (int) number(r.h("FileFlags")), !exported(path));
    }

    /** Stores the device's database; once complete it is served as the machine's DataURL. */
    void putDataBase(Store.Machine m, Req r) throws IOException {
        long offset = Long.parseLong(r.h("chunkOffset"));
        File db = store.dataBase(m);
        File part = new File(db.getPath() + ".part");
        if (offset == 0) part.delete();
        if (offset > part.length()) throw new Fail(2000, "ChunkOutOfOrder");
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(offset);
            out.write(r.body);
            if ("true".equalsIgnoreCase(r.h("isLast"))) out.setLength(offset + r.body.length);
        }
        if ("true".equalsIgnoreCase(r.h("isLast"))) {
            Files.move(part.toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
            m.hasDataBase = true;
        }
    }

    // ---- restore

    /**
     * One page (INDEX, LIMIT) of the folders and files directly under PARENT (a Key, or a Base64
     * path with SearchType: Path); the machine root holds "1" and "2".
     */
    void list(Store.Account a, Store.Machine m, Req r, Reply rep) {
        String parent;
        if ("Path".equalsIgnoreCase(r.h("SearchType"))) parent = path(r.h("PARENT"));
        else parent = keyPath(m, r.h("PARENT"));
        Map<String, Store.FileRec> children = children(a, m, parent);
        if (parent.isEmpty() && m.type == IntelligentServer.MACHINE_MOBILE) {
            // a phone's root always holds its two storages, as the app expects (it then adds the
            // exported types kept in 1 to the root listing)
            children.putIfAbsent("1", null);
            children.putIfAbsent("2", null);
        }
        int index = (int) number(r.h("INDEX"));
        int limit = (int) number(r.h("LIMIT"));
        int from = limit > 0 ? index * limit : 0;
        int to = limit > 0 ? Math.min(children.size(), from + limit) : children.size();
        Xml x = new Xml().openWith("Files", "IsThereMore", to < children.size());
        int i = 0;
        for (Map.Entry<String, Store.FileRec> e : children.entrySet()) {
            if (i >= from && i < to) {
                String child = parent.isEmpty() ? e.getKey() : parent + "/" + e.getKey();
                Store.FileRec f = e.getValue();
                if (f == null)
                    x.empty("File", "Size", -1, "M_Date", -1, "Name", e.getKey(), "Flag", 0, "Key", store.node(m, child),
                            "Large_URL", "", "Medium_URL", "", "Vid_URL", "");
                else
                    x.empty("File", "Size", f.size, "M_Date", f.modDate, "Name", e.getKey(), "Flag", 0, "Key", store.node(m, child),
                            "Large_URL", thumb(f), "Medium_URL", thumb(f), "Vid_URL", category(f) == VIDEO ? stream(f) : "");
            }
            i++;
        }
        rep.xml(x.close("Files"));
    }

    /** Every stored version of the file whose Key is FilePathHash, newest first. */
    void versions(Store.Account a, Store.Machine m, Req r, Reply rep) {
        String key = r.h("FilePathHash");
        String path = Store.nodePath(m, key);
        List<Store.FileRec> versions = new ArrayList<>();
        for (Store.FileRec f : a.files)
            if (f.machineGuid.equals(m.guid) && f.path.equals(path)) versions.add(f);
        versions.sort(Comparator.comparingInt((Store.FileRec f) -> f.version).reversed());
        Xml x = new Xml().open("Files");
        for (Store.FileRec f : page(versions, (int) number(r.h("INDEX")), (int) number(r.h("LIMIT"))))
            x.empty("File", "Size", f.size, "M_Date", f.modDate, "Name", f.path, "Flag", 0, "Key", key,
                    "Large_URL", thumb(f), "Medium_URL", thumb(f), "VersionNumber", f.version);
        rep.xml(x.close("Files"));
    }

    /**
     * Download links of the requested Keys (IsHash='1') or paths (IsHash='0'); a folder gives every
     * file under it, V_Number picks a stored version.
     */
    void download(Store.Account a, Req r, Reply rep) throws Exception {
        Element s = r.xml();
        String guid = IntelligentServer.text(s, "GUID");
        Store.Machine m = IntelligentServer.browsed(a, guid.isEmpty() ? r.h("MachineGUID") : guid);
        String v = IntelligentServer.text(s, "V_Number");
        int version = v.isEmpty() ? -1 : Integer.parseInt(v);
        Element filesNode = (Element) s.getElementsByTagName("Files").item(0);
        boolean byKey = filesNode != null && "1".equals(filesNode.getAttribute("IsHash"));
        List<Store.FileRec> found = new ArrayList<>();
        NodeList wanted = s.getElementsByTagName("File");
        for (int i = 0; i < wanted.getLength(); i++) {
            String value = wanted.item(i).getTextContent().trim();
            String path = byKey ? Store.nodePath(m, value) : Store.normalize(value);
            if (path == null) continue;
            Store.FileRec f = null;
            for (Store.FileRec rec : a.files)
                if (rec.machineGuid.equals(m.guid) && rec.path.equals(path) && (version == -1 ? rec.latest : rec.version == version))
                    f = rec;
            if (f != null) {
                found.add(f);
                continue;
            }
            for (Store.FileRec rec : a.files)
                if (rec.latest && rec.machineGuid.equals(m.guid) && under(rec.path, path)) found.add(rec);
        }
        int index = (int) number(IntelligentServer.text(s, "Index"));
        int limit = (int) number(IntelligentServer.text(s, "Limit"));
        Xml x = new Xml().open("Files");
        for (Store.FileRec f : page(found, index, limit))
            x.empty("File", "O_Size", f.size, "M_date", f.modDate, "Path", f.path, "Flag", 0, "URL", link(f));
        rep.xml(x.close("Files"));
    }

    // ---- gallery

    /** Search over the stored (searchable, newest) files: filters, sort and paging of SearchFiles. */
    void search(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        String machine = r.h("BrowseMachineGUID");
        List<Store.FileRec> hits = new ArrayList<>();
        for (Store.FileRec f : a.files)
            if (f.latest && f.searchable && (machine.isEmpty() || f.machineGuid.equalsIgnoreCase(machine)) && matches(a, f, j))
                hits.add(f);
        sort(hits, j);
        JsonArray out = new JsonArray();
        int index = (int) number(IntelligentServer.str(j, "PageFrom"));
        for (Store.FileRec f : slice(hits, index, (int) number(IntelligentServer.str(j, "PageLimit"))))
            out.add(discover(a, f, index++));
        JsonObject o = new JsonObject();
        o.add("Files", out);
        rep.json(o);
    }

    /**
     * The folders and files directly under FilterPath on the machine of BrowseMachineGUID. The
     * folders are listed whatever TypeFilter says: the app browses with its default "all but
     * folders", which is meant for the flat timeline.
     */
    void browse(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        Store.Machine m = IntelligentServer.browsed(a, r.h("BrowseMachineGUID"));
        String parent = Store.normalize(IntelligentServer.str(j, "FilterPath"));
        Map<String, Store.FileRec> children = children(a, m, parent);
        List<JsonObject> folders = new ArrayList<>();
        List<Store.FileRec> files = new ArrayList<>();
        for (Map.Entry<String, Store.FileRec> e : children.entrySet()) {
            if (e.getValue() != null) {
                if (matches(a, e.getValue(), j)) files.add(e.getValue());
            } else {
                folders.add(folder(a, m, parent.isEmpty() ? e.getKey() : parent + "/" + e.getKey()));
            }
        }
        sort(files, j);
        List<JsonObject> all = new ArrayList<>(folders);
        int index = 0;
        for (Store.FileRec f : files) all.add(discover(a, f, index++));
        JsonArray out = new JsonArray();
        for (JsonObject o : slice(all, (int) number(IntelligentServer.str(j, "PageFrom")), (int) number(IntelligentServer.str(j, "PageLimit"))))
            out.add(o);
        JsonObject o = new JsonObject();
        o.add("Files", out);
        rep.json(o);
    }

    private boolean matches(Store.Account a, Store.FileRec f, JsonObject j) {
        int cat = category(f);
        long types = number(IntelligentServer.str(j, "TypeFilter"));
        if (types > 0 && (types & flag(cat)) == 0) return false;
        if (number(IntelligentServer.str(j, "SearchMode")) == SEARCH_MODE_FAVORITES && !f.favorite) return false;
        String filterPath = Store.normalize(IntelligentServer.str(j, "FilterPath"));
        if (!filterPath.isEmpty() && !under(f.path, filterPath)) return false;
        String query = IntelligentServer.str(j, "SearchQuery").trim().toLowerCase(Locale.ROOT);
        if (!query.isEmpty() && !query.equals("null")) {
            if (IntelligentServer.bool(j, "SearchTags")) {
                boolean any = false;
                for (String tag : IntelligentServer.bool(j, "IsForSearchMultipleTags") ? query.split(",") : new String[]{query})
                    for (String t : f.tags)
                        if (t.equalsIgnoreCase(tag.trim())) any = true;
                if (!any) return false;
            } else if (!(f.path.toLowerCase(Locale.ROOT).contains(query) || String.join(" ", f.tags).toLowerCase(Locale.ROOT).contains(query)
                    || String.join(" ", f.descriptions).toLowerCase(Locale.ROOT).contains(query))) {
                return false;
            }
        }
        List<List<String>> faces = IntelligentServer.lists(j, "FaceDBIDs");
        if (!faces.isEmpty()) {
            Map<String, Set<Long>> index = Store.indexFiles(a);
            for (List<String> group : faces) {
                boolean in = false;
                for (String dbIndex : group)
                    if (index.containsKey(dbIndex) && index.get(dbIndex).contains(f.id)) in = true;
                if (!in) return false;
            }
        }
        if (CUSTOM.equals(IntelligentServer.str(j, "SizeFilter"))
                && !within(f.size, IntelligentServer.str(j, "CustomSizeFrom"), IntelligentServer.str(j, "CustomSizeTo")))
            return false;
        if (CUSTOM.equals(IntelligentServer.str(j, "DateModifyFilter")) && !within(IntelligentServer.millis(f.modDate),
                IntelligentServer.str(j, "CustomDateModifyFrom"), IntelligentServer.str(j, "CustomDateModifyTo")))
            return false;
        if (CUSTOM.equals(IntelligentServer.str(j, "PicDateCteation")) && !within(IntelligentServer.millis(f.createDate),
                IntelligentServer.str(j, "CustomPicCreationDateFrom"), IntelligentServer.str(j, "CustomPicCreationDateTo")))
            return false;
        String ext = extension(f.path);
        if ((cat == AUDIO || cat == PHOTO) && contains(IntelligentServer.list(j, "AudioExtentionFilter"), ext)) return false;
        if (cat == VIDEO && contains(IntelligentServer.list(j, "VideoExtentionFilter"), ext)) return false;
        if ((cat == DOCUMENT || cat == OTHER) && contains(IntelligentServer.list(j, "OtherExcludeExtentions"), ext)) return false;
        return true;
    }

    private static void sort(List<Store.FileRec> files, JsonObject j) {
        Comparator<Store.FileRec> byName = Comparator.comparing((Store.FileRec f) -> name(f.path).toLowerCase(Locale.ROOT));
        Comparator<Store.FileRec> c;
        switch ((int) number(IntelligentServer.str(j, "SortType"), 3)) {
            case 0: c = byName; break;
            case 1: c = byName.reversed(); break;
            case 2: c = Comparator.comparingLong(f -> f.modDate); break;
            case 4: c = Comparator.comparingLong(f -> f.size); break;
            case 5: c = Comparator.comparingLong((Store.FileRec f) -> f.size).reversed(); break;
            case 6: c = Comparator.comparingLong(f -> f.backupDate); break;
            case 7: c = Comparator.comparingLong((Store.FileRec f) -> f.backupDate).reversed(); break;
            default: c = Comparator.comparingLong((Store.FileRec f) -> f.modDate).reversed();
        }
        files.sort(c.thenComparingLong(f -> f.id));
    }

    /** A stored file as the gallery reads it (the JSON keys of G9DiscoverObject). */
    private JsonObject discover(Store.Account a, Store.FileRec f, int index) {
        Store.Machine m = Store.machine(a, f.machineGuid);
        int cat = category(f);
        JsonObject o = new JsonObject();
        JsonObject flag = new JsonObject();
        // FileFlags bits: HasThumb 1 (a photo's bytes are its thumbnail), HasTranscode 2
        flag.addProperty("Flags", f.flags | (cat == PHOTO ? 1 : 0) | (cat == VIDEO ? 2 : 0));
        o.addProperty("FileIndex", String.valueOf(index));
        o.addProperty("FileType", cat);
        o.add("FileFlag", flag);
        o.addProperty("GUID", f.guid);
        o.addProperty("FileName", name(f.path));
        o.addProperty("Extension", extension(f.path));
        o.addProperty("UserID", a.id);
        o.addProperty("FileSize", f.size);
        o.addProperty("ModificationDate", f.modDate);
        o.addProperty("BackupDate", f.backupDate);
        o.addProperty("FramesCount", 0);
        o.addProperty("FileHashPath", f.token);
        o.addProperty("OriginalFileHashPath", f.token);
        o.addProperty("FileID", f.id);
        o.addProperty("MachineGUID", f.machineGuid);
        o.addProperty("MachineID", String.valueOf(m == null ? 0 : m.id));
        o.addProperty("IsMacMachine", false);
        o.addProperty("FilePath", f.path);
        // TranscodedFlagsKeys bits: Original 1, TranscodedHD 2 (a video streams as it is)
        o.addProperty("TranscodedFlag", cat == VIDEO ? 3 : 1);
        o.addProperty("VersionNumber", f.version);
        o.addProperty("VersionID", f.id);
        o.addProperty("TranscodedSdSize", cat == VIDEO ? f.size : 0);
        o.addProperty("TranscodedHdSize", cat == VIDEO ? f.size : 0);
        o.addProperty("IsLatest", f.latest);
        o.addProperty("HashID", f.id);
        o.addProperty("ParentPath", parent(f.path));
        o.addProperty("IsFileProcessed", true);
        o.addProperty("MachineType", m == null ? 0 : m.type);
        o.addProperty("FileCost", f.size);
        o.addProperty("FileCompressSize", f.size);
        o.addProperty("SmallThumbURL", thumb(f));
        o.addProperty("MeduimThumbURL", thumb(f));
        o.addProperty("CroppedThumbURL", thumb(f));
        o.addProperty("LargeThumbURL", thumb(f));
        o.addProperty("TranscodedAudioURL", cat == AUDIO ? stream(f) : "");
        o.addProperty("TranscodedVideoSdURL", cat == VIDEO ? stream(f) : "");
        o.addProperty("TranscodedVideoHdURL", cat == VIDEO ? stream(f) : "");
        o.addProperty("DeviceName", m == null ? "" : m.computerName);
        o.addProperty("Rotation", 0);
        o.add("AIDescription", IntelligentServer.array(f.descriptions));
        o.addProperty("IsFavoriteFile", f.favorite);
        return o;
    }

    private JsonObject folder(Store.Account a, Store.Machine m, String path) {
        JsonObject o = new JsonObject();
        JsonObject flag = new JsonObject();
        flag.addProperty("Flags", 0);
        o.addProperty("FileType", FOLDERS);
        o.add("FileFlag", flag);
        o.addProperty("GUID", "");
        o.addProperty("FileName", name(path));
        o.addProperty("UserID", a.id);
        o.addProperty("FileSize", -1);
        o.addProperty("ModificationDate", -1);
        o.addProperty("BackupDate", -1);
        o.addProperty("FileHashPath", String.valueOf(store.node(m, path)));
        o.addProperty("FileID", store.node(m, path));
        o.addProperty("HashID", store.node(m, path));
        o.addProperty("MachineGUID", m.guid);
        o.addProperty("MachineID", String.valueOf(m.id));
        o.addProperty("MachineType", m.type);
        o.addProperty("FilePath", path);
        o.addProperty("VersionNumber", 0);
        o.addProperty("ParentPath", parent(path));
        o.addProperty("IsLatest", true);
        o.addProperty("IsFileProcessed", true);
        o.addProperty("DeviceName", m.computerName);
        return o;
    }

    /** Links for the requested FileHashPaths: each request element comes back with its DownloadLink. */
    void links(Store.Account a, Req r, Reply rep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray("DownloadedFiles")) {
            JsonObject o = e.getAsJsonObject();
            Store.FileRec f = find(a, o);
            if (f == null) continue;
            String transcoded = IntelligentServer.str(o, "TranscodedFlag");
            o.addProperty("DownloadLink", transcoded.isEmpty() || transcoded.equals("Original") ? link(f) : stream(f));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("DownloadedFiles", out);
        rep.json(o);
    }

    void favorite(Store.Account a, Req r) {
        for (JsonElement e : r.json().getAsJsonArray("Files")) {
            Store.FileRec f = find(a, e.getAsJsonObject());
            if (f != null) f.favorite = IntelligentServer.bool(e.getAsJsonObject(), "UpdateFavorite");
        }
    }

    /** Deletes the given files for good, every version at their paths. */
    void delete(Store.Account a, Req r) {
        for (JsonElement e : r.json().getAsJsonArray("DeletedFiles")) {
            Store.FileRec f = find(a, e.getAsJsonObject());
            if (f != null) store.deleteFile(a, f);
        }
    }

    void share(Store.Account a, Req r, Reply rep) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray("SharedFilesInfo")) {
            Store.FileRec f = find(a, e.getAsJsonObject());
            if (f != null) ids.add(f.id);
        }
        if (ids.isEmpty()) throw new Fail(2017, "NothingToShare");
        String token = Store.newGuid();
        a.shares.put(token, ids);
        JsonObject o = new JsonObject();
        o.addProperty("ShareLink", url + "/share/" + token);
        rep.json(o);
    }

    /** The stored file a request element names, by FileHashPath, FileID, GUID or machine and path. */
    private static Store.FileRec find(Store.Account a, JsonObject o) {
        String hashPath = IntelligentServer.str(o, "FileHashPath");
        long id = number(IntelligentServer.str(o, "FileID"), -1);
        String guid = IntelligentServer.str(o, "FileGUID");
        if (guid.isEmpty()) guid = IntelligentServer.str(o, "GUID");
        if (guid.isEmpty()) guid = IntelligentServer.str(o, "FileGuid");
        String machine = IntelligentServer.str(o, "MachineGUID");
        String path = IntelligentServer.str(o, "FilePath");
        if (path.isEmpty()) path = IntelligentServer.str(o, "Path");
        path = Store.normalize(path);
        for (Store.FileRec f : a.files)
            if ((!hashPath.isEmpty() && f.token.equals(hashPath)) || f.id == id || (!guid.isEmpty() && f.guid.equals(guid)))
                return f;
        return path.isEmpty() ? null : Store.latest(a, machine.isEmpty() ? null : machine, path);
    }

    // ---- helpers

    /** Names directly under a folder: a file's newest version, or null for a folder. */
    private static Map<String, Store.FileRec> children(Store.Account a, Store.Machine m, String parent) {
        Map<String, Store.FileRec> out = new TreeMap<>();
        for (Store.FileRec f : a.files) {
            if (!f.latest || !f.machineGuid.equals(m.guid) || !under(f.path, parent)) continue;
            String rest = parent.isEmpty() ? f.path : f.path.substring(parent.length() + 1);
            int slash = rest.indexOf('/');
            if (slash < 0) out.put(rest, f);
            else if (!out.containsKey(rest.substring(0, slash))) out.put(rest.substring(0, slash), null);
        }
        return out;
    }

    /** The folder a PARENT Key names; the machine itself (empty, 0, -1, its GUID or ID) is the root. */
    private static String keyPath(Store.Machine m, String key) {
        if (key.isEmpty() || key.equals("0") || key.equals("-1") || key.equalsIgnoreCase(m.guid) || key.equals(String.valueOf(m.id)))
            return "";
        String path = Store.nodePath(m, key);
        if (path == null) throw new Fail(2000, "UnknownParent");
        return path;
    }

    private static boolean under(String path, String folder) {
        return folder.isEmpty() || path.startsWith(folder + "/");
    }

    /** A path as sent in Base64 (fileName, fileDestination, PARENT). */
    private static String path(String base64) {
        return Store.normalize(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String parent(String path) {
        return path.lastIndexOf('/') < 0 ? "" : path.substring(0, path.lastIndexOf('/'));
    }

    private static String extension(String path) {
        String n = name(path);
        return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** The folder code after the storage number: "1/50/..." is 50. */
    private static String code(String path) {
        String[] parts = path.split("/");
        return parts.length > 1 ? parts[1] : "";
    }

    private static boolean exported(String path) {
        String c = code(path);
        return c.equals("10") || c.equals("20") || c.equals("30") || c.equals("80");
    }

    static int category(Store.FileRec f) {
        switch (code(f.path)) {
            case "50": return PHOTO;
            case "70": return VIDEO;
            case "60": return AUDIO;
            case "40": return DOCUMENT;
            default: return OTHER;
        }
    }

    private static int flag(int category) {
        switch (category) {
            case PHOTO: return 1;
            case VIDEO: return 2;
            case AUDIO: return 4;
            default: return 8;
        }
    }

    String link(Store.FileRec f) {
        return url + "/file/" + f.token;
    }

    String stream(Store.FileRec f) {
        return url + "/stream/" + f.token;
    }

    /** A photo's own bytes serve as its thumbnail. */
    String thumb(Store.FileRec f) {
        return category(f) == PHOTO ? url + "/thumb/" + f.token : "";
    }

    private static boolean within(long value, String from, String to) {
        long lo = number(from, Long.MIN_VALUE);
        long hi = number(to, Long.MAX_VALUE);
        return value >= lo && (hi <= 0 || value <= hi);
    }

    private static boolean contains(List<String> list, String ext) {
        for (String s : list)
            if (s.trim().replace(".", "").equalsIgnoreCase(ext)) return true;
        return false;
    }

    static long number(String s) {
        return number(s, 0);
    }

    static long number(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Page number index of size limit (limit 0: everything). */
    private static <T> List<T> page(List<T> all, int index, int limit) {
        return limit <= 0 ? all : slice(all, index * limit, limit);
    }

    /** limit items from offset (limit 0: everything from offset). */
    static <T> List<T> slice(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return all.subList(from, to);
    }
}
