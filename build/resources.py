#!/usr/bin/env python3
"""Generates R.java and the packaged resources with Debian's aapt (the build's generate-sources step).

usage: resources.py TARGET_DIR FRAMEWORK_RES_APK
Unpacks the AARs that maven-dependency-plugin copied into TARGET/aar-files: their classes (classes.jar
and libs/*.jar) into TARGET/classes, where javac and the tests find them, and into TARGET/aar-classes
(for ../shared/gaps, which must not see the app's own classes), the rest into
TARGET/aars/<name>/. Then reads those and the app's src/main/AndroidManifest.xml, res/ and assets/. aapt 1 does not read a few forms that newer AARs
write (<id> tags, an attribute listed twice in one styleable, attributes of newer platforms than
its framework-res.apk), so each AAR's res/ is copied to TARGET/aar-res/ in the form aapt reads.
Writes TARGET/generated-sources/r (R.java of the app's package and of every AAR's package; the
packages whose R.java the sources already hold are left out) and TARGET/resources.ap_.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(os.path.abspath(target))
OWN_R = {'com.tencent.bugly.crashreport', 'me.jessyan.autosize'}  # R.java in src/main/java
APP_R = ['com.player.sc', 'com.belbevio.muse.desktop', 'com.pelmezo.player']  # R packages the sources import beside the app's own


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], stdout=subprocess.PIPE).stdout.decode()
    return set(re.findall(r'android:attr/(\w+):', out))


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="([^"]+)"[^>]*/>', line)
            if a:
                name = a.group(1)
                if name.startswith('android:'):
                    line = re.sub(r'<attr [^>]*/>', '<attr name="%s"/>' % name, line)
                if name in seen or (name.startswith('android:') and name[8:] not in known):
                    continue
                seen.add(name)
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    # items of styles and theme attributes that name attributes aapt's framework lacks
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_xml(text, known):
    # layouts, drawables and colour lists: drop android: attributes of newer platforms
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def assets():
    """TARGET/assets (Robolectric's merged assets): src/main/assets, and the pinyin dictionary of
    the pinyin engine stand-in (stubs/assets/pinyin/pinyin_dic/), zipped as the app's asset
    pinyin/pinyin_dic.zip, which PinyinHelper unpacks into the dictionary folder."""
    out = os.path.join(target, 'assets')
    shutil.rmtree(out, ignore_errors=True)
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        shutil.copytree(os.path.join(base, 'src/main/assets'), out)
    dic = os.path.join(base, 'stubs/assets/pinyin/pinyin_dic')
    os.makedirs(os.path.join(out, 'pinyin'), exist_ok=True)
    with zipfile.ZipFile(os.path.join(out, 'pinyin/pinyin_dic.zip'), 'w') as z:
        for f in sorted(os.listdir(dic)):
            z.write(os.path.join(dic, f), f)
    return out


def natives(native):
    """The native engines the input methods call, built from their stand-ins in stubs/native/
    (libpinyin, libhandwrite: JNI that hands each call to the Java engine in stubs/); the two
    libraries PinyinHelper loads before libpinyin without calling into them (libhhcModules,
    libhhcthundersystem) are the machine's C++ runtime under their names, as for libc++_shared."""
    homes = [os.environ.get('JAVA_HOME', ''), os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac') or '/')))]
    include = [os.path.join(h, 'include') for h in homes if os.path.isfile(os.path.join(h, 'include', 'jni.h'))][0]
    for name in ('pinyin', 'handwrite'):
        subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', include, '-I', os.path.join(include, 'linux'),
                        '-o', os.path.join(native, 'lib%s.so' % name),
                        os.path.join(base, 'stubs/native/%s.c' % name)], check=True)
    cxx = os.path.join(native, 'libc++_shared.so')
    if os.path.isfile(cxx):
        for name in ('hhcModules', 'hhcthundersystem'):
            shutil.copy(cxx, os.path.join(native, 'lib%s.so' % name))


def unpack_aars():
    files = os.path.join(target, 'aar-files')
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(target, 'aars', f[:-4])
        if os.path.isdir(d):
            continue
        with zipfile.ZipFile(os.path.join(files, f)) as aar:
            for n in aar.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(aar.read(n))) as jar:
                        names = [m for m in jar.namelist() if not m.startswith('META-INF/')]
                        jar.extractall(os.path.join(target, 'classes'), names)
                        jar.extractall(os.path.join(target, 'aar-classes'), names)
                elif n.startswith(('res/', 'assets/')) or n == 'AndroidManifest.xml':
                    aar.extract(n, d)
        os.makedirs(d, exist_ok=True)


def main():
    unpack_aars()
    known = framework_attrs()
    aars = os.path.join(target, 'aars')
    out_res = os.path.join(target, 'aar-res')
    shutil.rmtree(out_res, ignore_errors=True)
    res_dirs, packages = [], list(APP_R)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in OWN_R and m.group(1) not in packages:
                packages.append(m.group(1))
        src = os.path.join(d, 'res')
        # the old support library is there for its classes (ACRA's dialog); AndroidX's res
        # defines the same attributes
        if not os.path.isdir(src) or name.startswith('support-'):
            continue
        dst = os.path.join(out_res, name)
        for root, _, files in os.walk(src):
            # resource folders of platforms newer than aapt's framework are left out
            q = re.search(r'-v(\d+)', os.path.basename(root))
            if q and int(q.group(1)) > 29:
                continue
            for f in files:
                s, t = os.path.join(root, f), os.path.join(dst, os.path.relpath(os.path.join(root, f), src))
                os.makedirs(os.path.dirname(t), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(s, encoding='utf-8').read()
                    text = fix_values(text, known) if os.path.basename(root).startswith('values') else fix_xml(text, known)
                    open(t, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copy(s, t)
        if os.path.isdir(dst):
            res_dirs.append(dst)
    # ../shared/gaps compiles what lies under target/generated-sources: the stand-ins too
    link = os.path.join(target, 'generated-sources', 'stubs')
    if not os.path.lexists(link):
        os.makedirs(os.path.dirname(link), exist_ok=True)
        os.symlink(os.path.join(base, 'stubs'), link)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', framework, '-J', gen,
           '-F', os.path.join(target, 'resources.ap_')]
    if os.path.isdir(os.path.join(base, 'src/main/res')):
        cmd += ['-S', os.path.join(base, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-A', assets()]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    rc = subprocess.run(cmd).returncode
    # androidx.core reads R.styleable.ColorStateListItem_android_lStar when it inflates a colour
    # list; aapt's framework has no android:lStar, so the field is missing and every AppCompat
    # text colour throws NoSuchFieldError. Point it at the library's own lStar attribute.
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
                text = re.sub(r'(\n(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);)',
                              r'\1\n\2public static \3int ColorStateListItem_android_lStar=\4;', text)
                open(path, 'w', encoding='utf-8').write(text)
    # the launch screen loads the NDK's shared C++ runtime, libc++_shared.so; on this host the
    # machine's own C++ runtime stands in for it (surefire's java.library.path is TARGET/native)
    native = os.path.join(target, 'native')
    os.makedirs(native, exist_ok=True)
    for lib in sorted(glob.glob('/usr/lib/*-linux-gnu/libstdc++.so.6') + glob.glob('/lib/*-linux-gnu/libstdc++.so.6'))[:1]:
        shutil.copy(lib, os.path.join(native, 'libc++_shared.so'))
    natives(native)
    sys.exit(rc)


main()
