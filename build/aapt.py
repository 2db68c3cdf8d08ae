"""Links src/main/res with the unpacked AARs' res through Debian's aapt (see /work/shared/android-build-notes.md).
Usage, from the project root: python3 build/aapt.py <buildDir>"""
import glob, os, re, shutil, subprocess, sys

build = os.path.abspath(sys.argv[1])
root = os.getcwd()
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
APP = 'com.cylatia.gongduhaoshu'

def prepare(src, dst):
    # aapt 1 reads older syntax than the AARs were built for.
    for d in sorted(os.listdir(src)):
        if any(int(v) >= 30 for v in re.findall(r'-v(\d+)', d)):
            continue
        for f in os.listdir(os.path.join(src, d)):
            out = os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(os.path.join(src, d, f), out)
                continue
            text = open(os.path.join(src, d, f), encoding='utf-8').read()
            if d.startswith('values'):
                text = re.sub(r'<id name="([^"]*)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
            elif d.startswith(('layout', 'xml')):
                text = text.replace('"@id/', '"@+id/')
            open(out, 'w', encoding='utf-8').write(text)

res_dirs, packages = [], []
shutil.rmtree(os.path.join(build, 'aar-res'), ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(build, 'aar', '*', 'AndroidManifest.xml'))):
    d = os.path.dirname(aar)
    m = re.search(r'package="([^"]+)"', open(aar, encoding='utf-8').read())
    if m and m.group(1) != APP and m.group(1) not in packages:
        packages.append(m.group(1))
    if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
        dst = os.path.join(build, 'aar-res', os.path.basename(d))
        prepare(os.path.join(d, 'res'), dst)
        res_dirs.append(dst)
packages.append('com.evlavio.main')

gen = os.path.join(build, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', 'src/main/res']
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-F', os.path.join(build, 'resources.ap_'),
        '-J', gen, '--extra-packages', ':'.join(packages)]
if subprocess.call(cmd) != 0:
    sys.exit(1)
# The committed R.java is compiled instead of the one aapt writes for the app.
os.remove(os.path.join(gen, *APP.split('.'), 'R.java'))

props = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, os.path.join(build, 'resources.ap_'), APP))
