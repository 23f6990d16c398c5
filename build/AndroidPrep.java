/*
 * Unpacks every .aar in the aars directory into its own folder, copies their class jars into one
 * classes directory, and collects each library's res, assets and manifest package. Arguments come
 * as "--key value" pairs. Without an aapt argument the step stops after unpacking. Otherwise it
 * runs aapt package to produce R.java and the resource package, and only when aapt succeeds does
 * it compile the generated R sources into the classes directory with the system javac.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** Build step (JDK only): unpacks the AARs Maven copied, puts their classes on the class path and runs aapt. */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // substring(2) strips the leading two characters, so "--unpack out/u" gives key "unpack".
        // A trailing argument without a value is ignored, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < args.length; i += 2) a.put(args[i].substring(2), args[i + 1]);
        Path unpack = Paths.get(a.get("unpack")), classes = Paths.get(a.get("classes"));
        List<String> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        File[] aars = new File(a.get("aars")).listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S and -A arguments and decides which jar wins a shared
        // class path, because later copies never overwrite earlier ones.
        Arrays.sort(aars);
        for (File aar : aars) {
            // The folder is the file name without ".aar", so "lib-1.0.aar" unpacks into
            // unpack/lib-1.0.
            Path dir = unpack.resolve(aar.getName().replaceAll("\\.aar$", ""));
            // A null filter unpacks the whole archive and overwrites older files, so a rerun
            // refreshes the folder.
            unzip(aar.toPath(), dir, null);
            // The "" filter drops the jar manifest, signature files and versioned entries, which
            // could clash between jars.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes, "");
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                for (Path jar : jars) unzip(jar, classes, "");
            }
            // the old support library is on the class path only: its res clashes with androidx
            if (aar.getName().startsWith("com.android.support.")) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) try (java.util.stream.Stream<Path> listing = Files.list(res)) {
                // An empty res folder is left out of the aapt arguments.
                if (listing.findAny().isPresent()) resDirs.add(res.toString());
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(manifest));
                // A package is kept only when the library has a res folder, so it can be passed to
                // --extra-packages.
                if (m.find() && Files.isDirectory(res)) packages.add(m.group(1));
            }
        }
        if (!a.containsKey("aapt")) return;
        if (a.containsKey("extra")) packages.addAll(Arrays.asList(a.get("extra").split(":")));
        // The app's own res is passed as the first -S, ahead of the library folders.
        List<String> cmd = new ArrayList<>(List.of(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", a.get("manifest"), "-S", a.get("res")));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        for (String assets : assetDirs) { cmd.add("-A"); cmd.add(assets); }
        cmd.addAll(List.of("-I", a.get("framework"), "-J", a.get("gen"), "-F", a.get("apk")));
        // This one package is removed from the list so it is never passed as an extra package.
        packages.remove("in.inno.jasmin");
        // Packages are joined with ':', as in "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Files.createDirectories(Paths.get(a.get("gen")));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log. A nonzero exit fails with the full
        // command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        // R is compiled here, apart from the sources: the tree's hand-written R.java stands out of the build
        List<String> rs = new ArrayList<>(List.of("-d", classes.toString(), "-nowarn"));
        try (java.util.stream.Stream<Path> s = Files.walk(Paths.get(a.get("gen")))) {
            s.filter(f -> f.toString().endsWith(".java")).forEach(f -> rs.add(f.toString()));
        }
        // A nonzero javac result means R did not compile.
        if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, rs.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on R");
        }
    }

    /** Unzips zip into dir; with a prefix filter "" it skips signatures and manifests and never overwrites. */
    static void unzip(Path zip, Path dir, String classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (classesOnly != null && (n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                        || n.matches("META-INF/versions/.*"))) continue;
                // Normalizing first lets the startsWith check skip entries such as "../x" that
                // would land outside dir.
                Path out = dir.resolve(n).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Only the null test of the filter matters. In that mode a file that already
                // exists is kept.
                if (classesOnly != null && Files.exists(out)) continue;
                // Parent folders are created because archives need not hold directory entries.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
