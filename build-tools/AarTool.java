// Build-time helper run by exec-maven-plugin (Maven cannot put AARs on a class path).
// "main": expands each AAR's classes.jar and libs/*.jar into target/classes, copies its res/ (with the
// rewrites that Debian's aapt needs), links all resources with aapt into R.java and a resource APK,
// and writes each library's own R class from its R.txt with the ids aapt gave.
// "test": expands the test-only AARs into target/test-classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Set at the start of main to <base>/target; the list files, the extracted AAR folders and the
     * aapt outputs are all resolved against it.
     */
    static Path target;

    /**
     * args[0] picks the mode and args[1] is the project base; only the main mode reads args[2]
     * (aapt's -I include) and args[3] (aapt's --extra-packages).
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[1]);
        target = base.resolve("target");
        if (args[0].equals("test")) {
            // Test mode copies classes only; it unpacks no resources and runs no aapt.
            for (Path aar : list(target.resolve("aars-test.txt"))) expandClasses(aar, target.resolve("test-classes"));
            return;
        }
        Path out = target.resolve("classes");
        // Both maps keep the AARs in list-file order, so the -S folders reach aapt in that order.
        Map<String, Path> resDirs = new LinkedHashMap<>();
        Map<String, Path> rTxts = new LinkedHashMap<>();
        for (Path aar : list(target.resolve("aars-main.txt"))) {
            expandClasses(aar, out);
            // Each AAR gets its own work folder named after its file, e.g. lib-1.2.aar unpacks to
            // target/aar/lib-1.2.
            Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replace(".aar", ""));
            String pkg = unpackResources(aar, dir);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.put(pkg, dir.resolve("res"));
            // R.txt is kept only when the package is known, because writeLibraryR names the
            // generated class's package after it.
            if (Files.exists(dir.resolve("R.txt")) && pkg != null) rTxts.put(pkg, dir.resolve("R.txt"));
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared every run because writeLibraryR leaves an existing R.java alone, so a stale file
        // would otherwise never be replaced.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -J writes R.java into gen, -F packs the resources into resources.ap_, and
        // --output-text-symbols writes the merged R.txt into target, which is read back below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2], "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString(), "--extra-packages", args[3]));
        // The app's own res comes first; aapt takes the first match from left to right, so the
        // app's resources win over the libraries'.
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs.values()) cmd.addAll(List.of("-S", res.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // inheritIO shows aapt's errors in the build log; a non-zero exit stops the build before
        // R.txt is read.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // R.txt lines look like "int id foo 0x7f0a0001" or "int[] styleable Bar { 0x7f010001,
            // 0x7f010002 }"; the limit of 4 keeps an array value whole, and the key becomes "id
            // foo".
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Path> e : rTxts.entrySet()) writeLibraryR(e.getKey(), e.getValue(), merged, gen);
    }

    /**
     * Reads paths joined by the platform path separator; a missing or blank file gives an empty
     * list, so the loops that use it do nothing.
     */
    static List<Path> list(Path file) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(file)) return r;
        for (String s : Files.readString(file).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Paths.get(s));
        return r;
    }

    /**
     * Reads the jars inside the AAR as nested streams. REPLACE_EXISTING means that when two jars
     * hold the same class, the AAR listed later wins.
     */
    static void expandClasses(Path aar, Path out) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            // Directories, jar manifests and module-info.class are not copied into
                            // the output.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/MANIFEST")
                                    || c.getName().equals("module-info.class")) continue;
                            Path f = out.resolve(c.getName());
                            Files.createDirectories(f.getParent());
                            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the package from the AAR's manifest, or null when the manifest or its package
     * attribute is missing.
     */
    static String unpackResources(Path aar, Path dir) throws IOException {
        String pkg = null;
        // Files.copy below has no replace option and would fail on a leftover file, so the folder
        // is cleared first.
        deleteTree(dir);
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory() || !(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                Path f = dir.resolve(n);
                Files.createDirectories(f.getParent());
                try (InputStream in = z.getInputStream(e)) { Files.copy(in, f); }
            }
        }
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // Takes the first package attribute in the text, e.g. package="com.example.lib" gives
            // com.example.lib.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) pkg = m.group(1);
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) rewrite(res);
        return pkg;
    }

    /** Rewrites newer resource syntax that this aapt rejects. */
    static void rewrite(Path res) throws IOException {
        // Every macro is gathered in a first pass before any file is changed, so a macro defined
        // in one file can be used in another; a repeated name keeps the definition read last.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String t = Files.readString(f), o = t;
            // Matches values, values-v21 and other qualified values folders by the parent folder
            // name.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Removes format from android: attrs whether it comes before or after name.
                t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                // Turns <id name="x"/> into <item type="id" name="x"/>, and closing tags to match.
                t = t.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // A percentage dimen becomes a fraction item, e.g. <dimen name="w">50%</dimen>
                // becomes <item type="dimen" format="fraction" name="w">50%</item>.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            } else {
                // Outside values folders, each "@id/ reference becomes "@+id/, so the reference
                // declares the id where needed.
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Replaces both attribute and text uses, e.g. with macro m set to 16dp, "@macro/m"
            // becomes "16dp" and >@macro/m< becomes >16dp<.
            for (Map.Entry<String, String> e : macros.entrySet()) t = t.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                    .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            // Only changed files are written back.
            if (!t.equals(o)) Files.writeString(f, t);
        }
    }

    /**
     * Gives each library symbol the id aapt assigned in the merged R.txt; a symbol missing from
     * the merge is left out, and the Java type comes from the merged line.
     */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> merged, Path gen) throws IOException {
        // The TreeMap sorts the nested classes by resource type, so the output order is stable.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String m = merged.get(f[1] + " " + f[2]);
            if (m == null) continue;
            String[] g = m.split(" ", 4);
            // An array's braces are stripped and put back, giving a Java array initializer such as
            // { 0x7f010001 }.
            String value = g[0].equals("int[]") ? "{ " + g[3].replaceAll("[{}]", "").trim() + " }" : g[3];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(g[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        // Because gen was emptied in main, an existing file here was written by aapt or by an
        // earlier library with the same package, and that file is kept.
        if (Files.exists(file)) return;
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n").toString());
    }

    /**
     * Deleting in reverse path order removes children before their parent folder; a missing path
     * is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
