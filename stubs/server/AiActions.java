/*
 * Stand-in for the app's backend, which cannot be had: the faces, tags and descriptions actions of
 * the replacement server. It cannot find faces or tags in pictures itself, so they start empty and
 * a test or a run adds them (IntelligentServer.addFace, addTag, setDescription); listing, rename,
 * combine, uncombine, hide and tag search then work on them for real.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.IntelligentServer.Fail;
import server.IntelligentServer.Reply;
import server.IntelligentServer.Req;

/**
 * Answers face and tag requests from the in-memory Store.Account: each action reads the request
 * JSON, filters and sorts the account's faces or its latest file records, and writes a JSON reply,
 * or throws Fail 2017 when the faces or file it names are not found. Face lists are paged by
 * PageFrom and PageLimit, and the reply also carries the DBIndices and count of every face in the
 * filtered list. A face's count is how many ids from its allFiles() Store.fileById still finds.
 * combine moves faces out of a.faces into the dominant face's absorbed list and uncombine moves
 * them back, so both change the shared account state. A tag's weight is the number of latest files
 * that carry it.
 */
final class AiActions {

    private final Store store;
    private final String url;

    AiActions(Store store, String url) {
        this.store = store;
        this.url = url;
    }

    // ---- faces

    /**
     * A page of the account's faces. With FaceDBIDs, the faces found in the same pictures as those
     * faces; with AllowedFacesDBIDs (the list a previous page returned), only those faces.
     */
    void listFaces(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        List<List<String>> groups = IntelligentServer.lists(j, "FaceDBIDs");
        List<Store.Face> faces = visible(a, j);
        if (!groups.isEmpty()) {
            Set<String> chosen = new HashSet<>();
            for (List<String> g : groups) chosen.addAll(g);
            Set<Long> pictures = together(a, groups);
            List<Store.Face> related = new ArrayList<>();
            for (Store.Face f : faces) {
                boolean shares = false;
                for (long id : f.allFiles()) shares |= pictures.contains(id);
                if (shares && !chosen.contains(f.uniqueDBIndex)) related.add(f);
            }
            faces = related;
        }
        Set<String> allowed = new HashSet<>();
        for (JsonElement e : array(j, "AllowedFacesDBIDs"))
            for (String i : IntelligentServer.str(e.getAsJsonObject(), "DBIndices").split(",")) allowed.add(i.trim());
        if (!allowed.isEmpty()) faces.removeIf(f -> !allowed.contains(f.uniqueDBIndex));
        if (IntelligentServer.bool(j, "TopMatchesOnly")) {
            long threshold = IntelligentServer.num(j, "TopMatchesThreshold", 0);
            faces.removeIf(f -> count(a, f) < threshold);
        }
        Comparator<Store.Face> byCount = Comparator.comparingLong(f -> count(a, f));
        faces.sort((IntelligentServer.num(j, "SortOrder", 1) == 0 ? byCount : byCount.reversed())
                .thenComparingLong(f -> f.created));
        reply(a, j, faces, !groups.isEmpty(), rep);
    }

    /** Faces that may be the same person as the one of UniqueDBIndex: the others, for the user to judge. */
    void possibleMatches(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        String index = IntelligentServer.str(j, "UniqueDBIndex");
        List<Store.Face> faces = new ArrayList<>();
        for (Store.Face f : a.faces)
            if (!f.hidden && !f.dbIndices().contains(index)) faces.add(f);
        faces.sort(Comparator.comparingLong((Store.Face f) -> count(a, f)).reversed().thenComparingLong(f -> f.created));
        reply(a, j, faces, false, rep);
    }

