#!/usr/bin/env python3
"""The resource step of the Maven build; pom.xml runs it in generate-sources.

It unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into
target/classes and their res folders go to aapt. Debian's aapt (aapt1, with the API 29
framework-res.apk) packages src/main/res together with the libraries' resources into
target/resources.ap_ and writes one R.java per package. The four R.java files under src/main/java
stay the R of their packages: aapt's copies of those are dropped, and the build fails when one of
them gives a shared field another value. Robolectric finds the packaged resources through
com/android/tools/test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP = "renvenia.goldjewellerywatchface.golddiamondexpensivewatchface"
OWN_R = [APP, "inapp.apprating.ratingdialog", "inappupdate.updateimmediate.updateflexible",
         "myphoto.place.promocode"]
# The ads module's resources live in this app's res folder; aapt makes its R.
EXTRA = ["com.google.admob_advanced_native_recyvlerview"]


def unpack(aar, into, classes):
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    for jar in [os.path.join(into, "classes.jar")] + glob.glob(os.path.join(into, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
    manifest = open(os.path.join(into, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def patch_values(res):
    """aapt1 knows neither API 31's android:lStar nor the short <id name=".."/> form."""
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def fields(path):
    """(type, name) -> value for every int field of an R.java."""
    out, kind = {}, None
    text = open(path, encoding="utf-8").read()
    for m in re.finditer(r'class (\w+)\s*\{|public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
        if m.group(1):
            kind = m.group(1)
        else:
            out[(kind, m.group(2))] = int(m.group(3), 0)
    return out


def main():
    aars, classes = os.path.join(TARGET, "aar"), os.path.join(TARGET, "classes")
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(aars, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages, res = list(EXTRA) + OWN_R[1:], [os.path.join(MAIN, "res")]
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        into = os.path.join(aars, os.path.basename(aar)[:-4])
        packages.append(unpack(aar, into, classes))
        lib_res = os.path.join(into, "res")
        if os.path.isdir(lib_res) and os.listdir(lib_res):
            patch_values(lib_res)
            res.append(lib_res)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(MAIN, "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk, "-A", os.path.join(MAIN, "assets"),
               "--extra-packages", ":".join(sorted(set(packages) - {APP}))]
    for folder in res:
        command += ["-S", folder]
    if subprocess.run(command).returncode:
        sys.exit("aapt failed")

    wrong = []
    for package in OWN_R:
        relative = os.path.join(*package.split("."), "R.java")
        ours, made = fields(os.path.join(MAIN, "java", relative)), fields(os.path.join(gen, relative))
        wrong += ["%s R.%s.%s: %s in R.java, %s from aapt" % (package, k[0], k[1], hex(v), hex(made[k]))
                  for k, v in ours.items() if k in made and made[k] != v]
        os.remove(os.path.join(gen, relative))
    if wrong:
        sys.exit("resource ids differ; pin them in src/main/res/values/public.xml:\n" + "\n".join(wrong))

    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                  % (manifest, apk, APP))


if __name__ == "__main__":
    main()
