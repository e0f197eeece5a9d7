#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes go to
target/classes), mends their resources where Debian's aapt v1 can't read them, links the app's
resources with theirs, writes com.hq.subtitleplayer.R and each library's R from its own symbols,
and tells Robolectric where the manifest, resources and assets are.
"""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
AARS, CLASSES, GEN = f"{T}/aar", f"{T}/classes", f"{T}/generated-sources/r"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# These two R classes are in the first commit with fixed ids.
COMMITTED_R = {"androidx.coordinatorlayout", "androidx.lifecycle.runtime"}


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = f"{AARS}/{name}"
    if os.path.exists(f"{out}/.done"):
        return out
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in [f"{out}/classes.jar"] + glob.glob(f"{out}/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(CLASSES, [n for n in z.namelist()
                                       if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    if os.path.isdir(f"{out}/res"):
        mend(f"{out}/res")
    open(f"{out}/.done", "w").close()
    return out


def mend(res):
    """Rewrites what aapt v1 stumbles on in newer library resources."""
    for d in glob.glob(f"{res}/*-v3[1-9]") + glob.glob(f"{res}/*-v3[1-9]-*"):
        shutil.rmtree(d)
    macros = {}
    for f in glob.glob(f"{res}/values*/*.xml"):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value
    for f in glob.glob(f"{res}/*/*.xml"):
        text = src = open(f, encoding="utf-8").read()
        folder = os.path.basename(os.path.dirname(f))
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if folder.startswith("values"):
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        else:
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
        if text != src:
            open(f, "w", encoding="utf-8").write(text)


def symbols(path):
    """Reads an R.txt: {(type, name): (java type, value)}."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, names, app):
    classes = {}
    for key in names:
        if key in app:
            classes.setdefault(key[0], []).append((key[1],) + app[key])
    if not classes:
        return
    body = "".join(
        f"  public static final class {kind} {{\n"
        + "".join(f"    public static final {jt} {n} = {v.replace('{', 'new int[] {')};\n" for n, jt, v in fields)
        + "  }\n" for kind, fields in classes.items())
    folder = f"{GEN}/{package.replace('.', '/')}"
    os.makedirs(folder, exist_ok=True)
    open(f"{folder}/R.java", "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(a) for a in sorted(glob.glob(f"{T}/aars/*.aar"))]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"]
    for lib in libs:
        if os.path.isdir(f"{lib}/res"):
            cmd += ["-S", f"{lib}/res"]
    cmd += ["-A", "src/main/assets", "-J", GEN, "--output-text-symbols", T, "-F", f"{T}/resources.ap_"]
    subprocess.run(cmd, check=True)
    app = symbols(f"{T}/R.txt")
    for lib in libs:
        if not os.path.exists(f"{lib}/R.txt"):
            continue
        package = re.search(r'package="([^"]+)"', open(f"{lib}/AndroidManifest.xml").read()).group(1)
        if package not in COMMITTED_R:
            write_r(package, symbols(f"{lib}/R.txt"), app)
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.abspath(T + '/resources.ap_')}\n"
                f"android_merged_assets={os.path.abspath('src/main/assets')}\n"
                "android_custom_package=com.hq.subtitleplayer\n")


main()
