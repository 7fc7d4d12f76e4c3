// Backend stand-in of the app for tests, not the real server: data.json and the queries over it. Start: see BackendServer.java.
package backend;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/** Countries, universities, programs, admission records and ads. Missing texts read as "", numbers as 0, flags as false. */
final class Catalog {
    private static final String[] DEGREE_EN = {"", "Bachelor", "Master", "PhD", "Postdoc", "Internship"};
    private static final String[] DEGREE_FA = {"", "کارشناسی", "کارشناسی ارشد", "دکتری", "پسادکتری", "کارآموزی"};

    final JsonObject root;
    final Map<String, JsonObject> programs = new LinkedHashMap<>(), admissions = new LinkedHashMap<>();

    Catalog(Path file) throws IOException {
        root = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonObject p : list("Programs")) programs.put(s(p, "ID"), p);
        for (JsonObject r : list("Admissions")) admissions.put(s(r, "ID"), r);
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static String s(JsonObject o, String k) { return o == null || !o.has(k) ? "" : o.get(k).getAsString(); }

    static double d(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    static boolean b(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }

    /** A {"en":..,"fa":..} text: Persian for hl "fa", English otherwise. */
    static String tr(JsonObject o, String k, String hl) { return s(o.getAsJsonObject(k), "fa".equals(hl) ? "fa" : "en"); }

    static String flag(boolean v) { return v ? "1" : "0"; }

    /** 17.0 gives "17", 7.5 gives "7.5". */
    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    static String lower(String v) { return v == null ? "" : v.trim().toLowerCase(Locale.ROOT); }

    /** "1, 3" gives {"1","3"}; null gives an empty set: no constraint. */
    static Set<String> csv(String v) {
        Set<String> out = new HashSet<>();
        for (String p : lower(v).split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static String degreeName(JsonObject r, String hl) {
        int id = (int) d(r, "DegreeID");
        return id < 1 || id > 5 ? "" : ("fa".equals(hl) ? DEGREE_FA : DEGREE_EN)[id];
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) out.add(e.isJsonObject() ? e.getAsJsonObject() : obj("Name", e.getAsString()));
        return out;
    }

    JsonObject find(String list, String name) {
        for (JsonObject o : list(list)) if (lower(s(o, "Name")).equals(lower(name))) return o;
        return null;
    }

    // ---- lists and searches ----

    /** [{Name}] or, with more keys, [{Name, Flag}] etc. */
    JsonArray rows(String list, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list(list)) {
            JsonObject row = new JsonObject();
            for (String k : keys) row.add(k, o.get(k));
            a.add(row);
        }
        return a;
    }

    JsonArray countrySearch(String name, String hl) {
        JsonArray a = new JsonArray();
        JsonObject c = find("Countries", name);
        if (c != null) a.add(obj("ID", (int) d(c, "ID"), "Name", s(c, "Name"), "Flag", s(c, "Flag"), "Description", tr(c, "Description", hl)));
        return a;
    }

    JsonArray universitySearch(String name, String hl) {
        JsonArray a = new JsonArray();
        JsonObject u = find("Universities", name), c = u == null ? null : find("Countries", s(u, "CountryName"));
        if (u != null) a.add(obj("ID", (int) d(u, "ID"), "CountryID", c == null ? 0 : (int) d(c, "ID"), "Name", s(u, "Name"),
                "Description", tr(u, "Description", hl), "Rank", (int) d(u, "Rank")));
        return a;
    }

    // ---- programs ----

    /** Programs matching Country, Fields, DegreeID (and IsFullTime for search); missing criteria are not applied. */
    JsonArray programs(JsonObject req, boolean search, Set<String> favs) {
        String country = lower(s(req, "Country")), fullTime = search ? lower(s(req, "IsFullTime")) : "";
        Set<String> fields = new HashSet<>(), degrees = csv(s(req, "DegreeID"));
        if (req.has("Fields") && req.get("Fields").isJsonArray())
            for (JsonElement e : req.getAsJsonArray("Fields")) if (!e.isJsonNull()) fields.add(lower(e.getAsString()));
        JsonArray a = new JsonArray();
        for (JsonObject p : programs.values()) {
            boolean shared = fields.isEmpty();
            for (JsonElement e : p.getAsJsonArray("Fields")) shared |= fields.contains(lower(e.getAsString()));
            if (!shared || !country.isEmpty() && !country.equals(lower(s(p, "Country")))
                    || !degrees.isEmpty() && !degrees.contains(s(p, "DegreeID"))
                    || fullTime.matches("true|false") && b(p, "IsFullTime") != fullTime.equals("true")) continue;
            JsonObject row = programSummary(p);
            row.addProperty("IsFavorite", flag(favs.contains(s(p, "ID"))));
            a.add(row);
        }
        return a;
    }

    /** The Opportunity shape; a Program row adds IsFavorite. */
    static JsonObject programSummary(JsonObject p) {
        return obj("ID", s(p, "ID"), "Title", s(p, "Title"), "Deadline", s(p, "Deadline"), "UniversityName", s(p, "University"),
                "CityName", s(p, "City"), "IsJoint", flag(b(p, "IsJoint")), "CountryName", s(p, "Country"));
    }

    /** GET /api/program?part=overview|requirement|university; null for another part. */
    JsonElement programPart(JsonObject p, String part, String hl) {
        JsonObject uni = find("Universities", s(p, "University"));
        String uniText = uni == null ? "" : tr(uni, "Description", hl);
        JsonArray a = new JsonArray();
        if ("overview".equals(part)) {
            JsonObject info = obj("HasDescription", uniText.isEmpty() ? 0 : 1);
            for (String k : Arrays.asList("Title", "University", "Deadline", "City", "language", "Duration", "TuitionFee", "LanguageProficiency", "Url"))
                info.addProperty(k, s(p, k));
            for (String k : Arrays.asList("IsJoint", "IsFullTime", "WorkPermission", "OnlineProgram")) info.addProperty(k, b(p, k));
            a.add(info);
            JsonArray fields = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("Fields")) fields.add(obj("FieldName", e.getAsString()));
            return obj("Fields", fields, "Info", a);
        } else if ("requirement".equals(part)) {
            JsonObject r = new JsonObject();
            for (String k : Arrays.asList("LanguageProficiency", "GREgeneral", "GMAT", "GREsubject", "OtherRequirement"))
                r.addProperty(k, p.has(k) ? s(p, k) : "Not required");
            a.add(r);
        } else if ("university".equals(part)) {
            a.add(obj("Name", s(p, "University"), "Description", uniText));
        } else {
            return null;
        }
        return a;
    }

