#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): links the app's resources with Debian's aapt.

Maven puts no AAR on a class path, so this unpacks each AAR's classes into target/classes (test-only
AARs into target/test-classes), links src/main/res with every AAR's res into the app's R (final ids)
and target/app-resources.ap_, writes each library package's R from the same ids, and points
Robolectric at the resource APK.  Usage: android_resources.py <project dir> <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

APP_PACKAGE = 'com.example.main.myapplication9'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# aapt's first -S wins: app, then these AARs in this order, the rest, core last.
FIRST = ['material', 'appcompat', 'appcompat-resources']
LAST = ['core']

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, 'aar')


def install_tools():
    if shutil.which('aapt') and os.path.exists(FRAMEWORK):
        return
    apt = ['apt-get'] if os.geteuid() == 0 else ['sudo', 'apt-get']
    subprocess.run(apt + ['update', '-qq'], check=True)
    subprocess.run(apt + ['install', '-y', '-qq', 'aapt', 'android-framework-res', 'unzip'], check=True)


def artifact(file_name):
    """appcompat-resources-1.3.1.aar -> appcompat-resources"""
    return re.sub(r'-\d[^-]*\.aar$', '', file_name)


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar = os.path.join(aar_dir, 'jar.tmp')
                with open(jar, 'wb') as out:
                    out.write(z.read(name))
                with zipfile.ZipFile(jar) as classes:
                    for entry in classes.namelist():
                        if not entry.startswith('META-INF/'):
                            classes.extract(entry, into)
                os.remove(jar)


def fix_values(text):
    """Rewrites the aapt2-only forms that aapt v1 rejects."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(match):
        return re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', match.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack_library(aar, name):
    """Extracts res/, R.txt and the manifest of one AAR; returns (res dir or None, package, R.txt or
    None, the ids its XML declares with @+id)."""
    out = os.path.join(aar_dir, 'lib', name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                z.extract(entry, out)
    res = os.path.join(out, 'res')
    ids = set()
    if os.path.isdir(res):
        for folder in os.listdir(res):
            for file in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, file)
                if not file.endswith('.xml'):
                    continue
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                if folder.startswith('values'):
                    with open(path, 'w', encoding='utf-8') as f:
                        f.write(fix_values(text))
    package = ElementTree.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package')
    r_txt = os.path.join(out, 'R.txt')
    return (res if os.path.isdir(res) else None), package, (r_txt if os.path.exists(r_txt) else None), ids


def write_library_r(package, r_txt, symbols, gen):
    """Writes package.R with the names of the library's R.txt and the ids of the app's link."""
    classes = {}
    with open(r_txt) as f:
        for line in f:
            parts = line.split()
            if len(parts) < 3:
                continue
            kind, cls, name = parts[0], parts[1], parts[2]
            value = symbols.get((cls, name))
            if value is not None:
                classes.setdefault(cls, []).append((kind, name, value[1]))
    lines = ['package %s;' % package, '', 'public final class R {']
    for cls in sorted(classes):
        lines.append('    public static final class %s {' % cls)
        for kind, name, value in classes[cls]:
            lines.append('        public static %s %s = %s;' % (kind, name, value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    install_tools()
    classes_dir = os.path.join(target, 'classes')
    test_classes_dir = os.path.join(target, 'test-classes')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    main_aars = sorted(os.listdir(os.path.join(aar_dir, 'main')))
    for aar in sorted(os.listdir(os.path.join(aar_dir, 'all'))):
        if aar not in main_aars:
            unpack_classes(os.path.join(aar_dir, 'all', aar), test_classes_dir)

    libraries, all_ids = [], set()
    for aar in main_aars:
        path = os.path.join(aar_dir, 'main', aar)
        unpack_classes(path, classes_dir)
        res, package, r_txt, ids = unpack_library(path, artifact(aar))
        all_ids |= ids
        libraries.append((artifact(aar), res, package, r_txt))

    ids_res = os.path.join(aar_dir, 'ids-res', 'values')
    os.makedirs(ids_res, exist_ok=True)
    with open(os.path.join(ids_res, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join(
            '    <item type="id" name="%s"/>\n' % i for i in sorted(all_ids)))

    def order(lib):
        name = lib[0]
        if name in FIRST:
            return (0, FIRST.index(name))
        return (2, 0) if name in LAST else (1, name)
    res_dirs = [lib[1] for lib in sorted(libraries, key=order) if lib[1]]

    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
               '-S', os.path.join(project, 'src/main/res')]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-S', os.path.dirname(ids_res), '-A', os.path.join(project, 'src/main/assets'),
                '-J', gen, '--output-text-symbols', aar_dir,
                '-F', os.path.join(target, 'app-resources.ap_')]
    subprocess.run(command, check=True)

    symbols = {}
    with open(os.path.join(aar_dir, 'R.txt')) as f:
        for line in f:
            kind, cls, name, value = line.rstrip('\n').split(' ', 3)
            symbols[(cls, name)] = (kind, value)
    for name, res, package, r_txt in libraries:
        if r_txt and package != APP_PACKAGE:
            write_library_r(package, r_txt, symbols, gen)

    config = os.path.join(test_classes_dir, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(target, 'app-resources.ap_')))


main()
