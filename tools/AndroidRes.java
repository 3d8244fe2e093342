/*
 * Turns the AARs of a Maven build and the app's res folders into what Robolectric needs: classes
 * unpacked onto the class path, one linked resources.apk, R.java sources and a
 * test_config.properties. main parses repeated --key value options into opts and compares a
 * SHA-256 stamp of all inputs. Only when the stamp differs does it run the steps in order: unpack,
 * rewrite copies of the XML, build the framework extension APK, link with aapt, then derive R
 * classes from the linked R.txt. The steps share opts, usedNames and the Lib records that unpack
 * returns. The rewrite must come before linking, and R classes need the R.txt that linking writes.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource and AAR step of the Maven build (run by exec-maven-plugin with `java tools/AndroidRes.java`,
 * a single-file source program: it needs nothing but the JDK and Debian's aapt).
 *
 * <ol>
 *   <li>Unpacks every AAR named in the --aars list (written by dependency:build-classpath), in the order given,
 *       and copies the classes of its classes.jar and libs/*.jar into --classes (target/classes), which is on
 *       the compile and test class path of both kotlinc and javac. AARs found only in --test-aars go to
 *       --test-classes.</li>
 *   <li>Rewrites the resources (in copies) into a form aapt 1 (Android 10) reads, as aapt2 would take them:
 *       &lt;id name&gt; becomes &lt;item type="id"&gt;; &lt;macro&gt;s are expanded; inline &lt;aapt:attr&gt; XML moves
 *       to files of its own; a format given to an android:* attr inside declare-styleable is dropped, and so is
 *       a repeated attr; &lt;dimen&gt;30%&lt;/dimen&gt; becomes an &lt;item format="fraction"&gt;; "@id/x" in layouts
 *       becomes "@+id/x" (aapt 1 knows no id before its declaration); ids named in the app's public.xml are
 *       declared in a values file (aapt 1 reads public.xml before the "@+id"s of layouts).</li>
 *   <li>Builds a small "framework extension" APK (package android, id 0x01) holding the public attrs and colors
 *       that API 30-35 added (lStar, system_accent1_100, ...), with their real ids read from android-all's
 *       android.R classes, so that resources written for newer SDKs link against the API 29 framework-res.apk.</li>
 *   <li>Links app and library resources with aapt into one resources.apk, with the app's public.xml ids.</li>
 *   <li>Writes an R.java for each library package, holding the fields named in the library's own R.txt with the
 *       final ids (as the Android Gradle plugin does), and, with --app-r, an R.java for the app package.</li>
 *   <li>Writes com/android/tools/test_config.properties into --test-classes for Robolectric.</li>
 * </ol>
 */
public class AndroidRes {
  /**
   * Namespace of inline aapt:attr elements; a non-values file that mentions it is parsed and
   * handed to extractInlineXml.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * The DOM puts xmlns declarations in this namespace; it is used to copy and remove prefix
   * declarations.
   */
  static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  static final String FRAMEWORK_HINT = "apt-get install aapt android-framework-res";

  /**
   * Values of every option in the order given, keyed without the leading dashes; main fills it
   * once, and opt, req, run and stampOf read it.
   */
  static Map<String, List<String>> opts = new LinkedHashMap<>();

  /**
   * Gives the first value of k, or def when the option is absent; repeats are seen only by loops
   * that read opts directly (res, assets, aapt-arg, stub-res).
   */
  static String opt(String k, String def) {
    List<String> v = opts.get(k);
    return v == null || v.isEmpty() ? def : v.get(0);
  }

