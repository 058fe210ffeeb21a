#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path, and runs Debian's aapt over the app's
# and the libraries' resources: R classes, the resource APK and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r $T/generated-res
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-res/values
res_dirs=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  case "$name" in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 10 reads neither <id name="x"/> nor a format on an android: attr inside a styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
    res_dirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# aapt misses forward @id/ references: declare every id that any layout names.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > $T/generated-res/values/ids.xml
# The IM kit's chat row (src/main/java/com/hyphenate/easeui) imports com.hyphenate.easeui.R.
packages+=(com.hyphenate.easeui)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S $T/generated-res "${res_dirs[@]}" "${assets[@]}" \
    -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_ 2> $T/aapt.err; then
  cat $T/aapt.err >&2
  echo "aapt failed" >&2
  exit 1
fi
# The app's own Manifest.java (the JPush permission) is in the sources.
rm -f $T/generated-sources/r/com/telnelio/bnjy/zhifen/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telnelio.bnjy.zhifen
PROPS
