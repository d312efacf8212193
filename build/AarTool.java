import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build helper run by Maven (exec-maven-plugin, generate-sources) as a JDK 11+ single-file
 * program: {@code java build/AarTool.java key=value...}. It does what the Android Gradle plugin
 * does for AAR dependencies, with Debian's aapt (v1) and no Android SDK:
 *
 * <ol>
 *   <li>unpacks every AAR listed in {@code aars} (a path-separator list written by
 *       dependency:build-classpath, in Maven's resolution order) to {@code aarsDir/<file name>/};
 *   <li>extracts each AAR's classes.jar and libs/*.jar into {@code classesDir} (target/classes),
 *       where javac and surefire see them, as a dexer would put them into the APK;
 *   <li>the same for {@code testAars} into {@code testClassesDir} (no resources);
 *   <li>runs {@code aapt package} over the app's res/ and every AAR's res/ (app first, then the
 *       AARs in resolution order; aapt gives earlier -S dirs priority), writing R.java for the
 *       app and, via --extra-packages, for every AAR package that has resources, plus the
 *       resource APK that Robolectric loads (android_resource_apk).
 * </ol>
 */
public class AarTool {
  /**
   * Finds the package attribute of the <manifest> tag even when the tag spans lines (DOTALL); the
   * lazy [^>]*? stops at the first package= inside that tag.
   */
  private static final Pattern PACKAGE =
      Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  /**
   * Order matters: every AAR is unpacked (and its res rewritten) before aapt reads the res dirs,
   * and all jars are extracted before the Jetifier report runs.
   */
  public static void main(String[] argv) throws Exception {
    Map<String, String> options = new LinkedHashMap<>();
    for (String s : argv) {
      int eq = s.indexOf('=');
      if (eq < 0) throw new IllegalArgumentException("expected key=value: " + s);
      // Splits at the first '=' only, so a value may itself contain '='; a repeated key keeps its
      // last value.
      options.put(s.substring(0, eq), s.substring(eq + 1));
    }
    Path aarsDir = Paths.get(req(options, "aarsDir"));
    List<Path> aars = readList(Paths.get(req(options, "aars")));
    List<Path> unpacked = new ArrayList<>();
    for (Path aar : aars) {
      unpacked.add(unpack(aar, aarsDir, Paths.get(req(options, "classesDir"))));
    }
    if (options.containsKey("testAars")) {
      for (Path aar : readList(Paths.get(options.get("testAars")))) {
        unpack(aar, Paths.get(req(options, "testAarsDir")), Paths.get(req(options, "testClassesDir")));
      }
    }
    // Runs after every jar is extracted, so a support class shipped by any AAR counts as present;
    // testClassesDir falls back to classesDir when absent.
    Jetifier.reportMissing(Paths.get(req(options, "classesDir")),
        Paths.get(options.getOrDefault("testClassesDir", req(options, "classesDir"))));
    runAapt(options, unpacked);
  }

  private static String req(Map<String, String> options, String key) {
    String v = options.get(key);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + key + "=");
    return v;
  }

  /**
   * A missing list file gives an empty list, not an error; blank items between separators are
   * dropped.
   */
  private static List<Path> readList(Path file) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.exists(file)) return out;
    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
    // Splits on the platform separator (':' on Unix, ';' on Windows), the one the list writer
    // uses.
    for (String s : text.split(Pattern.quote(java.io.File.pathSeparator))) {
      s = s.trim();
      if (!s.isEmpty()) out.add(Paths.get(s));
    }
    return out;
  }

  /** Unpacks one AAR (skipped when its stamp is newer than the AAR) and extracts its jars. */
  private static Path unpack(Path aar, Path aarsDir, Path classesDir) throws IOException {
    // The directory and both stamps are keyed by file name alone, so two AARs with the same file
    // name share them.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = aarsDir.resolve(name);
    Path stamp = aarsDir.resolve(name + ".unpacked");
    // Kept inside classesDir so that emptying classesDir forces re-extraction even when aarsDir
    // and its stamp survive.
    Path classesStamp = classesDir.resolve("META-INF/aars/" + name + ".extracted");
    boolean fresh = Files.exists(stamp)
        && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0;
    if (!fresh) {
      deleteTree(dir);
      Files.createDirectories(dir);
      try (InputStream in = Files.newInputStream(aar)) {
        unzip(in, dir, false);
      }
      // Rewrites happen only right after a fresh unzip; a fresh tree keeps the rewritten files
      // from last time.
      fixResForAapt1(dir.resolve("res"));
      Files.write(stamp, new byte[0]);
    }
    // Re-extracts when the AAR was re-unpacked, since the jars may have changed even if the
    // classes stamp exists.
    if (!Files.exists(classesStamp) || !fresh) {
      Files.createDirectories(classesDir);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          // Sorted so that, when two lib jars hold the same class, the same one wins on every
          // build.
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        try (InputStream in = Files.newInputStream(jar)) {
          // Later jars overwrite earlier ones' files, so across AARs the last in resolution order
          // wins.
          unzip(in, classesDir, true);
        }
      }
      Files.createDirectories(classesStamp.getParent());
      Files.write(classesStamp, new byte[0]);
    }
    return dir;
  }

  private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  private static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * Rewrites AAPT2-only syntax in an AAR's res/values*\/*.xml into what aapt v1 accepts:
   * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and a format= on an
   * {@code android:} attr in a declare-styleable (which aapt2 ignores and aapt v1 reads as a
   * redefinition of the framework attr) is dropped.
   */
  private static void fixResForAapt1(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      // Matches values, values-v21 and every other values* folder.
      files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
              && f.toString().endsWith(".xml")).collect(java.util.stream.Collectors.toList());
    }
    for (Path f : files) {
      String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      // Only the self-closing form with name as the first attribute is rewritten; <id
      // name="x"></id> is left as is.
      String fixed = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
      Matcher m = ATTR_TAG.matcher(fixed);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String tag = m.group();
        // Only android: attrs lose format=; the library's own attrs keep theirs.
        if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
        // quoteReplacement, because a tag holding $ or \ would otherwise be read as a group
        // reference.
        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
      }
      m.appendTail(sb);
      fixed = sb.toString();
      // Writes only changed files, so untouched files keep their content and timestamps.
      if (!fixed.equals(text)) {
        Files.write(f, fixed.getBytes(StandardCharsets.UTF_8));
        System.out.println("[aapt] rewrote AAPT2-only syntax in " + res.getParent().getFileName()
            + "/" + res.relativize(f));
      }
    }
    // aapt v1 rejects a layout's "@id/x" that comes before the "@+id/x" defining it (aapt2
    // doesn't): declare every id the library's XML files create up front, in a values file.
    java.util.Set<String> ids = new java.util.TreeSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      // Scans layouts, menus and other non-values XML; values files define ids rather than create
      // them.
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml")
          && !x.getParent().getFileName().toString().startsWith("values"))::iterator) {
        Matcher m = NEW_ID.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
        while (m.find()) ids.add(m.group(1));
      }
    }
    // TreeSet removes duplicates and sorts, so the generated file is the same on every run.
    if (!ids.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      sb.append("</resources>\n");
      Files.createDirectories(res.resolve("values"));
      // Lands in res/values, which the scan above skips, so its own items are never counted.
      Files.write(res.resolve("values/aapt1-ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void unzip(InputStream in, Path dest, boolean skipManifest) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream zin = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        // Every jar carries this file; skipping it keeps one jar's manifest from replacing
        // another's in the shared classesDir.
        if (skipManifest && e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        Path out = root.resolve(e.getName()).normalize();
        // An entry whose normalised path leaves dest (e.g. "../x") aborts the whole unzip.
        if (!out.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else if (skipManifest && e.getName().endsWith(".class")) {
          Files.createDirectories(out.getParent());
          Files.write(out, Jetifier.rewrite(e.getName(), zin.readAllBytes()));
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order lists children before their parents, so each directory is empty when it is
      // deleted.
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
        Files.delete(p);
      }
    }
  }

  /**
   * A tree of empty subdirectories counts as having no files.
   */
  private static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  private static void runAapt(Map<String, String> options, List<Path> aarDirs) throws Exception {
    String aapt = options.getOrDefault("aapt", "aapt");
    Path framework = Paths.get(req(options, "frameworkRes"));
    if (!Files.exists(framework)) {
      throw new IllegalStateException(
          framework + " not found: apt-get install -y aapt android-framework-res");
    }
    Path gen = Paths.get(req(options, "rGenDir"));
    Path apk = Paths.get(req(options, "resourceApk"));
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", req(options, "manifest"), "-I", framework.toString(), "-J", gen.toString(),
        "-F", apk.toString()));
    if (options.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", options.get("minSdk")));
    if (Boolean.parseBoolean(options.getOrDefault("nonConstantId", "false"))) {
      cmd.add("--non-constant-id");
    }
    Path appRes = Paths.get(req(options, "res"));
    // The app's res/ goes first so its resources take priority over every AAR's.
    if (hasFiles(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
    if (options.containsKey("assets") && hasFiles(Paths.get(options.get("assets")))) {
      cmd.addAll(List.of("-A", options.get("assets")));
    }
    List<String> pkgs = new ArrayList<>();
    for (Path dir : aarDirs) {
      Path res = dir.resolve("res");
      // An AAR without resource files adds no -S dir and no R package, and needs no manifest.
      if (!hasFiles(res)) continue;
      String manifest =
          new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
      Matcher m = PACKAGE.matcher(manifest);
      if (!m.find()) throw new IllegalStateException("no package= in " + dir);
      cmd.addAll(List.of("-S", res.toString()));
      // Two AARs with the same package give one --extra-packages entry.
      if (!pkgs.contains(m.group(1))) pkgs.add(m.group(1));
    }
    // packages of stand-ins (stubs/) whose R the app names; their resources are in the app's res
    for (String extra : options.getOrDefault("extraPackages", "").split(":")) {
      if (!extra.isEmpty() && !pkgs.contains(extra)) pkgs.add(extra);
    }
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));

    // Cleared first so that R.java of packages no longer present doesn't linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    System.out.println("[aapt] app + " + pkgs.size() + " AAR res dirs; R classes for "
        + String.join(", ", pkgs));
    if (Boolean.parseBoolean(options.getOrDefault("verbose", "false"))) {
      System.out.println("[aapt] " + String.join(" ", cmd));
    }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is drained before waitFor so aapt can't block on a full pipe; stderr is merged into
    // it.
    try (InputStream in = p.getInputStream()) {
      in.transferTo(System.out);
    }
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);
  }

  /**
   * A minimal Jetifier: rewrites references to the old support library (android.support.*) in a
   * class file's constant pool to their AndroidX names, as the Android Gradle plugin does with
   * android.enableJetifier=true. Only the classes in MAP are known; anything else under
   * android/support/ is reported (and left alone).
   */
  static final class Jetifier {
    /**
     * A class entry matches whole names only (see map), so Fragment doesn't rewrite
     * FragmentActivity; an entry ending in "/" maps a whole package prefix.
     */
    static final String[][] MAP = {
      {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
      {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
      {"android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"},
      {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
      {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
      {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
      {"android/support/v4/util/Pair", "androidx/core/util/Pair"},
      {"android/support/v4/util/ArrayMap", "androidx/collection/ArrayMap"},
      {"android/support/v4/util/LruCache", "androidx/collection/LruCache"},
      {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
      {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
      {"android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction"},
      {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
      {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
      {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
      {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
      {"android/support/annotation/", "androidx/annotation/"},
      {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
      {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
      {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
      {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
      {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
      {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
      {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
      {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
      {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    };
    /**
     * Includes $ and /, so an inner class such as Foo$Bar is reported under its full name.
     */
    private static final Pattern NAME = Pattern.compile("android/support/[A-Za-z0-9_/$]+");
    /** android.support names left as they are (AndroidX itself ships a few such classes). */
    static final Map<String, String> UNMAPPED = new java.util.TreeMap<>();

    /** Warns about android.support classes that are referenced but not on the classpath. */
    static void reportMissing(Path... dirs) {
      // Key is the unmapped class, value the first class file seen referencing it.
      for (Map.Entry<String, String> e : UNMAPPED.entrySet()) {
        String cls = e.getKey();
        boolean found = false;
        for (Path d : dirs) found |= Files.exists(d.resolve(cls + ".class"));
        if (!found) {
          System.out.println("[jetify] WARNING: " + e.getValue() + " references " + cls
              + ", which no AAR provides and AarTool.Jetifier.MAP doesn't map");
        }
      }
    }

    static byte[] rewrite(String entry, byte[] classFile) throws IOException {
      // ISO-8859-1 maps each byte to one char, so this is a byte search over the raw file; files
      // without the string are returned unchanged.
      if (!new String(classFile, StandardCharsets.ISO_8859_1).contains("android/support/")) return classFile;
      java.io.DataInputStream in =
          new java.io.DataInputStream(new java.io.ByteArrayInputStream(classFile));
      // Room to grow, since mapped names can be longer than the originals.
      java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(classFile.length + 256);
      java.io.DataOutputStream out = new java.io.DataOutputStream(bos);
      out.writeInt(in.readInt()); // magic
      out.writeInt(in.readInt()); // minor, major
      int count = in.readUnsignedShort();
      out.writeShort(count);
      // Pool indexes run 1 to count-1; the count is written unchanged because entries are only
      // rewritten in place.
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        switch (tag) {
          // readUTF/writeUTF use the same modified UTF-8 as the class format; a name grown past
          // 65535 bytes makes writeUTF throw.
          case 1: out.writeUTF(map(entry, in.readUTF())); break;          // Utf8
          case 3: case 4: out.writeInt(in.readInt()); break;               // Integer, Float
          // Long and Double take two pool slots, so the next index is skipped.
          case 5: case 6: out.writeLong(in.readLong()); i++; break;        // Long, Double
          case 7: case 8: case 16: case 19: case 20:                       // Class, String, ...
            out.writeShort(in.readUnsignedShort()); break;
          case 9: case 10: case 11: case 12: case 17: case 18:             // refs, NameAndType
            out.writeInt(in.readInt()); break;
          case 15: out.writeByte(in.readUnsignedByte());                   // MethodHandle
            out.writeShort(in.readUnsignedShort()); break;
          default: throw new IOException(entry + ": unknown constant pool tag " + tag);
        }
      }
      in.transferTo(out); // everything after the constant pool refers to it by index
      out.flush();
      byte[] result = bos.toByteArray();
      // Logs only class files whose bytes actually changed.
      if (!java.util.Arrays.equals(result, classFile)) System.out.println("[jetify] " + entry);
      return result;
    }

    private static String map(String entry, String s) {
      if (!s.contains("android/support/")) return s;
      for (String[] m : MAP) {
        // The lookahead requires ';', '$', '<' or the end after the name, e.g.
        // "Landroid/support/v4/app/Fragment$SavedState;" becomes
        // "Landroidx/fragment/app/Fragment$SavedState;".
        s = s.replaceAll(Pattern.quote(m[0]) + (m[0].endsWith("/") ? "" : "(?=[;$<]|$)"),
            Matcher.quoteReplacement(m[1]));
      }
      // Whatever still names android/support after every mapping is recorded for reportMissing,
      // not changed.
      Matcher left = NAME.matcher(s);
      while (left.find()) {
        UNMAPPED.putIfAbsent(left.group(), entry);
      }
      return s;
    }
  }
}
