#!/usr/bin/env bash
# Builds the app's Android resources with Debian's aapt v1 and unpacks the AARs' classes, since Maven
# puts no AAR on a class path. Run by Maven in generate-sources, after maven-dependency-plugin has
# written the ordered AAR lists target/aars-main.txt and target/aars-test.txt.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
T=$root/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/pins" "$T/generated-sources/aapt" "$T/aapt"
mkdir -p "$T/aar" "$T/pins/values" "$T/generated-sources/aapt" "$T/aapt" "$T/classes" "$T/test-classes"

unpack() { # $1 aar, $2 class folder; prints the unpacked folder
  local d="$T/aar/$(basename "$1" .aar)" j
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2> /dev/null || [ $? -eq 11 ]
  done
  echo "$d"
}

res_args=() packages=()
for aar in $(tr ':' ' ' < "$T/aars-main.txt"); do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ]; then
    # aapt v1 rejects a few aapt2-only forms, and API 30+ folders need a newer framework.
    rm -rf "$d"/res/*-v3[0-9]*
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do
  grep -q "$aar" "$T/aars-main.txt" || unpack "$aar" "$T/test-classes" > /dev/null
done

# Pin every resource that src/main/res defines to the id that R.java gives it.
python3 - "$root" "$T/pins/values/public.xml" <<'PY'
import glob, os, re, sys
root, out = sys.argv[1], sys.argv[2]
src = open(os.path.join(root, 'src/main/java/com/fensazo/webapp/R.java')).read()
res = os.path.join(root, 'src/main/res')
values = ''.join(open(f).read() for f in glob.glob(res + '/values*/*.xml'))
layouts = ''.join(open(f, errors='ignore').read() for f in glob.glob(res + '/*/*.xml'))
rows = []
for kind, body in re.findall(r'static final class (\w+) \{(.*?)private', src, re.S):
    for name, value in re.findall(r'public static int (\w+) = (\d+);', body):
        if kind in ('color', 'string', 'style'):
            names = re.findall(r'<%s name="([^"]+)"' % kind, values)
            real = next((n for n in names if n.replace('.', '_') == name), None)
        elif kind == 'id':
            real = name if '@+id/%s"' % name in layouts else None
        else:
            real = name if glob.glob('%s/%s*/%s.*' % (res, kind, name)) else None
        if real:
            rows.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, int(value)))
ids = ['  <item type="id" name="%s"/>' % n for n in re.findall(r'"id" name="(\w+)"', '\n'.join(rows))]
open(out, 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(ids + rows))
PY

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res -S "$T/pins" "${res_args[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_"

# aapt's R for the app must agree with the pins; the app keeps its own R.java.
app_r="$T/generated-sources/aapt/com/fensazo/webapp/R.java"
python3 - "$T/pins/values/public.xml" "$app_r" <<'PY'
import re, sys
pins = re.findall(r'type="(\w+)" name="([^"]+)" id="(0x[0-9a-f]+)"', open(sys.argv[1]).read())
gen = {}
for kind, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', open(sys.argv[2]).read(), re.S):
    for name, value in re.findall(r'int (\w+)=(0x[0-9a-f]+);', body):
        gen[(kind, name)] = value
bad = [(k, n, v, gen.get((k, n.replace('.', '_')))) for k, n, v in pins if gen.get((k, n.replace('.', '_'))) != v]
if bad:
    sys.exit('resource ids differ from R.java: %s' % bad)
PY
rm "$app_r"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.fensazo.webapp
PROPS
