#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

1. Puts the classes of every AAR (classes.jar and libs/*.jar) into target/classes, where javac, kotlinc and the
   tests find them (Maven puts no AAR on a class path).
2. Runs Debian's aapt over src/main/res and the AARs' res/ (copies rewritten for aapt 1 and the API 29 framework):
   R for the app and for every AAR package, and the resource APK that Robolectric reads
   (com/android/tools/test_config.properties).
3. Lays the sources to compile in target/in-build: src/main/java less the files named in build/out-of-build.txt,
   stubs/ and the generated R.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
CLASSES = os.path.join(TARGET, 'classes')
SOURCES = os.path.join(TARGET, 'in-build')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = '{http://schemas.android.com/apk/res/android}'


# AARs whose POM imports a BOM that the registry lacks: Maven resolves them as plain files, without their POM.
POMLESS_AARS = ['com.tbuonomo:dotsindicator:5.1.0']


def aar_dirs():
    """Each AAR that Maven copied to target/aar-files, and the POM-less ones, unpacked in target/aars."""
    dirs = []
    files = sorted(glob.glob(os.path.join(TARGET, 'aar-files', '*.aar')))
    for coordinate in POMLESS_AARS:
        group, artifact, version = coordinate.split(':')
        path = os.path.join(os.path.expanduser('~/.m2/repository'), group.replace('.', '/'), artifact, version,
                            '%s-%s.aar' % (artifact, version))
        if not os.path.exists(path):
            # the plugin's 2.8 get goal, unlike later ones, fetches the AAR without reading its POM
            subprocess.run(['mvn', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:2.8:get',
                            '-Dartifact=%s:aar' % coordinate, '-Dtransitive=false'], check=True)
        files.append(path)
    for aar in files:
        out = os.path.join(TARGET, 'aars', os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
        dirs.append(out)
    return dirs


def unpack_classes(dirs):
    stamp = os.path.join(TARGET, 'aar-classes.stamp')
    key = '\n'.join(dirs)
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(os.path.join(CLASSES, 'androidx')):
        return
    for d in dirs:
        for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/')])
    open(stamp, 'w').write(key)


def rewrite_values(text):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)

    def styleable(m):
        body = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', m.group(0))
        body = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', body)
        return re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")', r'<attr \1', body)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]*)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite_res(src, out):
    """A copy of one AAR's res/ that aapt 1 with the API 29 framework accepts."""
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)$', folder)
        if v and int(v.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            dest = os.path.join(out, folder, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, dest)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith('values'):
                text = rewrite_values(text)
            else:
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                text = text.replace('"@id/', '"@+id/')
            open(dest, 'w', encoding='utf-8').write(text)


def package_of(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1)


def run_aapt(dirs):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    res = os.path.join(ROOT, 'src', 'main', 'res')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    digest = hashlib.sha1()
    for base in (res, assets, manifest):
        for path in sorted(glob.glob(base + '/**', recursive=True)):
            if os.path.isfile(path):
                digest.update(path.encode())
                digest.update(open(path, 'rb').read())
    digest.update('\n'.join(dirs).encode())
    stamp = os.path.join(TARGET, 'aapt.stamp')
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest() and os.path.exists(apk):
        return gen
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk, '-S', res]
    if os.path.isdir(assets):
        args += ['-A', assets]
    packages = []
    for d in dirs:
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            out = os.path.join(TARGET, 'aar-res', os.path.basename(d))
            shutil.rmtree(out, ignore_errors=True)
            rewrite_res(os.path.join(d, 'res'), out)
            args += ['-S', out]
        if os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
            pkg = package_of(d)
            if pkg not in packages:
                packages.append(pkg)
    args += ['--extra-packages', ':'.join(packages)]
    subprocess.run(args, check=True)
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        text = re.sub(r'(\n(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\w+);)',
                      r'\1\n\2public static final int ColorStateListItem_android_lStar = \3;', text)
        open(r, 'w', encoding='utf-8').write(text)
    open(stamp, 'w').write(digest.hexdigest())
    return gen


def test_config(apk):
    folder = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_custom_package=com.valtelor.changer\n')


def lay_sources(gen):
    out_of_build = set()
    listing = os.path.join(ROOT, 'build', 'out-of-build.txt')
    if os.path.exists(listing):
        out_of_build = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
    shutil.rmtree(SOURCES, ignore_errors=True)
    for base, skip in ((os.path.join(ROOT, 'src', 'main', 'java'), out_of_build), (os.path.join(ROOT, 'stubs'), ()),
                       (gen, ())):
        for path in glob.glob(base + '/**/*.*', recursive=True):
            rel = os.path.relpath(path, base)
            if rel in skip or not rel.endswith(('.java', '.kt')):
                continue
            dest = os.path.join(SOURCES, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    dirs = aar_dirs()
    unpack_classes(dirs)
    gen = run_aapt(dirs)
    test_config(os.path.join(TARGET, 'resources.ap_'))
    lay_sources(gen)


if __name__ == '__main__':
    main()
