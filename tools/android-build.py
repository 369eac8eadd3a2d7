#!/usr/bin/env python3
"""The Android part of the Maven build (run by the pom in generate-sources, from the project root).

1. Copies src/main/java to target/src-main, less the files that tools/excluded-sources.txt names,
   and the stand-ins of library classes under stubs/main.
2. Puts the classes of every AAR on the class path (target/classpath.txt) into target/classes.
3. Has Debian's aapt build R (the app's package and each AAR's) into target/generated-sources/r
   and the resource package target/resources.ap_, from src/main/res and the AARs' res folders.
4. Writes Robolectric's test_config.properties, which points it at that package.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.fenbevex.tusky"


def excluded_patterns():
    patterns = []
    with open("tools/excluded-sources.txt") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line)
    return patterns


def copy_sources():
    out = os.path.join(TARGET, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    patterns = excluded_patterns()
    for root in ("src/main/java", "stubs/main"):
        for folder, _, files in os.walk(root):
            for name in files:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, root)
                if root == "src/main/java" and any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                dest = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)
    os.makedirs(out, exist_ok=True)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def fit_for_aapt(path, known, macros):
    """Fits an AAR's values file to aapt and the framework it links against: ids declared the
    older way (<item type="id" name="x"/>), macros written out where they are used, android:
    attributes declared without a format, ids referred to before they are declared made with @+id,
    fractions as dimen items, and no android: attribute that this framework lacks (a styleable keeps
    its R field for one through a local attribute android_<name>)."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    fitted = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    fitted = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', "", fitted)
    while "@macro/" in fitted:
        fitted = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], fitted)
    fitted = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', fitted)
    fitted = fitted.replace('="@id/', '="@+id/')
    fitted = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', fitted)
    unknown = lambda m: "" if m.group(1) not in known else m.group(0)
    local = '<attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'
    fitted = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: unknown(m) or local % m.group(1), fitted)
    fitted = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', unknown, fitted)
    fitted = re.sub(r'\sandroid:(\w+)="[^"]*"', unknown, fitted)
    if fitted != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(fitted)


def unpack_aars():
    with open(os.path.join(TARGET, "classpath.txt")) as f:
        entries = [e for e in f.read().strip().split(os.pathsep) if e.endswith(".aar")]
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    known = framework_attrs()
    for aar in sorted(entries):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            jars = [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for jar in jars:
                jar_path = os.path.join(TARGET, "aar", name, jar)
                os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                with open(jar_path, "wb") as out:
                    out.write(z.read(jar))
                with zipfile.ZipFile(jar_path) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                            j.extract(entry, classes)
            # Folders for a newer API level than the framework's (29) refer to what it lacks.
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")
                   and int((re.findall(r"-v(\d+)/", n) or ["0"])[0]) <= 29]
            if res:
                res_root = os.path.join(TARGET, "aar", name)
                values = "".join(z.read(n).decode("utf-8") for n in res if n.startswith("res/values"))
                macros = dict(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', values))
                for entry in res:
                    z.extract(entry, res_root)
                    if entry.endswith(".xml"):
                        fit_for_aapt(os.path.join(res_root, entry), known, macros)
                res_dirs.append(os.path.join(res_root, "res"))
                if package not in packages and package != PACKAGE:
                    packages.append(package)
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    r_out = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.abspath(os.path.join(TARGET, "resources.ap_"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", r_out, "-F", apk, "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % PACKAGE)


def main():
    copy_sources()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)


if __name__ == "__main__":
    sys.exit(main())
