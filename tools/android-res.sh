#!/usr/bin/env bash
# Build step run by Maven (generate-sources): explodes the AndroidX/Material AARs, puts their classes on the
# class path, links src/main/res with their res/ through Debian's aapt into R classes and the resource apk that
# Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$2
exploded=$target/aar/exploded
gen=$target/generated-sources/aapt
trap 'rm -rf "$target/aar/main" "$target/aar/test"' EXIT
mkdir -p "$exploded" "$gen" "$target/classes" "$target/test-classes" "$target/android"

unpack() { # zip dir
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

resdirs=()
packages="io.rong.callkit"
for scope in main test; do
  [ -d "$target/aar/$scope" ] || continue
  out=$target/classes
  [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$exploded/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unpack "$jar" "$out"
    done
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # old aapt (API 29) fixes, on the exploded copies only
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      resdirs+=(-S "$dir/res")
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -E 's/.*package="([^"]+)".*/\1/')
      packages="$packages:$pkg"
    fi
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$packages" \
  -F "$target/android/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.fennonia
PROPS
