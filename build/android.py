#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run at generate-sources (see pom.xml).

1. Unzips every AAR that Maven copied to target/aars and merges its classes (classes.jar, libs/*.jar)
   into target/classes, so that kotlinc, javac and the tests find them on the class path.
2. Rewrites the AARs' resources (written for aapt2 and newer platforms) into what Debian's aapt takes
   against the API 29 framework-res.apk.
3. Pins the ids of the app's hand-kept R.java with a generated public.xml, runs aapt: the resource APK
   for Robolectric and the R classes of the libraries (the app's R stays the first commit's R.java;
   the build fails if aapt's ids differ from it).
4. Writes com/android/tools/test_config.properties for Robolectric's binary resources.
5. Builds the JNI library libmain.so from src/main/c with gcc into target/native.
6. Stages src/main/java without the files build/excluded-sources.txt lists into target/sources,
   the source root that kotlinc and javac compile.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = os.path.join(BASE, "src/main/java/com/telnelix/miao/vpn/R.java")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.exit("%s failed:\n%s%s" % (cmd[0], r.stdout, r.stderr))
    return r.stdout


def unzip_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    keep = n.endswith(".class") or n.endswith(".kotlin_module") or \
                        n.startswith("META-INF/services/") or not n.startswith("META-INF/")
                    if keep and not n.endswith("/"):
                        z.extract(n, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1)
        libs.append((name, package, out))
    return libs


FRAMEWORK_ATTRS = None


def framework_attrs():
    global FRAMEWORK_ATTRS
    if FRAMEWORK_ATTRS is None:
        dump = run(["aapt", "dump", "resources", FRAMEWORK])
        FRAMEWORK_ATTRS = set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))
    return FRAMEWORK_ATTRS


NEW_QUALIFIER = re.compile(r"-v(\d+)$")
DROPPED = {}  # styleable -> framework attrs newer than API 29 that its R must still index


def dropped_styleable_attrs(x):
    for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', x, re.S):
        for a in re.findall(r'<attr[^>]*name="android:([A-Za-z0-9_]+)"', m.group(2)):
            if a not in framework_attrs():
                DROPPED.setdefault(m.group(1), set()).add(a)


def restore_dropped_attrs(java):
    """Puts the dropped framework attrs (e.g. android:lStar, read by androidx.core on SDK 31+) back
    into the libraries' styleable arrays, with their ids from the SDK Robolectric runs."""
    jar = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar"))[0]
    ids = {n: int(v) for n, v in re.findall(r"int (\w+) = (\d+);", run(["javap", "-constants", "-cp", jar, "android.R$attr"]))}
    for styleable, attrs in DROPPED.items():
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, java)
        if not m:
            continue
        values = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        for attr in sorted(a for a in attrs if a in ids):
            pos = sum(1 for v in values if v < ids[attr])
            values.insert(pos, ids[attr])
            java = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable,
                          lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", java)
            java = java.replace(m.group(0), m.group(0) + "\n        public static final int %s_android_%s = %d;" % (styleable, attr, pos), 1)
        java = java.replace(m.group(0), m.group(1) + " " + ", ".join("0x%08x" % v for v in values) + " " + m.group(3), 1)
    return java


def rewrite_res(src, dst):
    """Copies one library's res/ into dst in the form aapt (API 29) reads."""
    attrs = framework_attrs()
    macros, fractions = {}, set()
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
        fractions.update(re.findall(r'<dimen name="([^"]+)">[-0-9.]+%p?</dimen>', open(f, encoding="utf-8").read()))
    for folder in os.listdir(src):
        m = NEW_QUALIFIER.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, f)
            d = os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            x = open(s, encoding="utf-8").read()
            x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", x)
            x = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], x)
            # framework attributes that API 29 does not have
            x = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                       lambda m: "" if m.group(1) not in attrs else m.group(0), x)
            x = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>',
                       lambda m: "" if m.group(1) not in attrs else m.group(0), x)
            x = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                       lambda m: "" if m.group(1) not in attrs and m.group(1) != "xmlns" else m.group(0), x)
            x = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), x)
            x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
            x = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>',
                       r'<item type="fraction" name="\1" format="fraction">\2</item>', x)
            x = re.sub(r"@dimen/([A-Za-z0-9_]+)", lambda m: "@fraction/" + m.group(1) if m.group(1) in fractions else m.group(0), x)
            if folder.startswith("layout") or folder.startswith("xml"):
                x = x.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(x)


def public_xml(dst):
    """Pins every resource of the hand-kept R.java to the id it gives."""
    text = open(APP_R, encoding="utf-8").read()
    rows = []
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        for name, value in re.findall(r"public static (?:final )?int (\w+) = (\d+);", cls.group(2)):
            rows.append('    <public type="%s" name="%s" id="0x%08x"/>' % (cls.group(1), name, int(value)))
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    open(os.path.join(dst, "values", "public.xml"), "w").write(
        "<resources>\n%s\n</resources>\n" % "\n".join(rows))
    return {(r.split('"')[1], r.split('"')[3]): r.split('"')[5] for r in rows}


def aapt(libs):
    res_dirs = [os.path.join(BASE, "src/main/res"), os.path.join(T, "generated-res", "app")]
    pinned = public_xml(res_dirs[1])
    packages = []
    for name, package, out in libs:
        if os.path.isdir(os.path.join(out, "res")):
            dst = os.path.join(T, "generated-res", name)
            for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
                dropped_styleable_attrs(open(values, encoding="utf-8").read())
            if not os.path.isdir(dst):
                rewrite_res(os.path.join(out, "res"), dst)
            if os.path.isdir(dst):
                res_dirs.append(dst)
        if package not in packages:
            packages.append(package)
    r_all = os.path.join(T, "generated-sources", "r-all")
    shutil.rmtree(r_all, ignore_errors=True)
    os.makedirs(r_all)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "--custom-package", "com.telnelix.miao.vpn", "-I", FRAMEWORK, "-J", r_all, "-F", os.path.join(T, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    run(cmd)
    # the libraries' R go to the build, the app's own R is the first commit's R.java
    r_dir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    app_dir = os.path.join("com", "telnelix", "miao", "vpn")
    for f in glob.glob(os.path.join(r_all, "**", "R.java"), recursive=True):
        rel = os.path.relpath(f, r_all)
        if os.path.dirname(rel) == app_dir:
            made = open(f).read()
            for (typ, name), value in pinned.items():
                if not re.search(r"class %s \{[^}]*int %s=%s;" % (typ, name, value), made):
                    sys.exit("aapt gave %s/%s another id than R.java (%s)" % (typ, name, value))
            continue
        os.makedirs(os.path.join(r_dir, os.path.dirname(rel)), exist_ok=True)
        open(os.path.join(r_dir, rel), "w").write(restore_dropped_attrs(open(f).read()))


def robolectric_config():
    d = os.path.join(T, "classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.telnelix.miao.vpn\n"
        % (MANIFEST, os.path.join(T, "resources.ap_")))


def native():
    sources = glob.glob(os.path.join(BASE, "src/main/c", "*.c"))
    if not sources:
        return
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    os.makedirs(os.path.join(T, "native"), exist_ok=True)
    run(["gcc", "-shared", "-fPIC", "-O2", "-Wall", "-I", os.path.join(java_home, "include"),
         "-I", os.path.join(java_home, "include", "linux"), "-o", os.path.join(T, "native", "libmain.so")] + sources)


def stage_sources():
    excluded = {line.split("#")[0].strip() for line in open(os.path.join(BASE, "build", "excluded-sources.txt"))}
    src = os.path.join(BASE, "src", "main", "java")
    dst = os.path.join(T, "sources")
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, ignore=lambda d, names: [
        n for n in names if os.path.relpath(os.path.join(d, n), src).replace(os.sep, "/") in excluded])


if __name__ == "__main__":
    stage_sources()
    libs = unzip_aars()
    aapt(libs)
    robolectric_config()
    native()