  static String req(String k) {
    String v = opt(k, null);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (int i = 0; i < args.length; i++) {
      if (!args[i].startsWith("--")) throw new IllegalArgumentException("bad argument " + args[i]);
      String k = args[i].substring(2);
      // An option followed by another option or by nothing is a flag: "--verbose --out x" stores
      // verbose=true and out=x, so a value starting with -- cannot be passed.
      String v = (i + 1 < args.length && !args[i + 1].startsWith("--")) ? args[++i] : "true";
      // Repeats accumulate: "--res a --res b" gives res=[a, b].
      opts.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
    long t0 = System.currentTimeMillis();
    Path out = Paths.get(req("out"));
    Path classes = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("test-classes"));
    Path gen = Paths.get(req("gen"));
    Path manifest = Paths.get(req("manifest")).toAbsolutePath();
    // Res folders that do not exist are dropped silently instead of failing the build.
    List<Path> appRes = opts.getOrDefault("res", List.of()).stream().map(Paths::get).filter(Files::isDirectory)
        .collect(Collectors.toList());
    String aapt = opt("aapt", "aapt");
    Path framework = Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"));
    Path androidAll = Paths.get(req("android-all"));
    boolean appR = Boolean.parseBoolean(opt("app-r", "false"));
    // Fails before any work, since both linking and the extension read framework-res.apk.
    if (!Files.isRegularFile(framework)) {
      throw new IllegalStateException(framework + " not found: " + FRAMEWORK_HINT);
    }
    // Stand-ins' own resources (stubs/res/<lib>/{AndroidManifest.xml,res}): linked like a library's.
    List<Path> stubLibs = new ArrayList<>();
    // Each subfolder holding an AndroidManifest.xml counts as one stub library; sorting keeps
    // their order the same on every run.
    for (String d : opts.getOrDefault("stub-res", List.of())) {
      if (!Files.isDirectory(Paths.get(d))) continue;
      try (Stream<Path> s = Files.list(Paths.get(d))) {
        s.filter(p -> Files.exists(p.resolve("AndroidManifest.xml"))).sorted().forEach(stubLibs::add);
      }
    }
    List<Path> aars = readPathList(req("aars"));
    List<Path> testAars = opts.containsKey("test-aars") ? readPathList(req("test-aars")) : List.of();
    // An AAR on both lists counts as main only, so its classes are unpacked once, into classes.
    testAars = testAars.stream().filter(p -> !aars.contains(p)).collect(Collectors.toList());

    // Skip everything when nothing changed since the last run (the stamp covers inputs and this file).
    List<Path> stamped = new ArrayList<>(appRes);
    stamped.addAll(stubLibs);
    // Stub folders are stamped like app res folders, so editing a stub resource triggers a relink.
    String stamp = stampOf(aars, testAars, manifest, stamped, framework, androidAll);
    Path stampFile = out.resolve("stamp");
    Path apk = out.resolve("resources.apk");
    // Besides a matching stamp, resources.apk, classes/androidx and gen must still exist, because
    // the stamp cannot show that those outputs were removed after it was written.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.isDirectory(classes.resolve("androidx")) && Files.isDirectory(gen)) {
      System.out.println("[android-res] up to date");
      // The test config is rewritten even when everything is up to date, since the test classes
      // folder is not part of the check.
      writeTestConfig(testClasses, manifest, apk, manifestPackage(manifest));
      return;
    }
    // The old stamp goes first, so a run that fails halfway is never taken as up to date next
    // time.
    Files.deleteIfExists(stampFile);

    // 1. Unpack AARs; classes go to target/classes (main) or target/test-classes (test only).
    List<Lib> libs = new ArrayList<>();
    // Only main AARs become Lib entries; test-only AARs add classes but are neither sanitized nor
    // linked.
    for (Path aar : aars) libs.add(unpack(aar, out.resolve("aar"), classes));
    for (Path aar : testAars) unpack(aar, out.resolve("aar-test"), testClasses);

    for (Path stub : stubLibs) {
      Lib l = new Lib();
      l.name = "stub-" + stub.getFileName();
      l.dir = out.resolve("stub").resolve(stub.getFileName().toString());
      deleteTree(l.dir);
      copyTree(stub, l.dir);
      l.pkg = manifestPackage(l.dir.resolve("AndroidManifest.xml"));
      if (Files.isDirectory(l.dir.resolve("res"))) l.res = l.dir.resolve("res");
      l.rTxt = l.dir.resolve("R.txt");
      // A stub has no R.txt, so one is derived from its resources; writeR uses only its names,
      // never its zero values.
      Files.writeString(l.rTxt, declaredSymbols(l.res));
      // Inserting at the front puts stubs ahead of every AAR, in reverse sorted order among
      // themselves; this order decides which library writes the R class of a shared package and
      // the order of the -S folders.
      libs.add(0, l);
    }

    // 2. Make library resources readable by aapt 1.
    Map<String, String> macros = new HashMap<>();
    // All macros are collected before any folder is sanitized, so one library may use a macro that
    // another defines.
    for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
    // Library res folders are rewritten in place: they are fresh copies made by unpack or by the
    // stub copy above.
    for (Lib l : libs) if (l.res != null) sanitize(l.res, macros, false);
    Path appResOut = out.resolve("app-res");
    deleteTree(appResOut);
    List<Path> appResSanitized = new ArrayList<>();
    int n = 0;
    for (Path r : appRes) {
      // Each app folder is copied to app-res/0, app-res/1 and so on, so the originals are never
      // rewritten and folders with the same name do not collide.
      Path dst = appResOut.resolve(String.valueOf(n++));
      copyTree(r, dst);
      sanitize(dst, macros, true);
      declarePublicIds(dst);
      appResSanitized.add(dst);
    }

    // 3. Framework extension for resources added after API 29.
    Path ext = buildFrameworkExt(out.resolve("framework-ext"), aapt, framework, androidAll);

