"""Links src/main/res with the unpacked AARs' res into <buildDir>/resources.ap_ and writes their R classes.
Usage, from the project root: python3 build/aapt.py <buildDir>
Uses Debian's aapt2 (package aapt): aapt 1 requires attr to be type 0x01, while R.java pins anim there
(res/values/public.xml pins every R.java number; aapt2 keeps them, gaps and type order included)."""
import glob, os, re, shutil, subprocess, sys

build = os.path.abspath(sys.argv[1])
manifest = os.path.abspath('src/main/AndroidManifest.xml')
APP = 'com.cylatia.gongduhaoshu'
AAPT2 = '/usr/bin/aapt2'

def run(cmd):
    if subprocess.call(cmd) != 0:
        sys.exit('failed: ' + ' '.join(cmd[:4]))

flat, prepared = os.path.join(build, 'aar-flat'), os.path.join(build, 'aar-res')
for d in (flat, prepared):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
links, packages = [], []
for aar in sorted(glob.glob(os.path.join(build, 'aar', '*', 'AndroidManifest.xml'))):
    d = os.path.dirname(aar)
    name = os.path.basename(d)
    m = re.search(r'package="([^"]+)"', open(aar, encoding='utf-8').read())
    if m and m.group(1) != APP and m.group(1) not in packages:
        packages.append(m.group(1))
    res = os.path.join(d, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    # Folders for API 30 and up name attributes the API 29 framework-res does not have.
    for sub in os.listdir(res):
        if not any(int(v) >= 30 for v in re.findall(r'-v(\d+)', sub)):
            shutil.copytree(os.path.join(res, sub), os.path.join(prepared, name, sub))
    run([AAPT2, 'compile', '--dir', os.path.join(prepared, name), '-o', os.path.join(flat, name + '.zip')])
    links += ['-R', os.path.join(flat, name + '.zip')]
packages.append('com.evlavio.main')

# The app's resources come last: with overlay semantics the last definition wins.
run([AAPT2, 'compile', '--dir', 'src/main/res', '-o', os.path.join(flat, 'app.zip')])
links += ['-R', os.path.join(flat, 'app.zip')]

gen = os.path.join(build, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = [AAPT2, 'link', '-o', os.path.join(build, 'resources.ap_'), '--manifest', manifest, '--auto-add-overlay',
       '-I', '/usr/share/android-framework-res/framework-res.apk', '--java', gen,
       '--extra-packages', ':'.join(packages)] + links
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
run(cmd)
# The committed R.java is compiled instead of the one aapt2 writes for the app.
os.remove(os.path.join(gen, *APP.split('.'), 'R.java'))

props = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, os.path.join(build, 'resources.ap_'), APP))