    // ---- admission records ----

    static boolean accepted(JsonObject r) { return "accept".equalsIgnoreCase(s(r, "Status")); }

    static boolean hasMaster(JsonObject r) { return !s(r, "MasterUniversity").isEmpty(); }

    /** /api/admissions/bachelor (master false) and /master: filtered, closest BachelorGPA first. */
    JsonArray admissions(Map<String, String> q, boolean master, Set<String> favs) {
        String field = lower(q.get(master ? "MasterField" : "BachelorField"));
        String status = lower(q.get("Status")), fund = lower(q.get("Fund")), country = lower(q.get("Country"));
        Set<String> degrees = csv(q.get("DegreeID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : admissions.values()) {
            if (hasMaster(r) != master || !field.isEmpty() && !field.equals(lower(s(r, "TargetField")))
                    || status.matches("true|false") && accepted(r) != status.equals("true")
                    || !country.isEmpty() && !country.equals(lower(s(r, "Country")))
                    || fund.matches("true|false") && s(r, "Fund").isEmpty() == fund.equals("true")
                    || !degrees.isEmpty() && !degrees.contains(s(r, "DegreeID"))) continue;
            rows.add(r);
        }
        try {
            double gpa = Double.parseDouble(q.get("BachelorGPA").trim());
            rows.sort(Comparator.comparingDouble(r -> Math.abs(d(r, "BachelorGPA") - gpa)));
        } catch (RuntimeException notNumeric) {
            // keep the data order
        }
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(admissionSummary(r, q.get("hl"), flag(favs.contains(s(r, "ID")))));
        return a;
    }

    /** A ProgramItem row (favourite "1"/"0") or an ApplicationSummary row (favourite 1). */
    static JsonObject admissionSummary(JsonObject r, String hl, Object favorite) {
        return obj("ID", s(r, "ID"), "Status", flag(accepted(r)), "Country", s(r, "Country"), "UniversityName", s(r, "TargetUniversity"),
                "FieldName", s(r, "TargetField"), "DegreeName", degreeName(r, hl), "BachelorUniversity", s(r, "BachelorUniversity"),
                "BachelorGPA", num(d(r, "BachelorGPA")), "MasterUniversity", s(r, "MasterUniversity"),
                "MasterGPA", hasMaster(r) ? num(d(r, "MasterGPA")) : "", "LanguageExamName", s(r, "LanguageExamName"),
                "LanguageExamOverall", num(d(r, "LanguageExamOverall")), "IsFavorite", favorite);
    }

    /** The full ApplicationRecord. */
    static JsonObject admissionRecord(JsonObject r, String hl) {
        JsonObject o = obj("ID", (int) d(r, "ID"), "Status", accepted(r), "TargetDegree", degreeName(r, hl),
                "CommunicationStatus", !s(r, "Communication").isEmpty(), "ResearchBackgroundStatus", !s(r, "ResearchBackground").isEmpty());
        for (String k : Arrays.asList("StatusDescription", "TargetUniversity", "TargetField", "Fund", "Communication", "BachelorUniversity",
                "MasterField", "MasterUniversity", "Article", "ResearchBackground", "Description", "LanguageExamName"))
            o.addProperty(k, s(r, k));
        for (String k : Arrays.asList("BachelorGPA", "MasterGPA", "ArticleNumber", "LanguageExamOverall", "LanguageExamSkill1", "LanguageExamSkill2",
                "LanguageExamSkill3", "LanguageExamSkill4", "GREOverall", "GREQ", "GREV", "GREW",
                "GMATOverall", "GMATQ", "GMATV", "GMATIntegratedReasoning", "GMATAWA"))
            o.addProperty(k, d(r, k));
        return o;
    }
}
