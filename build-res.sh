#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs, makes R.java and target/resources.ap_ with
# Debian's aapt, and writes the file that tells Robolectric where the manifest and resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
t=$root/target
res=()
pkgs=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$t/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    out=$t/classes; [ "$scope" = test ] && out=$t/test-classes
    mkdir -p "$out"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
    rm -rf "$out/META-INF"
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ "$scope" != test ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ma.mynamemeaning
PROPS
if [ -f "$t/resources.ap_" ] && [ -z "$(find "$root/pom.xml" "$root/src/main" -path "$root/src/main/java" -prune -o -newer "$t/resources.ap_" -print)" ]; then
  exit 0
fi
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
