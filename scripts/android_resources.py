#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven puts no AAR on a class path and the Android build tools are not used here, so this
script does their part with Debian's aapt:
  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/<scope>/;
  2. rewrites the few resource forms that aapt v1 does not read (same meaning);
  3. extracts each AAR's classes.jar and libs/*.jar into target/classes
     (test-scope AARs into target/test-classes), pointing a library's references to the old
     support library at AndroidX as the Android build's jetifier does;
  4. runs aapt over src/main/res and every AAR's res/: R.java for the app, for
     com.valtavia.library and for every AAR package, and the resource apk Robolectric reads;
  5. writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
unpacked = os.path.join(target, 'aar')
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr name="android:[^"]+")\s+format="[^"]*"')


def rewrite(res):
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = ID_TAG.sub(r'<item type="id" name="\1"/>', new)
            new = ANDROID_ATTR_FORMAT.sub(r'\1', new)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


# the support-library classes that the served non-AndroidX libraries use, and their AndroidX names
JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
          (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          (b'android/support/v4/app/', b'androidx/fragment/app/'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
          (b'android/support/v4/view/', b'androidx/core/view/'),
          (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
          (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b'android/support/' not in data:
        return data
    count = int.from_bytes(data[8:10], 'big')
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out.append(bytes([1]) + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            size = CONSTANT_SIZES[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def extract_jar(jar, dest, support_names):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and name.endswith(('.SF', '.RSA', '.DSA')):
                continue
            if name == 'module-info.class':
                continue
            data = z.read(name)
            if support_names and name.endswith('.class'):
                data = jetify(data)
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)


def unpack():
    packages = []
    res_dirs = []
    for scope_dir in sorted(glob.glob(os.path.join(target, 'aar-files', '*'))):
        scope = os.path.basename(scope_dir)
        classes = os.path.join(target, 'test-classes' if scope == 'test' else 'classes')
        for aar in sorted(glob.glob(os.path.join(scope_dir, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            out = os.path.join(unpacked, name)
            stamp = os.path.join(out, '.unpacked')
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar) \
                    or not os.path.isdir(classes):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                if os.path.isdir(os.path.join(out, 'res')):
                    rewrite(os.path.join(out, 'res'))
                os.makedirs(classes, exist_ok=True)
                for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                    if os.path.exists(jar):
                        extract_jar(jar, classes, not name.startswith(('androidx.', 'com.google.android.material')))
                open(stamp, 'w').close()
            if scope == 'test':
                continue
            rtxt = os.path.join(out, 'R.txt')
            if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
                    packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
            if os.path.isdir(os.path.join(out, 'res')):
                res_dirs.append(os.path.join(out, 'res'))
    return packages, res_dirs


def main():
    packages, res_dirs = unpack()
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-S', os.path.join(base, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages + ['com.valtavia.library']) - {'com.valtavia.wxl.bangforum'})
    cmd += ['--extra-packages', ':'.join(extra), '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, apk, 'com.valtavia.wxl.bangforum'))


if __name__ == '__main__':
    sys.exit(main())
