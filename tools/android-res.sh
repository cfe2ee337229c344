#!/usr/bin/env bash
# Puts the unpacked AARs to use: their classes into target/classes (test-only AARs into
# target/test-aar-classes), their resources, mended for Debian's aapt 1, beside src/main/res into one
# resource table, and R for the app and every library package; then tells Robolectric where they are.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools

unpack_aars() {   # $1: folder of AAR files, $2: where they unpack
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  done
  return 0
}
unpack_aars $T/aar-files $T/aars
unpack_aars $T/test-aar-files $T/test-aars

unpack_classes() {   # $1: folder of unpacked AARs, $2: where their classes go (files already there stay)
  for d in "$1"/*/; do
    [ -d "$d" ] || continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qn "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null
    done
  done
  return 0
}
unpack_classes $T/aars $T/classes
unpack_classes $T/test-aars $T/test-aar-classes

rm -rf $T/aar-res
mkdir -p $T/aar-res
args=()
packages=()
for d in $T/aars/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] || continue
  out=$T/aar-res/$name
  cp -r "$d/res" "$out"
  # 4. leave out res folders qualified -v31 and above
  find "$out" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # 1. <id name= becomes <item type="id" name=;  2. an android:* attr loses its format
  find "$out" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name=/<item type="id" name=/g;
     s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
  # 3. in layouts "@id/ becomes "@+id/
  find "$out" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  args+=(-S "$out")
  packages+=("$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${args[@]}" --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/velbevan.ap_ --extra-packages "$extra"

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/velbevan.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.velbevan.audio
PROPS