    private void reply(Store.Account a, JsonObject j, List<Store.Face> faces, boolean related, Reply rep) {
        int from = (int) IntelligentServer.num(j, "PageFrom", 0);
        int limit = (int) IntelligentServer.num(j, "PageLimit", 0);
        JsonArray page = new JsonArray();
        for (Store.Face f : FileActions.slice(faces, from, limit)) page.add(face(a, f));
        JsonArray ids = new JsonArray();
        for (Store.Face f : faces) {
            JsonObject e = new JsonObject();
            e.addProperty("Count", count(a, f));
            e.addProperty("DBIndices", String.join(",", f.dbIndices()));
            ids.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("Faces", page);
        o.add("AllowedFacesDBIDs", ids);
        o.add("RelatedFacesDBIDs", related ? ids : new JsonArray());
        o.addProperty("IsLast", limit <= 0 || from + limit >= faces.size());
        rep.json(o);
    }

    /** A face as the app reads it (the JSON keys of AiFace). */
    private JsonObject face(Store.Account a, Store.Face f) {
        JsonObject o = new JsonObject();
        o.addProperty("Count", count(a, f));
        o.addProperty("ID", f.id);
        o.addProperty("AccountID", String.valueOf(a.id));
        o.addProperty("UserID", a.id);
        o.addProperty("Status", 0);
        o.addProperty("Type", "Face");
        o.addProperty("DeleteDate", "");
        o.addProperty("ModificationDate", "");
        o.addProperty("InsertDate", "");
        o.addProperty("UniqueDBIndex", f.uniqueDBIndex);
        o.addProperty("FaceIndex", "faces-" + a.id);
        o.addProperty("FaceID", f.id);
        o.addProperty("IsCombined", !f.absorbed.isEmpty());
        o.addProperty("IsHidden", f.hidden);
        o.add("CombinedFacesIDs", IntelligentServer.array(f.combined()));
        o.add("FaceDBIndex", IntelligentServer.array(f.dbIndices()));
        o.addProperty("FaceThumbPath", url + "/face/" + f.token);
        o.addProperty("FaceName", f.name);
        o.addProperty("CreateDate", IntelligentServer.fileTime(f.created));
        o.addProperty("FaceThumbVersion", 1);
        return o;
    }

    /**
     * Merges the given faces into the one found in the most pictures; its name is kept, or the
     * first name given when it has none.
     */
    void combine(Store.Account a, Req r, Reply rep) {
        List<Store.Face> faces = new ArrayList<>();
        String name = "";
        for (JsonElement e : array(r.json(), "Faces")) {
            JsonObject o = e.getAsJsonObject();
            Store.Face f = Store.face(a, IntelligentServer.str(o, "FaceID"));
            if (f == null) f = Store.face(a, IntelligentServer.str(o, "UniqueDBIndex"));
            if (f != null && !faces.contains(f)) faces.add(f);
            if (name.isEmpty()) name = IntelligentServer.str(o, "Name");
        }
        if (faces.size() < 2) throw new Fail(2017, "FacesNotFound");
        Store.Face dominant = faces.get(0);
        for (Store.Face f : faces)
            if (count(a, f) > count(a, dominant)) dominant = f;
        for (Store.Face f : faces) {
            if (f == dominant) continue;
            if (dominant.name.isEmpty()) dominant.name = f.name;
            a.faces.remove(f);
            dominant.absorbed.add(f);
        }
        if (dominant.name.isEmpty()) dominant.name = name;
        JsonObject o = new JsonObject();
        o.addProperty("DominantFaceDBIndex", dominant.uniqueDBIndex);
        o.add("CombinedFacesDBIndex", IntelligentServer.array(dominant.combined()));
        rep.json(o);
    }

    /** Gives back, as faces of their own, the faces combined into the given ones (CombinedFacesDbIndices). */
    void uncombine(Store.Account a, Req r) {
        JsonObject j = r.json();
        List<String> split = IntelligentServer.list(j, "CombinedFacesDbIndices");
        boolean any = false;
        for (Store.Face f : faces(a, j)) {
            for (Store.Face inner : new ArrayList<>(f.absorbed)) {
                boolean named = split.isEmpty();
                for (String i : inner.dbIndices()) named |= split.contains(i);
                if (!named) continue;
                f.absorbed.remove(inner);
                a.faces.add(inner);
                any = true;
            }
        }
        if (!any) throw new Fail(2017, "FacesNotFound");
    }

    /** Hides or shows the given faces (Visibility "Hide" / "Show"). */
    void visibility(Store.Account a, Req r) {
        JsonObject j = r.json();
        List<Store.Face> faces = faces(a, j);
        if (faces.isEmpty()) throw new Fail(2017, "FacesNotFound");
        for (Store.Face f : faces) f.hidden = "Hide".equalsIgnoreCase(IntelligentServer.str(j, "Visibility"));
    }

    void rename(Store.Account a, Req r) {
        JsonObject j = r.json();
        List<Store.Face> faces = faces(a, j);
        if (faces.isEmpty()) throw new Fail(2017, "FacesNotFound");
        for (Store.Face f : faces) f.name = IntelligentServer.str(j, "FaceName");
    }

    /** The faces named by FacesIDs or UniqueDBIndcies (sic). */
    private static List<Store.Face> faces(Store.Account a, JsonObject j) {
        List<Store.Face> out = new ArrayList<>();
        List<String> ids = IntelligentServer.list(j, "FacesIDs");
        ids.addAll(IntelligentServer.list(j, "UniqueDBIndcies"));
        for (String id : ids) {
            Store.Face f = Store.face(a, id);
            if (f != null && !out.contains(f)) out.add(f);
        }
        return out;
    }

    private List<Store.Face> visible(Store.Account a, JsonObject j) {
        boolean hidden = IntelligentServer.bool(j, "SearchHiddenFaces");
        List<Store.Face> out = new ArrayList<>();
        for (Store.Face f : a.faces)
            if (hidden || !f.hidden) out.add(f);
        return out;
    }

    /** Pictures holding a face of every group. */
    private static Set<Long> together(Store.Account a, List<List<String>> groups) {
        Map<String, Set<Long>> index = Store.indexFiles(a);
        Set<Long> out = null;
        for (List<String> group : groups) {
            Set<Long> any = new HashSet<>();
            for (String i : group)
                if (index.containsKey(i)) any.addAll(index.get(i));
            if (out == null) out = any;
            else out.retainAll(any);
        }
        return out == null ? new HashSet<>() : out;
    }

    private static long count(Store.Account a, Store.Face f) {
        long n = 0;
        for (long id : f.allFiles())
            if (Store.fileById(a, id) != null) n++;
        return n;
    }

    // ---- tags and descriptions

    /**
     * The tags of the stored files with their weight (number of files); with SearchTag, the tags
     * found together with that tag.
     */
    void relativeTags(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        String tag = IntelligentServer.str(j, "SearchTag").trim();
        String machine = r.h("BrowseMachineGUID");
        Map<String, Integer> weights = new LinkedHashMap<>();
        for (Store.FileRec f : a.files) {
            if (!f.latest || (!machine.isEmpty() && !f.machineGuid.equalsIgnoreCase(machine))) continue;
            if (!tag.isEmpty() && !containsIgnoreCase(f.tags, tag)) continue;
            for (String t : f.tags)
                if (!t.equalsIgnoreCase(tag)) weights.merge(t, 1, Integer::sum);
        }
        rep.json(tags(weights, (int) IntelligentServer.num(j, "TagCount", 0), ""));
    }

    /** The stored tags containing SearchTag, those starting with it first. */
    void searchTag(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        String query = IntelligentServer.str(j, "SearchTag").trim().toLowerCase(Locale.ROOT);
        Map<String, Integer> weights = new LinkedHashMap<>();
        for (Store.FileRec f : a.files)
            if (f.latest)
                for (String t : f.tags)
                    if (t.toLowerCase(Locale.ROOT).contains(query)) weights.merge(t, 1, Integer::sum);
        rep.json(tags(weights, (int) IntelligentServer.num(j, "TagCount", 0), query));
    }

    /** {"Tags":{"beach":{"TagWeight":12},...}} heaviest first (prefix matches of query before). */
    private static JsonObject tags(Map<String, Integer> weights, int count, String query) {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(weights.entrySet());
        Comparator<Map.Entry<String, Integer>> prefixFirst = Comparator.comparing(
                e -> !e.getKey().toLowerCase(Locale.ROOT).startsWith(query));
        list.sort(prefixFirst.thenComparing(Map.Entry.<String, Integer>comparingByValue().reversed())
                .thenComparing(Map.Entry.comparingByKey()));
        JsonObject tags = new JsonObject();
        for (Map.Entry<String, Integer> e : FileActions.slice(list, 0, count)) {
            JsonObject w = new JsonObject();
            w.addProperty("TagWeight", e.getValue());
            tags.add(e.getKey(), w);
        }
        JsonObject o = new JsonObject();
        o.add("Tags", tags);
        return o;
    }

    /** The descriptions of one stored file (FileID or GUID), as a JSON array of strings. */
    void description(Store.Account a, Req r, Reply rep) {
        JsonObject j = r.json();
        long id = IntelligentServer.num(j, "FileID", -1);
        String guid = IntelligentServer.str(j, "GUID");
        for (Store.FileRec f : a.files) {
            if (f.id == id || (!guid.isEmpty() && f.guid.equals(guid))) {
                rep.json(IntelligentServer.array(f.descriptions));
                return;
            }
        }
        throw new Fail(2017, "FileNotFound");
    }

    /** Count "life emoji": the heaviest tags, each with a picture that has it as its icon. */
    void lifeEmoji(Store.Account a, Req r, Reply rep) {
        Map<String, Integer> weights = new LinkedHashMap<>();
        Map<String, Store.FileRec> icons = new LinkedHashMap<>();
        for (Store.FileRec f : a.files) {
            if (!f.latest) continue;
            for (String t : f.tags) {
                weights.merge(t, 1, Integer::sum);
                if (FileActions.category(f) == FileActions.PHOTO) icons.putIfAbsent(t, f);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(weights.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : FileActions.slice(list, 0, (int) IntelligentServer.num(r.json(), "Count", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("DisplayName", e.getKey());
            o.addProperty("IconUrl", icons.containsKey(e.getKey()) ? url + "/thumb/" + icons.get(e.getKey()).token : "");
            JsonArray t = new JsonArray();
            t.add(e.getKey());
            o.add("Tags", t);
            out.add(o);
        }
        rep.json(out);
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String s : list)
            if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
