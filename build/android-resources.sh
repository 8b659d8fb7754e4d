#!/usr/bin/env bash
# Makes what the Android Gradle plugin would make, for Maven: puts each AAR's classes on the class path
# (target/classes), fixes the AARs' res for Debian's old aapt, and runs aapt to write R.java for the app
# and for each library package, and the resources apk that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/aar-res" "$T/gen-res"
mkdir -p "$T/classes" "$T/aar-classes" "$T/aar-res" "$T/gen-res/values" "$T/gen-res/raw" "$T/generated-sources/r"

for f in "$T"/aar-files/*.aar; do
  mkdir -p "$T/aar/$(basename "$f" .aar)"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$T/aar/$(basename "$f" .aar)" 2>/dev/null || true
done

packages=()
res_args=()
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$T/aar-classes" 2>/dev/null; fi
  done
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$T/aar-res/$name"
    res_args+=(-S "$T/aar-res/$name")
  fi
done

# SmartRefreshLayout still names the old support library: point it at AndroidX, as Jetifier would
java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Jetify.java "$T/aar-classes/com/scwang"
cp -a "$T/aar-classes/." "$T/classes/"

# the three mechanical fixes old aapt needs
find "$T/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$T/aar-res" src/main/res 2>/dev/null | { grep -v '^$' || true; } | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/gen-res/values/gen_ids.xml"

# the Haar cascades come from Debian's opencv-data
for c in haarcascade_frontalface_alt haarcascade_eye_tree_eyeglasses; do
  cp /usr/share/opencv4/haarcascades/$c.xml "$T/gen-res/raw/$c.xml"
done

rm -rf "$T/r-new"; mkdir -p "$T/r-new"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^lgwl.tms$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/gen-res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/r-new" -F "$T/resources.apk" --extra-packages "$extra"
rm -rf "$T/generated-sources/r" && mv "$T/r-new" "$T/generated-sources/r"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=lgwl.tms
PROPS
