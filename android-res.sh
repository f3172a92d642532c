#!/bin/sh
# Run by exec-maven-plugin (cwd = project dir) after dependency:copy-dependencies put every AAR in target/aar/.
set -e
B=$(pwd)/target; RES="-S src/main/res"; PKGS=""
X="jar xf"; command -v unzip >/dev/null && X="unzip -qo"   # unzip is much faster than one JVM per jar
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
for a in "$B"/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; (cd "$d" && $X "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$B/classes" && $X "$j"); done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES --extra-packages "${PKGS#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$B/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