    // 4. Link everything.
    Path symbols = out.resolve("symbols");
    deleteTree(symbols);
    Files.createDirectories(symbols);
    // -I ext must precede -I framework-res (see buildFrameworkExt); -J and --output-text-symbols
    // both write into symbols, where R.txt is read back below.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", ext.toString(), "-I", framework.toString(), "-F", apk.toString(),
        "-J", symbols.toString(), "--output-text-symbols", symbols.toString()));
    for (String a : opts.getOrDefault("assets", List.of())) {
      if (Files.isDirectory(Paths.get(a))) cmd.addAll(List.of("-A", a));
    }
    for (Lib l : libs) if (l.assets != null) cmd.addAll(List.of("-A", l.assets.toString()));
    // App folders are given before library folders, and aapt takes the first match from left to
    // right, so an app resource overrides a library's resource of the same name.
    for (Path r : appResSanitized) cmd.addAll(List.of("-S", r.toString()));
    for (Lib l : libs) if (l.res != null) cmd.addAll(List.of("-S", l.res.toString()));
    // Appended last and verbatim, without splitting: one --aapt-arg per token.
    for (String extra : opts.getOrDefault("aapt-arg", List.of())) cmd.add(extra);
    // The exact command is saved so the link can be rerun by hand.
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    run(cmd, out.resolve("aapt.log"));

    // 5. R classes.
    String appPackage = manifestPackage(manifest);
    // The linked R.txt holds the final ids of app and library symbols alike.
    RTxt all = RTxt.read(symbols.resolve("R.txt"));
    // gen is cleared so R classes of packages that are no longer linked do not linger.
    deleteTree(gen);
    Set<String> done = new HashSet<>();
    for (Lib l : libs) {
      // Each package gets one R class, from the first library that carries it (stubs first); the
      // app package is left to --app-r.
      if (l.pkg == null || l.pkg.isEmpty() || l.pkg.equals(appPackage) || done.contains(l.pkg)) continue;
      if (l.rTxt == null || !Files.exists(l.rTxt)) continue;
      RTxt own = RTxt.read(l.rTxt);
      if (own.isEmpty()) continue;
      writeR(gen, l.pkg, all, own, l.name);
      done.add(l.pkg);
    }
    // For the app, own and all are the same table, so every linked symbol becomes a field.
    if (appR) writeR(gen, appPackage, all, all, "app");
    Files.copy(symbols.resolve("R.txt"), out.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);

    writeTestConfig(testClasses, manifest, apk, appPackage);
    // Written only after every step has succeeded, so its presence marks the outputs as complete.
    Files.writeString(stampFile, stamp);
    System.out.printf("[android-res] %d AARs (%d test-only), resources.apk and %d R classes in %.1f s%n",
        aars.size(), testAars.size(), done.size(), (System.currentTimeMillis() - t0) / 1000.0);
  }

  // ---------------------------------------------------------------------------------------------
  static class Lib {
    String name;
    /**
     * res is null when the AAR has no res files and assets is null when it has no assets folder;
     * rTxt is set even when the file is absent, which main checks.
     */
    Path dir, res, rTxt, assets;
    /**
     * Empty when the manifest has no package attribute; main gives such libraries no R class.
     */
    String pkg;
  }

  /**
   * Splits the file that dependency:build-classpath wrote on the platform path separator and keeps
   * only AARs: on Unix, "a.aar:b.jar:c.aar" gives [a.aar, c.aar].
   */
  static List<Path> readPathList(String file) throws IOException {
    String s = Files.readString(Paths.get(file)).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> x.endsWith(".aar"))
        .map(Paths::get).collect(Collectors.toList());
  }

  /**
   * root/name keys already unpacked in this run, so two AARs with the same file name get separate
   * folders.
   */
  static final Set<String> usedNames = new HashSet<>();

  static Lib unpack(Path aar, Path root, Path classesDir) throws Exception {
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    // A second core.aar under the same root becomes core-<hex hash of its full path>, which is the
    // same on every run for the same path.
    if (!usedNames.add(root + "/" + l.name)) l.name += "-" + Integer.toHexString(aar.toString().hashCode());
    l.dir = root.resolve(l.name);
    // The folder is emptied first, so files from an earlier version of the AAR cannot survive.
    deleteTree(l.dir);
    Files.createDirectories(l.dir);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        if (e.isDirectory()) continue;
        String name = e.getName();
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) {
            unzipClasses(in, classesDir);
          }
        } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml")
            || name.equals("R.txt")) {
          // Only res, assets, the manifest and R.txt are kept; every other entry is ignored.
          Path dst = safeResolve(l.dir, name);
          Files.createDirectories(dst.getParent());
          try (InputStream in = z.getInputStream(e)) {
            Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    Path res = l.dir.resolve("res");
    if (Files.isDirectory(res)) {
      try (Stream<Path> s = Files.walk(res)) {
        // A res folder that holds only empty subfolders counts as none, so aapt is never given an
        // empty -S folder.
        if (s.anyMatch(Files::isRegularFile)) l.res = res;
      }
    }
    if (Files.isDirectory(l.dir.resolve("assets"))) l.assets = l.dir.resolve("assets");
    Path m = l.dir.resolve("AndroidManifest.xml");
    if (Files.exists(m)) l.pkg = manifestPackage(m);
    l.rTxt = l.dir.resolve("R.txt");
    return l;
  }

  /** An R.txt (values left 0) of the symbols a resource folder declares: what a library's own R.txt holds. */
  static String declaredSymbols(Path res) throws Exception {
    // A sorted set drops duplicates, such as one id declared in several layouts, and keeps the
    // output stable.
    Set<String> lines = new TreeSet<>();
    if (res == null) return "";
    Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // The type is the folder name before its first qualifier: layout-land/main.xml gives
        // layout, and drawable-hdpi/icon.png gives drawable.
        String dir = f.getParent().getFileName().toString().split("-")[0];
        // Everything after the first dot is cut, so bg.9.png gives bg.
        String name = f.getFileName().toString().replaceAll("\\..*$", "");
        if (!dir.equals("values")) lines.add("int " + dir + " " + name + " 0");
        if (!f.toString().endsWith(".xml")) continue;
        Matcher m = newId.matcher(Files.readString(f));
        while (m.find()) lines.add("int id " + m.group(1) + " 0");
        if (!dir.equals("values")) continue;
        // Only direct children of the root element are read, plus the attrs inside each styleable.
        for (Element e : children(builder().parse(f.toFile()).getDocumentElement())) {
          String type = e.getTagName().equals("item") ? e.getAttribute("type") : e.getTagName();
          // Dots become underscores, as in R fields: Theme.App gives Theme_App.
          String n = e.getAttribute("name").replace('.', '_');
          if (type.equals("declare-styleable")) {
            // The array's value stays { } because writeR takes the real array from the linked
            // R.txt.
            lines.add("int[] styleable " + n + " { }");
            for (Element a : children(e)) {
              String an = a.getAttribute("name");
              // Each styleable attr gives an index field such as Foo_color, or
              // Foo_android_textSize for android:textSize; only attrs without the android: prefix
              // belong to this library's own attr type.
              lines.add("int styleable " + n + "_" + an.replace("android:", "android_") + " 0");
              if (!an.startsWith("android:")) lines.add("int attr " + an + " 0");
            }
          } else if (type.endsWith("-array")) {
            // string-array, integer-array and plain array entries all become type array.
            lines.add("int array " + n + " 0");
          } else if (!type.isEmpty() && !type.equals("public") && !type.equals("eat-comment")) {
            lines.add("int " + type + " " + n + " 0");
          }
        }
      }
    }
    return String.join("\n", lines) + "\n";
  }

  static void unzipClasses(InputStream jar, Path dir) throws IOException {
    // Left open, since closing it would also close the caller's stream, which the caller's try
    // block owns.
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Once many jars share one folder, these entries would conflict or no longer match: jar
      // manifests, multi-release copies, module descriptors and per-jar signature files.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/")
          || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      Path dst = safeResolve(dir, n);
      Files.createDirectories(dst.getParent());
      // A services file already written by another jar is appended to, so the providers of every
      // jar stay registered; any other file is overwritten.
      if (n.startsWith("META-INF/services/") && Files.exists(dst)) {
        // merge ServiceLoader registrations of several jars
        Files.write(dst, z.readAllBytes(), StandardOpenOption.APPEND);
      } else {
        // Copies only the bytes of the current entry; getNextEntry then moves to the next one.
        Files.copy(z, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static Path safeResolve(Path dir, String name) {
    // After normalizing, an entry such as ../../x lies outside dir and throws, so nothing is
    // written outside the target folder.
    Path p = dir.resolve(name).normalize();
    if (!p.startsWith(dir.normalize())) throw new IllegalStateException("bad zip entry " + name);
    return p;
  }

  // ---------------------------------------------------------------------------------------------
  // Resource rewriting for aapt 1

  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Needed for getElementsByTagNameNS(AAPT_NS) and for the xmlns attributes that extractInto
    // copies.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder();
  }

  static void collectMacros(Path res, Map<String, String> macros) throws Exception {
    for (Path f : valuesFiles(res)) {
      String s = Files.readString(f);
      // The plain text check avoids parsing files that have no macros.
      if (!s.contains("<macro")) continue;
      Document d = builder().parse(f.toFile());
      NodeList l = d.getElementsByTagName("macro");
      for (int i = 0; i < l.getLength(); i++) {
        Element e = (Element) l.item(i);
        // A later macro of the same name replaces an earlier one; its trimmed text becomes the
        // expansion.
        macros.put(e.getAttribute("name"), e.getTextContent().trim());
      }
    }
  }

  static List<Path> valuesFiles(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      // Matches XML files whose own folder starts with values, qualified ones such as values-v21
      // included.
      return s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
          .collect(Collectors.toList());
    }
  }

  static String expandMacros(String s, Map<String, String> macros) {
    // Up to 10 passes expand macros that refer to other macros; a macro that refers to itself
    // stops after the tenth pass.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder b = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        // An unknown macro is left as written, and aapt sees it unchanged.
        m.appendReplacement(b, Matcher.quoteReplacement(v == null ? m.group(0) : v));
      }
      m.appendTail(b);
      s = b.toString();
    }
    return s;
  }

  static void sanitize(Path res, Map<String, String> macros, boolean app) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String s = Files.readString(f, StandardCharsets.UTF_8);
      // The folder decides the rewrite: values folders get fixValues, and all others get only the
      // @id and aapt:attr rewrites.
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      String t = s.contains("@macro/") ? expandMacros(s, macros) : s;
      // aapt 1 resolves "@id/x" only if x was declared earlier; aapt2 collects all ids first. "@+id/x" declares it.
      if (!values) t = t.replace("=\"@id/", "=\"@+id/");
      // Only files with something to change are parsed, so every other file keeps its exact text
      // and formatting.
      boolean needsDom = values ? (t.contains("<id ") || t.contains("<macro") || t.contains("declare-styleable")
          || t.contains("%</dimen>") || t.contains("%p</dimen>")
          || t.contains("<overlayable") || t.contains("<staging-public-group"))
          : t.contains(AAPT_NS);
      if (!needsDom) {
        if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
        continue;
      }
      // The rewritten text is parsed rather than the file, so macro and @+id changes carry into
      // the DOM output.
      Document d = builder().parse(new ByteArrayInputStream(t.getBytes(StandardCharsets.UTF_8)));
      // When the DOM pass changes nothing, the earlier text changes are still written back.
      boolean changed = values ? fixValues(d) : extractInlineXml(d, f);
      if (changed) writeXml(d, f);
      else if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
    }
  }

  /**
   * aapt 1 reads public.xml before it collects the "@+id/x" of layouts and menus, and then reports "Public symbol
   * id/x declared here is not defined": every id named in a public.xml is declared again in a values file.
   */
  static void declarePublicIds(Path res) throws Exception {
    // Sorted and deduplicated, so an id made public in several files is declared only once.
    Set<String> ids = new TreeSet<>();
    for (Path f : valuesFiles(res)) {
      if (!Files.readString(f).contains("<public")) continue;
      NodeList l = builder().parse(f.toFile()).getElementsByTagName("public");
      for (int i = 0; i < l.getLength(); i++) {
        Element e = (Element) l.item(i);
        if (e.getAttribute("type").equals("id")) ids.add(e.getAttribute("name"));
      }
    }
    if (ids.isEmpty()) return;
    StringBuilder b = new StringBuilder("<resources>\n");
    for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(res.resolve("values"));
    // Goes into the unqualified values folder, which is created if the copy has none.
    Files.writeString(res.resolve("values/aapt1_public_ids.xml"), b.append("</resources>\n").toString());
  }

  /** values/*.xml: aapt 1 lacks &lt;id&gt; and &lt;macro&gt;, and rejects a format on android:* attrs in styleables. */
  static boolean fixValues(Document d) {
    boolean changed = false;
    Element root = d.getDocumentElement();
    // children returns a snapshot list, so replacing or removing the current element does not
    // disturb the loop.
    for (Element e : children(root)) {
      switch (e.getTagName()) {
        // <id name="x"/> becomes <item type="id" name="x"/>.
        case "id": {
          Element item = d.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
          break;
        }
        case "dimen": {
          // aapt 1: "Fraction types not allowed" for <dimen>30%</dimen>; an <item> with a format is accepted.
          String value = e.getTextContent().trim();
          // Both 30% and 30%p are caught; a plain 16dp is left as it is.
          if (value.endsWith("%") || value.endsWith("%p")) {
            Element item = d.createElement("item");
            item.setAttribute("name", e.getAttribute("name"));
            item.setAttribute("type", "dimen");
            item.setAttribute("format", "fraction");
            item.setTextContent(value);
            root.replaceChild(item, e);
            changed = true;
          }
          break;
        }
        // Elements that aapt 1 does not know are removed; macros have already been expanded into
        // their users by then.
        case "macro":
        case "overlayable":
        case "staging-public-group":
        case "staging-public-group-final":
          root.removeChild(e);
          changed = true;
          break;
        case "declare-styleable": {
          // Tracked per styleable: an attr in two styleables stays in both, but a repeat within
          // one styleable is removed and the first copy is kept.
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getTagName().equals("attr")) continue;
            String name = a.getAttribute("name");
            if (!seen.add(name)) {
              e.removeChild(a);
              changed = true;
            } else if (name.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              changed = true;
            }
          }
          break;
        }
        default:
      }
    }
    return changed;
  }

  /** Moves each &lt;aapt:attr name="x"&gt; child element into a file of its own, as aapt2 does. */
  static boolean extractInlineXml(Document d, Path file) throws Exception {
    // For drawable-v24/avd.xml, base is avd and type is drawable.
    String base = file.getFileName().toString().replaceAll("\\.xml$", "");
    String type = file.getParent().getFileName().toString().split("-")[0];
    // A shared counter gives every extracted file in the document its own number: avd__0, avd__1.
    int[] counter = {0};
    boolean changed = extractInto(d, file.getParent(), base, type, counter, d.getDocumentElement());
    if (changed) {
      Element root = d.getDocumentElement();
      // Drops the xmlns:aapt declaration once no aapt:attr is left.
      root.removeAttributeNS(XMLNS_NS, "aapt");
    }
    return changed;
  }

  /**
   * Replaces each aapt:attr in d with a reference to a new file that holds its first child
   * element. Each new file is scanned the same way, so nested blocks get names such as avd__0__0.
   */
  static boolean extractInto(Document d, Path dir, String base, String type, int[] counter, Element rootForNs)
      throws Exception {
    NodeList list = d.getElementsByTagNameNS(AAPT_NS, "attr");
    if (list.getLength() == 0) return false;
    List<Element> attrs = new ArrayList<>();
    // Copied into a list first, since the live NodeList shifts as elements are removed.
    for (int i = 0; i < list.getLength(); i++) attrs.add((Element) list.item(i));
    for (Element a : attrs) {
      Element parent = (Element) a.getParentNode();
      // Only the first child element is kept; any text and further elements are dropped.
      Element child = children(a).stream().findFirst().orElse(null);
      parent.removeChild(a);
      // An aapt:attr with no child element is simply removed, and the parent gets no attribute.
      if (child == null) continue;
      String newName = base + "__" + counter[0]++;
      Document nd = builder().newDocument();
      Element copy = (Element) nd.importNode(child, true);
      nd.appendChild(copy);
      // The root's namespace declarations, except aapt, are repeated on the new root so that
      // prefixes such as android: still resolve in the standalone file.
      NamedNodeMap ra = rootForNs.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr x = (Attr) ra.item(i);
        if (XMLNS_NS.equals(x.getNamespaceURI()) && !"aapt".equals(x.getLocalName())
            && !copy.hasAttributeNS(XMLNS_NS, x.getLocalName())) {
          copy.setAttributeNS(XMLNS_NS, x.getName(), x.getValue());
        }
      }
      // Each new file starts its own counter, since its names are already prefixed by newName.
      extractInto(nd, dir, newName, type, new int[] {0}, copy);
      writeXml(nd, dir.resolve(newName + ".xml"));
      String attrName = a.getAttribute("name");
      // name="android:drawable" gives prefix android; a name without a prefix gets no namespace.
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : rootForNs.lookupNamespaceURI(prefix);
      if (ns == null && prefix != null) ns = d.getDocumentElement().lookupNamespaceURI(prefix);
      // The parent gets, for example, android:drawable="@drawable/avd__0", which aapt 1 can link.
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + newName);
    }
    // Returns true whenever any aapt:attr was found, even if every one was empty.
    return true;
  }

  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) r.add((Element) c);
    return r;
  }

  static void writeXml(Document d, Path f) throws Exception {
    // An identity transform writes the DOM as it is, without indentation.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream o = Files.newOutputStream(f)) {
      t.transform(new DOMSource(d), new StreamResult(o));
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Framework extension: public resources of android-all (API 35) that API 29's framework-res lacks.

  static Path buildFrameworkExt(Path dir, String aapt, Path framework, Path androidAll) throws Exception {
    Path apk = dir.resolve("framework-ext.apk");
    Path key = dir.resolve("key");
    // The cache key is built from paths and file sizes; when it matches an existing APK, nothing
    // is rebuilt.
    String k = framework + "|" + Files.size(framework) + "|" + androidAll + "|" + Files.size(androidAll);
    if (Files.exists(apk) && Files.exists(key) && Files.readString(key).equals(k)) return apk;
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // names (public or not) and entry counts of API 29's framework-res, per type
    Map<String, Set<String>> fwNames = new HashMap<>();
    Map<Integer, Integer> fwCount = new HashMap<>();
    // Matches dump lines such as "spec resource 0x01010000 android:attr/theme:". Group 1 is the
    // type byte, 2 the entry index, 3 the type name and 4 the resource name.
    Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})([0-9a-f]{4}) android:([a-z]+)/(\\S+):");
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (!m.find()) continue;
        int t = Integer.parseInt(m.group(1), 16), e = Integer.parseInt(m.group(2), 16);
        fwNames.computeIfAbsent(m.group(3), x -> new HashSet<>()).add(m.group(4));
        // A type's entry count is its highest index plus one: entries 0x0000 to 0x05ff give 0x600.
        fwCount.merge(t, e + 1, Math::max);
      }
    }
    p.waitFor();
    StringBuilder v = new StringBuilder("<resources>\n");
    Map<Integer, Integer> extMax = new TreeMap<>();
    Map<Integer, String> typeName = new TreeMap<>();
    int added = 0;
    // Styles are left out: android.R$style names have '_' for '.', so the real name is unknown.
    String[] types = {"attr", "color", "dimen", "integer", "bool", "string", "id", "drawable"};
    // A null parent limits the loader to the android-all jar, so android.R cannot come from this
    // tool's own class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : types) {
        Class<?> c;
        try {
          c = Class.forName("android.R$" + type, false, cl);
        } catch (ClassNotFoundException e) {
          continue;
        }
        // Names that framework-res already has, public or not, are not defined again.
        Set<String> have = fwNames.getOrDefault(type, Set.of());
        Map<String, Integer> ids = new TreeMap<>();
        for (Field f : c.getFields()) {
          if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) ids.put(f.getName(), f.getInt(null));
        }
        // the type's own id is the most common one; others (0x01b7..., staged/flagged APIs) are left out
        int mainType = ids.values().stream().collect(Collectors.groupingBy(i -> (i >> 16) & 0xff, Collectors.counting()))
            .entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(-1);
        for (Map.Entry<String, Integer> f : ids.entrySet()) {
          String name = f.getKey();
          int id = f.getValue();
          // Bits 16 to 23 hold the type: id 0x01050001 has type 0x05 and entry 0x0001.
          int t = (id >> 16) & 0xff;
          if (t != mainType) continue;
          typeName.put(t, type);
          // The type name is recorded even for existing names, so padding can label the type.
          if (have.contains(name)) continue;
          extMax.merge(t, id & 0xffff, Math::max);
          // Each new name gets a placeholder definition and a public tag that pins the id
          // android-all gives it.
          v.append(definition(type, name)).append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          added++;
        }
      }
    }
    // aapt 1 checks an entry index against the entry count of the first package of a type: the extension is
    // given first (-I ext -I framework-res), so each of its types is padded past the framework's count.
    for (Map.Entry<Integer, Integer> e : extMax.entrySet()) {
      int t = e.getKey();
      String type = typeName.get(t);
      // Example: if the framework has 0x600 entries of a type and the highest new entry is 0x06a0,
      // the pad goes to 0x06a1, so the extension's count exceeds both.
      int pad = Math.max(e.getValue(), fwCount.getOrDefault(t, 0)) + 1;
      v.append(definition(type, "zz_ext_pad")).append(String.format("  <public type=\"%s\" name=\"zz_ext_pad\" id=\"0x01%02x%04x\"/>%n", type, t, pad));
    }
    v.append("</resources>\n");
    Files.writeString(dir.resolve("res/values/values.xml"), v.toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x makes aapt use the non-application package id 0x01, which the public ids above require.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
        dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
    // The key is written last, so a failed build leaves no key and is retried on the next run.
    Files.writeString(key, k);
    System.out.println("[android-res] framework extension: " + added + " resources newer than framework-res.apk");
    return apk;
  }

  static String definition(String type, String name) {
    switch (type) {
      case "attr":
        // An attr that allows every common format accepts any value a resource gives it.
        return "  <attr name=\"" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n";
      case "color":
      case "drawable":
        return "  <" + type + " name=\"" + name + "\">#00000000</" + type + ">\n";
      case "dimen":
        return "  <dimen name=\"" + name + "\">0dp</dimen>\n";
      case "integer":
        return "  <integer name=\"" + name + "\">0</integer>\n";
      case "bool":
        return "  <bool name=\"" + name + "\">false</bool>\n";
      case "string":
        return "  <string name=\"" + name + "\">\"\"</string>\n";
      case "id":
        return "  <item type=\"id\" name=\"" + name + "\"/>\n";
      default:
        throw new IllegalArgumentException(type);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // R.txt and R.java

  static class RTxt {
    // type -> name -> value ("0x7f..." or "{ ... }" for int[] styleable)
    final Map<String, Map<String, String>> map = new TreeMap<>();

    /**
     * A missing file gives an empty table, which main treats as a library with no symbols.
     */
    static RTxt read(Path p) throws IOException {
      RTxt r = new RTxt();
      if (!Files.exists(p)) return r;
      for (String line : Files.readAllLines(p)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        // At most four parts, so an array value with spaces stays whole: "int[] styleable Foo {
        // 0x7f010000, 0x7f010001 }" keeps "{ 0x7f010000, 0x7f010001 }" as its value.
        String[] parts = line.split(" ", 4);
        if (parts.length < 4) continue;
        String kind = parts[0], type = parts[1], name = parts[2], value = parts[3];
        // int[] entries get a [] key prefix, which writeR uses to emit an array field; it also
        // keeps an array and an int with the same name apart.
        String key = kind.equals("int[]") ? "[]" + name : name;
        r.map.computeIfAbsent(type, x -> new TreeMap<>()).put(key, value);
      }
      return r;
    }

    boolean isEmpty() {
      return map.isEmpty();
    }
  }

  /**
   * Fields come from own and values from all: own's "int string app_name 0" with all's 0x7f0e001b
   * gives app_name = 0x7f0e001b.
   */
  static void writeR(Path gen, String pkg, RTxt all, RTxt own, String origin) throws IOException {
    StringBuilder b = new StringBuilder();
    b.append("/* Generated by tools/AndroidRes.java from ").append(origin).append("'s R.txt and the linked resources. */\n");
    b.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    int missing = 0;
    for (Map.Entry<String, Map<String, String>> t : own.map.entrySet()) {
      String type = t.getKey();
      Map<String, String> finals = all.map.getOrDefault(type, Map.of());
      b.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
      for (String key : t.getValue().keySet()) {
        String v = finals.get(key);
        if (v == null) {
          missing++;
          // An unlinked symbol still gets a field, 0 or an empty array, so code that refers to it
          // compiles.
          v = key.startsWith("[]") ? "{ }" : "0";
        }
        if (key.startsWith("[]")) {
          b.append("    public static final int[] ").append(key.substring(2)).append(" = ").append(v).append(";\n");
        } else {
          b.append("    public static final int ").append(key).append(" = ").append(v).append(";\n");
        }
      }
      b.append("  }\n");
    }
    b.append("}\n");
    // The path follows the package: com.example.lib gives gen/com/example/lib/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b.toString());
    if (missing > 0) System.out.println("[android-res] " + pkg + ": " + missing + " R.txt symbols not linked (0)");
  }

  // ---------------------------------------------------------------------------------------------

  static void writeTestConfig(Path testClasses, Path manifest, Path apk, String pkg) throws IOException {
    Path f = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    Properties p = new Properties();
    // Paths are made absolute, so the file works whatever directory the tests run from.
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(f)) {
      p.store(w, "Robolectric binary resources: written by tools/AndroidRes.java");
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    Document d = builder().parse(manifest.toFile());
    // The DOM returns an empty string, not null, when there is no package attribute.
    return d.getDocumentElement().getAttribute("package");
  }

  static void run(List<String> cmd, Path log) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is read to the end before waitFor, so a full pipe cannot stall aapt; stderr is merged
    // into it.
    byte[] output = p.getInputStream().readAllBytes();
    int rc = p.waitFor();
    Files.write(log, output);
    // aapt's ResTable warnings about the framework extension are expected noise; show the rest.
    String shown = new String(output, StandardCharsets.UTF_8).lines()
        .filter(l -> !l.contains("ResourceType W") && !l.startsWith("warning: Package not found for resource #0101"))
        .collect(Collectors.joining("\n"));
    // On failure the filtered output goes to stderr and the build stops; on success it is shown
    // only with --verbose.
    if (rc != 0) {
      System.err.println(shown);
      throw new IllegalStateException(cmd.get(0) + " failed (" + rc + "), see " + log);
    }
    if (!shown.isBlank() && opts.containsKey("verbose")) System.out.println(shown);
  }

  static String stampOf(List<Path> aars, List<Path> testAars, Path manifest, List<Path> res, Path framework,
      Path androidAll) throws Exception {
    // Hashes paths, sizes and modification times, not contents, so touching a file is enough to
    // rerun the step.
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    List<Path> inputs = new ArrayList<>(aars);
    // A separator between main and test AARs, so moving an AAR from one list to the other changes
    // the stamp.
    inputs.add(Paths.get("|"));
    inputs.addAll(testAars);
    inputs.addAll(List.of(manifest, framework, androidAll));
    for (String a : opts.getOrDefault("assets", List.of())) {
      if (!Files.isDirectory(Paths.get(a))) continue;
      try (Stream<Path> s = Files.walk(Paths.get(a))) {
        s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
      }
    }
    // The tool's own source is stamped, so editing it forces a rerun.
    Path self = Paths.get(opt("self", "tools/AndroidRes.java"));
    if (Files.exists(self)) inputs.add(self);
    for (Path r : res) {
      try (Stream<Path> s = Files.walk(r)) {
        s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
      }
    }
    for (Path p : inputs) {
      md.update(p.toString().getBytes(StandardCharsets.UTF_8));
      // Size and time are added only for regular files; a directory or a missing path contributes
      // just its name.
      if (Files.isRegularFile(p)) {
        md.update(Long.toString(Files.size(p)).getBytes());
        md.update(Long.toString(Files.getLastModifiedTime(p).toMillis()).getBytes());
      }
    }
    // Options that change the output without naming a file are hashed too.
    md.update(String.join(" ", opts.getOrDefault("aapt-arg", List.of())).getBytes());
    md.update(opt("app-r", "false").getBytes());
    return HexFormat.of().formatHex(md.digest());
  }

  static void copyTree(Path src, Path dst) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path d = dst.resolve(src.relativize(p).toString());
        // Files.walk visits a folder before its contents, so each file's parent already exists
        // when it is copied.
        if (Files.isDirectory(p)) Files.createDirectories(d);
        else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts every entry's children before it, so each folder is empty by the time
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
