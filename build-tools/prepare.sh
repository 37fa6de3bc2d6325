#!/usr/bin/env bash
# Run by the pom (generate-sources) from the project root: build-tools/prepare.sh <R package> <asm class path>
# Unpacks the AARs that copy-dependencies put in target/aars/{main,test}, puts their jars' classes into
# target/classes (main) or target/test-classes (test-only), links all resources with aapt2 into
# target/resources.ap_ + R.java (target/generated-sources/r) and writes Robolectric's test_config.
set -euo pipefail
pkg=$1 asm=$2 t=$PWD/target
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/res" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=() assets=()
for f in "$t"/aars/main/*.aar "$t"/aars/test/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar) d=$t/aar/$(basename "$f" .aar) out=$t/classes
  if [[ $f == */test/* ]]; then [ -e "$t/aars/main/$n.aar" ] && continue; out=$t/test-classes; fi
  if [ ! -e "$d/.done" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    # dagger-android(-support) were built against android.support: point them at AndroidX
    if [[ $n == *dagger-android* ]]; then java -cp "$asm" build-tools/Remap.java "$d/classes.jar"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [[ $out == "$t/classes" && -d $d/res ]] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$t/res/$n.zip"
    fi
    touch "$d/.done"
  fi
  [[ $out == "$t/classes" ]] || continue
  [ -f "$t/res/$n.zip" ] && res+=(-R "$t/res/$n.zip")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -f "$t/res/app.zip"
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o "$t/res/app.zip"; res+=(-R "$t/res/app.zip"); fi
[ -d src/main/assets ] && assets+=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxe "$pkg" -e '' | sort -u | paste -sd:)
aapt2 link -o "$t/resources.ap_" -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$t/generated-sources/r" --custom-package "$pkg" --extra-packages "$extra" "${res[@]}" "${assets[@]}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" "$pkg" > "$t/test-classes/com/android/tools/test_config.properties"
