#!/usr/bin/env python3
"""Unpacks the AAR libraries and makes the R classes and the packaged resources with Debian's aapt.

Unpacks each AAR that Maven copied into target/aar-files into target/aars/NAME and the classes of
its classes.jar (and libs/*.jar) into target/classes, with the Kotlin module files that let Kotlin
find the libraries' extension functions, where both compilers and the tests find them.
Reads src/main/AndroidManifest.xml, src/main/res, src/main/assets and the res of every AAR that Maven unpacked
into target/aars. Debian's aapt rejects some of what newer libraries write, so each library's res
is copied to target/aar-res first with these changes: <macro> values put in place, <id/> written
as <item type="id"/>, percent dimens as fractions, <overlayable> and <staging-public-group>
dropped, -v30 and newer folders dropped, forward "@id/" in layouts and menus made "@+id/",
android: attrs in styleables without a format, attrs that framework-res lacks dropped.
Writes R.java for the app's package, the other R packages the code imports and each library's
package into target/generated-sources/r, the package into target/app.ap_, and Robolectric's
com/android/tools/test_config.properties into target/test-classes. Does nothing when no input
changed since the last run.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "org.zenvevex.belrotro.traffic.tehran.navigator"
# Other packages whose R the sources import (org.belrotro.sandwich.R is in the sources).
R_PACKAGES = [
    "org.zenvevex.belrotro.explore", "app.search.module.core", "org.belrotro.utils", "res",
    "app.maps.search.module", "searchmodule", "resources", "unnamed", "profile",
    "org.zenvevex.belrotro.kikojast", "org.belrotro.routing", "authentication",
    "app.search.core.module", "app.modules.gamification", "tj0", "navigator",
    "org.zenvevex.belrotro", "org.zenvevex.webview.ui",
]
TARGET = "target"
AARS = os.path.join(TARGET, "aars")
AAR_RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "app.ap_")


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def put_macros(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)


def fix_values(text, attrs):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<overlayable.*?</overlayable>", "", text, flags=re.S)
    text = re.sub(r"<staging-public-group.*?</staging-public-group>", "", text, flags=re.S)
    text = re.sub(r'<public type="[^"]+" name="[^"]+"\s*/>', "", text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr (?:format="[^"]*" )?name="([^"]+)"', line)
            if a and '/>' in line:
                name = a.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    if name[8:] not in attrs:
                        continue
                    line = re.sub(r'\s*format="[^"]*"', "", line)
            lines.append(line)
        return "\n".join(lines)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    # items and attributes naming framework attrs that this framework-res lacks
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return text


def fix_xml(text, attrs):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else "", text)
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(src, dst, attrs):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as f:
                text = put_macros(f.read(), macros)
            text = fix_values(text, attrs) if folder.startswith("values") else fix_xml(text, attrs)
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def stamp(paths):
    h = hashlib.sha1()
    for top in paths:
        for d, _, fs in sorted(os.walk(top)):
            for f in sorted(fs):
                p = os.path.join(d, f)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def unpack_aars():
    files = os.path.join(TARGET, "aar-files")
    for name in sorted(os.listdir(files)):
        dst = os.path.join(AARS, name[:-4])
        if os.path.isdir(dst):
            continue
        with zipfile.ZipFile(os.path.join(files, name)) as z:
            z.extractall(dst + ".tmp")
        jars = [os.path.join(dst + ".tmp", "classes.jar")]
        libs = os.path.join(dst + ".tmp", "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        # Their classes, and the Java resources beside them (the car library reads car-app-api.level).
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(os.path.join(TARGET, "classes"), [n for n in z.namelist() if n.endswith((".class", ".kotlin_module"))
                                                                   or not (n.endswith("/") or n.startswith("META-INF/"))])
        os.rename(dst + ".tmp", dst)


def main():
    unpack_aars()
    libs = sorted(d for d in os.listdir(AARS) if os.path.isdir(os.path.join(AARS, d, "res")))
    inputs = ["src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "scripts"] + [os.path.join(AARS, d, "res") for d in libs]
    key = stamp([p for p in inputs if os.path.isdir(p)]) + str(os.path.getmtime("src/main/AndroidManifest.xml"))
    stamp_file = os.path.join(TARGET, "aapt.stamp")
    if os.path.exists(stamp_file) and open(stamp_file).read() == key and os.path.exists(APK):
        return
    attrs = framework_attrs()
    shutil.rmtree(AAR_RES, ignore_errors=True)
    packages, res_dirs = [], ["src/main/res"]
    for lib in libs:
        with open(os.path.join(AARS, lib, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        dst = os.path.join(AAR_RES, lib)
        copy_res(os.path.join(AARS, lib, "res"), dst, attrs)
        if os.path.isdir(dst):
            res_dirs.append(dst)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "-J", GEN, "-M", "src/main/AndroidManifest.xml",
           "--auto-add-overlay", "--extra-packages", ":".join(R_PACKAGES + packages),
           "-I", FRAMEWORK, "-F", APK, "-A", "src/main/assets"]
    for d in res_dirs:
        cmd += ["-S", d]
    if subprocess.run(cmd).returncode != 0:
        sys.exit("aapt failed")
    for d, _, fs in os.walk(GEN):
        for f in fs:
            p = os.path.join(d, f)
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\w+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar=%s;" % m.group(1))
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(text)
    conf = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.abspath(APK), os.path.abspath("src/main/AndroidManifest.xml"), APP_PACKAGE))
    with open(stamp_file, "w") as f:
        f.write(key)


main()
