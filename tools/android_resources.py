#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (no Android Gradle plugin here).

- unpacks the AARs that maven-dependency-plugin copied to target/aar-files: their classes go to
  target/classes (test AARs to target/test-classes), their res/ is compiled with Debian's aapt2;
- links the app's resources and assets with the libraries' into target/resources.ap_, pinning every
  resource to the id the tracked R.java gives it (--stable-ids derived from R.java);
- writes an R class for each library package, holding that library's symbols (its R.txt) at the
  linked ids, under target/generated-sources/library-r. The app's own R.java is the tracked one.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

APP = 'com.alrerix.LearnArabicSpeaking.arabiclanguagecourse'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TARGET = 'target'
AAR_DIR = os.path.join(TARGET, 'aar')
R_OUT = os.path.join(TARGET, 'generated-sources', 'library-r')
R_JAVA = os.path.join('src/main/java', *APP.split('.'), 'R.java')


def extract_jar(jar, out_dir):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                z.extract(name, out_dir)


def unpack(aar, classes_dir):
    """Unpacks one AAR; returns (package, R.txt path, compiled res zip or None)."""
    name = os.path.splitext(os.path.basename(aar))[0]
    dest = os.path.join(AAR_DIR, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
        if os.path.exists(jar):
            extract_jar(jar, classes_dir)
    with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    res_zip = None
    if os.path.isdir(os.path.join(dest, 'res')) and os.listdir(os.path.join(dest, 'res')):
        res_zip = dest + '.zip'
        subprocess.run(['aapt2', 'compile', '--dir', os.path.join(dest, 'res'), '-o', res_zip], check=True)
    return package, os.path.join(dest, 'R.txt'), res_zip


def stable_ids(path):
    """One line per int constant of the tracked R.java (styleable left out)."""
    lines, kind = [], None
    with open(R_JAVA, encoding='utf-8') as f:
        for line in f:
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-f]+);', line)
            if m and kind != 'styleable':
                name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
                lines.append(f'{APP}:{kind}/{name} = {m.group(2)}')
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, r_txts, linked):
    symbols, by_type = {}, {}
    for r_txt in r_txts:
        symbols.update(read_symbols(r_txt))
    for (kind, name), (java_type, _) in sorted(symbols.items()):
        if (kind, name) in linked:
            by_type.setdefault(kind, []).append(f'        public static {java_type} {name} = {linked[(kind, name)][1]};')
    out = os.path.join(R_OUT, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for kind, fields in sorted(by_type.items()):
            f.write(f'    public static final class {kind} {{\n' + '\n'.join(fields) + '\n    }\n')
        f.write('}\n')


def main():
    shutil.rmtree(AAR_DIR, ignore_errors=True)
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(AAR_DIR, exist_ok=True)
    libraries = [unpack(a, os.path.join(TARGET, 'classes'))
                 for a in sorted(glob.glob(os.path.join(TARGET, 'aar-files', 'main', '*.aar')))]
    for aar in glob.glob(os.path.join(TARGET, 'aar-files', 'test', '*.aar')):
        unpack(aar, os.path.join(TARGET, 'test-classes'))

    ids = os.path.join(TARGET, 'stable-ids.txt')
    stable_ids(ids)
    app_zip = os.path.join(TARGET, 'app-res.zip')
    subprocess.run(['aapt2', 'compile', '--dir', 'src/main/res', '-o', app_zip], check=True)
    r_txt = os.path.join(TARGET, 'R.txt')
    subprocess.run(['aapt2', 'link', '-o', os.path.join(TARGET, 'resources.ap_'), '-I', FRAMEWORK,
                    '--manifest', 'src/main/AndroidManifest.xml', '--stable-ids', ids,
                    '--output-text-symbols', r_txt, '--auto-add-overlay',
                    '--min-sdk-version', '21', '--target-sdk-version', '34', '-A', 'src/main/assets']
                   + [z for _, _, z in libraries if z] + [app_zip], check=True)

    linked = read_symbols(r_txt)
    by_package = {}
    for package, lib_r_txt, _ in libraries:
        if package != APP and os.path.exists(lib_r_txt):
            by_package.setdefault(package, []).append(lib_r_txt)
    for package, r_txts in by_package.items():
        write_library_r(package, r_txts, linked)


if __name__ == '__main__':
    main()
