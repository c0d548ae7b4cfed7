/*
 * Build step for a Maven-only Android build (no Gradle, no Android SDK).
 * Run by exec-maven-plugin in generate-sources as a single-file Java program:
 *   java build/AndroidResources.java key=value ...
 *
 * 1. unzips every AAR from aarDir into workDir/aar/NAME;
 * 2. extracts each AAR's classes.jar and libs/*.jar into classesDir (target/classes),
 *    so that javac, kotlinc and surefire see the library classes;
 * 3. copies each AAR's res/ to workDir/res/NAME, rewriting the few aapt2-only constructs
 *    that Debian's aapt (aapt1, framework-res API 29) rejects;
 * 4. runs aapt once: app res first, then the libraries as overlays, into workDir/resources.ap_,
 *    with R.txt (aapt's own R.java stays in workDir and is never compiled);
 * 5. writes one R.java per library package into genDir, with the symbols of that library's
 *    R.txt and the final ids of the linked table (non-final fields, like AGP's library R);
 * 6. checks that the hand-written app R (appR) has the ids aapt assigned (public.xml);
 * 7. writes com/android/tools/test_config.properties for Robolectric (binary resources).
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Holds every key=value argument; p() turns a required one into a Path, while optional keys
     * are read with getOrDefault or containsKey.
     */
    static Map<String, String> options = new HashMap<>();
    /**
     * Highest -vN folder qualifier that filterRes keeps; main sets it from maxApi, defaulting to
     * 29.
     */
    static int maxApi;
    /**
     * Names of the framework attrs found by readFrameworkAttrs; filterRes drops any android: attr,
     * item or XML attribute whose name is not here, so the set must be filled before any res is
     * filtered.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Filled by writeR with one line per symbol it could not resolve; main writes it to
     * symbol-warnings.txt even when it is empty.
     */
    static List<String> symbolWarnings = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            // Split at the first '=', so a value may itself contain '='; an argument without '='
            // gives -1 here and makes substring throw.
            int i = s.indexOf('=');
            options.put(s.substring(0, i), s.substring(i + 1));
        }
        Path aarDir = p("aarDir"), work = p("workDir"), classes = p("classesDir"), gen = p("genDir");
        maxApi = Integer.parseInt(options.getOrDefault("maxApi", "29"));
        String aapt = options.getOrDefault("aapt", "aapt");
        Path framework = p("frameworkRes");
        String appPackage = options.get("appPackage");

        // Only work and gen are wiped; classesDir is kept as the shared compile output, and
        // extracted library classes overwrite earlier copies.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        // Must run before the AAR loop, because filterRes consults frameworkAttrs.
        readFrameworkAttrs(aapt, framework);

        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the order: when two AARs hold the same class path the later name wins,
            // and the overlay order given to aapt is the same on every run.
            aars = s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new TreeMap<>();
        Map<String, String> kotlinModules = new HashMap<>();
        for (Path aar : aars) {
            // workDir/aar/NAME and workDir/res/NAME both use the file name without .aar, e.g.
            // foo.aar gives foo.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            unzip(aar, dir);
            // classes
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) extractClasses(jar, classes, name, kotlinModules);
            // res
            Path res = dir.resolve("res");
            // A library whose res has no files, or whose every file is filtered out (e.g. only
            // values-v31), adds no -S directory.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path out = work.resolve("res").resolve(name);
                filterRes(res, out);
                if (hasFiles(out)) resDirs.add(out.toString());
            }
            // package + R.txt
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // An empty R.txt declares no symbols, so that library gets no R class.
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                // Takes the first package="..." in the manifest; a library whose package equals
                // appPackage is skipped, since the app's own R is checked by checkAppR. AARs
                // sharing a package share one list and later one merged R.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find() && !m.group(1).equals(appPackage)) {
                    rTxtByPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rtxt);
                }
            }
        }

        // aapt
        Path apk = p("apk");
        Path aaptGen = work.resolve("aapt-java");
        Files.createDirectories(aaptGen);
        // --non-constant-id matches the non-final fields writeR emits; --output-text-symbols
        // writes work/R.txt, which is parsed below.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--non-constant-id",
                "-M", options.get("manifest"), "-I", framework.toString(),
                "-J", aaptGen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // noCompress is passed through unchanged as the value of aapt's -0.
        if (options.containsKey("noCompress")) {
            cmd.add("-0");
            cmd.add(options.get("noCompress"));
        }
        // Assets are optional: added only when the option is given and the directory exists.
        if (options.containsKey("assets") && Files.isDirectory(p("assets"))) {
            cmd.add("-A");
            cmd.add(options.get("assets"));
        }
        // The app's res comes first and each library directory after it, in sorted AAR order; aapt
        // takes later -S directories as overlays, and --auto-add-overlay lets them add resources
        // rather than only override.
        cmd.add("-S");
        cmd.add(options.get("res"));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // Saved so a failing link can be rerun by hand; the exception below points to it.
        Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so the child cannot stall on a full pipe;
        // stderr is merged into it.
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        if (!out.isBlank()) System.out.println(out);
        if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + " (command in " + work.resolve("aapt-command.txt") + ")");

        // library R classes
        Symbols fin = Symbols.parse(work.resolve("R.txt"));
        int warnings = 0;
        // First pass over all packages: platform attrs missing from fin's styleables are added
        // before any R is written, so every library R sees the same completed arrays whatever the
        // package order.
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            List<Symbols> libs = new ArrayList<>();
            for (Path r : e.getValue()) libs.add(Symbols.parse(r));
            for (Symbols lib : libs) fin.addMissingStyleableAttrs(lib);
        }
        // Second pass: the library's own symbol names, merged over its AARs, choose which fields
        // exist, and fin supplies their values.
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            Symbols wanted = new Symbols();
            for (Path r : e.getValue()) wanted.merge(Symbols.parse(r));
            warnings += writeR(gen, e.getKey(), wanted, fin);
        }

        // Missing symbols are reported, not fatal: each becomes 0 or index -1 in the generated R.
        Files.write(work.resolve("symbol-warnings.txt"), symbolWarnings);
        if (!symbolWarnings.isEmpty()) {
            System.out.println("AndroidResources: " + symbolWarnings.size() + " library R symbols have no resource in the linked table"
                    + " (dropped -v30+ resources, stale library R.txt); list in " + work.resolve("symbol-warnings.txt"));
        }

        // app R check
        if (options.containsKey("appR")) checkAppR(p("appR"), fin);

        // Robolectric
        Path tc = p("testConfig");
        Files.createDirectories(tc.getParent());
        // The three properties point Robolectric at the merged manifest, the linked resource file
        // and the app package; paths are made absolute so they hold from any working directory.
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", Paths.get(options.get("manifest")).toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(tc)) {
            props.store(w, "written by build/AndroidResources.java");
        }
        System.out.println("AndroidResources: " + aars.size() + " AARs, " + resDirs.size() + " library res dirs, "
                + rTxtByPackage.size() + " library R classes, " + warnings + " symbol warnings, apk " + apk);
    }

    /**
     * Every required option goes through here, so a missing one stops the build with the key name
     * in the message.
     */
    static Path p(String k) {
        String v = options.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return Paths.get(v);
    }

    // ---------------------------------------------------------------- classes

    static void extractClasses(Path jar, Path dest, String owner, Map<String, String> kotlinModules) throws IOException {
        // Copies each file entry of one jar into dest, replacing what an earlier jar put there;
        // owner is the AAR name, used only in the clash warning.
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                String n = e.getName();
                // module-info.class, the jar manifest and the signature files below are left out,
                // because they describe the single jar rather than the merged directory.
                if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                // Upper-casing with Locale.ROOT makes the META-INF checks case-insensitive
                // regardless of the default locale.
                String upper = n.toUpperCase(Locale.ROOT);
                if (upper.equals("META-INF/MANIFEST.MF") || upper.startsWith("META-INF/") && (upper.endsWith(".SF")
                        || upper.endsWith(".RSA") || upper.endsWith(".DSA"))) continue;
                if (n.endsWith(".kotlin_module")) {
                    // The map keeps the first owner for the warning, while the file copied later
                    // replaces the earlier one on disk.
                    String prev = kotlinModules.putIfAbsent(n, owner);
                    if (prev != null) System.out.println("WARNING: " + n + " of " + owner + " clashes with " + prev
                            + "; top-level Kotlin functions of one of them may not resolve");
                }
                // An entry whose normalized path leaves dest, e.g. one starting with ../, is
                // skipped rather than written.
                Path t = dest.resolve(n).normalize();
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- res filter

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=$|-)");

    /**
     * Copies one library's res into out, rewriting XML for aapt: macros are collected from all
     * values files first, then every file is skipped, copied byte for byte (non-XML) or rewritten.
     */
    static void filterRes(Path res, Path out) throws IOException {
        // macros of this library (aapt2 <macro>), expanded textually
        Map<String, String> macros = new HashMap<>();
        // The walk is sorted so that, when two values files define the same macro name, the later
        // path wins the same way on every run.
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        // DOTALL lets a macro body span lines; the lazy .*? stops at the nearest </macro>.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            // Only XML directly under a values* folder can define macros; getName(0) is the folder
            // just below res.
            if (f.toString().endsWith(".xml") && res.relativize(f).getName(0).toString().startsWith("values")) {
                Matcher m = macro.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            Path rel = res.relativize(f);
            // Only files exactly one folder below res (res/FOLDER/FILE) are kept; deeper or
            // top-level files are dropped.
            if (rel.getNameCount() != 2) continue;
            String folder = rel.getName(0).toString();
            // The qualifier must end the folder name or be followed by '-': values-night-v8 gives
            // 8 and is kept, values-v31 gives 31 and is dropped above maxApi, values-vi does not
            // match.
            Matcher vq = VERSION_QUALIFIER.matcher(folder);
            if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) continue; // e.g. values-v31, color-v31
            Path t = out.resolve(rel);
            Files.createDirectories(t.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String x = read(f);
            // Definitions are removed from the output, since their values are already gathered and
            // the <macro> element is aapt2-only.
            x = macro.matcher(x).replaceAll("");
            // Up to five rounds expand macros whose values name other macros; an unknown name is
            // kept as written, so it can survive all five rounds.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                x = replace(x, Pattern.compile("@macro/([A-Za-z0-9_.]+)"), m -> macros.getOrDefault(m.group(1), m.group()));
            }
            if (folder.startsWith("values")) {
                // aapt2 accepts fractions in <dimen>
                x = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>").matcher(x)
                        .replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // attrs of newer platforms (android:lStar ...) that framework-res 29 lacks
                x = replace(x, Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>"),
                        m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                // A whole item is dropped when its android: attr is not in frameworkAttrs, e.g.
                // <item name="android:lStar">?attr/x</item> in a style; only items without nested
                // elements match.
                x = replace(x, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"),
                        m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
                // aapt2 shorthand <id name="x"/>
                x = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>").matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // aapt1: "Attribute android:X has already been defined" when a styleable re-declares a format
                x = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"").matcher(x).replaceAll("<attr name=\"$1\"");
            } else {
                // aapt2 accepts forward references to ids that are created later with @+id
                x = x.replace("\"@id/", "\"@+id/");
                // In layouts, drawables and other non-values XML, any android:NAME="..." attribute
                // not in frameworkAttrs is cut together with its leading whitespace.
                x = replace(x, Pattern.compile("\\sandroid:([A-Za-z0-9_]+)=\"[^\"]*\""),
                        m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
            }
            // writeString writes UTF-8, matching read().
            Files.writeString(t, x);
        }
    }

    /**
     * Lists framework-res attrs with aapt dump; the pattern only takes 'spec resource' lines with
     * ids in the 0x0101xxxx range. An empty result also fails, because an empty set would make
     * filterRes drop every android: attribute.
     */
    static void readFrameworkAttrs(String aapt, Path framework) throws Exception {
        Process pr = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Pattern attr = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = attr.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        if (pr.waitFor() != 0 || frameworkAttrs.isEmpty()) throw new RuntimeException("aapt dump resources " + framework + " failed");
    }

    // ---------------------------------------------------------------- symbols

    static class Symbols {
        // type -> name -> value (int) ; styleables separately
        Map<String, Map<String, Integer>> ints = new TreeMap<>();
        /**
         * TreeMaps here and in ints keep the generated R sorted by type and name.
         */
        Map<String, Styleable> styleables = new TreeMap<>();

        /**
         * attrs[i] and ids[i] describe the same array slot; an attr's position is the index
         * written into R.styleable.NAME_attr.
         */
        static class Styleable {
            List<String> attrs = new ArrayList<>(); // by index
            List<Integer> ids = new ArrayList<>();

            /**
             * Reorders both lists together by ascending unsigned id. Example: attrs [b, a] with
             * ids [0x7f010002, 0x01010036] give order [1, 0], so attrs become [a, b].
             */
            void sort() {
                Integer[] order = new Integer[attrs.size()];
                for (int i = 0; i < order.length; i++) order[i] = i;
                Arrays.sort(order, (x, y) -> Integer.compareUnsigned(ids.get(x), ids.get(y)));
                List<String> na = new ArrayList<>();
                List<Integer> ni = new ArrayList<>();
                for (int i : order) {
                    na.add(attrs.get(i));
                    ni.add(ids.get(i));
                }
                attrs = na;
                ids = ni;
            }
        }

        /**
         * Reads an R.txt: 'int TYPE NAME VALUE' goes into ints, 'int[] styleable NAME { ids }'
         * opens a styleable, and the following 'int styleable NAME_attr INDEX' lines name its
         * slots.
         */
        static Symbols parse(Path rtxt) throws IOException {
            Symbols s = new Symbols();
            Styleable cur = null;
            String curName = null;
            int[] curIds = null;
            Map<Integer, String> byIndex = null;
            for (String line : Files.readAllLines(rtxt)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                // Limit 4 keeps the int[] body, with its spaces, in one last token.
                String[] t = line.split("\\s+", 4);
                if (t[0].equals("int[]")) {
                    // A new int[] line closes the previous styleable; the last one is closed after
                    // the loop.
                    if (cur != null) finish(s, curName, curIds, byIndex);
                    curName = t[2];
                    // Ids lie between the braces; an empty pair gives a zero-length array. Parsing
                    // unsigned lets ids with the top bit set fit an int.
                    String body = line.substring(line.indexOf('{') + 1, line.lastIndexOf('}')).trim();
                    curIds = body.isEmpty() ? new int[0]
                            : Arrays.stream(body.split(",")).map(String::trim).mapToInt(v -> Integer.parseUnsignedInt(v.substring(2), 16)).toArray();
                    byIndex = new TreeMap<>();
                    cur = new Styleable();
                } else if (t[1].equals("styleable")) {
                    // An index line must follow an int[] line and share its name prefix, otherwise
                    // parsing stops with an exception.
                    if (cur == null || !t[2].startsWith(curName + "_")) throw new IllegalStateException("unexpected " + line + " in " + rtxt);
                    // Example: with curName Foo, 'int styleable Foo_android_text 2' maps slot 2 to
                    // android_text.
                    byIndex.put(Integer.parseInt(t[3]), t[2].substring(curName.length() + 1));
                } else {
                    String v = t[3];
                    // Values may be hex (0x...) or decimal.
                    int val = v.startsWith("0x") ? Integer.parseUnsignedInt(v.substring(2), 16) : Integer.parseInt(v);
                    s.ints.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], val);
                }
            }
            if (cur != null) finish(s, curName, curIds, byIndex);
            return s;
        }

        /**
         * Builds the Styleable in array order; a slot with no index line is named #i, e.g. #3, so
         * attrs and ids keep equal length.
         */
        static void finish(Symbols s, String name, int[] ids, Map<Integer, String> byIndex) {
            Styleable st = new Styleable();
            for (int i = 0; i < ids.length; i++) {
                st.attrs.add(byIndex.getOrDefault(i, "#" + i));
                st.ids.add(ids[i]);
            }
            s.styleables.put(name, st);
        }

        /**
         * Unions o into this: ints with the same type and name take o's value, and a styleable
         * attr is appended with its id only if not already present.
         */
        void merge(Symbols o) {
            o.ints.forEach((type, m) -> ints.computeIfAbsent(type, k -> new TreeMap<>()).putAll(m));
            o.styleables.forEach((n, st) -> {
                Styleable mine = styleables.computeIfAbsent(n, k -> new Styleable());
                for (int i = 0; i < st.attrs.size(); i++) {
                    if (!mine.attrs.contains(st.attrs.get(i))) {
                        mine.attrs.add(st.attrs.get(i));
                        mine.ids.add(st.ids.get(i));
                    }
                }
            });
        }

        /** A library styleable may name platform attrs newer than framework-res 29 (android:lStar): keep them, with the platform id from the library's R.txt. */
        void addMissingStyleableAttrs(Symbols lib) {
            // Only styleables fin already has are touched; an attr is added when it is missing,
            // starts with android_ and its id's top byte is 0x01, as in the 0x0101 ids read from
            // framework-res.
            lib.styleables.forEach((n, st) -> {
                Styleable mine = styleables.get(n);
                if (mine == null) return;
                boolean changed = false;
                for (int i = 0; i < st.attrs.size(); i++) {
                    String attr = st.attrs.get(i);
                    int id = st.ids.get(i);
                    if (!mine.attrs.contains(attr) && attr.startsWith("android_") && (id >>> 24) == 0x01) {
                        mine.attrs.add(attr);
                        mine.ids.add(id);
                        changed = true;
                    }
                }
                // Sorting after appending restores ascending id order, so the indices writeR
                // computes follow the new positions.
                if (changed) mine.sort();
            });
        }
    }

    /**
     * Writes pkg/R.java with one nested class per type in wanted; returns how many symbols were
     * not found in fin, each also added to symbolWarnings.
     */
    static int writeR(Path gen, String pkg, Symbols wanted, Symbols fin) throws IOException {
        int warnings = 0;
        StringBuilder sb = new StringBuilder();
        sb.append("/* Generated by build/AndroidResources.java from the library's R.txt and the final ids of aapt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        Set<String> types = new TreeSet<>(wanted.ints.keySet());
        // styleable is not a key of ints, so it joins the type set only when the library has
        // styleables.
        if (!wanted.styleables.isEmpty()) types.add("styleable");
        for (String type : types) {
            sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
            if (type.equals("styleable")) {
                for (Map.Entry<String, Symbols.Styleable> e : wanted.styleables.entrySet()) {
                    // The array comes from fin, not the library, so it matches the linked table; a
                    // styleable absent from fin is written as an empty array.
                    Symbols.Styleable st = fin.styleables.get(e.getKey());
                    if (st == null) {
                        symbolWarnings.add("styleable " + e.getKey() + " of " + pkg + " is not in the linked table");
                        warnings++;
                        st = new Symbols.Styleable();
                    }
                    sb.append("        public static int[] ").append(e.getKey()).append(" = {");
                    sb.append(st.ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")));
                    sb.append("};\n");
                    for (String attr : e.getValue().attrs) {
                        // The index is the attr's slot in fin's array; when absent, -1 is written.
                        int idx = st.attrs.indexOf(attr);
                        if (idx < 0) {
                            symbolWarnings.add(pkg + ".R.styleable." + e.getKey() + "_" + attr + " has no attr in the linked table");
                            warnings++;
                        }
                        sb.append("        public static int ").append(e.getKey()).append('_').append(attr).append(" = ").append(idx).append(";\n");
                    }
                }
            } else {
                // Map.of() covers a type the linked table lacks, so every name of it gets a
                // warning and value 0.
                Map<String, Integer> have = fin.ints.getOrDefault(type, Map.of());
                for (String name : wanted.ints.get(type).keySet()) {
                    Integer v = have.get(name);
                    if (v == null) {
                        symbolWarnings.add(pkg + ".R." + type + "." + name + " is not in the linked table (value 0)");
                        warnings++;
                        v = 0;
                    }
                    sb.append("        public static int ").append(name).append(" = ").append(String.format("0x%08x", v)).append(";\n");
                }
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        // The package maps to folders under genDir, e.g. a.b gives a/b/R.java.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
        return warnings;
    }

    /**
     * Scans the hand-written R line by line without parsing Java: a class line sets the current
     * type, and each int field after it is compared with fin. Only mismatches that are neither
     * absent nor unpinnable fail the build.
     */
    static void checkAppR(Path appR, Symbols fin) throws IOException {
        String src = read(appR);
        Pattern cls = Pattern.compile("class\\s+(\\w+)");
        Pattern field = Pattern.compile("public\\s+static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        String type = null;
        int checked = 0, absent = 0, unpinned = 0;
        List<String> wrong = new ArrayList<>();
        for (String line : src.split("\n")) {
            Matcher c = cls.matcher(line);
            // The outer class R is ignored; a field seen before any nested class is not checked.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            Matcher f = field.matcher(line);
            if (f.find() && type != null) {
                String v = f.group(2);
                // Hex is parsed unsigned, decimal signed.
                int want = v.startsWith("0x") ? Integer.parseUnsignedInt(v.substring(2), 16) : Integer.parseInt(v);
                Integer got = fin.ints.getOrDefault(type, Map.of()).get(f.group(1));
                checked++;
                if (got == null) {
                    absent++;
                    System.out.println("NOTE: R." + type + "." + f.group(1) + " has no resource in res/ (id dangles)");
                } else if (got != want && (want >>> 16) == 0x7f01 && !type.equals("attr")) {
                    unpinned++;
                    System.out.println(String.format("NOTE: R.%s.%s = 0x%08x cannot be pinned: aapt1 always makes attr the type 0x7f01"
                            + " (\"First type is not attr!\"); aapt assigned 0x%08x", type, f.group(1), want, got));
                } else if (got != want) {
                    wrong.add(String.format("R.%s.%s: hand-written 0x%08x, aapt assigned 0x%08x", type, f.group(1), want, got));
                }
            }
        }
        if (!wrong.isEmpty()) {
            throw new RuntimeException("hand-written R does not match aapt's ids (add/fix res/values/public.xml):\n  "
                    + String.join("\n  ", wrong));
        }
        System.out.println("AndroidResources: hand-written R " + appR + ": " + checked + " ids checked, "
                + (checked - absent - unpinned) + " match aapt, " + absent + " without resource, " + unpinned + " not pinnable (type 0x7f01)");
    }

    // ---------------------------------------------------------------- util

    interface Fn { String apply(Matcher m); }

    /**
     * Like Matcher.replaceAll with a function: each match becomes f's result, quoted so that $ and
     * backslashes in it, e.g. a macro value containing $1, stay literal.
     */
    static String replace(String s, Pattern p, Fn f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static String read(Path f) throws IOException {
        return Files.readString(f, StandardCharsets.UTF_8);
    }

    /**
     * True when a regular file exists at any depth; a tree of empty folders counts as empty.
     */
    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Extracts every entry under dest, creating directories and replacing existing files; names
     * that normalize outside dest are skipped.
     */
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(t);
                } else {
                    Files.createDirectories(t.getParent());
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Reverse path order visits children before parents, e.g. a/b before a, so each directory is
     * empty when deleted; a missing root is a no-op.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
