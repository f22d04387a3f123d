#!/usr/bin/env python3
"""The Android build steps that Maven lacks, run in generate-sources.

Unpacks each AAR's classes into the class paths, compiles the app's and the AARs'
resources with Debian's aapt v1 into target/resources.ap_, writes the merged manifest,
the R classes (the app's and one per library package), the view binding classes of
the app's layouts, and Robolectric's com/android/tools/test_config.properties.

Usage: android_build.py <project dir> <build dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

APP_PACKAGE = "com.renterel.oblatec"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"

base, target = sys.argv[1], sys.argv[2]
unpacked = os.path.join(target, "aar-unpacked")
gen_dir = os.path.join(target, "generated-sources", "r")


def unpack_aars(scope, classes_dir, skip=()):
    """Unzips every AAR of a scope and its jars into the class output directory."""
    libs = []
    os.makedirs(classes_dir, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, "aar", scope, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        dest = os.path.join(unpacked, name)
        stamp = os.path.join(classes_dir, ".aar-" + name)
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            # Kotlin finds an AAR's top-level functions through its .kotlin_module file.
                            if (not entry.startswith("META-INF/") or entry.startswith("META-INF/services/")
                                    or entry.endswith(".kotlin_module")):
                                z.extract(entry, classes_dir)
            open(stamp, "w").close()
        libs.append(dest)
    return libs


def rewrite_res(src, dest, macros):
    """Copies a res dir, rewritten into what aapt v1 with API 29's framework reads."""
    for folder in sorted(os.listdir(src)):
        if re.search(r"-v3\d", folder):
            continue
        out_folder = re.sub(r"^navigation", "xml", folder)
        for fname in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, fname)
            out = os.path.join(dest, out_folder, fname)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not fname.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = text.replace("@navigation/", "@xml/")
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
                text = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'(<attr\b)\s+format="[^"]*"([^>]*name="android:[^"]*")', r"\1\2", text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def read_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for values in glob.glob(os.path.join(res, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(values, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def merged_manifest(libs, out):
    """The app's manifest plus each AAR's permissions and application children."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    app = ET.parse(os.path.join(base, "src", "main", "AndroidManifest.xml"))
    root = app.getroot()
    application = root.find("application")
    name_attr = "{%s}name" % ANDROID_NS
    seen = {(e.tag, e.get(name_attr)): e for e in list(root) + list(application)}
    packages = []
    for lib in libs:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_root = ET.fromstring(text)
        packages.append(lib_root.get("package"))
        entries = [(root, e) for e in lib_root if e.tag in ("permission", "uses-permission")]
        lib_app = lib_root.find("application")
        if lib_app is not None:
            entries += [(application, e) for e in lib_app]
        for parent, e in entries:
            key = (e.tag, e.get(name_attr))
            if key in seen:
                # Like the manifest merger: a component declared again adds its meta-data (for
                # example each Firebase library's registrar on ComponentDiscoveryService).
                known = seen[key]
                names = {c.get(name_attr) for c in known}
                known.extend(c for c in e if c.tag == "meta-data" and c.get(name_attr) not in names)
                continue
            seen[key] = e
            if parent is root:
                root.insert(list(root).index(application), e)
            else:
                parent.append(e)
    app.write(out, encoding="utf-8", xml_declaration=True)
    return packages


def write_r_classes(packages):
    r_path = os.path.join(gen_dir, *APP_PACKAGE.split("."), "R.java")
    text = open(r_path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    with open(r_path, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    for package in sorted(set(packages) - {APP_PACKAGE, None}):
        path = os.path.join(gen_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join("    public static final class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        with open(path, "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def view_class(tag):
    if "." in tag:
        return tag
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def camel(name, upper=False):
    parts = [p for p in re.split(r"[_\W]+", name) if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def write_view_bindings():
    """One binding class per app layout: a field per view with an id, bind() and inflate()."""
    id_attr = "{%s}id" % ANDROID_NS
    out_dir = os.path.join(gen_dir, *APP_PACKAGE.split("."), "databinding")
    os.makedirs(out_dir, exist_ok=True)
    for path in sorted(glob.glob(os.path.join(base, "src", "main", "res", "layout", "*.xml"))):
        layout = os.path.basename(path)[:-4]
        root = ET.parse(path).getroot()
        if root.tag == "merge":
            continue
        fields = {}
        for e in root.iter():
            view_id = (e.get(id_attr) or "").split("/")[-1]
            if not view_id or camel(view_id) in fields:
                continue
            if e.tag == "include":
                kind = camel(e.get("layout").split("/")[-1], True) + "Binding"
                lookup = "%s.bind(rootView.findViewById(R.id.%s))" % (kind, view_id)
            elif e.tag == "fragment":
                continue
            else:
                kind = view_class(e.tag)
                lookup = "(%s) rootView.findViewById(R.id.%s)" % (kind, view_id)
            fields[camel(view_id)] = (kind, lookup)
        root_kind = view_class(root.tag)
        name = camel(layout, True) + "Binding"
        lines = ["package %s.databinding;" % APP_PACKAGE, "",
                 "import android.view.LayoutInflater;", "import android.view.View;",
                 "import android.view.ViewGroup;", "import %s.R;" % APP_PACKAGE, "",
                 "/** View binding of layout/%s.xml, generated by scripts/android_build.py. */" % layout,
                 "public final class %s {" % name, "    private final %s rootView;" % root_kind]
        lines += ["    public final %s %s;" % (k, f) for f, (k, _) in fields.items()]
        params = ", ".join(["%s rootView" % root_kind] + ["%s %s" % (k, f) for f, (k, _) in fields.items()])
        lines += ["", "    private %s(%s) {" % (name, params), "        this.rootView = rootView;"]
        lines += ["        this.%s = %s;" % (f, f) for f in fields]
        lines += ["    }", "", "    public %s getRoot() {" % root_kind, "        return rootView;", "    }", "",
                  "    public static %s inflate(LayoutInflater inflater) {" % name,
                  "        return inflate(inflater, null, false);", "    }", "",
                  "    public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {" % name,
                  "        View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
                  "        if (attachToParent) {", "            parent.addView(root);", "        }",
                  "        return bind(root);", "    }", "",
                  "    public static %s bind(View rootView) {" % name,
                  "        return new %s(%s);" % (name, ", ".join(["(%s) rootView" % root_kind] + [l for _, l in fields.values()])),
                  "    }", "}", ""]
        with open(os.path.join(out_dir, name + ".java"), "w", encoding="utf-8") as f:
            f.write("\n".join(lines))


def main():
    libs = unpack_aars("main", os.path.join(target, "classes"))
    unpack_aars("test", os.path.join(target, "test-classes"), {os.path.basename(l) for l in libs})
    res_dirs = [os.path.join(base, "src", "main", "res")] + [os.path.join(l, "res") for l in libs]
    res_dirs = [r for r in res_dirs if os.path.isdir(r)]
    macros = read_macros(res_dirs)
    work = os.path.join(target, "res-work")
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    copies = []
    for i, res in enumerate(res_dirs):
        copy = os.path.join(work, str(i))
        os.makedirs(copy)
        rewrite_res(res, copy, macros)
        copies.append(copy)
    manifest = os.path.join(target, "AndroidManifest.xml")
    packages = merged_manifest(libs, manifest)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest]
    for copy in copies:
        cmd += ["-S", copy]
    cmd += ["-I", FRAMEWORK_RES, "-J", gen_dir, "-F", apk]
    subprocess.run(cmd, check=True)
    write_r_classes(packages)
    write_view_bindings()
    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.abspath(apk), os.path.abspath(manifest), APP_PACKAGE))


if __name__ == "__main__":
    main()
